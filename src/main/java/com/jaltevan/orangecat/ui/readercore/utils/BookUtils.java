/*
 * Static helpers that turn book and counter data into display text. Counts above 10000 are
 * shortened to tenths of 万, chapter counts become percentages, and zero-based rank indexes become
 * two-digit labels. Writing status and category become labels. Color helpers check that a string
 * starts with # and is 7 or 9 characters long before using it. The timestamp helpers format
 * seconds or milliseconds with a caller-given pattern.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltevan.model.libraries.BookInfo;
import com.jaltevan.orangecat.ui.readercore.param.ReaderInputParams;

import java.text.DecimalFormat;

/**
 * @desc 小说工具类
 **/
public class BookUtils {

    /**
     * 格式转换
     * @param num
     * @return
     */
    public static String formatNum(String num) {
        // Null or empty input gives "0"; non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        if(TextUtils.isEmpty(num)){
            return "0";
        }
        DecimalFormat df = new DecimalFormat("#0.0");
        long v = Long.parseLong(num);
        // The test is strictly greater than, so "10000" is returned unchanged while "15000"
        // becomes 1.5 with the 万 suffix.
        if (v > 10000) {
            return df.format((float) v / 10000) + "万";
        } else {
            return num;
        }
    }

    public static String formatNum(int num) {
        // Same rule as the String overload; for example, 23456 gives 2.3万 and 9999 is returned as
        // is.
        DecimalFormat df = new DecimalFormat("0.0");
        long v = Long.parseLong(String.valueOf(num));
        if (v > 10000) {
            return df.format((float) v / 10000) + "万";
        } else {
            return String.valueOf(num);
        }
    }


    public static String formatServerTime(long timestamp, String val) {
        // The timestamp is in seconds and is scaled to milliseconds; formatting uses the device's
        // default time zone.
        return new java.text.SimpleDateFormat(val).format(new java.util.Date(timestamp * 1000L));
    }

    /**
     * 格式时间
     */
    public static String formatTime(long timestamp, String val) {
        // Unlike formatServerTime, this expects milliseconds.
        return new java.text.SimpleDateFormat(val).format(new java.util.Date(timestamp));
    }


    /**
     * Returns true only if every entry starts with # and has 7 or 9 characters; a null or empty
     * argument list gives false. The characters after # are not checked.
     */
    public static boolean verifyColor(@Nullable String... colors) {
        if (colors == null || colors.length <= 0) {
            return false;
        }
        boolean illegal = false;
        for (String color : colors) {
            if (!color.startsWith("#")) {
                illegal = true;
                break;
            }
            if (color.length() != 7 && color.length() != 9) {
                illegal = true;
                break;
            }
        }
        if (illegal) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns silently for a null or empty color, a null view, or a string that fails the # and
     * length check, leaving the current color in place.
     */
    public static void parseColor(TextView textView, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        if (textView == null) {
            return;
        }
        boolean illegal = false;
        if (color.length() != 7 && color.length() != 9) {
            illegal = true;
        } else if (!color.startsWith("#")) {
            illegal = true;
        }
        if (illegal) {
            return;
        }
        textView.setTextColor(Color.parseColor(color));
    }

    public static void processJump(Context activity, int jump, String jump_params) {
        if (jump == 1) {
            //书籍详情
            ReaderInputParams readerInputParams = new ReaderInputParams();
            readerInputParams.book_id = jump_params;
        }
    }


    /**
     * 阅读百分比
     *
     * @return
     */
    public static String getReadProgress(String readChapterInt, String cnt_chapter_int) {
        float readPercent = 0;
        // Null or empty strings count as 0; non-numeric text throws NumberFormatException.
        int readChapter = !TextUtils.isEmpty(readChapterInt) ? Integer.parseInt(readChapterInt) : 0;
        int lastChapter = !TextUtils.isEmpty(cnt_chapter_int) ? Integer.parseInt(cnt_chapter_int) : 0;
        DecimalFormat df = new DecimalFormat("#0.00");
        if (lastChapter == 0 || readChapter == 0) {
            return "0%";
        } else {
            // Clamping keeps the result at most 100%. For example, 5 of 8 gives 62.50% and 10 of 8
            // gives 100.00%.
            if (readChapter > lastChapter) {
                readChapter = lastChapter;
            }
            readPercent = readChapter * 100.0F / lastChapter;
        }
        return df.format(readPercent) + "%";
    }

    /**
     * 返回排名序号（01,02,03...）
     *
     * @param index
     * @return
     */
    public static String getRankingNum(int index) {
        String result;
        // Index is zero-based: 0 gives "01", 8 gives "09", and 9 gives "10".
        if (index < 9) {
            result = "0" + (index + 1);
        } else {
            result = "" + (index + 1);
        }
        return result;
    }


    /**
     * 阅读百分比 无小数点
     *
     * @return
     */
    public static String getPercentStr(int readChapter, int lastChapter) {
        float readPercent = 0;
        DecimalFormat df = new DecimalFormat("#0");
        if (lastChapter == 0 || readChapter == 0) {
            return "0%";
        } else {
            if (readChapter > lastChapter) {
                readChapter = lastChapter;
            }
            // The #0 pattern rounds to a whole percent, so 1 of 3 (33.33) prints 33%.
            readPercent = readChapter * 100.0F / lastChapter;
        }
        return df.format(readPercent) + "%";
    }

    /**
     * 获取书籍简单状态
     *
     * @param bookInfo
     * @return
     */
    public static String getSimpleBookStatus(BookInfo bookInfo) {
        // A null book or a writing_process of "0" means ongoing; any other value, including null,
        // reads as finished.
        if (bookInfo == null) {
            return "连载";
        }
        if ("0".equals(bookInfo.writing_process)) {
            return "连载";
        }
        return "完结";
    }

    /**
     * 获取书籍全部状态
     *
     * @param bookInfo
     * @return
     */
    public static String getBookStatus(BookInfo bookInfo) {
        if (bookInfo == null) {
            return "连载中";
        }
        if ("0".equals(bookInfo.writing_process)) {
            return "连载中";
        }
        return "已完结";
    }

    /**
     * 获取所属类型名称
     *
     * @param bookInfo
     * @return
     */
    public static String getBookLabel(BookInfo bookInfo) {
        if (bookInfo == null) {
            return "";
        }
        String result = "";
        // Prefers the second-level category name when it is non-empty, and otherwise returns the
        // first-level name as is, which may be null. With neither category present, the result is
        // "".
        if (bookInfo.category_id_2 != null && !TextUtils.isEmpty(bookInfo.category_id_2.name)) {
            result = bookInfo.category_id_2.name;
        } else if (bookInfo.category_id_1 != null) {
            result = bookInfo.category_id_1.name;
        }
        return result;
    }

    /**
     * 获取简单的名称
     *
     * @param bookInfo
     * @return
     */
    public static String getSimpleBookLabel(BookInfo bookInfo) {
        if (bookInfo == null) {
            return "";
        }
        String result = "";
        // Same fallback as getBookLabel, but using short_name.
        if (bookInfo.category_id_2 != null && !TextUtils.isEmpty(bookInfo.category_id_2.short_name)) {
            result = bookInfo.category_id_2.short_name;
        } else if (bookInfo.category_id_1 != null) {
            result = bookInfo.category_id_1.short_name;
        }
        return result;
    }

}
