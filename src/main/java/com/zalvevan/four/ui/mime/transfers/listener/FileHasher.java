/*
 * Computes the MD5 digest of a file's contents by streaming it in 2048-byte chunks. It returns the
 * digest as lowercase hex, or null if opening, reading or hashing fails.
 */
package com.zalvevan.four.ui.mime.transfers.listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHasher {
    /**
     * get file md5 hex.
     */
    public static String md5Hex(File file) {
        InputStream in = null;

        try {
            MessageDigest hash = null;
            byte[] dataBytes = new byte[2048];

            in = new FileInputStream(file);

            int nread = 0;
            hash = MessageDigest.getInstance("MD5");
            // read returns -1 at end of file, which ends the loop, so a file of any size passes
            // through one digest.
            while ((nread = in.read(dataBytes)) > 0) {
                hash.update(dataBytes, 0, nread);
            }
            in.close();

            return toHex(hash.digest());
        } catch (Exception ex) {
            // Any failure, including a missing file, yields null rather than an exception, so
            // callers must check for null.
            return null;
        } finally {
            // This closes the stream when an exception skipped the close inside try. A second
            // close after success has no effect on a FileInputStream.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts byte array into Hex string.
     */
    private static String toHex(byte[] ba) {
        StringBuilder res = new StringBuilder();

        for (byte b : ba) {
            // The mask turns negative bytes into 0-255, so -1 gives "ff". The padding keeps each
            // byte at two characters, so 0x0A gives "0a" and a 16-byte digest gives 32 characters.
            int val = b & 0xFF;
            if (val < 16) {
                res.append("0");
            }

            res.append(Integer.toHexString(val));
        }

        return res.toString();
    }
}
