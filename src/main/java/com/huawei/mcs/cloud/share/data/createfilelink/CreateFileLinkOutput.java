/*
 * Binds the CreateFileLink answer: resultCode from the result root's attribute, and the fileLink
 * text from the nested createFileLinkRes element.
 */
package com.huawei.mcs.cloud.share.data.createfilelink;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to CreateFileLink: the link made. */
@Root(name = "result", strict = false)
public class CreateFileLinkOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "createFileLinkRes", required = false)
    public Res createFileLinkRes;

    /**
     * Holds the createFileLinkRes child; when that element is absent the outer field stays null,
     * so check it before reading fileLink.
     */
    @Root(name = "createFileLinkRes", strict = false)
    public static class Res {
        @Element(name = "fileLink", required = false)
        public String fileLink;
    }
}
