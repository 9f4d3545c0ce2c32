/*
 * Plain holder; length is stored apart from the list, not computed from it.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

import java.util.List;

/** The messages of an AddMultiMsg that were not stored. */
public class FailMsgRtList {
    public int length;
    public List<FailMsgRt> failMsgRtList;
}
