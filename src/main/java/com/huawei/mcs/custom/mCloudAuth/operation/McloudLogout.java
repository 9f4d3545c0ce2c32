/*
 * Sends a logout carrying the stored account as msisdn, plus the user ID, token and login ID that
 * McloudLogin saved. It must run while that session is still in McsConfig.
 */
package com.huawei.mcs.custom.mCloudAuth.operation;

import com.huawei.mcs.auth.logout.LogoutInput;
import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.auth.request.LogoutRequest;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsRequest;

/** Ends the signed-in session on the sign-in server. */
public class McloudLogout extends AuthOperation {
    public McloudLogout(Object invoker, AuthCallback callback) {
        super(invoker, callback);
    }

    @Override
    protected McsRequest createRequest() {
        LogoutRequest request = new LogoutRequest(mInvoker, this);
        request.input = new LogoutInput();
        request.input.msisdn = McsConfig.get("user_account");
        request.input.userid = McsConfig.get("user_sysid");
        request.input.token = McsConfig.get("user_token");
        request.input.loginid = McsConfig.get("user_loginid");
        return request;
    }

    @Override
    protected boolean onAnswer(McsRequest done) {
        // Any successful answer counts, since nothing is stored from it. The session values in
        // McsConfig are not cleared here.
        return true;
    }
}
