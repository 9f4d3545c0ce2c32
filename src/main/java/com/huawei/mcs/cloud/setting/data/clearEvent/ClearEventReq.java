/*
 * Builds the ClearEvent request body; pack returns fixed XML with an empty clearEventReq element.
 */
package com.huawei.mcs.cloud.setting.data.clearEvent;

import com.huawei.mcs.base.request.McsInput;

/** The input of ClearEvent, which takes no parameters here. */
public class ClearEventReq extends McsInput {
    @Override
    public String pack() {
        return "<clearEvent><clearEventReq/></clearEvent>";
    }
}
