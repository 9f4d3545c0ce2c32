/*
 * Maps only the optional resultCode attribute of a result element; the field is 0 until something
 * sets it.
 */
package com.huawei.mcs.cloud.file.data.creatcatalog;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to CreatCatalog: its result code. */
@Root(name = "result", strict = false)
public class CreatCatalogOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
