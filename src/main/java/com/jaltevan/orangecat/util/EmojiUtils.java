/*
 * Blocks emoji in EditText input with an InputFilter that removes characters outside an allowed
 * range. getIsEmoji classifies one UTF-16 char, and the filter drops flagged chars. The two
 * setters install this filter, one of them together with a length limit.
 */
package com.jaltevan.orangecat.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

public class EmojiUtils {

    /**
     * A new filter is created per call; it keeps no state between edits.
     */
    public static InputFilter getInputFilterProhibitEmoji() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                // A supplementary emoji such as U+1F600 arrives as two chars. The high surrogate
                // falls in 0xD800–0xDBFF and is flagged, and the extra i++ also skips its low
                // surrogate.
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    }else
                        i++;
                }

                // Spans from the original input are copied back so styled pasted text keeps its
                // styling when no characters were removed.
                if (source instanceof Spanned && buffer.length() == end - start) {
                    // Only when nothing was removed does the output keep the same length, so span
                    // offsets from source still line up with the copy.
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    /**
     * 禁止输入emoji表情符号
     *
     * @param editText
     */
    public static void setProhibitEmoji(EditText editText) {
        // Replaces every filter already on the view, including any maximum-length filter set in
        // layout XML.
        editText.setFilters(new InputFilter[]{getInputFilterProhibitEmoji()});
    }  /**
     * 禁止输入emoji表情符号只输入长度
     *
     * @param editText
     */
    public static void setProhibitEmojilength(EditText editText,int length) {
        // The length filter runs first, then the emoji filter works on what remains.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length),getInputFilterProhibitEmoji()});
    }

    /**
     * 判断单个字符是否为emoji
     *
     * @param codePoint 比较的单个字符
     */
    public static boolean getIsEmoji(char codePoint) {
        //不在合法字符范围内的字符视为Emoji表情
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }


}
