/*
 * Builds the XML body for verifying a dynamic password. pack() runs checkParams() first. It then
 * writes account or msisdn, the required secinfo, and the optional reqType and pwd, skipping any
 * optional field that is null or empty. reqType is appended as is, while the other values go
 * through CommonUtil.addCDATA. A failed check leaves pack() as an undeclared McsException.
 */
package com.huawei.mcs.auth.verifydyncpwd;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class VerifyDyncPwdInput extends McsInput {

    public String account;
    public String secInfo;
    public String reqType;
    public String pwd;
    public String msisdn;

    @Override
    public String pack() {
        checkParams();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<root>");
        // At most one of account and msisdn reaches this point, because checkParams() rejects both
        // together. Having neither is also allowed, which gives a body with only secinfo and any
        // optional fields.
        if (!StringUtil.isNullOrEmpty(account)) {
            sb.append("<account>");
            sb.append(CommonUtil.addCDATA(account));
            sb.append("</account>");
        }

        if (!StringUtil.isNullOrEmpty(msisdn)) {
            sb.append("<msisdn>");
            sb.append(CommonUtil.addCDATA(msisdn));
            sb.append("</msisdn>");
        }

        sb.append("<secinfo>");
        sb.append(CommonUtil.addCDATA(secInfo));
        sb.append("</secinfo>");

        if (!StringUtil.isNullOrEmpty(reqType)) {
            sb.append("<reqType>");
            sb.append(reqType);
            sb.append("</reqType>");
        }

        if (!StringUtil.isNullOrEmpty(pwd)) {
            sb.append("<pwd>");
            sb.append(CommonUtil.addCDATA(pwd));
            sb.append("</pwd>");
        }

        sb.append("</root>");

        Logger.d("VerifyDyncPwdInput", "pack(), body length = " + sb.length());

        return sb.toString();
    }

    private void checkParams() {
        try {
            // account and msisdn exclude each other: setting both is rejected, but leaving both
            // empty passes, so no identifier is required.
            if (!StringUtil.isNullOrEmpty(account) && !StringUtil.isNullOrEmpty(msisdn)) {
                throw new McsException(McsError.IllegalInputParam,
                        "VerifyDyncPwdInput pack() account and msisdn not exist at the same time.", 0);
            }

            // Length limits apply only to values that are present: 128 characters for both msisdn
            // and account.
            if (!StringUtil.isNullOrEmpty(msisdn) && msisdn.length() > 128) {
                throw new McsException(McsError.IllegalInputParam, "VerifyDyncPwdInput pack() msisdn is more than 128.",
                        0);
            }

            if (!StringUtil.isNullOrEmpty(account) && account.length() > 128) {
                throw new McsException(McsError.IllegalInputParam,
                        "VerifyDyncPwdInput pack() account is more than 128.", 0);
            }

            // secInfo is the only mandatory field and must be 1 to 32 characters long, so a
            // 33-character value fails.
            if (StringUtil.isNullOrEmpty(secInfo) || secInfo.length() > 32) {
                throw new McsException(McsError.IllegalInputParam,
                        "VerifyDyncPwdInput pack() secinfo is null or error.", 0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String toString() {
        return "VerifyDyncPwdInput [account=" + account + ", secinfo=" + secInfo + ", reqType=" + reqType + ", pwd="
                + pwd + ", msisdn=" + msisdn + "]";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The exception is rethrown unchanged, with T inferred as RuntimeException so callers need
        // no throws clause.
        throw (T) thrown;
    }

}
