/*
 * Packs a fixed body, an empty mgtVirDirInfoReq inside mgtVirDirInfo, the same on every call.
 */
package com.huawei.mcs.cloud.file.data.mgtvirdirinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of MgtVirDirInfo, which takes no parameters here. */
public class MgtVirDirInput extends McsInput {
    @Override
    public String pack() {
        return "<mgtVirDirInfo><mgtVirDirInfoReq/></mgtVirDirInfo>";
    }
}
