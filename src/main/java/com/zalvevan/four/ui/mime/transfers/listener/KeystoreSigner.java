/*
 * Signs messages with a 2048-bit RSA key kept in the Android Keystore under a fixed alias. The key
 * is created once and reused by later instances. sign returns a length-framed blob holding the
 * X.509 public key and the SHA256withRSA signature. The static verify parses that same frame and
 * checks the signature against the embedded key.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class KeystoreSigner {

  private KeyStore keyStore;
  private PrivateKey privateKey;
  private PublicKey publicKey;

  @RequiresApi(Build.VERSION_CODES.M)
  public KeystoreSigner() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException, UnrecoverableEntryException, NoSuchProviderException {
    keyStore = KeyStore.getInstance("AndroidKeyStore");
    // The Android Keystore must be loaded, with a null parameter, before any alias lookup.
    keyStore.load(null);
    if (!keyStore.containsAlias("ECDHSigningCert")) {

      // A pair generated here is stored in the keystore under the alias, so the next construction
      // takes the else branch.
      KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
      // sign uses SHA256withRSA with PKCS#1 padding, and this only works because SHA-256 and that
      // padding are allowed here. Otherwise initSign would fail.
      KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder("ECDHSigningCert", KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
          .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
          .setKeySize(2048)
          .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
          .build();
      keyPairGenerator.initialize(parameterSpec);
      KeyPair keyPair = keyPairGenerator.generateKeyPair();
      privateKey = keyPair.getPrivate();
      publicKey = keyPair.getPublic();

    } else {

      // The private key stays inside the keystore. This is a handle to it, and no password is
      // used.
      privateKey = (PrivateKey) keyStore.getKey("ECDHSigningCert", null);
      // The public key comes from the self-signed certificate that the keystore stores with the
      // pair.
      publicKey = keyStore.getCertificate("ECDHSigningCert").getPublicKey();

    }

  }

  /**
   * @param publicKeyWithSignature must send the signature with the same format as we give
   */
  public static boolean verify(byte[] message, byte[] publicKeyWithSignature) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, SignatureException {
    ByteBuffer buffer = ByteBuffer.wrap(publicKeyWithSignature);
    // ByteBuffer reads big-endian, which matches the putInt in sign. Fewer than 4 bytes throws
    // BufferUnderflowException.
    int publicKeySize = buffer.getInt();
    // A negative or oversized length is rejected before anything is allocated. A 2048-bit key blob
    // is typically 4 + 294 + 256 = 554 bytes.
    if (publicKeySize < 0 || publicKeySize > buffer.remaining()) {
      throw new SignatureException("Invalid public key size: " + publicKeySize);
    }
    byte[] publicKeyBytes = new byte[publicKeySize];
    buffer.get(publicKeyBytes);
    PublicKey senderPublicKey = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
    // Every byte after the key is treated as the signature, since it has no length prefix of its
    // own.
    byte[] senderSignature = new byte[buffer.remaining()];
    buffer.get(senderSignature);
    Signature signature = Signature.getInstance("SHA256withRSA");
    signature.initVerify(senderPublicKey);
    signature.update(message);
    // This returns false for a mismatched signature, while a malformed key throws
    // InvalidKeySpecException earlier.
    return signature.verify(senderSignature);
  }

  /**
   * the byte array consists of the following:
   * 4 bytes - integer specifying the public key size
   * (public key size) bytes - public key
   * (remaining) bytes - signature
   */
  public byte[] sign(byte[] message) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException, IOException {
    Signature signature = Signature.getInstance("SHA256withRSA");
    signature.initSign(privateKey);
    signature.update(message);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    byte[] publicKeyBytes = publicKey.getEncoded();
    // The 4-byte big-endian length lets verify split the key from the signature.
    outputStream.write(ByteBuffer.allocate(4).putInt(publicKeyBytes.length).array());
    outputStream.write(publicKeyBytes);
    outputStream.write(signature.sign());
    return outputStream.toByteArray();
  }

}
