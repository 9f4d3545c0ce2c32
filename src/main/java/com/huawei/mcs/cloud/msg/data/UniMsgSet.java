/*
 * Plain holder with no logic. GetUniMsgOutput carries it, and both arrays stay null until they are
 * filled.
 */
package com.huawei.mcs.cloud.msg.data;

import com.huawei.mcs.cloud.file.data.CatalogInfo;

/** A page of messages with the catalogs they are in and the counts of the box. */
public class UniMsgSet {
    public int count;
    public int unrdMsgSum;
    public CatalogInfo[] ctlgList;
    public UniMsg[] msgLst;
}
