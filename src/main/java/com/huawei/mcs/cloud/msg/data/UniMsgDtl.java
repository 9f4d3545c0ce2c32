/*
 * Plain holder pairing uniMsg with its rcvRpt array; it has no logic.
 */
package com.huawei.mcs.cloud.msg.data;

/** A message with its delivery reports. */
public class UniMsgDtl {
    public UniMsg uniMsg;
    public MsgRcvRpt[] rcvRpt;
}
