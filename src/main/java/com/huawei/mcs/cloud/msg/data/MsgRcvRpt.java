/*
 * Plain holder of two public fields with no logic; both start unset.
 */
package com.huawei.mcs.cloud.msg.data;

/** The delivery state of a message for one recipient. */
public class MsgRcvRpt {
    public String rcv;
    public int stat;
}
