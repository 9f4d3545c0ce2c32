/*
 * Builds the ReplyShare request body; pack always returns fixed XML with an empty replyShareReq
 * element.
 */
package com.huawei.mcs.cloud.share.data.replyshare;

import com.huawei.mcs.base.request.McsInput;

/** The input of ReplyShare, which takes no parameters here. */
public class ReplyShareReq extends McsInput {
    @Override
    public String pack() {
        return "<replyShare><replyShareReq/></replyShare>";
    }
}
