/*
 * Plain holder; pgs holds progress as text, not as a number.
 */
package com.huawei.mcs.cloud.trans.data;

/** A file of an open upload task and its progress. */
public class FileUploadInfo {
    public String fName;
    public String pgs;
    public String contentID;
}
