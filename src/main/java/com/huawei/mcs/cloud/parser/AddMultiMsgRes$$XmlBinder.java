/*
 * Binds the XML reply to a multi-message add into an AddMultiMsgRes whose only filled field is
 * addMultiMsgRt, handing that element's whole subtree to AddMultiMsgRt$$XmlBinder. The String
 * entry point walks a complete document. The parser entry point continues an existing parser from
 * its current start tag up to the end tag named preName, which lets binders nest inside one
 * another. Both entry points rethrow any failure unchanged.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.AddMultiMsgRes;
import com.huawei.mcs.cloud.msg.data.addmultimsg.AddMultiMsgRt;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AddMultiMsgRes$$XmlBinder {
    public static AddMultiMsgRes parserXml(String xml) {
        try {
            // This stays null until START_DOCUMENT, which a newly fed pull parser reports first,
            // so it is set before any START_TAG is handled.
            AddMultiMsgRes o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new AddMultiMsgRes();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "addMultiMsgRt")) {
                            o.addMultiMsgRt = new AddMultiMsgRt();
                            // The child binder returns with the parser on the addMultiMsgRt end
                            // tag. The next() below then moves past it, so this loop never sees
                            // the inner tags.
                            AddMultiMsgRt$$XmlBinder.parserXml(o.addMultiMsgRt, parser, name);
                        }
                        break;
                    }
                }
                event = parser.next();
            }
            return o;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Expects the parser on the start tag named preName. It stops at the first end tag with that
     * name, comparing by name only and not by depth.
     */
    public static void parserXml(AddMultiMsgRes o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "addMultiMsgRt")) {
                            o.addMultiMsgRt = new AddMultiMsgRt();
                            AddMultiMsgRt$$XmlBinder.parserXml(o.addMultiMsgRt, parser, name);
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
                // The parser is not advanced once the closing tag is found, so the caller's own
                // next() is what steps past it.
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
        // T is inferred as an unchecked type at the call site, so checked parser and I/O
        // exceptions pass through undeclared.
        throw (T) thrown;
    }
}
