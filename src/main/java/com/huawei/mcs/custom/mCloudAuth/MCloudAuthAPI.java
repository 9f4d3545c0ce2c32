/*
 * Static factories that map the public sign-in calls onto the McloudLogin, McloudAuthRefresh and
 * McloudLogout operations. None of them calls exec, so the caller can pass options, such as
 * versionCode through McloudLogin.option, before starting the operation. The invoker is handed
 * back in each AuthCallback.
 */
package com.huawei.mcs.custom.mCloudAuth;

import com.huawei.mcs.auth.node.AuthNode;
import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.custom.mCloudAuth.operation.McloudAuthRefresh;
import com.huawei.mcs.custom.mCloudAuth.operation.McloudLogin;
import com.huawei.mcs.custom.mCloudAuth.operation.McloudLogout;

/** The cloud's sign-in operations; each is returned unstarted, to be given options and run. */
public final class MCloudAuthAPI {
    private MCloudAuthAPI() {
    }

    /**
     * Signs in with the account's password, given as typed (PwdType.original). The verify code,
     * auto-login flag and extra info are not used by this server.
     */
    public static McsOperation mcsAuthLogin(Object invoker, AuthCallback callback, String account, String password,
            String verifyCode, AuthNode.PwdType pwdType, boolean autoLogin, String extInfo) {
        // pwdType is passed nowhere: McloudLogin always sends the SHA-256 of the password,
        // whatever type the caller names.
        return new McloudLogin(invoker, callback, account, password);
    }

    /** Refreshes the session's token; force is not needed by this server. */
    public static McsOperation mcloudAuthRefresh(Object invoker, AuthCallback callback, boolean force) {
        return new McloudAuthRefresh(invoker, callback);
    }

    /** Ends the session on the server; clear is not needed by this server. */
    public static McsOperation mcloudAuthLogout(Object invoker, AuthCallback callback, boolean clear) {
        return new McloudLogout(invoker, callback);
    }
}
