/*
 * pack always returns the same fixed body and reads no state, so it never throws.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

import com.huawei.mcs.base.request.McsInput;

/** The input of AddMultiMsg, which takes no parameters here. */
public class AddMultiMsgReq extends McsInput {
    @Override
    public String pack() {
        return "<addMultiMsg><addMultiMsgReq/></addMultiMsg>";
    }
}
