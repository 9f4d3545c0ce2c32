/*
 * Small static helpers for building request text: wrapping or escaping strings for an XML body,
 * checking names and paths for forbidden characters, testing arrays for emptiness, and escaping
 * spaces in URLs.
 */
package com.huawei.mcs.util;

/** String helpers for building MCS requests. */
public final class CommonUtil {
    /** Characters no file or catalog name may hold. */
    private static final String SPECIAL = "\\/:*?\"<>|";
    /** The same, less the path separator. */
    private static final String PATH_SPECIAL = "\\:*?\"<>|";

    private CommonUtil() {
    }

    /** The text as XML character data; null gives "". */
    public static String addCDATA(String text) {
        if (text == null) {
            return "";
        }
        // An inner ]]> would end the section early, so it is split across two sections: "a]]>b"
        // becomes <![CDATA[a]]]]><![CDATA[>b]]>.
        return "<![CDATA[" + text.replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }

    /** The text with XML's special characters escaped, so that it cannot alter the request document; null stays null. */
    public static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // The & must be replaced first. Otherwise the & of each entity added afterwards would be
        // escaped again, and "<" would end up as &amp;lt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public static boolean containSpecialStrs(String name) {
        // A null name counts as having no forbidden characters and gives false.
        return containsAny(name, SPECIAL);
    }

    public static boolean containPathSpecialStrs(String path) {
        // The slash is allowed, so a path with / separators passes, while a backslash still fails.
        return containsAny(path, PATH_SPECIAL);
    }

    private static boolean containsAny(String text, String chars) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < chars.length(); i++) {
            // Returns at the first forbidden character found.
            if (text.indexOf(chars.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStrArrayNullOrEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isObjArrayNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** A transfer URL from an answer, with the spaces that a URL may not hold escaped. */
    public static String replaceSpecialStrs(String url) {
        // The ends are trimmed and only spaces are escaped, so " a b " becomes "a%20b".
        return url == null ? null : url.trim().replace(" ", "%20");
    }
}
