/*
 * Maps only the optional resultCode attribute of a result element; no field holds the listed
 * contents themselves.
 */
package com.huawei.mcs.cloud.file.data.getallcontentinfosbysuffix;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetAllContentInfosBySuffix: its result code. */
@Root(name = "result", strict = false)
public class GetAllContentInfosBySuffixOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
