/*
 * Turns an encrypted Base64 answer back into text. The string is trimmed and Base64-decoded,
 * decrypted with AES in ECB mode with PKCS5 padding under the UTF-8 bytes of the key, and read as
 * UTF-8.
 */
package com.huawei.mcs.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the encrypted answers of the sign-in server. */
public final class DecodeUtil {
    private DecodeUtil() {
    }

    /** Base64 text encrypted with AES (ECB, PKCS5 padding) under the 16-character key. */
    public static String decryptAES(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must form a valid AES key length (16, 24 or 32 bytes), or init
            // throws and the call fails as below.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT));
            return new String(plain, Charset.forName("UTF-8"));
        } catch (Exception e) {
            // Every failure is rethrown as this unchecked exception with its cause kept, including
            // bad Base64, a null argument, a wrong key or bad padding.
            throw new IllegalArgumentException("cannot decrypt the answer", e);
        }
    }
}
