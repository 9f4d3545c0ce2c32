/*
 * Binds the GetOutLinkLst answer: resultCode from the result root, and under getOutLinkLstRes the
 * total count as text and the outLink entries of the outLinkList wrapper as an OutLink array.
 */
package com.huawei.mcs.cloud.share.data.getoutlinklist;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementArray;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.share.data.OutLink;

/** The answer to GetOutLinkLst: how many links there are and a page of them. */
@Root(name = "result", strict = false)
public class GetOutLinkListOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "getOutLinkLstRes", required = false)
    public Res getOutLinkLstRes;

    @Root(name = "getOutLinkLstRes", strict = false)
    public static class Res {
        /**
         * Kept as text, so convert it before comparing it with a page's bNum or eNum.
         */
        @Element(name = "count", required = false)
        public String count;
        @ElementArray(name = "outLinkList", entry = "outLink", required = false)
        public OutLink[] outLinks = new OutLink[0];
    }
}
