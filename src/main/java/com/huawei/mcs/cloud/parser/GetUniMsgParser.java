/*
 * Reads a message-list response into the uniMsgSet of a GetUniMsgOutput. This covers the message
 * counts, a catalog list from ctlgList and a message list from msgLst. Each catalogInfo and uniMsg
 * item is added to its local list and then fills itself through parseXml on the shared parser.
 * When ctlgList or msgLst closes, its list is copied into the matching array. uniMsgSet must open
 * before its counts and lists, and nothing here catches exceptions.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.msg.data.UniMsg;
import com.huawei.mcs.cloud.msg.data.UniMsgSet;
import com.huawei.mcs.cloud.msg.data.getunimsg.GetUniMsgOutput;
import com.huawei.mcs.util.kxml2.io.KXmlParser;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GetUniMsgParser extends AbstractXmlPullParser<GetUniMsgOutput> {

    /**
     * Parse the xml string.
     *
     * @param xmlStr The String need be parse.
     * @return The object {@link GetUniMsgOutput} stored the result of parsing the xml string.
     */
    @Override
    public GetUniMsgOutput parseXmlString(String xmlStr) {
        KXmlParser parser = new KXmlParser();
        parser.setInput(new StringReader(xmlStr));
        int eventType = parser.getEventType();
        // Set at START_DOCUMENT, the first event, before any tag is read.
        GetUniMsgOutput output = null;
        // Live only between the ctlgList start and end tags; null until ctlgList opens.
        List<CatalogInfo> catalogList = null;
        List<UniMsg> msgList = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    output = new GetUniMsgOutput();
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    if (TextUtils.equals(tagName, "result")) {
                        String resultCode = parser.getAttributeValue(null, "resultCode");
                        if (!StringUtil.isNullOrEmpty(resultCode)) {
                            output.resultCode = XmlParserUtil.converInt(resultCode);
                        }
                    } else if (TextUtils.equals(tagName, "uniMsgSet")) {
                        output.uniMsgSet = new UniMsgSet();
                    } else if (TextUtils.equals(tagName, "count")) {
                        // count and unrdMsgSum are read as element text through converInt.
                        output.uniMsgSet.count = XmlParserUtil.converInt(parser.nextText());
                    } else if (TextUtils.equals(tagName, "unrdMsgSum")) {
                        output.uniMsgSet.unrdMsgSum = XmlParserUtil.converInt(parser.nextText());
                    } else if (TextUtils.equals(tagName, "ctlgList")) {
                        catalogList = new ArrayList<CatalogInfo>();
                    } else if (TextUtils.equals(tagName, "catalogInfo")) {
                        CatalogInfo info = new CatalogInfo();
                        // The item joins the list before parseXml fills it, with the parser on its
                        // start tag.
                        catalogList.add(info);
                        info.parseXml(parser, tagName);
                    } else if (TextUtils.equals(tagName, "msgLst")) {
                        msgList = new ArrayList<UniMsg>();
                    } else if (TextUtils.equals(tagName, "uniMsg")) {
                        UniMsg msg = new UniMsg();
                        msgList.add(msg);
                        msg.parseXml(parser, tagName);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endTagName = parser.getName();
                    if (TextUtils.equals(endTagName, "ctlgList")) {
                        if (null != catalogList) {
                            // For example, two catalogInfo items give a two-element ctlgList, and
                            // an empty ctlgList gives a zero-length array.
                            output.uniMsgSet.ctlgList = catalogList.toArray(new CatalogInfo[catalogList.size()]);
                        }
                    } else if (TextUtils.equals(endTagName, "msgLst")) {
                        if (null != msgList) {
                            // A repeated msgLst would start a new list and replace this array at
                            // its own end tag.
                            output.uniMsgSet.msgLst = msgList.toArray(new UniMsg[msgList.size()]);
                        }
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        return output;
    }
}
