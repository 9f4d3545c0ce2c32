/*
 * Converts a text to pinyin one character at a time with pinyin4j, in lower case and without
 * tones; null gives an empty string.
 */
package com.lanvovia.qhmcc.util.communicate;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin of a contact name for the address book's search and index: each Chinese character as
 * its lower-case pinyin without tone, other characters unchanged.
 */
public class Trans2PinYinUtil {
    public static String trans2PinYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns null for characters that are not Chinese, and any exception is ignored,
                // so in either case the character itself is appended.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignore) {
            }
            // A character with several readings takes only the first reading the library lists.
            out.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return out.toString();
    }
}
