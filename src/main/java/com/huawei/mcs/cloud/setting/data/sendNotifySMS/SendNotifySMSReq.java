/*
 * Builds the XML body for sending a notification SMS to a list of MSISDN values. checkInput
 * requires account in every case. When type is 1, it also requires a non-empty linkID and a
 * non-empty recvMSISDN array. pack then writes account, type, linkID and a recvMSISDN list, in
 * that order. Outside type 1, those two fields may be unset and are emitted empty, so the element
 * layout stays the same.
 */
package com.huawei.mcs.cloud.setting.data.sendNotifySMS;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class SendNotifySMSReq extends McsInput {
    public String account;

    // 为1时linkID与recvMSISDN必填
    public int type;

    public String linkID;

    public String[] recvMSISDN;

    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account)) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "account is null or empty", 0));
        }
        // Type 0, which is the int default, and any other value skip the linkID and recvMSISDN
        // checks.
        if (1 == type) {
            if (StringUtil.isNullOrEmpty(linkID)) {
                throw sneakyThrow(new McsException(McsError.IllegalInputParam, "It's forbidden that linkID is null or empty when type = 1", 0));
            }
            if (CommonUtil.isStrArrayNullOrEmpty(recvMSISDN)) {
                throw sneakyThrow(new McsException(McsError.IllegalInputParam, "It's forbidden that recvEmail is null or empty when type = 1", 0));
            }
        }
    }

    @Override
    public String pack() {
        checkInput();

        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<sendNotifySMS>");
        sb.append("<sendNotifySMSReq>");

        sb.append("<account>");
        sb.append(this.account);
        sb.append("</account>");

        sb.append("<type>");
        sb.append(this.type);
        sb.append("</type>");

        if (StringUtil.isNullOrEmpty(this.linkID)) {
            // An unset linkID is written as an explicit open and close pair rather than as a
            // self-closing element.
            sb.append("<linkID></linkID>");
        } else {
            sb.append("<linkID>");
            sb.append(this.linkID);
            sb.append("</linkID>");
        }

        // recvMSISDN
        if (CommonUtil.isStrArrayNullOrEmpty(this.recvMSISDN)) {
            // Null and empty arrays both produce a zero-length list. Its closing tag comes from
            // the shared line after the if/else.
            sb.append("<recvMSISDN length=\"0\">");
        } else {
            sb.append("<recvMSISDN length=\"");
            // Three numbers yield length="3" and three item elements, each appended as given in
            // array order.
            sb.append(this.recvMSISDN.length);
            sb.append("\">");

            for (String string : this.recvMSISDN) {
                sb.append("<item>");
                sb.append(string);
                sb.append("</item>");
            }
        }
        sb.append("</recvMSISDN>");
        sb.append("</sendNotifySMSReq>");
        sb.append("</sendNotifySMS>");

        return sb.toString();
    }

    // Throws the checked McsException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the original McsException propagates unchanged even though no throws
        // clause names it.
        throw (T) thrown;
    }
}
