/*
 * Binds the reply to a catalog-message delete into a DelCatalogMsgOutput, taking only the
 * resultCode attribute of a result element. The String entry point walks the whole document. The
 * parser entry point only consumes events up to the end tag named preName and stores nothing in o.
 * Both entry points rethrow failures unchanged.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.delcatalogmsg.DelCatalogMsgOutput;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class DelCatalogMsgOutput$$XmlBinder {
    public static DelCatalogMsgOutput parserXml(String xml) {
        try {
            // This stays null until START_DOCUMENT, the first event after setInput, so it exists
            // before any result tag is read.
            DelCatalogMsgOutput o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new DelCatalogMsgOutput();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "result")) {
                            String resultCode = parser.getAttributeValue(null, "resultCode");
                            // A missing or empty attribute leaves resultCode at its default
                            // instead of passing empty text to converInt. If the reply has several
                            // result elements, the last one wins.
                            if (!StringUtil.isNullOrEmpty(resultCode)) {
                                o.resultCode = XmlParserUtil.converInt(resultCode);
                            }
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
     * Moves the parser from its current event to the end tag named preName and leaves it on that
     * tag.
     */
    public static void parserXml(DelCatalogMsgOutput o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        parser.getName();
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        if (TextUtils.equals(parser.getName(), preName)) {
                            bInner = false;
                        }
                        break;
                    }
                }
                // The parser is not advanced after the end tag so the caller's next() steps past
                // it.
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
        // The erased cast lets checked exceptions leave without a throws clause.
        throw (T) thrown;
    }
}
