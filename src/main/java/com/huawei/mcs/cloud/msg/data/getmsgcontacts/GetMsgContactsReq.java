package com.huawei.mcs.cloud.msg.data.getmsgcontacts;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetMsgContacts, which takes no parameters here. */
public class GetMsgContactsReq extends McsInput {
    @Override
    public String pack() {
        return "<getMsgContacts><getMsgContactsReq/></getMsgContacts>";
    }
}
