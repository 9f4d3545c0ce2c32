/*
 * Maps only the optional resultCode attribute of a result element; the int keeps its default 0.
 */
package com.huawei.mcs.cloud.file.data.getvirdirinfo;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetVirDirInfo: its result code. */
@Root(name = "result", strict = false)
public class GetVirDirOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
