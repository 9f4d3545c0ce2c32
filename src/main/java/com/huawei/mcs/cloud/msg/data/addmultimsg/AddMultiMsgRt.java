/*
 * Plain holder; each of the three lists stays null unless the answer fills it.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

/** The messages of an AddMultiMsg that were stored, failed, or were already there. */
public class AddMultiMsgRt {
    public SuccAddMsgRtList succMsgRtList;
    public FailMsgRtList failMsgRtList;
    public DupMsgRtList dupMsgRtList;
}
