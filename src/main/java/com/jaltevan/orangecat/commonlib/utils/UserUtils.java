/*
 * Static helpers that read the current user's state from MMKVUserManager and turn it into fixed
 * label strings, and that keep identifiers under the "config" SharedPreferences. Channel and
 * device IDs are resolved lazily: first the static field cache, then the stored preference, then a
 * fallback. For the channel the fallback is a string resource; for the device it is the telephony
 * ID or getPseudo. The preferences instance is created when the class first loads, so
 * ApplicationContext.context() must already return a context by then.
 */
package com.jaltevan.orangecat.commonlib.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jaltevan.module_commonlib.R;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;

public class UserUtils {

    /**
     * Every getter below returns an empty string when its key has never been written.
     */
    public static SharedPreferences sSharePreferences = ApplicationContext.context().getSharedPreferences("config", Context.MODE_PRIVATE);

    public static String sChannelId;
    public static String sDeviceId;

    public static String getUserId() {
        return MMKVUserManager.getInstance().getUserId();
    }

    public static String getUserType() {
        // A logged-out user is always "tourist"; the VIP flag is read only after login.
        if (isLogin()) {
            if (MMKVUserManager.getInstance().isVip()) {
                return "vip";
            } else {
                return "non_vip";
            }
        } else {
            return "tourist";
        }
    }

    public static String getDDAuToken() {
        return sSharePreferences.getString("dd_au_token", "");
    }

    public static void setDDAuToken(String authId) {
        // commit() writes synchronously and blocks until the write finishes, unlike the apply()
        // calls in the other setters.
        sSharePreferences.edit().putString("dd_au_token", authId).commit();
    }

    public static boolean isLogin() {
        return MMKVUserManager.getInstance().isUserLogin();
    }

    public static String getGiuid() {
        return sSharePreferences.getString("getui_giuid", "");
    }

    public static void saveGiuid(String giuid) {
        sSharePreferences.edit().putString("getui_giuid", giuid).apply();
    }

    public static String getUmDeviceToken() {
        return sSharePreferences.getString("umeng_push_device_token", "");
    }

    public static void saveUmDeviceToken(String token) {
        sSharePreferences.edit().putString("umeng_push_device_token", token).apply();
    }

    public static String getPushGuid() {
        return sSharePreferences.getString("push_giuid", "");
    }

    public static void savePushGuid(String token) {
        sSharePreferences.edit().putString("push_giuid", token).apply();
    }

    public static String getChannelId() {
        // TextUtils.isEmpty treats null and "" alike, so the cache is used only once it holds a
        // non-empty value.
        if (!TextUtils.isEmpty(sChannelId)) {
            return sChannelId;
        }
        String channelKey = sSharePreferences.getString("channel_id", "");
        if (!TextUtils.isEmpty(channelKey)) {
            sChannelId = channelKey;
            return channelKey;
        }

        if (TextUtils.isEmpty(channelKey)) {
            // When nothing is stored, the resource default is cached in sChannelId but not written
            // to preferences.
            channelKey = ApplicationContext.context().getResources().getString(R.string.default_channel_id);
        }
        sChannelId = channelKey;
        return channelKey;
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String device_id = sSharePreferences.getString("register_device_id", "");
        if (!TextUtils.isEmpty(device_id)) {
            sDeviceId = device_id;
            return device_id;
        }
        TelephonyManager tm = (TelephonyManager) ApplicationContext.context().getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice;
        int permissionCheck = ContextCompat.checkSelfPermission(ApplicationContext.context(), Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE the pseudo ID is returned straight away, neither cached nor
        // stored.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return getPseudo();
        }
        // On Android 10 (Q) and later the telephony ID is not read, so the code falls through to
        // getPseudo.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            tmDevice = tm.getDeviceId();
        } else {
            tmDevice = "";
        }

        if (TextUtils.isEmpty(tmDevice)) {
            tmDevice = getPseudo();
        } else {
            // Only a real telephony ID is cached in sDeviceId; a pseudo ID is just passed to
            // StorageUtils.setPreference under the register_device_id key of "config".
            sDeviceId = tmDevice;
        }
        if (TextUtils.isEmpty(tmDevice)) {
            try {
                tmDevice = getPseudo();
            } catch (Exception e) {
                tmDevice = "";
            }
        }

        StorageUtils.setPreference(ApplicationContext.context(), "config", "register_device_id", tmDevice);
        return tmDevice;
    }

    /**
     * 获取设备唯一码
     */
    public static String getPseudo() {
        // Each segment is the length of a Build field modulo 10, a single digit from 0 to 9; for
        // example, a 12-character MODEL contributes 2.
        String szDevIDShort = "35:" + (Build.BOARD.length() % 10) + ":" + (Build.BRAND.length() % 10) + ":" +
                (Build.CPU_ABI.length() % 10) + ":" + (Build.DEVICE.length() % 10) + ":" +
                (Build.DISPLAY.length() % 10) + ":" + (Build.HOST.length() % 10) + ":" +
                (Build.ID.length() % 10) + ":" + (Build.MANUFACTURER.length() % 10) + ":" +
                (Build.MODEL.length() % 10) + ":" + (Build.PRODUCT.length() % 10) + ":" +
                (Build.TAGS.length() % 10) + ":" + (Build.TYPE.length() % 10) + ":" +
                (Build.USER.length() % 10) + ":";

        String androidId = Settings.System.getString(ApplicationContext.context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The digit prefix, the Android ID and Build.SERIAL are joined and passed to MD5Util.md5,
        // whose result is returned as the pseudo ID.
        androidId = MD5Util.md5(szDevIDShort + androidId + Build.SERIAL);
        return androidId;
    }

    //当前用户身份类型
    public static String getUserIdentity() {
        // Identity codes 1 and 3 both map to "editor"; any code outside 0–3 yields an empty
        // string.
        switch (MMKVUserManager.getInstance().getUserIdentity()) {
            case 0:
                return "normal";
            case 1:
                return "editor";
            case 2:
                return "artist";
            case 3:
                return "editor";
            default:
                break;
        }
        return "";
    }

    //付费用户类型
    public static String getUserPay() {
        // Only 0 counts as "free"; any other value, negatives included, is "pay".
        if (MMKVUserManager.getInstance().getUserIsUserPay() == 0) {
            return "free";
        }
        return "pay";
    }

    public static String getUserVipLevel() {
        // A rank of zero or below becomes "non"; a positive rank is returned as its decimal text,
        // so 3 gives "3".
        if (MMKVUserManager.getInstance().getUserVipRank() <= 0) {
            return "non";
        } else {
            return "" + MMKVUserManager.getInstance().getUserVipRank();
        }

    }

    /**
     * Updates both the preference and the in-memory cache, so getDeviceId returns this value
     * immediately.
     */
    public static void saveDeviceId(String deviceId) {
        sSharePreferences.edit().putString("register_device_id", deviceId).apply();
        sDeviceId = deviceId;
    }

    public static String getShareType(int type) {
        // Share codes 0–4 map to channel labels; any other code returns "".
        switch (type) {
            case 0:
                return "wechat";
            case 1:
                return "moment";
            case 2:
                return "qq";
            case 3:
                return "qqspace";
            case 4:
                return "weibo";
            default:
                break;
        }
        return "";
    }
}
