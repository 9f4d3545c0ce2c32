/*
 * Binds the resultCode attribute of the CancelShare answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.share.data.cancelshare;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to CancelShare: its result code. */
@Root(name = "result", strict = false)
public class CancelShareRsp {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
