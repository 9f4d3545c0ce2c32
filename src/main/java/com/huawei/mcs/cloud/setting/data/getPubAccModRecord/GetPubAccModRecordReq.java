/*
 * Builds the GetPubAccModRecord request body; pack always returns fixed XML with an empty
 * getPubAccModRecordReq element inside the call's element.
 */
package com.huawei.mcs.cloud.setting.data.getPubAccModRecord;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetPubAccModRecord, which takes no parameters here. */
public class GetPubAccModRecordReq extends McsInput {
    @Override
    public String pack() {
        return "<getPubAccModRecord><getPubAccModRecordReq/></getPubAccModRecord>";
    }
}
