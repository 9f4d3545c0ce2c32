/*
 * Binds the resultCode attribute of the InviteShare answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.inviteshare;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to InviteShare: its result code. */
@Root(name = "result", strict = false)
public class InviteShareOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
