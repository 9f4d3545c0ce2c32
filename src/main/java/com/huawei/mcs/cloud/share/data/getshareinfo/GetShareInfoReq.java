/*
 * Builds the GetShareInfo request body; pack always returns fixed XML, an empty request element
 * inside the call's element.
 */
package com.huawei.mcs.cloud.share.data.getshareinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetShareInfo, which takes no parameters here. */
public class GetShareInfoReq extends McsInput {
    @Override
    public String pack() {
        return "<getShareInfo><getShareInfoReq/></getShareInfo>";
    }
}
