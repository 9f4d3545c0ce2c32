/*
 * Binds a list of failed-message entries. Each failMsgRt start tag creates a FailMsgRt, lets
 * FailMsgRt$$XmlBinder fill it through its end tag, and then appends it to failMsgRtList, which
 * exists only once a first entry is seen. The parser entry point starts on the list's own start
 * tag, which is where it reads the length attribute. The String entry point skips length and, on
 * error, prints the trace and returns null; the parser entry point rethrows so the enclosing reply
 * fails too.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.FailMsgRt;
import com.huawei.mcs.cloud.msg.data.addmultimsg.FailMsgRtList;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class FailMsgRtList$$XmlBinder {
    public static FailMsgRtList parserXml(String xml) {
        try {
            FailMsgRtList o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new FailMsgRtList();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "failMsgRt")) {
                            FailMsgRt oo = new FailMsgRt();
                            // The list is created lazily, so a list element with no entries leaves
                            // failMsgRtList null.
                            if (o.failMsgRtList == null) {
                                o.failMsgRtList = new ArrayList<FailMsgRt>();
                            }
                            // The child binder consumes events up to this entry's end tag, so its
                            // seq, errorCode and desc tags are never matched in this loop.
                            FailMsgRt$$XmlBinder.parserXml(oo, parser, name);
                            o.failMsgRtList.add(oo);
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

    public static void parserXml(FailMsgRtList o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        // This branch fires on the first event, because the caller passes the
                        // parser positioned on this list's own start tag.
                        if (TextUtils.equals(name, "failMsgRtList")) {
                            String length = parser.getAttributeValue(null, "length");
                            // A missing or empty length leaves o.length untouched. The value is
                            // not checked against the entries; for example, length="2" with one
                            // failMsgRt child gives length 2 and a list of size 1.
                            if (!StringUtil.isNullOrEmpty(length)) {
                                o.length = XmlParserUtil.converInt(length);
                            }
                        } else if (TextUtils.equals(name, "failMsgRt")) {
                            FailMsgRt oo = new FailMsgRt();
                            if (o.failMsgRtList == null) {
                                o.failMsgRtList = new ArrayList<FailMsgRt>();
                            }
                            FailMsgRt$$XmlBinder.parserXml(oo, parser, name);
                            o.failMsgRtList.add(oo);
                        }
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        // Entries close with failMsgRt, so only the list's own end tag ends the
                        // loop.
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
        // Because of the erased cast, checked exceptions from the parser pass through as they are.
        throw (T) thrown;
    }
}
