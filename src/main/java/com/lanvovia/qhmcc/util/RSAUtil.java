/*
 * Encrypts a short text with a built-in RSA public key. The Base64 key is parsed as an X.509
 * SubjectPublicKeyInfo on every call. The UTF-8 bytes are then encrypted in one block and
 * Base64-encoded.
 */
package com.lanvovia.qhmcc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the server's public key (the rasUUID header carries the AES key so).
 */
public class RSAUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmSzSCKI4ZBARpSYxy+iXr9vdvoH+ZfIeSdejcFYbNGqScBYz6+AD+xJKcfM+FS8DUXPBN7K315mv7Ai/3pZ635ssCIXK8jw47ZtnoXDdtK0+mDfOW5jtlJA9xO2Q/A71DDmGFugLw0BObH2Mu/vlql/ac6jYYDFwYIAcO3rTVOQIDAQAB";

    /** RSA/ECB/PKCS1Padding of the UTF-8 text, Base64 without line breaks; "" on failure. */
    public static String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding takes 11 bytes, so the input may be at most the modulus length
            // in bytes minus 11; longer input throws and ends as "". The padding is random, so the
            // same text gives a different result each call.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
