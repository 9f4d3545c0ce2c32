/*
 * Plain holder; isNeedUpload is a String, so test it with equals("1") rather than as a flag, and
 * the number fields stay 0 until set.
 */
package com.huawei.mcs.cloud.trans.data;

/**
 * A content that an upload request created: its ID and name, and whether its bytes still have to
 * be sent (isNeedUpload "1"), which the server answers "0" when it already holds them.
 */
public class NewContent {
    public String contentID;
    public String contentName;
    public String isNeedUpload;
    public long fileEtag;
    public long fileVersion;
    public int overridenFlag;
}
