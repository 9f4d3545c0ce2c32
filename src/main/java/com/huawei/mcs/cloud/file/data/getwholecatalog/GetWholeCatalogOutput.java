/*
 * Maps only the optional resultCode attribute of a result element; no field holds the catalog tree
 * itself.
 */
package com.huawei.mcs.cloud.file.data.getwholecatalog;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetWholeCatalog: its result code. */
@Root(name = "result", strict = false)
public class GetWholeCatalogOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
