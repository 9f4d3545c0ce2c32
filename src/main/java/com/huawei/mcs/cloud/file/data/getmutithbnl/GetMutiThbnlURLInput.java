/*
 * Packs a fixed body, an empty getMutiCtnThbnlURLsReq inside getMutiCtnThbnlURLs, the same on
 * every call.
 */
package com.huawei.mcs.cloud.file.data.getmutithbnl;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetMutiCtnThbnlURLs, which takes no parameters here. */
public class GetMutiThbnlURLInput extends McsInput {
    @Override
    public String pack() {
        return "<getMutiCtnThbnlURLs><getMutiCtnThbnlURLsReq/></getMutiCtnThbnlURLs>";
    }
}
