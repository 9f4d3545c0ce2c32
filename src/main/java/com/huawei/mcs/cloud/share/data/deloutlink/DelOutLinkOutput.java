/*
 * Binds the resultCode attribute of the DelOutLink answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.deloutlink;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to DelOutLink: its result code. */
@Root(name = "result", strict = false)
public class DelOutLinkOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
