/*
 * Builds the XML body for a verification code request from a single account field, placed inside
 * root once checkParams() accepts it. A failed check is thrown out of pack() as an undeclared
 * McsException.
 */
package com.huawei.mcs.auth.verifycode;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class VerifyCodeInput extends McsInput {

    public String account;

    @Override
    public String pack() {
        checkParams();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<root>");

        sb.append("<account>");
        sb.append(CommonUtil.addCDATA(account));
        sb.append("</account>");

        sb.append("</root>");

        return sb.toString();
    }

    private void checkParams() {
        try {
            // account must be non-empty and at most 128 characters. A 128-character account
            // passes, and a 129-character one is rejected.
            if (StringUtil.isNullOrEmpty(account) || account.length() > 128) {
                throw new McsException(McsError.IllegalInputParam, "VerfyCode pack() account is null or error.", 0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T, inferred as RuntimeException at the call site, rethrows the checked
        // exception without declaring it.
        throw (T) thrown;
    }

}
