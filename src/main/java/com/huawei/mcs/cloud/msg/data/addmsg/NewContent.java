/*
 * Plain holder pairing a contentID with its contentName; it has no logic.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

/** A content created for a stored message. */
public class NewContent {
    public String contentID;
    public String contentName;
}
