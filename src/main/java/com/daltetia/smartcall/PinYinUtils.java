package com.daltetia.smartcall;

import net.sourceforge.pinyin4j.PinyinHelper;

/** First letters of names, for sorting and grouping by letter. */
public class PinYinUtils {
    /** The lower-case first letter of a name: a Chinese character by its pinyin; "#" when there is none. */
    public static String getPinYinFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        return Character.isLetter(c) && c < 128 ? String.valueOf(Character.toLowerCase(c)) : "#";
    }
}
