/*
 * Binds the child elements of one outLink element to fields, each of them optional. Text fields
 * stay null when their element is absent, and the numeric objType and dlTimes stay 0, so a missing
 * objType matches none of the three listed kinds.
 */
package com.huawei.mcs.cloud.share.data;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/** A share link as the server lists it. objType: 1 file, 2 folder, 3 group file. */
@Root(name = "outLink", strict = false)
public class OutLink {
    @Element(name = "linkID", required = false)
    public String linkID;
    @Element(name = "lkName", required = false)
    public String lkName;
    @Element(name = "objType", required = false)
    public int objType;
    @Element(name = "url", required = false)
    public String url;
    @Element(name = "desc", required = false)
    public String desc;
    /**
     * Read as an int count, not as text.
     */
    @Element(name = "dlTimes", required = false)
    public int dlTimes;
    @Element(name = "smallThumbnail", required = false)
    public String smallThumbnail;
}
