/*
 * Plain holder; seq is kept as a String, not a number.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

/** A message of an AddMultiMsg that was already stored, by its sequence number. */
public class DupMsgRt {
    public String seq;
}
