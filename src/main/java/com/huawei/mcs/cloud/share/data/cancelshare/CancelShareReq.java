/*
 * Builds the CancelShare request body; pack always returns fixed XML, an empty request element
 * inside the call's element.
 */
package com.huawei.mcs.cloud.share.data.cancelshare;

import com.huawei.mcs.base.request.McsInput;

/** The input of CancelShare, which takes no parameters here. */
public class CancelShareReq extends McsInput {
    @Override
    public String pack() {
        return "<cancelShare><cancelShareReq/></cancelShare>";
    }
}
