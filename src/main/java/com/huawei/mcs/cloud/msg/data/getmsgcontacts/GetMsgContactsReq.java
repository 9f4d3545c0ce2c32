/*
 * Packs the MSISDN into the getMsgContacts XML body, rejecting a missing one before any XML is
 * built.
 */
package com.huawei.mcs.cloud.msg.data.getmsgcontacts;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/** Asks for the conversations of a user's backed-up messages, one a contact. */
public class GetMsgContactsReq extends McsInput {
    public String MSISDN;

    @Override
    @SneakyThrows
    public String pack() {
        // Both null and empty values fail here. @SneakyThrows lets this checked McsException leave
        // pack undeclared, and an accepted value is wrapped by CommonUtil.addCDATA.
        if (StringUtil.isNullOrEmpty(MSISDN)) {
            throw new McsException(McsError.IllegalInputParam, "GetMsgContacts MSISDN is null", 0);
        }
        return "<getMsgContacts><getMsgContactsReq><MSISDN>" + CommonUtil.addCDATA(MSISDN)
                + "</MSISDN></getMsgContactsReq></getMsgContacts>";
    }
}
