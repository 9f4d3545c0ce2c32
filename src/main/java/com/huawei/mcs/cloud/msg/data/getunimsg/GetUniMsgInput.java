package com.huawei.mcs.cloud.msg.data.getunimsg;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetUniMsg, which takes no parameters here. */
public class GetUniMsgInput extends McsInput {
    @Override
    public String pack() {
        return "<getUniMsg><getUniMsgReq/></getUniMsg>";
    }
}
