/*
 * Binds one failed-message entry into FailMsgRt, copying the text of the seq, errorCode and desc
 * children, all kept as strings. FailMsgRtList$$XmlBinder calls the parser entry point for each
 * failMsgRt element; it reads until the end tag named preName and rethrows errors. The String
 * entry point reads a standalone document and, on error, prints the trace and returns null.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.FailMsgRt;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class FailMsgRt$$XmlBinder {
    public static FailMsgRt parserXml(String xml) {
        try {
            FailMsgRt o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new FailMsgRt();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "seq")) {
                            o.seq = parser.nextText();
                        } else if (TextUtils.equals(name, "errorCode")) {
                            // errorCode is kept as text and not converted to a number, so any
                            // value in the reply is stored unchanged.
                            o.errorCode = parser.nextText();
                        } else if (TextUtils.equals(name, "desc")) {
                            o.desc = parser.nextText();
                        }
                        break;
                    }
                }
                event = parser.next();
            }
            return o;
        } catch (Throwable e) {
            // A partly filled object is discarded: after any error the method returns null, not o.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects the parser on the failMsgRt start tag. Each nextText leaves it on a child's end tag,
     * whose name differs from preName, so only the failMsgRt end tag stops the loop. Repeated
     * children overwrite earlier values.
     */
    public static void parserXml(FailMsgRt o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "seq")) {
                            o.seq = parser.nextText();
                        } else if (TextUtils.equals(name, "errorCode")) {
                            o.errorCode = parser.nextText();
                        } else if (TextUtils.equals(name, "desc")) {
                            o.desc = parser.nextText();
                        }
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        if (TextUtils.equals(parser.getName(), preName)) {
                            bInner = false;
                        }
                        break;
                    }
                }
                // The parser stays on the matching end tag so the caller's next() moves past it.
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
        // The erased cast lets the caught throwable escape unchanged and undeclared.
        throw (T) thrown;
    }
}
