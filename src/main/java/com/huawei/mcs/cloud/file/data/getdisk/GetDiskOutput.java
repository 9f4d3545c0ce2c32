/*
 * Maps the optional resultCode attribute and the optional getDiskResult child of a result element;
 * the child holds the listing itself.
 */
package com.huawei.mcs.cloud.file.data.getdisk;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetDisk: what the catalog holds. */
@Root(name = "result", strict = false)
public class GetDiskOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "getDiskResult", required = false)
    public GetDiskResult getDiskResult;
}
