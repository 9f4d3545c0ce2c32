/*
 * Plain holder; diskInfo and upld are nested objects that stay null unless they are filled.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

/** A stored message: its ID, the disk it takes and where its attachment goes. */
public class AddMsgRt {
    public String msgID;
    public int deduplicate;
    public AltDiskInfo diskInfo;
    public Upld upld;
}
