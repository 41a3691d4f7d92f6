/*
 * Hashes a file's contents with a MessageDigest and renders bytes as lowercase hex. There are two
 * hex encoders: a public one built on nibble arithmetic and a private one, used for the digest,
 * built on Integer.toString. Each failure (missing file, unknown algorithm, read error) is
 * rethrown as a plain Exception with a fixed message.
 */
package com.facebook.ads.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.StringDecoder;

public class i {
    public static String a(File file) throws Exception {
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new Exception(StringDecoder.decryptString(""));
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decryptString(""));
            byte[] bytes = new byte[1024];
            int byteCount;
            // read may return 0 without reaching the end, so only positive counts feed the digest,
            // and the loop stops only at -1.
            do {
                byteCount = inputStream.read(bytes);
                if (byteCount > 0) {
                    digest.update(bytes, 0, byteCount);
                }
            } while (byteCount != -1);
            return b(digest.digest());
        } catch (NoSuchAlgorithmException nsae) {
            throw new Exception(StringDecoder.decryptString(""));
        } catch (IOException ioe) {
            throw new Exception(StringDecoder.decryptString(""));
        } finally {
            // Runs on success and failure alike; a close error is dropped so it cannot replace the
            // result or the wrapped exception.
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    public static String a(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            // Each byte yields two hex digits: the first pass uses the high nibble, the update
            // step switches to the low nibble and bumps j, and the break once j>0 stops after the
            // second. Example: 0x3C gives i=3 then i=12, appending '3' then 'c'.
            for (int i = (b >>> 4) & 0xf, j = 0; ; i = b & 0xf, j++) {
                buffer.append((char) (i >= 0 && i <= 9 ? i + '0' : i - 10 + 'a'));

                if (j > 0) {
                    break;
                }
            }
        }
        return buffer.toString();
    }

    private static String b(byte[] bytes) {
        StringBuilder result = new StringBuilder();

        for (byte aByte : bytes) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair: byte
            // 0x0A gives 10+256=266, "10a", then "0a".
            result.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }

        return result.toString();
    }
}
