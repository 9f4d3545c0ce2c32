/*
 * Builds the XML body that reports rank operations for an account. checkInput requires a non-empty
 * account and at least one RankOpr. pack then emits the account and a rankOprs list whose length
 * attribute matches the array size, with one rankOpr element holding an opr value for each entry.
 */
package com.huawei.mcs.cloud.setting.data.reportRankOpr;

import android.text.TextUtils;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;

public class ReportRankOprReq extends McsInput {
    public String account;
    /**
     * Only the opr value of each entry is written into the request.
     */
    public RankOpr[] rankOprs;

    private void checkInput() {
        // TextUtils.isEmpty covers both null and "" with one check.
        if (TextUtils.isEmpty(account)) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "account is null or empty.", 0));
        }

        if (rankOprs == null || rankOprs.length == 0) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "rankOprs is null or empty.", 0));
        }
    }

    @Override
    public String pack() {
        checkInput();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<reportRankOpr>");
        sb.append("<reportRankOprReq>");

        // account
        sb.append("<account>");
        sb.append(this.account);
        sb.append("</account>");

        // rankOprs
        sb.append("<rankOprs length=\"").append(this.rankOprs.length).append("\">");
        for (RankOpr rankOpr : rankOprs) {
            sb.append("<rankOpr>");
            sb.append("<opr>").append(rankOpr.opr).append("</opr>");
            sb.append("</rankOpr>");
        }
        sb.append("</rankOprs>");
        sb.append("</reportRankOprReq>");
        sb.append("</reportRankOpr>");
        return sb.toString();
    }

    // Throws the checked McsException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
