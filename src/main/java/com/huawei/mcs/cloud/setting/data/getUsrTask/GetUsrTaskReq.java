/*
 * Builds the XML request body for the getUsrTask call. pack runs checkInput first, then writes the
 * getUsrTask and getUsrTaskReq envelope around an account element and, only when type is set, a
 * type element.
 */
package com.huawei.mcs.cloud.setting.data.getUsrTask;

import android.text.TextUtils;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

public class GetUsrTaskReq extends McsInput {
    public String account;

    public String type;

    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account)) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "account is null or empty", 0));
        }
    }

    @Override
    public String pack() {
        // Validation comes before any output, so a missing account ends in an McsException with
        // IllegalInputParam instead of a body that contains the text null.
        checkInput();

        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getUsrTask>");
        sb.append("<getUsrTaskReq>");

        sb.append("<account>");
        sb.append(this.account);
        sb.append("</account>");

        // TextUtils.isEmpty treats null and "" alike, so in either case the type element is left
        // out entirely.
        if (!TextUtils.isEmpty(this.type)) { 
            sb.append("<type>");
            sb.append(this.type);
            sb.append("</type>");            
        }  
        
        sb.append("</getUsrTaskReq>");
        sb.append("</getUsrTask>");

        return sb.toString();
    }

    // Throws the checked McsException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the McsException itself is thrown at runtime.
        // The RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
