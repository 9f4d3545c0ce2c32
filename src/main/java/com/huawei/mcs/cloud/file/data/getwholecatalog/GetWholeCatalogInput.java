/*
 * Packs a fixed body, an empty getWholeCatalogReq inside getWholeCatalog, identical on every call.
 */
package com.huawei.mcs.cloud.file.data.getwholecatalog;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetWholeCatalog, which takes no parameters here. */
public class GetWholeCatalogInput extends McsInput {
    @Override
    public String pack() {
        return "<getWholeCatalog><getWholeCatalogReq/></getWholeCatalog>";
    }
}
