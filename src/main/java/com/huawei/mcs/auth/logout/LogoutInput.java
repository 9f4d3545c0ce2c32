/*
 * Builds the XML request body for a logout call from four public string fields. Callers set the
 * fields and then call pack(), which runs checkParams() before any text is built. It then writes
 * msisdn, an optional userid, token and loginid, in that order, inside a root element. A failed
 * check leaves pack() as an McsException that the method does not declare, thrown through
 * sneakyThrow.
 */
package com.huawei.mcs.auth.logout;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class LogoutInput extends McsInput {

    public String msisdn;
    public String userid;
    public String token;
    public String loginid;

    @Override
    public String pack() {
        // Validation comes first, so an invalid input never yields a half-built body.
        checkParams();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<root>");

        sb.append("<msisdn>");
        sb.append(CommonUtil.addCDATA(msisdn));
        sb.append("</msisdn>");

        // userid is the only optional field here. When it is null or empty its whole element is
        // left out rather than sent empty.
        if (!StringUtil.isNullOrEmpty(userid)) {
            sb.append("<userid>");
            sb.append(CommonUtil.addCDATA(userid));
            sb.append("</userid>");
        }

        sb.append("<token>");
        sb.append(CommonUtil.addCDATA(token));
        sb.append("</token>");

        sb.append("<loginid>");
        sb.append(CommonUtil.addCDATA(loginid));
        sb.append("</loginid>");

        sb.append("</root>");

        Logger.d("LoginInput", "pack(), body length = " + sb.length());

        return sb.toString();
    }

    private void checkParams() {
        try {
            // msisdn must be non-empty and at most 128 characters, so a 129-character value is
            // rejected. userid is never checked, and token and loginid need only be non-empty.
            if (StringUtil.isNullOrEmpty(msisdn) || msisdn.length() > 128) {
                throw new McsException(McsError.IllegalInputParam, "LogoutInput pack() msisdn is null or error.", 0);
            }

            if (StringUtil.isNullOrEmpty(token)) {
                throw new McsException(McsError.IllegalInputParam, "LogoutInput pack() token is null.", 0);
            }
            if (StringUtil.isNullOrEmpty(loginid)) {
                throw new McsException(McsError.IllegalInputParam, "LogoutInput pack() loginid is null.", 0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String toString() {
        return "LogoutInput [msisdn=" + msisdn + ", userid=" + userid + ", token=" + token + ", loginid=" + loginid
                + "]";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers infer T as RuntimeException, so the unchecked cast compiles without a
        // declaration. At run time the original exception object is thrown unchanged. The return
        // type exists only so call sites can write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
