/*
 * Plain row holder for UPLOAD_TASK; HiCloudSdkUploadTaskDb matches rows by catalogID with
 * localPath, or by remotePath with localPath.
 */
package com.huawei.mcs.cloud.trans.base.db.model;

/**
 * An upload the server gave a task for: the catalog and remote path it goes to, the local file,
 * and its state (10000 once finished).
 */
public class HiCloudSdkUploadTaskModel {
    public String catalogID;
    public String remotePath;
    public String localPath;
    public String uploadTaskID;
    public int state;
}
