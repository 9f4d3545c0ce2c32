/*
 * Builds the XML body for a password change from the user, usertype, oldpwd and newpwd fields.
 * pack() first calls checkParams(), which requires all four to be non-null and non-empty, and then
 * writes them in that order inside root. usertype is appended as is, while the other three go
 * through CommonUtil.addCDATA. A failed check leaves pack() as an undeclared McsException thrown
 * through sneakyThrow.
 */
package com.huawei.mcs.auth.modifypwd;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class PcModifyPWDInput extends McsInput {

    public String user;
    public String usertype;
    public String oldpwd;
    public String newpwd;

    @Override
    public String pack() {
        checkParams();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<root>");

        sb.append("<user>");
        sb.append(CommonUtil.addCDATA(user));
        sb.append("</user>");

        sb.append("<usertype>");
        sb.append(usertype);
        sb.append("</usertype>");

        sb.append("<oldpwd>");
        sb.append(CommonUtil.addCDATA(oldpwd));
        sb.append("</oldpwd>");

        sb.append("<newpwd>");
        sb.append(CommonUtil.addCDATA(newpwd));
        sb.append("</newpwd>");

        sb.append("</root>");

        // Only the body length is logged, not the body.
        Logger.d("PcModifyPWDInput", "pack(), body length = " + sb.length());

        return sb.toString();
    }

    /**
     * Fields are checked in order and the first empty one ends the call, so the message names only
     * that field. No length limits apply here.
     */
    private void checkParams() {
        try {
            if (StringUtil.isNullOrEmpty(user)) {
                throw new McsException(McsError.IllegalInputParam, "PcModifyPWDInput pack() user is null.", 0);
            }

            if (StringUtil.isNullOrEmpty(usertype)) {
                throw new McsException(McsError.IllegalInputParam, "PcModifyPWDInput pack() usertype is null.", 0);
            }

            if (StringUtil.isNullOrEmpty(oldpwd)) {
                throw new McsException(McsError.IllegalInputParam, "PcModifyPWDInput pack() oldpwd is null.", 0);
            }

            if (StringUtil.isNullOrEmpty(newpwd)) {
                throw new McsException(McsError.IllegalInputParam, "PcModifyPWDInput pack() newpwd is null.", 0);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String toString() {
        return "PcModifyPWDInput [user=" + user + ", usertype=" + usertype + ", oldpwd=" + oldpwd + ", newpwd="
                + newpwd + "]";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T, which callers infer as RuntimeException, lets the caught exception be
        // rethrown unchanged without being declared.
        throw (T) thrown;
    }

}
