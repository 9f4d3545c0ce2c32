/*
 * Builds the XML body for an app backup list request from public fields set by the caller. pack
 * calls checkInput first, then writes each field as its own element, in a fixed order, inside
 * getAppBackupList and getAppBackupListReq. Validation failures leave as an McsException rethrown
 * unchecked through sneakyThrow, so callers receive it even though pack declares no checked
 * exception.
 */
package com.huawei.mcs.cloud.setting.data.getAppBackupList;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class GetAppBackupListReq extends McsInput {

    public String account;

    public int os;

    public String userAgent;

    public String ua;

    public int state;

    public int srt;

    public int srtDr;

    public int bNum;

    public int eNum;

    public int sync;

    @Override
    public String pack() {
        // account and ua are appended directly, and StringBuffer would print a null String as the
        // text null, so validation has to come before building.
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getAppBackupList>");
        sb.append("<getAppBackupListReq>");
        sb.append("<account>");
        sb.append(account);
        sb.append("</account>");
        sb.append("<os>");
        sb.append(os);
        sb.append("</os>");
        sb.append("<userAgent>");
        // Only userAgent is passed through CommonUtil.addCDATA; the other values are appended as
        // they stand.
        sb.append(CommonUtil.addCDATA(userAgent));
        sb.append("</userAgent>");
        sb.append("<ua>");
        sb.append(ua);
        sb.append("</ua>");
        sb.append("<state>");
        sb.append(state);
        sb.append("</state>");
        sb.append("<srt>");
        sb.append(srt);
        sb.append("</srt>");
        sb.append("<srtDr>");
        sb.append(srtDr);
        sb.append("</srtDr>");
        sb.append("<bNum>");
        sb.append(bNum);
        sb.append("</bNum>");
        sb.append("<eNum>");
        sb.append(eNum);
        sb.append("</eNum>");
        sb.append("<sync>");
        sb.append(sync);
        sb.append("</sync>");
        sb.append("</getAppBackupListReq>");
        sb.append("</getAppBackupList>");
        return sb.toString();
    }

    private void checkInput() {
        try {
            if (StringUtil.isNullOrEmpty(account)) {
                throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
            }

            if (StringUtil.isNullOrEmpty(userAgent)) {
                throw new McsException(McsError.IllegalInputParam, "userAgent is null or empty", 0);
            }

            if (StringUtil.isNullOrEmpty(ua)) {
                throw new McsException(McsError.IllegalInputParam, "ua is null or empty", 0);
            }

            // The int fields default to 0, so leaving both bNum and eNum unset passes. bNum 10
            // with eNum 5 is rejected, while equal values are allowed.
            if (eNum < bNum) {
                throw new McsException(McsError.IllegalInputParam, "eNum can not be smaller than bNum", 0);
            }
        } catch (McsException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
