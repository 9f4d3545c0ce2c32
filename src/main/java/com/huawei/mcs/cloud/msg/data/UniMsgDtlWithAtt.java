/*
 * Wraps a single UniMsgDtl; GetUniMsgByIDOutput carries it beside the attachment bytes.
 */
package com.huawei.mcs.cloud.msg.data;

/** A message with its delivery reports, as fetched with its attachment. */
public class UniMsgDtlWithAtt {
    public UniMsgDtl uniMsgDtl;
}
