/*
 * Converts text to pinyin without tones, one character at a time, using a single shared format.
 * Each Chinese character yields its first listed reading.
 */
package com.selredex.double_assistant.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，其他字符原样保留
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSpelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null input is treated as empty; e.g. 中A gives zhongA.
        for (char c : (chs == null ? "" : chs).toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format is fixed above
            }
            // When there is no reading, as for letters and digits, the character itself is kept.
            buffer.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return buffer.toString();
    }
}
