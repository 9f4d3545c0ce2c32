/*
 * Binds one duplicate-message entry into DupMsgRt, whose only field is seq, taken from the text of
 * a seq child. DupMsgRtList$$XmlBinder calls the parser entry point for each dupMsgRt element; it
 * reads until the end tag named preName and rethrows errors. The String entry point reads a
 * standalone document and, on error, prints the trace and returns null.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.DupMsgRt;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class DupMsgRt$$XmlBinder {
    public static DupMsgRt parserXml(String xml) {
        try {
            DupMsgRt o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new DupMsgRt();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "seq")) {
                            // If more than one seq tag appears, the text of the last one is kept.
                            o.seq = parser.nextText();
                        }
                        break;
                    }
                }
                event = parser.next();
            }
            return o;
        } catch (Throwable e) {
            // After any error the result is null, not a partly filled entry.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called with the parser on the dupMsgRt start tag. nextText leaves the parser on seq's end
     * tag, which does not match preName, so the loop runs on to the dupMsgRt end tag.
     */
    public static void parserXml(DupMsgRt o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "seq")) {
                            o.seq = parser.nextText();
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
        // Because of the erased cast, the original exception propagates unwrapped.
        throw (T) thrown;
    }
}
