/*
 * Fills a catalog from XML, either through its annotations or by hand with parseXml, which walks
 * the parser and copies the child elements it knows.
 */
package com.huawei.mcs.cloud.file.data;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.parser.XmlParserUtil;
import com.huawei.mcs.util.kxml2.io.KXmlParser;

/** A catalog (folder) of the cloud disk as an answer describes it. */
@Root(name = "catalogInfo", strict = false)
public class CatalogInfo {
    @Element(name = "catalogID", required = false)
    public String catalogID;
    @Element(name = "catalogName", required = false)
    public String catalogName;
    @Element(name = "createTime", required = false)
    public String createTime;
    @Element(name = "updateTime", required = false)
    public String updateTime;
    @Element(name = "dirEtag", required = false)
    public long dirEtag;

    /** Reads the element the parser stands on, leaving it on the end tag named element. */
    public void parseXml(KXmlParser parser, String element) {
        // The first pass sees the start tag of element itself, which matches no field name, so the
        // loop just steps past it; unknown children are stepped through the same way, and
        // END_DOCUMENT ends a truncated answer.
        while (true) {
            int event = parser.getEventType();
            if (event == KXmlParser.START_TAG) {
                String name = parser.getName();
                if ("catalogID".equals(name)) {
                    // nextText moves the parser to the child's end tag, and the next() at the
                    // bottom steps past it.
                    catalogID = parser.nextText();
                } else if ("catalogName".equals(name)) {
                    catalogName = parser.nextText();
                } else if ("createTime".equals(name)) {
                    createTime = parser.nextText();
                } else if ("updateTime".equals(name)) {
                    updateTime = parser.nextText();
                } else if ("dirEtag".equals(name)) {
                    // Example: <dirEtag>5</dirEtag> passes "5" to converLong.
                    dirEtag = XmlParserUtil.converLong(parser.nextText());
                }
            } else if ((event == KXmlParser.END_TAG && element.equals(parser.getName()))
                    || event == KXmlParser.END_DOCUMENT) {
                return;
            }
            parser.next();
        }
    }
}
