/*
 * Builds the InviteShare request body; pack always returns fixed XML, an empty request element
 * inside the call's element.
 */
package com.huawei.mcs.cloud.share.data.inviteshare;

import com.huawei.mcs.base.request.McsInput;

/** The input of InviteShare, which takes no parameters here. */
public class InviteShareReq extends McsInput {
    @Override
    public String pack() {
        return "<inviteShare><inviteShareReq/></inviteShare>";
    }
}
