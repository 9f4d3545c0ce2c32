/*
 * Builds the ModOutLink request body; pack always returns fixed XML with an empty modOutLinkReq
 * element.
 */
package com.huawei.mcs.cloud.share.data.modOutLink;

import com.huawei.mcs.base.request.McsInput;

/** The input of ModOutLink, which takes no parameters here. */
public class ModOutLinkInput extends McsInput {
    @Override
    public String pack() {
        return "<modOutLink><modOutLinkReq/></modOutLink>";
    }
}
