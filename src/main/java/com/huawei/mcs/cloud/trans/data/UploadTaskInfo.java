/*
 * Plain holder; fileUploadInfos carries one FileUploadInfo per file of the task.
 */
package com.huawei.mcs.cloud.trans.data;

/** An upload task the server still has open: where to send and how far each file got. */
public class UploadTaskInfo {
    public String taskID;
    public String uploadURL;
    public FileUploadInfo[] fileUploadInfos;
}
