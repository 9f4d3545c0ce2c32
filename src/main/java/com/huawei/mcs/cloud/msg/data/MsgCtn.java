/*
 * Holds one int read from a ctn element. The annotations describe the element mapping, and
 * parseXml fills the field with a pull parser.
 */
package com.huawei.mcs.cloud.msg.data;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.parser.XmlParserUtil;
import com.huawei.mcs.util.kxml2.io.KXmlParser;

/** One part of a message's content: its number within the message. */
@Root(name = "msgCtn", strict = false)
public class MsgCtn {
    @Element(name = "ctn", required = false)
    public int ctn;

    /** Reads the element the parser stands on, leaving it on the end tag named element. */
    public void parseXml(KXmlParser parser, String element) {
        // Loops over parser events until it reaches the named end tag or the end of the document,
        // which also stops it on truncated input. Start tags other than ctn are stepped over.
        // nextText leaves the parser on ctn's end tag before next moves on.
        while (true) {
            int event = parser.getEventType();
            if (event == KXmlParser.START_TAG) {
                if ("ctn".equals(parser.getName())) {
                    ctn = XmlParserUtil.converInt(parser.nextText());
                }
            } else if ((event == KXmlParser.END_TAG && element.equals(parser.getName()))
                    || event == KXmlParser.END_DOCUMENT) {
                return;
            }
            parser.next();
        }
    }
}
