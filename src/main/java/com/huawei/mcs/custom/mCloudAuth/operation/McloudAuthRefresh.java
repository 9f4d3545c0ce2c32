/*
 * Sends a token refresh built from the account, system user ID and token that a previous login
 * stored in McsConfig, together with the client type. An answer carrying a token replaces
 * user_token and user_token_expire. Until a login has filled those keys, the request goes out with
 * whatever they hold.
 */
package com.huawei.mcs.custom.mCloudAuth.operation;

import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.auth.request.AuthTokenRefreshRequest;
import com.huawei.mcs.auth.tokenrefresh.TokenRefreshInput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.tep.utils.StringUtil;

/** Trades the signed-in session's token for a fresh one, kept in McsConfig. */
public class McloudAuthRefresh extends AuthOperation {
    /**
     * A typed reference to the request the base class sends, so its input and output fields can be
     * reached without a cast.
     */
    private AuthTokenRefreshRequest request;

    public McloudAuthRefresh(Object invoker, AuthCallback callback) {
        super(invoker, callback);
    }

    /** The request of the last refresh, with its output once answered. */
    public AuthTokenRefreshRequest getAuthTokenRefresh() {
        return request;
    }

    @Override
    protected McsRequest createRequest() {
        request = new AuthTokenRefreshRequest(mInvoker, this);
        request.input = new TokenRefreshInput();
        request.input.account = McsConfig.get("user_account");
        request.input.userid = McsConfig.get("user_sysid");
        request.input.token = McsConfig.get("user_token");
        request.input.clientType = McsConfig.get("applicationClientType");
        return request;
    }

    @Override
    protected boolean onAnswer(McsRequest done) {
        // A missing output or an empty token counts as a failed refresh, and the stored token is
        // left as it was.
        if (request.output == null || StringUtil.isNullOrEmpty(request.output.token)) {
            return false;
        }
        McsConfig.setString("user_token", request.output.token);
        // expireTime is stored as its text form.
        McsConfig.setString("user_token_expire", String.valueOf(request.output.expireTime));
        return true;
    }
}
