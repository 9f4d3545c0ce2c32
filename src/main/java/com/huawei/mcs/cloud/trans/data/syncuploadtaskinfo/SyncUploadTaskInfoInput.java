/*
 * Gives SyncUploadTaskInfo a fixed XML body with an empty request element; nothing is set before
 * sending.
 */
package com.huawei.mcs.cloud.trans.data.syncuploadtaskinfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of SyncUploadTaskInfo, which takes no parameters here. */
public class SyncUploadTaskInfoInput extends McsInput {
    @Override
    public String pack() {
        return "<syncUploadTaskInfo><syncUploadTaskInfoReq/></syncUploadTaskInfo>";
    }
}
