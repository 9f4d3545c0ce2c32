/*
 * Plain holder of seq, errorCode and desc, all kept as Strings.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

/** A message of an AddMultiMsg that was not stored, and why. */
public class FailMsgRt {
    public String seq;
    public String errorCode;
    public String desc;
}
