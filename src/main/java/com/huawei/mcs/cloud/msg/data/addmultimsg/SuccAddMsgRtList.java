/*
 * Plain holder; length is stored beside succAddMsgRtList, not computed from it.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

import java.util.List;

/** The messages of an AddMultiMsg that were stored. */
public class SuccAddMsgRtList {
    public int length;
    public List<SuccAddMsgRt> succAddMsgRtList;
}
