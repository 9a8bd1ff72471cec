/*
 * Singleton that formats a number in units of ten thousand with one decimal place, so 12345
 * becomes "1.2"; a null argument fails on unboxing.
 */
package com.jaltevan.orangecat.commonlib.utils;

/**
 * @des 文本转换工具类
 */
public class NumberToStringUtils {

    public static class GlideLoadUtilsHolder {
        public static final NumberToStringUtils INSTANCE = new NumberToStringUtils();
    }

    private NumberToStringUtils() {
    }

    public static NumberToStringUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    public String intToDouble(Integer number) {

        double result = (double) number / 10000;

        return String.format("%.1f", result);
    }
}
