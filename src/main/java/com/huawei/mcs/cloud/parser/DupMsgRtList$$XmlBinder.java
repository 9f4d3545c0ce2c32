/*
 * Binds a list of duplicate-message entries. Each dupMsgRt start tag creates a DupMsgRt, passes
 * the parser to DupMsgRt$$XmlBinder to fill it through its end tag, and appends it to
 * dupMsgRtList. That list is created on the first entry and stays null when there are none. The
 * parser entry point also reads the list's length attribute from its own start tag, which is the
 * first event it sees. The String entry point reads no length and returns null after printing the
 * trace on error; the parser entry point rethrows.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.DupMsgRt;
import com.huawei.mcs.cloud.msg.data.addmultimsg.DupMsgRtList;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class DupMsgRtList$$XmlBinder {
    public static DupMsgRtList parserXml(String xml) {
        try {
            DupMsgRtList o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new DupMsgRtList();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "dupMsgRt")) {
                            DupMsgRt oo = new DupMsgRt();
                            // The list is created lazily, so a list element with no entries leaves
                            // the field null.
                            if (o.dupMsgRtList == null) {
                                o.dupMsgRtList = new ArrayList<DupMsgRt>();
                            }
                            // The entry is appended only after its binder returns, so it is
                            // complete. If that binder throws, nothing is appended and the
                            // exception reaches the catch below.
                            DupMsgRt$$XmlBinder.parserXml(oo, parser, name);
                            o.dupMsgRtList.add(oo);
                        }
                        break;
                    }
                }
                event = parser.next();
            }
            return o;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void parserXml(DupMsgRtList o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        // This branch fires on the first event, because the caller hands over the
                        // parser positioned on this list's own start tag.
                        if (TextUtils.equals(name, "dupMsgRtList")) {
                            String length = parser.getAttributeValue(null, "length");
                            // A missing or empty length leaves o.length unchanged. The value is
                            // stored as given; for example, length="3" with two dupMsgRt children
                            // gives length 3 and a list of size 2.
                            if (!StringUtil.isNullOrEmpty(length)) {
                                o.length = XmlParserUtil.converInt(length);
                            }
                        } else if (TextUtils.equals(name, "dupMsgRt")) {
                            DupMsgRt oo = new DupMsgRt();
                            if (o.dupMsgRtList == null) {
                                o.dupMsgRtList = new ArrayList<DupMsgRt>();
                            }
                            DupMsgRt$$XmlBinder.parserXml(oo, parser, name);
                            o.dupMsgRtList.add(oo);
                        }
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        // Entries' end tags are named dupMsgRt, so only the list's own closing tag
                        // ends the loop.
                        if (TextUtils.equals(parser.getName(), preName)) {
                            bInner = false;
                        }
                        break;
                    }
                }
                if (bInner) {
                    event = parser.next();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of the erased cast, the original exception reaches the caller.
        throw (T) thrown;
    }
}
