/*
 * Maps the optional resultCode attribute of a result element; no field here holds the created
 * catalogs themselves.
 */
package com.huawei.mcs.cloud.file.data.creatmulticatalog;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to CreatMultiCatalog: its result code. */
@Root(name = "result", strict = false)
public class CreatMultiCatalogOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
