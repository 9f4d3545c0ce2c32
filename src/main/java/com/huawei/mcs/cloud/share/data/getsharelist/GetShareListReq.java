/*
 * Builds the GetShareList request body; pack always returns fixed XML, an empty request element
 * inside the call's element.
 */
package com.huawei.mcs.cloud.share.data.getsharelist;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetShareList, which takes no parameters here. */
public class GetShareListReq extends McsInput {
    @Override
    public String pack() {
        return "<getShareList><getShareListReq/></getShareList>";
    }
}
