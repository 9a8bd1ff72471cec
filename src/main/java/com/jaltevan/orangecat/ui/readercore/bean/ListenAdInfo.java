/*
 * Judges two time windows, ad and listen, against an estimate of current server time built from
 * cur_time in seconds plus the device time elapsed since this object was constructed, so the
 * estimate advances while the object is held. expired() uses the ad window only when vip is "1"
 * and the listen window only when ad_status is "1"; hasListenPermission() accepts ad vip "1" to
 * "4". A missing or non-numeric cur_time makes both return false.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.jaltevan.orangecat.commonlib.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ListenAdInfo {
    /**
     * Milliseconds since boot at construction; elapsedRealtime keeps counting through sleep and
     * ignores wall-clock changes, so the difference measures real elapsed time.
     */
    public final long localTime = SystemClock.elapsedRealtime();
    @Nullable
    public Listen listen;
    @Nullable
    public Ad ad;
    /**
     * 当前服务器时间
     */
    @Nullable
    public String cur_time;

    /**
     * Returns true only when a qualifying window ends at or before the estimated now; an ad window
     * with vip "1" decides the result without consulting listen, and parse failures return false.
     */
    public boolean expired() {
        long tm = 0;
        try {
            tm = Long.parseLong(cur_time);
        } catch (NumberFormatException ignore) {
            // Long.parseLong throws NumberFormatException for null too, so an absent cur_time also
            // lands here.
            return false;
        }
        long newTime = SystemClock.elapsedRealtime() - localTime;
        // Seconds to milliseconds plus time elapsed since construction: cur_time "100" with 2500
        // ms elapsed gives 102500 ms.
        tm = tm * 1000 + newTime;
        Date originDate = new Date(tm);
        // Formatting feeds only the log line; the comparisons below use Date values.
        SimpleDateFormat sdk = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String originDateString = sdk.format(originDate);
        LogUtils.logi("当前时间 ：" + originDateString + " " + cur_time);
        if (ad != null) {
            try {
                // The start time only builds a Date that is then overwritten, but a non-numeric
                // ad_start_time still throws and ends the check with false before listen is
                // examined.
                Date date = new Date(Long.parseLong(ad.ad_start_time) * 1000L);
                if ("1".equals(ad.vip)) {
                    date.setTime(Long.parseLong(ad.ad_end_time) * 1000L);
                    LogUtils.logi("结束时间 ：" + sdk.format(date) + " " + ad.ad_end_time);
                    // Continuing the example, ad_end_time "102" is 102000 ms, not after 102500, so
                    // the ad counts as expired; equal times count as expired too.
                    return !date.after(originDate);
                }
            } catch (NumberFormatException e) {
                LogUtils.logi("error time " + e.getMessage(), e);
                return false;
            }
        }
        if (listen != null) {
            try {
                Date date = new Date(Long.parseLong(listen.ad_start_time) * 1000L);
                if ("1".equals(listen.ad_status)) {
                    date.setTime(Long.parseLong(listen.ad_end_time) * 1000L);
                    LogUtils.logi("结束时间 ：" + sdk.format(date) + " " + listen.ad_end_time);
                    return !date.after(originDate);
                }
            } catch (NumberFormatException e) {
                // Unlike the ad branch, a bad listen time is only logged and falls through to
                // false.
                LogUtils.logi("error time " + e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Returns true as soon as either window qualifies and ends strictly after the estimated now,
     * checking ad first; a bad ad time returns false at once.
     */
    public boolean hasListenPermission() {
        long tm = 0;
        try {
            tm = Long.parseLong(cur_time);
        } catch (NumberFormatException ignore) {
            return false;
        }
        long newTime = SystemClock.elapsedRealtime() - localTime;
        tm = tm * 1000 + newTime;
        Date originDate = new Date(tm);
        SimpleDateFormat sdk = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String originDateString = sdk.format(originDate);
        LogUtils.logi("当前时间 ：" + originDateString + " " + cur_time);
        if (ad != null) {
            try {
                Date date = new Date(Long.parseLong(ad.ad_start_time) * 1000L);
                // Any of the four vip values opens the ad window here, while expired() accepts
                // only "1".
                if ("1".equals(ad.vip) || "2".equals(ad.vip) || "3".equals(ad.vip)
                        || "4".equals(ad.vip)) {
                    date.setTime(Long.parseLong(ad.ad_end_time) * 1000L);
                    LogUtils.logi("结束时间 ：" + sdk.format(date) + " " + ad.ad_end_time);
                    if (date.after(originDate)) {
                        return true;
                    }
                }
            } catch (NumberFormatException e) {
                LogUtils.logi("error time " + e.getMessage(), e);
                return false;
            }
        }
        if (listen != null) {
            try {
                Date date = new Date(Long.parseLong(listen.ad_start_time) * 1000L);
                if ("1".equals(listen.ad_status)) {
                    date.setTime(Long.parseLong(listen.ad_end_time) * 1000L);
                    LogUtils.logi("结束时间 ：" + sdk.format(date) + " " + listen.ad_end_time);
                    if (date.after(originDate)) {
                        return true;
                    }
                }
            } catch (NumberFormatException e) {
                LogUtils.logi("error time " + e.getMessage(), e);
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "ListenAdInfo{" +
                "ad=" + ad +
                ", listen=" + listen +
                ", cur_time='" + cur_time + '\'' +
                ", localTime=" + localTime +
                '}';
    }

    public class Ad {
        public String ad_status;
        public String ad_start_time;
        public String ad_end_time;
        public String vip;

        @Override
        public String toString() {
            return "Ad{" +
                    "ad_status='" + ad_status + '\'' +
                    ", ad_start_time='" + ad_start_time + '\'' +
                    ", ad_end_time='" + ad_end_time + '\'' +
                    ", vip='" + vip + '\'' +
                    '}';
        }
    }

    public class Listen {
        public String ad_status;
        public String ad_start_time;
        public String ad_end_time;
        public String vip;

        @Override
        public String toString() {
            return "Listen{" +
                    "ad_status='" + ad_status + '\'' +
                    ", ad_start_time='" + ad_start_time + '\'' +
                    ", ad_end_time='" + ad_end_time + '\'' +
                    ", vip='" + vip + '\'' +
                    '}';
        }
    }
}
