/*
 * Maps only the optional resultCode attribute of a result element; the int keeps its default 0
 * unless set.
 */
package com.huawei.mcs.cloud.file.data.getcataloginfos;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetCatalogInfos: its result code. */
@Root(name = "result", strict = false)
public class GetCatalogInfosOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
