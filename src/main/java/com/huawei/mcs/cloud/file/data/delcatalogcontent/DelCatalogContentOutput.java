/*
 * Maps only the optional resultCode attribute of a result element; the int stays 0 until something
 * sets it.
 */
package com.huawei.mcs.cloud.file.data.delcatalogcontent;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to DelCatalogContent: its result code. */
@Root(name = "result", strict = false)
public class DelCatalogContentOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
