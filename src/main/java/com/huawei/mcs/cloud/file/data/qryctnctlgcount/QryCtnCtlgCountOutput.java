/*
 * Maps only the optional resultCode attribute of a result element; no field holds the counts
 * themselves.
 */
package com.huawei.mcs.cloud.file.data.qryctnctlgcount;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to QryCtnCtlgCount: its result code. */
@Root(name = "result", strict = false)
public class QryCtnCtlgCountOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
