/*
 * Encrypts and decrypts short texts with AES under one shared key. encrypt turns UTF-8 text into
 * Base64 cipher text, and decrypt reverses it. Both build a fresh Cipher on each call from the
 * current value of key. Null input or any cipher error gives null instead of an exception.
 */
package com.lanvovia.qhmcc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the request parameters (jsonParam) and of the values the server sends
 * encrypted (the mobile number after login). The server decrypts with the same key; the key
 * itself travels RSA-encrypted in the rasUUID header.
 */
public class EncryptUtil {
    /**
     * Read on every call, so reassigning it changes both methods at once. Its UTF-8 bytes must be
     * 16, 24 or 32 long, or init fails and both methods return null.
     */
    public static String key = "qhmcc@client2019";

    /** AES/ECB/PKCS5Padding of the UTF-8 text, Base64 without line breaks. */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The reverse of encrypt; null when the text is not a valid cipher text of this key. */
    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
