/*
 * Binds the resultCode attribute of the GetOutLink answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.getoutlink;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetOutLink: its result code. */
@Root(name = "result", strict = false)
public class GetOutLinkOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
