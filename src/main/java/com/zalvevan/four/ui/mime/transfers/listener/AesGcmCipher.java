/*
 * Encrypts and decrypts byte ranges with AES-GCM using one layout: a 12-byte random IV, then the
 * ciphertext with its authentication tag appended. encrypt builds that layout and decrypt reads it
 * back, taking the IV from the front. toAesKey wraps raw key bytes into a key that both methods
 * accept.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipher {

    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    @RequiresApi(Build.VERSION_CODES.O)
    public static byte[] decrypt(byte[] data, int len, SecretKey symmetricKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is read from data[0..12) and the tag length is taken as 128 bits.
        cipher.init(Cipher.DECRYPT_MODE, symmetricKey, new GCMParameterSpec(128, data, 0, 12));//12 bytes for iv
        // len counts the IV too, so only len - 12 bytes are decrypted. A wrong key or any changed
        // byte makes doFinal throw AEADBadTagException, a BadPaddingException, instead of
        // returning output.
        return cipher.doFinal(data, 12, len - 12);//start doing decryption from the 12th byte
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static byte[] encrypt(byte[] data, int offset, int len, SecretKey symmetricKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] iv = new byte[12];//NEVER REUSE THIS IV WITH SAME KEY
        // Each call draws a new IV from SecureRandom, so repeated calls with one key get distinct
        // IVs.
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, symmetricKey, new IvParameterSpec(iv));
        // getOutputSize includes the tag. With a 16-byte tag, len 100 gives 116 + 12 = 128 bytes.
        byte[] outputBytes = new byte[cipher.getOutputSize(len) + 12];
        System.arraycopy(iv, 0, outputBytes, 0, 12);
        // Ciphertext and tag are written straight after the IV, starting at offset 12.
        cipher.doFinal(data, offset, len, outputBytes, 12);
        return outputBytes;
    }

    /**
     * AES accepts 16, 24 or 32 byte keys. The length is checked when a cipher is initialised with
     * this key.
     */
    public static SecretKey toAesKey(byte[] symmetricKey) {
        return new SecretKeySpec(symmetricKey, "AES");
    }

}
