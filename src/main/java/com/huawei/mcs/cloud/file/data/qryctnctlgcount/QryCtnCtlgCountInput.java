/*
 * Packs a fixed body, an empty qryCtnCtlgCountReq inside qryCtnCtlgCount, the same on every call.
 */
package com.huawei.mcs.cloud.file.data.qryctnctlgcount;

import com.huawei.mcs.base.request.McsInput;

/** The input of QryCtnCtlgCount, which takes no parameters here. */
public class QryCtnCtlgCountInput extends McsInput {
    @Override
    public String pack() {
        return "<qryCtnCtlgCount><qryCtnCtlgCountReq/></qryCtnCtlgCount>";
    }
}
