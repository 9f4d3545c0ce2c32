/*
 * MD5 of a text's UTF-8 bytes as hex; any failure, null text included, gives an empty string.
 */
package com.lanvovia.qhmcc.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a text as 32 lower-case hex digits (the md5sign of each request).
 */
public class MD5Util {
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte 0 to 255, so -1 prints as "ff", and %02x pads 10 to
                // "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
