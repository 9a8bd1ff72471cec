package com.jaltevan.orangecat.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's named SharedPreferences files: the file name is given with each call,
 * the value type follows the default or the value.
 */
public class StorageUtils {

    private static SharedPreferences preferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or defValue when the key is absent (or holds another type).
     */
    public static String getPreference(Context context, String name, String key, String defValue) {
        try {
            return preferences(context, name).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean getPreference(Context context, String name, String key, boolean defValue) {
        try {
            return preferences(context, name).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getPreference(Context context, String name, String key, int defValue) {
        try {
            return preferences(context, name).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void setPreference(Context context, String name, String key, String value) {
        preferences(context, name).edit().putString(key, value).apply();
    }

    public static void setPreference(Context context, String name, String key, int value) {
        preferences(context, name).edit().putInt(key, value).apply();
    }
}
