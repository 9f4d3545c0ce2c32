/*
 * pack reads no state and returns the same fixed body every time, so it never throws.
 */
package com.huawei.mcs.cloud.msg.data.getunimsgbyid;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetUniMsgByID, which takes no parameters here. */
public class GetUniMsgByIDInput extends McsInput {
    @Override
    public String pack() {
        return "<getUniMsgByID><getUniMsgByIDReq/></getUniMsgByID>";
    }
}
