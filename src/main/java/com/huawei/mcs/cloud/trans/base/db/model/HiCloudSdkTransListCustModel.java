/*
 * Plain holder with no behaviour; transID ties it to a task row, and its int fields mode, type and
 * autoFlag stay 0 until set.
 */
package com.huawei.mcs.cloud.trans.base.db.model;

/**
 * The extra row of a transfer task that is reported as part of an event: its batch, the content
 * it moved, the space it belongs to and, in reserver2, the event ID (or IGNORE_EVENT).
 */
public class HiCloudSdkTransListCustModel {
    public String transID;
    public String batchID;
    public String contentID;
    public String contentName;
    public String contentType;
    public int mode;
    public int type;
    public String space;
    public String extInfo;
    public int autoFlag;
    public String reserver2;
}
