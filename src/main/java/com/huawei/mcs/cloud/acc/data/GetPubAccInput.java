/*
 * Sends the same fixed XML every time, with an empty request element inside.
 */
package com.huawei.mcs.cloud.acc.data;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetPubAcc, which takes no parameters here. */
public class GetPubAccInput extends McsInput {
    @Override
    public String pack() {
        return "<getPubAcc><getPubAccReq/></getPubAcc>";
    }
}
