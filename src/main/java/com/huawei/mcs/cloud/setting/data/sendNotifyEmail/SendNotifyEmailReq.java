/*
 * Builds the XML body for sending a notification email. checkInput always requires account; only
 * when type is 1 does it also require a non-empty linkID and a non-empty recvEmail array. pack
 * then writes account, type, linkID and a recvEmail list, in that order. For other type values,
 * linkID and recvEmail may be unset and are still emitted, as an empty linkID and a zero-length
 * list, so the element layout does not depend on type.
 */
package com.huawei.mcs.cloud.setting.data.sendNotifyEmail;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class SendNotifyEmailReq extends McsInput {
    public String account;

    // 为1时linkID与recvEmail必填
    public int type;

    public String linkID;

    public String[] recvEmail;

    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account)) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "account is null or empty", 0));
        }
        // Any type other than 1, including the int default 0, skips both conditional checks.
        if (1 == type) {
            if (StringUtil.isNullOrEmpty(linkID)) {
                throw sneakyThrow(new McsException(McsError.IllegalInputParam, "It's forbidden that linkID is null or empty when type = 1", 0));
            }
            if (CommonUtil.isStrArrayNullOrEmpty(recvEmail)) {
                throw sneakyThrow(new McsException(McsError.IllegalInputParam, "It's forbidden that recvEmail is null or empty when type = 1", 0));
            }
        }
    }

    @Override
    public String pack() {
        checkInput();

        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<sendNotifyEmail>");
        sb.append("<sendNotifyEmailReq>");

        sb.append("<account>");
        sb.append(this.account);
        sb.append("</account>");

        sb.append("<type>");
        sb.append(this.type);
        sb.append("</type>");

        if (StringUtil.isNullOrEmpty(this.linkID)) {
            sb.append("<linkID/>");
        } else {
            sb.append("<linkID>");
            sb.append(this.linkID);
            sb.append("</linkID>");
        }

        // recvEmail
        if (CommonUtil.isStrArrayNullOrEmpty(this.recvEmail)) {
            // A null or empty array takes this branch. Its opening tag still pairs with the
            // closing recvEmail tag written after the if/else.
            sb.append("<recvEmail length=\"0\">");
        } else {
            sb.append("<recvEmail length=\"");
            // For example, two entries give length="2" and two item elements. The entries are
            // appended without CDATA wrapping.
            sb.append(this.recvEmail.length);
            sb.append("\">");

            for (String string : this.recvEmail) {
                sb.append("<item>");
                sb.append(string);
                sb.append("</item>");
            }
        }
        sb.append("</recvEmail>");
        sb.append("</sendNotifyEmailReq>");
        sb.append("</sendNotifyEmail>");

        return sb.toString();
    }

    // Throws the checked McsException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
