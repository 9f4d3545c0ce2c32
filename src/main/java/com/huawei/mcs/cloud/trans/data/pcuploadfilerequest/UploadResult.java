/*
 * PutFile sends the bytes to redirectionUrl under uploadTaskID, and reads the new content's ID
 * from newContentIDList.
 */
package com.huawei.mcs.cloud.trans.data.pcuploadfilerequest;

/** Where and under which task to send the files of an upload request. */
public class UploadResult {
    public String uploadTaskID;
    public String redirectionUrl;
    public NewContentList newContentIDList;
}
