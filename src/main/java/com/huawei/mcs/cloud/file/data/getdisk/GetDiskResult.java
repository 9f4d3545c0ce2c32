/*
 * Maps the children of a getDiskResult element: the parent ID, a node count, and the catalog and
 * content lists, each optional.
 */
package com.huawei.mcs.cloud.file.data.getdisk;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.file.data.ContentList;

/** The catalogs and contents under one parent catalog. */
@Root(name = "getDiskResult", strict = false)
public class GetDiskResult {
    @Element(name = "parentCatalogID", required = false)
    public String parentCatalogID;
    /**
     * nodeCount is read as the server sent it; nothing here compares it with the sizes of the two
     * lists.
     */
    @Element(name = "nodeCount", required = false)
    public int nodeCount;
    @Element(name = "catalogList", required = false)
    public CatalogList catalogList;
    @Element(name = "contentList", required = false)
    public ContentList contentList;
}
