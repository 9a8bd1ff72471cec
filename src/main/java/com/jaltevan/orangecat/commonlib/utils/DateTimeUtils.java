package com.jaltevan.orangecat.commonlib.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the dates and amounts that the server sends as text. A date may come as epoch
 * milliseconds, epoch seconds or "yyyy-MM-dd HH:mm:ss" (also with a 'T' or only the day); text
 * that is none of these is shown as it came.
 */
public class DateTimeUtils {

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * An amount with two decimals, cut and not rounded up, so a withdrawable 50.129 shows 50.12
     * and never more than can be withdrawn: 50 gives "50.00".
     */
    public static String formatNumber(double number) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(number);
    }

    /**
     * The four-digit year of the date, e.g. "2024".
     */
    public static String formatDateYear(Date date) {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
    }

    /**
     * The day of a server date as "yyyy-MM-dd"; "" for an empty value.
     */
    public static String formateDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * The month of a server date as "yyyy-MM"; "" for an empty value.
     */
    public static String formateYearMonth(String time) {
        return format(time, "yyyy-MM");
    }

    private static String format(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time) {
        if (time.matches("\\d+")) {
            try {
                long value = Long.parseLong(time);
                // Ten digits or fewer are seconds (until the year 2286).
                return new Date(time.length() <= 10 ? value * 1000L : value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(time);
            } catch (ParseException ignore) {
                // try the next pattern
            }
        }
        return null;
    }
}
