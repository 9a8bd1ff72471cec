package com.jaltevan.orangecat.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number input to at most the given count of digits after the decimal point, and to a
 * single point. A point typed first becomes "0.".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    public int mDigits;

    public DecimalDigitsInputFilter(int digits) {
        mDigits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int point = result.indexOf('.');
        if (point >= 0) {
            // A second point is refused.
            if (result.indexOf('.', point + 1) >= 0) {
                return "";
            }
            // Too many decimals: refuse the new text.
            if (result.length() - point - 1 > mDigits) {
                return "";
            }
            // A leading point gets a zero before it.
            if (point == 0 && dstart == 0 && source.length() > 0 && source.charAt(start) == '.') {
                return "0" + source.subSequence(start, end);
            }
        }
        return null;
    }
}
