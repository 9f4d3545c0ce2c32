/*
 * Maps the optional resultCode attribute of a result element into an int that defaults to 0 unless
 * set.
 */
package com.huawei.mcs.cloud.file.data.copycontentcatalog;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to CopyContentCatalog: its result code. */
@Root(name = "result", strict = false)
public class CopyContentCatalogOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
