/*
 * Builds the XML body for a login record query from an account, an index range and an optional
 * time window. pack checks the account and the range through checkInput before appending anything,
 * and failures escape as an unchecked McsException.
 */
package com.huawei.mcs.cloud.setting.data.getLoginRec;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

public class GetLoginRecReq extends McsInput {

    public String account;

    public int bNum;

    public int eNum;

    public String bTime;

    public String eTime;

    @Override
    public String pack() {
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getLoginRec>");
        sb.append("<getLoginRecReq>");
        sb.append("<account>");
        sb.append(account);
        sb.append("</account>");
        sb.append("<bNum>");
        sb.append(bNum);
        sb.append("</bNum>");
        sb.append("<eNum>");
        sb.append(eNum);
        sb.append("</eNum>");

        // A missing time is still emitted as a self-closing element, so the output always holds
        // both bTime and eTime.
        if (StringUtil.isNullOrEmpty(bTime)) {
            sb.append("<bTime/>");
        }
        else {
            sb.append("<bTime>");
            sb.append(bTime);
            sb.append("</bTime>");
        }

        if (StringUtil.isNullOrEmpty(eTime)) {
            sb.append("<eTime/>");
        }
        else {
            sb.append("<eTime>");
            sb.append(eTime);
            sb.append("</eTime>");
        }
        sb.append("</getLoginRecReq>");
        sb.append("</getLoginRec>");
        return sb.toString();
    }

    private void checkInput() {
        try {
            if (StringUtil.isNullOrEmpty(account)) {
                throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
            }
            // This is the same condition as eNum < bNum in the other requests: bNum 3 with eNum 2
            // is rejected, while bNum 2 with eNum 2 passes.
            if (bNum > eNum) {
                throw new McsException(McsError.IllegalInputParam, "bNum can not be largger than eNum", 0);
            }
        } catch (McsException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast targets an erased type variable, so it performs no runtime check and the
        // McsException object is thrown unchanged.
        throw (T) t;
    }

}
