/*
 * Binds the resultCode attribute of the GetShareList answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.getsharelist;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetShareList: its result code. */
@Root(name = "result", strict = false)
public class GetShareListOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
