package com.huawei.mcs.cloud.trans.data.downloadrequest;

import com.huawei.mcs.base.request.McsInput;

/** The input of DownloadRequest, which takes no parameters here. */
public class DownloadRequestInput extends McsInput {
    @Override
    public String pack() {
        return "<downloadRequest><downloadRequestReq/></downloadRequest>";
    }
}
