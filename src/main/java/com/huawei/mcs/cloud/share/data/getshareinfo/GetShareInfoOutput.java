/*
 * Binds the resultCode attribute of the GetShareInfo answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.getshareinfo;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetShareInfo: its result code. */
@Root(name = "result", strict = false)
public class GetShareInfoOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
