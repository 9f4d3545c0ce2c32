/*
 * Wraps an org.kxml2 parser and exposes part of its pull API without checked exceptions. Each call
 * goes on to the wrapped parser, and anything that parser throws, checked exceptions included, is
 * thrown again unchanged through rethrow. Callers use it like a pull parser: setInput first, then
 * next or nextText to move through events, and getName or getAttributeValue on the current tag.
 * The event constants copy the XmlPullParser values, so they compare equal to either one's.
 */
package com.huawei.mcs.util.kxml2.io;

import java.io.Reader;

/**
 * The SDK's repackaged kXML2 pull parser; it hands on to the served org.kxml2.io.KXmlParser. Parse
 * and I/O failures leave unchanged, without being declared.
 */
public class KXmlParser {
    public static final int START_DOCUMENT = org.xmlpull.v1.XmlPullParser.START_DOCUMENT;
    public static final int END_DOCUMENT = org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
    public static final int START_TAG = org.xmlpull.v1.XmlPullParser.START_TAG;
    public static final int END_TAG = org.xmlpull.v1.XmlPullParser.END_TAG;
    public static final int TEXT = org.xmlpull.v1.XmlPullParser.TEXT;

    private final org.kxml2.io.KXmlParser real = new org.kxml2.io.KXmlParser();

    public void setInput(Reader reader) {
        try {
            real.setInput(reader);
        } catch (Exception e) {
            // Written as a throw so the compiler sees the branch end; rethrow itself never
            // returns.
            throw KXmlParser.<RuntimeException>rethrow(e);
        }
    }

    public int getEventType() {
        try {
            return real.getEventType();
        } catch (Exception e) {
            throw KXmlParser.<RuntimeException>rethrow(e);
        }
    }

    public int next() {
        try {
            return real.next();
        } catch (Exception e) {
            throw KXmlParser.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Under the XmlPullParser contract the parser must stand on a start tag. It returns the
     * element's text and leaves the parser on the end tag.
     */
    public String nextText() {
        try {
            return real.nextText();
        } catch (Exception e) {
            throw KXmlParser.<RuntimeException>rethrow(e);
        }
    }

    public String getName() {
        return real.getName();
    }

    public String getAttributeValue(String namespace, String name) {
        return real.getAttributeValue(namespace, name);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
