/*
 * Produces the lower-case hex MD5 of a text's UTF-8 bytes. Unlike MD5Util, it does not return an
 * empty string on failure. A missing algorithm or charset is rethrown as IllegalStateException,
 * and null text throws NullPointerException.
 */
package com.lanvovia.qhmcc.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 登录密码不以明文提交：提交其 MD5（小写十六进制）
 */
public class CryptoUtils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
