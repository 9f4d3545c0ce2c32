/*
 * Packs a fixed body, an empty getContentInfoReq inside getContentInfo, the same on every call.
 */
package com.huawei.mcs.cloud.file.data.getcontentinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetContentInfo, which takes no parameters here. */
public class GetContentInfoInput extends McsInput {
    @Override
    public String pack() {
        return "<getContentInfo><getContentInfoReq/></getContentInfo>";
    }
}
