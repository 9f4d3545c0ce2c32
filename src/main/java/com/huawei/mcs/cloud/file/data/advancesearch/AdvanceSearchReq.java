/*
 * Packs a fixed body, an empty advanceSearchReq inside advanceSearch, so every call sends the same
 * text.
 */
package com.huawei.mcs.cloud.file.data.advancesearch;

import com.huawei.mcs.base.request.McsInput;

/** The input of AdvanceSearch, which takes no parameters here. */
public class AdvanceSearchReq extends McsInput {
    @Override
    public String pack() {
        return "<advanceSearch><advanceSearchReq/></advanceSearch>";
    }
}
