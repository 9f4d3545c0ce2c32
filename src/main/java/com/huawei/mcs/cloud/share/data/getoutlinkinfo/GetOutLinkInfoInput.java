/*
 * Builds the GetOutLinkInfo request body; pack always returns fixed XML, an empty
 * getOutLinkInfoReq element inside the call's element.
 */
package com.huawei.mcs.cloud.share.data.getoutlinkinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetOutLinkInfo, which takes no parameters here. */
public class GetOutLinkInfoInput extends McsInput {
    @Override
    public String pack() {
        return "<getOutLinkInfo><getOutLinkInfoReq/></getOutLinkInfo>";
    }
}
