/*
 * Plain holder of three long sizes with no logic; all start at 0.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

/** The sizes a stored message takes. */
public class AltDiskInfo {
    public long sz;
    public long oSize;
    public long cSize;
}
