/*
 * Binds the resultCode attribute of the ModOutLink answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.modOutLink;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to ModOutLink: its result code. */
@Root(name = "result", strict = false)
public class ModOutLinkOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
