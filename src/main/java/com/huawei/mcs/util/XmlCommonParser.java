/*
 * Parses an XML string into nested maps. parse skips to the first start tag, then read walks that
 * element recursively: each child that has children becomes a map, and each leaf becomes its
 * joined text. The shared instance holds no state, because each parse makes its own pull parser.
 */
package com.huawei.mcs.util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a sign-in answer into a map of the root's children by name: an element with children
 * becomes a nested map of the same kind, any other element its text.
 */
public final class XmlCommonParser {
    private static final XmlCommonParser INSTANCE = new XmlCommonParser();

    private XmlCommonParser() {
    }

    public static XmlCommonParser getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> parse(String xml) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            int event;
            // Skips whatever events come before the root's start tag; a document without any
            // element yields an empty map.
            while ((event = parser.next()) != XmlPullParser.START_TAG) {
                // up to the root element
                if (event == XmlPullParser.END_DOCUMENT) {
                    return new HashMap<String, Object>();
                }
            }
            Object root = read(parser);
            // A root holding only text reads as a String, which is dropped here for an empty map;
            // for example, <a>5</a> gives {}.
            return root instanceof Map ? castMap(root) : new HashMap<String, Object>();
        } catch (Exception e) {
            // Malformed XML and a null input both surface as this unchecked exception, with the
            // cause kept.
            throw new IllegalArgumentException("not an xml answer", e);
        }
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private Object read(XmlPullParser parser) throws Exception {
        Map<String, Object> children = null;
        StringBuilder text = new StringBuilder();
        // Each call consumes events up to its own element's end tag. Nested calls consume their
        // children's end tags, so this loop only ever stops on its own.
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (children == null) {
                    children = new HashMap<String, Object>();
                }
                String name = parser.getName();
                // Repeated child names overwrite each other: <r><i>1</i><i>2</i></r> gives {i=2}.
                // Attributes are never read.
                children.put(name, read(parser));
            } else if (event == XmlPullParser.TEXT) {
                // Text beside child elements is still collected, but it is dropped when children
                // exist, as the return below shows.
                text.append(parser.getText());
            }
        }
        // An empty element gives the empty string, not null.
        return children != null ? children : text.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object map) {
        return (Map<String, Object>) map;
    }
}
