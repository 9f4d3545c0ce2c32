/*
 * Plain holder with no logic; attachment holds raw bytes beside the message wrapper.
 */
package com.huawei.mcs.cloud.msg.data.getunimsgbyid;

import com.huawei.mcs.cloud.msg.data.UniMsgDtlWithAtt;

/** The answer to GetUniMsgByID: the message and, when sent, its attachment. */
public class GetUniMsgByIDOutput {
    public int resultCode;
    public UniMsgDtlWithAtt uniMsgDtlWithAtt;
    public byte[] attachment;
}
