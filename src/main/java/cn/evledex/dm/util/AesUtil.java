package cn.evledex.dm.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts DMSDK's report bodies: AES (ECB, PKCS5 padding) under the SDK's key, in Base64. */
public final class AesUtil {
    private static final AesUtil INSTANCE = new AesUtil();
    private static final byte[] KEY = "evledex-dm-sdk01".getBytes(Charset.forName("UTF-8"));

    private AesUtil() {
    }

    public static AesUtil getInstance() {
        return INSTANCE;
    }

    public String aesEncrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }
}
