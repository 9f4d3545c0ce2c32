/*
 * Builds the XML body for a token refresh. pack() validates through checkParams() and then writes
 * token, followed by userid, account and clienttype, each of the last three only when non-empty.
 * The checks require a token and at least one of account or userid. AuthTokenRefreshRequest reads
 * the same account and userid to build its routing header.
 */
package com.huawei.mcs.auth.tokenrefresh;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class TokenRefreshInput extends McsInput {

    public String account;
    public String userid;
    public String token;
    public String clientType;

    @Override
    public String pack() {
        checkParams();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<root>");

        sb.append("<token>");
        sb.append(CommonUtil.addCDATA(token));
        sb.append("</token>");

        // Optional elements are skipped entirely when null or empty, so the server sees a missing
        // tag rather than an empty one.
        if (!StringUtil.isNullOrEmpty(userid)) {
            sb.append("<userid>");
            sb.append(CommonUtil.addCDATA(userid));
            sb.append("</userid>");
        }

        if (!StringUtil.isNullOrEmpty(account)) {
            sb.append("<account>");
            sb.append(CommonUtil.addCDATA(account));
            sb.append("</account>");
        }

        if (!StringUtil.isNullOrEmpty(clientType)) {
            sb.append("<clienttype>");
            sb.append(CommonUtil.addCDATA(clientType));
            sb.append("</clienttype>");
        }

        sb.append("</root>");

        Logger.d("TokenRefreshInput", "pack(), body length = " + sb.length());

        return sb.toString();
    }

    private void checkParams() {
        try {
            if (StringUtil.isNullOrEmpty(token)) {
                throw new McsException(McsError.IllegalInputParam, "TokenRefreshInput pack() token is null.", 0);
            }

            // Either identifier is enough, and when both are present both are sent. For example,
            // account null with userid "u1" passes, and the body carries userid but no account.
            if (StringUtil.isNullOrEmpty(account) && StringUtil.isNullOrEmpty(userid)) {
                throw new McsException(McsError.IllegalInputParam,
                        "TokenRefreshInput pack() account and userid is null.", 0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String toString() {
        // clientType is not part of this text.
        return "TokenRefreshInput [account=" + account + ", userid=" + userid + ", token=" + token + "]";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The caught exception is rethrown as is; inferring T as RuntimeException removes the need
        // for a throws clause.
        throw (T) thrown;
    }

}
