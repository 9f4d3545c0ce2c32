/*
 * Packs a fixed body, an empty getVirDirInfoReq inside getVirDirInfo, the same on every call.
 */
package com.huawei.mcs.cloud.file.data.getvirdirinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetVirDirInfo, which takes no parameters here. */
public class GetVirDirInput extends McsInput {
    @Override
    public String pack() {
        return "<getVirDirInfo><getVirDirInfoReq/></getVirDirInfo>";
    }
}
