/*
 * Builds the body of the mgtMessageInfo request; pack always returns the same XML, an empty
 * request element inside the call's element.
 */
package com.huawei.mcs.cloud.msg.data.mgtmessageinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of MgtMessageInfo, which takes no parameters here. */
public class MgtMessageInfoReq extends McsInput {
    @Override
    public String pack() {
        return "<mgtMessageInfo><mgtMessageInfoReq/></mgtMessageInfo>";
    }
}
