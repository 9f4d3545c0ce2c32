/*
 * Builds the XML body of a recent-change query by plain string concatenation after requiring a
 * non-empty account; startDate, dayNum and itemNum are written as given.
 */
package com.huawei.mcs.cloud.file.data.change;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class QryResentChangeReq extends McsInput{
    public String account;
    public String startDate;
    public int dayNum;
    public int itemNum;

    @Override
    public String pack() {
        checkInput();
        return "<qryResentChange><qryResentChangeReq>" + "<account>" + account + "</account>" + "<startDate>"
                + startDate + "</startDate>" + "<dayNum>" + dayNum + "</dayNum>" + "<itemNum>" + itemNum + "</itemNum>"
                + "</qryResentChangeReq></qryResentChange>";
    }

    /**
     * Throws McsException through SneakyThrows. Because pack calls this first, no XML is built for
     * a null or empty account.
     */
    @SneakyThrows
    private void checkInput() {
        if(StringUtil.isNullOrEmpty(account)) {
            throw new McsException(McsError.IllegalInputParam, "account is error", 0);
        }

    }
}
