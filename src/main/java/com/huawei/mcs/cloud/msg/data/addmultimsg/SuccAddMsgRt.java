/*
 * Plain holder; seq is kept as a String, matching DupMsgRt and FailMsgRt.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

/** A message of an AddMultiMsg that was stored, by its sequence number. */
public class SuccAddMsgRt {
    public String seq;
}
