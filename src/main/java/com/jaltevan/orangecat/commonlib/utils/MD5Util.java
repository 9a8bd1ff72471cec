/*
 * Produces lowercase hexadecimal digests of strings: MD5 as 32 characters and SHA-1 as 40. Null or
 * empty input gives an empty string.
 */
package com.jaltevan.orangecat.commonlib.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] hash = null;
        StringBuilder hex = new StringBuilder();
        try {
            // getBytes() uses the platform default charset, unlike SHA1 below, which encodes as
            // UTF-8.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            for (byte b : hash) {
                // Bytes below 0x10 get a leading zero so that each byte takes two digits: 0x0a
                // becomes "0a", not "a".
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable; the input is then returned unchanged.
        return string;
    }

    public static String SHA1(String inStr) {
        if (TextUtils.isEmpty(inStr)) {
            return "";
        }
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA1");
            final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            sha.update(inStr.getBytes("UTF-8"));
            final byte[] hash = sha.digest();
            final int n = hash.length;
            final char[] hex = new char[n * 2];
            for (int i = 0, k = 0; i < n; i++) {
                final byte b = hash[i];
                // The byte is sign-extended before the shift, so the mask keeps only the high
                // nibble: (byte)0xAB gives 'a' here and 'b' on the next line.
                hex[k++] = HEX_DIGITS[b >>> 4 & 0x0f];
                hex[k++] = HEX_DIGITS[b & 0x0f];
            }
            return new String(hex);
        } catch (Exception e) {
            // Any failure, including an unknown algorithm or charset, yields an empty string.
            return "";
        }
    }
}
