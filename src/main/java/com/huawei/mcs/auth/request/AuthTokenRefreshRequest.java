/*
 * Sends a token refresh call to tellin/authTokenRefresh.do through the AuthRequest base. The
 * caller sets input before the request runs. getRequestBody() packs input into XML,
 * setRequestHead() adds compression and routing headers taken from the same input, and onSuccess()
 * parses the reply into output with AuthTokenRefreshParser. Parse failures are recorded on result
 * as IllegalOutputParam instead of being thrown, and an error reply leaves output untouched.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.tokenrefresh.TokenRefreshInput;
import com.huawei.mcs.auth.tokenrefresh.TokenRefreshOutput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.parser.AuthTokenRefreshParser;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class AuthTokenRefreshRequest extends AuthRequest {

    public TokenRefreshInput input;
    public TokenRefreshOutput output;

    public AuthTokenRefreshRequest(Object cookie, McsCallback callback) {
        super(cookie, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "tellin/authTokenRefresh.do";
    }

    @Override
    protected String getRequestBody() {
        try {
            // A missing input becomes an IllegalInputParam McsException. Field checks then happen
            // inside TokenRefreshInput.pack().
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "AuthTokenRefresh pack() Input is null.", 0);
            }

            return input.pack();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    protected int onError() {
        // An error reply is not parsed, so output keeps whatever it held before, which is null for
        // a fresh request.
        return 0;
    }

    @Override
    protected int onSuccess() {
        try {
            AuthTokenRefreshParser parser = new AuthTokenRefreshParser();
            output = parser.parseXmlString(mcsResponse);
            Logger.d("AuthTokenRefresh", "parse(), Output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("AuthTokenRefresh", "parse(), exception = " + e.toString());
        }

        return 0;
    }

    @Override
    protected void setRequestHead() {
        super.setRequestHead();

        // Gzip and deflate are requested unless the Mcs_GZip_Response setting is false; the
        // default is true.
        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true)) {
            mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        // 如果外部传入路由code， 则此处不应再自动填写
        if (McsConfig.getObjectConvert("autoFillRouteCode", true)
                && StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code"))) {
            // This runs only when auto-fill is enabled and no x-ExpRoute-Code was set earlier.
            // account takes priority over userid: account "a1" gives routeCode=a1,type=2, and
            // userid "u9" with no account gives routeCode=u9,type=3. input must be set, because
            // its fields are read directly.
            String routeCode = null;
            String type = null;

            if (!StringUtil.isNullOrEmpty(input.account)) {
                type = "2";
                routeCode = input.account;
            }
            else if (!StringUtil.isNullOrEmpty(input.userid)) {
                type = "3";
                routeCode = input.userid;
            }

            // With neither account nor userid present, the routing header is left out entirely.
            if (type != null) {
                StringBuffer sb = new StringBuffer();
                sb.append("routeCode=").append(routeCode).append(",").append("type=").append(type);
                mRequestHeadMap.put("x-ExpRoute-Code", sb.toString());
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
