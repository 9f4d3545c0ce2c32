/*
 * Converts a message-contacts response into a GetMsgContactsResp. An array element starts a new
 * list, and each msgContact element starts a MsgContact whose child elements fill its fields. The
 * closing msgContact tag appends that contact to the list, and the closing array tag copies the
 * list into msgContacts. The code therefore needs array to open before msgContact, and msgContact
 * to open before its fields. Any failure is rethrown unchanged.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.MsgContact;
import com.huawei.mcs.cloud.msg.data.getmsgcontacts.GetMsgContactsResp;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GetMsgContactsParser extends AbstractXmlPullParser<GetMsgContactsResp> {

    /**
     * Parse the xml string.
     *
     * @param xmlStr The String need be parse.
     * @return The object {@link GetMsgContactsResp} stored the result of parsing the xml string.
     */
    @Override
    public GetMsgContactsResp parseXmlString(String xmlStr) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int eventType = parser.getEventType();
            // Created at START_DOCUMENT, the first event, before any result tag can be read.
            GetMsgContactsResp msgContactsResp = null;
            MsgContact msgContact = null;
            // Collects contacts between the array start and end tags; it is null until array
            // opens.
            List<MsgContact> contactList = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        msgContactsResp = new GetMsgContactsResp();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (TextUtils.equals(tagName, "result")) {
                            String resultCode = parser.getAttributeValue(null, "resultCode");
                            if (!StringUtil.isNullOrEmpty(resultCode)) {
                                // An empty or missing attribute leaves resultCode at its default.
                                msgContactsResp.resultCode = XmlParserUtil.converInt(resultCode);
                            }
                        } else if (TextUtils.equals(tagName, "array")) {
                            // A second array element starts a fresh list, and its closing tag then
                            // replaces msgContacts.
                            contactList = new ArrayList<MsgContact>();
                        } else if (TextUtils.equals(tagName, "msgContact")) {
                            // Fields below always go to the most recently opened contact.
                            msgContact = new MsgContact();
                        } else if (TextUtils.equals(tagName, "MSISDN")) {
                            msgContact.msisdn = parser.nextText();
                        } else if (TextUtils.equals(tagName, "msgNum")) {
                            // The numeric fields msgNum, msgType, unReadMsgNum and msgCtntType go
                            // through converInt; the text fields are stored as read.
                            msgContact.msgNum = XmlParserUtil.converInt(parser.nextText());
                        } else if (TextUtils.equals(tagName, "maxTime")) {
                            msgContact.maxTime = parser.nextText();
                        } else if (TextUtils.equals(tagName, "msgCtnt")) {
                            msgContact.msgCtnt = parser.nextText();
                        } else if (TextUtils.equals(tagName, "msgType")) {
                            msgContact.msgType = XmlParserUtil.converInt(parser.nextText());
                        } else if (TextUtils.equals(tagName, "unReadMsgNum")) {
                            msgContact.unReadMsgNum = XmlParserUtil.converInt(parser.nextText());
                        } else if (TextUtils.equals(tagName, "msgCtntType")) {
                            msgContact.msgCtntType = XmlParserUtil.converInt(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = parser.getName();
                        if (TextUtils.equals(endTagName, "msgContact")) {
                            if (null != msgContact) {
                                // Added at the end tag so that all its child fields are set first;
                                // skipped while no msgContact has opened.
                                contactList.add(msgContact);
                            }
                        } else if (TextUtils.equals(endTagName, "array")) {
                            if (null != contactList) {
                                // The sized array gets exactly the collected entries. For example,
                                // two contacts give a two-element array, and an empty array
                                // element gives length 0, not null.
                                msgContactsResp.msgContacts = contactList.toArray(new MsgContact[contactList.size()]);
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return msgContactsResp;
        } catch (Throwable e) {
            // Returns a RuntimeException only for the compiler; the original throwable is what is
            // actually thrown.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
