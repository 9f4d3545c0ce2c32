/*
 * Plain holder of resultCode and a MsgContact array; it has no logic.
 */
package com.huawei.mcs.cloud.msg.data.getmsgcontacts;

import com.huawei.mcs.cloud.msg.data.MsgContact;

/** The answer to GetMsgContacts. */
public class GetMsgContactsResp {
    public int resultCode;
    public MsgContact[] msgContacts;
}
