/*
 * Maps a catalogList element: its length attribute into an int and its catalogInfo children into a
 * list of CatalogInfo.
 */
package com.huawei.mcs.cloud.file.data.getdisk;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.file.data.CatalogInfo;

import java.util.List;

/** The catalogs of an answer, with the count the server gave. */
@Root(name = "catalogList", strict = false)
public class CatalogList {
    /**
     * length is taken as the server sent it; nothing here compares it with the size of list.
     */
    @Attribute(name = "length", required = false)
    public int length;
    @ElementList(inline = true, entry = "catalogInfo", required = false)
    public List<CatalogInfo> list;
}
