/*
 * Plain holder; length is stored beside the list, not computed from it.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

import java.util.List;

/** The messages of an AddMultiMsg that were already stored. */
public class DupMsgRtList {
    public int length;
    public List<DupMsgRt> dupMsgRtList;
}
