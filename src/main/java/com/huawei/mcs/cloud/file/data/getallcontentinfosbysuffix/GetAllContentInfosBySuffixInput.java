/*
 * Packs a fixed body, an empty getAllContentInfosBySuffixReq inside getAllContentInfosBySuffix, so
 * every call sends the same text.
 */
package com.huawei.mcs.cloud.file.data.getallcontentinfosbysuffix;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetAllContentInfosBySuffix, which takes no parameters here. */
public class GetAllContentInfosBySuffixInput extends McsInput {
    @Override
    public String pack() {
        return "<getAllContentInfosBySuffix><getAllContentInfosBySuffixReq/></getAllContentInfosBySuffix>";
    }
}
