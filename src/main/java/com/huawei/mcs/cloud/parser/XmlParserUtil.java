/*
 * Turns number text taken from parsed XML into an int or a long, reading null or blank text as 0.
 */
package com.huawei.mcs.cloud.parser;

/** Number conversions for the XML parsers: empty or missing text reads as 0. */
public final class XmlParserUtil {
    private XmlParserUtil() {
    }

    public static int converInt(String text) {
        if (text == null || text.trim().length() == 0) {
            return 0;
        }
        // Spaces around the digits are trimmed first, so " 12 " gives 12; text that is not a
        // number still throws NumberFormatException.
        return Integer.parseInt(text.trim());
    }

    public static long converLong(String text) {
        if (text == null || text.trim().length() == 0) {
            return 0;
        }
        return Long.parseLong(text.trim());
    }
}
