/*
 * Reuses McloudLogin's request and answer handling and changes only the input. It starts from
 * baseInput, then overrides the secret, pin type, client type, version, hash and extInfo with the
 * SSO values given to the constructor and options. The passid becomes the login account.
 */
package com.huawei.mcs.custom.mCloudAuth.operation;

import com.huawei.mcs.auth.login.LoginInput;
import com.huawei.mcs.auth.operation.AuthCallback;

/**
 * Signs in with the host app's single sign-on token for the number (passid): the token goes as the
 * secret, with the pin type of option "pintype" and the login mode of option "loginmode". The app's
 * cpid and channel go in extInfo; the hash of its SSO key is the key of an encrypted answer.
 */
public class McloudSsoLogin extends McloudLogin {
    private final String ssoToken;
    private final String ssoKey;
    private final String clientType;
    private final String cpid;
    private final String version;
    private final String channel;

    public McloudSsoLogin(Object invoker, AuthCallback callback, String passid, String ssoToken, String ssoKey,
            String password, String clientType, String cpid, String version, String channel) {
        super(invoker, callback, passid, password);
        this.ssoToken = ssoToken;
        this.ssoKey = ssoKey;
        this.clientType = clientType;
        this.cpid = cpid;
        this.version = version;
        this.channel = channel;
    }

    @Override
    protected LoginInput createInput() {
        LoginInput input = baseInput();
        input.secinfo = ssoToken;
        // A pintype missing from the options is sent as null.
        input.pinType = options.get("pintype");
        input.clientType = clientType;
        // The constructor's version is used unless option "version" was given. A versionCode
        // option alone is replaced here.
        if (options.get("version") == null) {
            input.version = version;
        }
        input.userPassSha256 = sha256(ssoKey);
        // Java string joining writes a missing value as the text null. For example, cpid "c1",
        // channel "x" and no loginmode give cpid=c1&channel=x&loginmode=null.
        input.extInfo = "cpid=" + cpid + "&channel=" + channel + "&loginmode=" + options.get("loginmode");
        return input;
    }
}
