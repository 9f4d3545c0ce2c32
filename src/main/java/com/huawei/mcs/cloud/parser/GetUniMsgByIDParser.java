/*
 * Reads a single-message detail response into a GetUniMsgByIDOutput by building the chain
 * uniMsgDtlWithAtt, uniMsgDtl, uniMsg. The UniMsg parses its own part via parseXml on the shared
 * parser. The receipts from msgRcvRpt elements, each with a receiver and a status, are gathered
 * into a list and stored on uniMsgDtl as the rcvRpt array when rcvRpt closes. Parents must open
 * before their children. On any throwable the stack trace is printed and null is returned.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.cloud.msg.data.MsgRcvRpt;
import com.huawei.mcs.cloud.msg.data.UniMsg;
import com.huawei.mcs.cloud.msg.data.UniMsgDtl;
import com.huawei.mcs.cloud.msg.data.UniMsgDtlWithAtt;
import com.huawei.mcs.cloud.msg.data.getunimsgbyid.GetUniMsgByIDOutput;
import com.huawei.mcs.util.kxml2.io.KXmlParser;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GetUniMsgByIDParser extends AbstractXmlPullParser<GetUniMsgByIDOutput> {

    /**
     * Parse the xml string.
     *
     * @param xmlStr The String need be parse.
     * @return The object {@link GetUniMsgByIDOutput} stored the result of parsing the xml string.
     */
    @Override
    public GetUniMsgByIDOutput parseXmlString(String xmlStr) {
        try {
            KXmlParser parser = new KXmlParser();
            parser.setInput(new StringReader(xmlStr));
            int eventType = parser.getEventType();
            // Created at START_DOCUMENT, the first event, so the result branch can write to it.
            GetUniMsgByIDOutput output = null;
            MsgRcvRpt rCvRpt = null;
            List<MsgRcvRpt> rcvRptList = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        output = new GetUniMsgByIDOutput();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (TextUtils.equals(tagName, "result")) {
                            String resultCode = parser.getAttributeValue(null, "resultCode");
                            if (!StringUtil.isNullOrEmpty(resultCode)) {
                                output.resultCode = XmlParserUtil.converInt(resultCode);
                            }
                        } else if (TextUtils.equals(tagName, "uniMsgDtlWithAtt")) {
                            output.uniMsgDtlWithAtt = new UniMsgDtlWithAtt();
                        } else if (TextUtils.equals(tagName, "uniMsgDtl")) {
                            // Needs uniMsgDtlWithAtt to have opened earlier in the document.
                            output.uniMsgDtlWithAtt.uniMsgDtl = new UniMsgDtl();
                        } else if (TextUtils.equals(tagName, "uniMsg")) {
                            output.uniMsgDtlWithAtt.uniMsgDtl.uniMsg = new UniMsg();
                            // The parser is handed over positioned on the uniMsg start tag for
                            // UniMsg to read its own fields.
                            output.uniMsgDtlWithAtt.uniMsgDtl.uniMsg.parseXml(parser, tagName);
                        } else if (TextUtils.equals(tagName, "rcvRpt")) {
                            // A new list per rcvRpt element; its end tag replaces the stored
                            // array.
                            rcvRptList = new ArrayList<MsgRcvRpt>();
                        } else if (TextUtils.equals(tagName, "msgRcvRpt")) {
                            // rcv and stat below are written to the latest receipt opened.
                            rCvRpt = new MsgRcvRpt();
                        } else if (TextUtils.equals(tagName, "rcv")) {
                            rCvRpt.rcv = parser.nextText();
                        } else if (TextUtils.equals(tagName, "stat")) {
                            rCvRpt.stat = XmlParserUtil.converInt(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = parser.getName();
                        if (TextUtils.equals(endTagName, "msgRcvRpt")) {
                            if (null != rCvRpt) {
                                // Appended only once the receipt's children are read, at its end
                                // tag.
                                rcvRptList.add(rCvRpt);
                            }
                        } else if (TextUtils.equals(endTagName, "rcvRpt")) {
                            if (null != rcvRptList) {
                                // For example, three receipts give a three-element array, and an
                                // rcvRpt with none gives an empty array.
                                output.uniMsgDtlWithAtt.uniMsgDtl.rcvRpt = rcvRptList.toArray(new MsgRcvRpt[rcvRptList.size()]);
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return output;
        } catch (Throwable e) {
            // After printing, control falls through to the final return, so the caller gets null
            // and no exception.
            e.printStackTrace();
        }

        return null;
    }
}
