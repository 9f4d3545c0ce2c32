/*
 * Maps a result element whose optional searchCtlgCntntRes child holds a total count and two named
 * lists of found catalogs and contents.
 */
package com.huawei.mcs.cloud.file.data.searchctlgcntnt;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.ContentInfo;

import java.util.List;

/** The answer to SearchCtlgCntnt: the catalogs and contents found, and how many there are. */
@Root(name = "result", strict = false)
public class SearchCtlgCntntRes {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "searchCtlgCntntRes", required = false)
    public Res searchCtlgCntntRes;

    @Root(name = "searchCtlgCntntRes", strict = false)
    public static class Res {
        /**
         * totalCount is bound as the server sent it; nothing here compares it with the number of
         * entries in the two lists. The count may exceed them when results come in pages.
         */
        @Element(name = "totalCount", required = false)
        public int totalCount;
        /**
         * Entries are read from inside a catalogList element, and the contentList below works the
         * same way with contentInfo entries.
         */
        @ElementList(name = "catalogList", entry = "catalogInfo", required = false)
        public List<CatalogInfo> catalogList;
        @ElementList(name = "contentList", entry = "contentInfo", required = false)
        public List<ContentInfo> contentList;
    }
}
