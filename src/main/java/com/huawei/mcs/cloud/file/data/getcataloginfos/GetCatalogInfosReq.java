/*
 * Packs a fixed body, an empty getCatalogInfosReq inside getCatalogInfos, identical on every call.
 */
package com.huawei.mcs.cloud.file.data.getcataloginfos;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetCatalogInfos, which takes no parameters here. */
public class GetCatalogInfosReq extends McsInput {
    @Override
    public String pack() {
        return "<getCatalogInfos><getCatalogInfosReq/></getCatalogInfos>";
    }
}
