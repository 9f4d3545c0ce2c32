/*
 * Holds one sign-in answer as plain public string fields. clientVersion starts as an empty object
 * so it is never null.
 */
package com.huawei.mcs.auth.data.login;

import com.huawei.mcs.auth.conditions.ClientVersion;

import java.util.Map;

/** The answer to a sign-in: the session token and who signed in. */
public class LoginOutput {
    /** Extra values of the latest sign-in that sent any. */
    public static Map extInfo;

    public String returnCode;
    public String token;
    public String expireTime;
    public String loginId;
    public String userId;
    public String user;
    public String usrPwd;
    public String userPassSha256;
    public String secInfo;
    public String nduid;
    public String devType;
    public String os;
    public String deviceId;
    public String language;
    public String vcStr;
    public String dycPwd;
    public String mac;
    public ClientVersion clientVersion = new ClientVersion();

    @Override
    public String toString() {
        // Prints only the return code, user ids and expiry time, leaving out the token, password
        // values and device fields.
        return "LoginOutput [returnCode=" + returnCode + ", user=" + user + ", userId=" + userId + ", loginId="
                + loginId + ", expireTime=" + expireTime + "]";
    }
}
