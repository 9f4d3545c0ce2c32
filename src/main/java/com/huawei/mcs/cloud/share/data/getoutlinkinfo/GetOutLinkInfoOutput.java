/*
 * Binds the resultCode attribute of the GetOutLinkInfo answer's result root; an absent attribute
 * leaves the int at its default of 0.
 */
package com.huawei.mcs.cloud.share.data.getoutlinkinfo;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetOutLinkInfo: its result code. */
@Root(name = "result", strict = false)
public class GetOutLinkInfoOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
