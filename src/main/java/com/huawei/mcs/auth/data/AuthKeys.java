/*
 * Constant element names of the sign-in answer, which match LoginOutput's fields; the private
 * constructor keeps the class from being instantiated.
 */
package com.huawei.mcs.auth.data;

/** Element names of the sign-in answer. */
public final class AuthKeys {
    public static final String SEC_INFO = "secinfo";
    public static final String USER_PASS_SHA256 = "userPassSha256";
    public static final String DEV_TYPE = "devtype";
    public static final String EXT_INFO = "extInfo";
    public static final String OS = "os";
    public static final String DEVICE_ID = "deviceID";
    public static final String LANGUAGE = "language";
    public static final String VC_STR = "vcStr";
    public static final String DYC_PWD = "dycpwd";
    public static final String MAC = "mac";

    private AuthKeys() {
    }
}
