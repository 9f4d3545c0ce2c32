/*
 * Maps a result element whose optional multiGetCatalogFileInfosRes child carries two lists, one of
 * catalogInfo entries and one of contentInfo entries, into the nested Res class.
 */
package com.huawei.mcs.cloud.file.data.multiGetCatalogFileInfos;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.ContentInfo;

import java.util.List;

/** The answer to MultiGetCatalogFileInfos: the catalogs and contents asked for. */
@Root(name = "result", strict = false)
public class MultiGetCatalogInfosOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "multiGetCatalogFileInfosRes", required = false)
    public Res multiGetCatalogFileInfosRes;

    @Root(name = "multiGetCatalogFileInfosRes", strict = false)
    public static class Res {
        /**
         * Each list is named, so its entries are read from inside a catalogList or contentList
         * element within the Res element. This is unlike CatalogList, where the entries sit
         * directly in its own root.
         */
        @ElementList(name = "catalogList", entry = "catalogInfo", required = false)
        public List<CatalogInfo> catalogList;
        @ElementList(name = "contentList", entry = "contentInfo", required = false)
        public List<ContentInfo> contentList;
    }
}
