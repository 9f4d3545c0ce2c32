/*
 * Plain holder without parsing annotations: resultCode plus an array of UploadTaskInfo.
 */
package com.huawei.mcs.cloud.trans.data.syncuploadtaskinfo;

import com.huawei.mcs.cloud.trans.data.UploadTaskInfo;

/** The answer to SyncUploadTaskInfo: the upload tasks still open. */
public class SyncUploadTaskInfoOutput {
    public int resultCode;
    public UploadTaskInfo[] uploadInfos;
}
