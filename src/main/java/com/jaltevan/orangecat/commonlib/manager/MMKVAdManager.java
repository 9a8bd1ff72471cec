/*
 * Stores ad exposure counts per ad id and the last ad-config update time in a separate MMKV store
 * named "config_ad", reached through one lazily created shared instance.
 */
package com.jaltevan.orangecat.commonlib.manager;

import com.tencent.mmkv.MMKV;

/**
 * desc   : 广告记录
 */

public class MMKVAdManager {

    public MMKV mMMKV;
    public String KEY_USER_MMKV = "config_ad";
    public static volatile MMKVAdManager sManager;

    public static MMKVAdManager getInstance() {
        if (sManager == null) {
            synchronized (MMKVUserManager.class) {
                if (sManager == null) {
                    sManager = new MMKVAdManager();
                }
            }
        }
        return sManager;
    }

    public MMKVAdManager() {
        mMMKV = MMKV.mmkvWithID(KEY_USER_MMKV);
    }
    /**
     * 获取曝光次数
     */
    public int  getExposureCount(String id){
        // The key is "sort_count" plus the id, so id "7" reads "sort_count7"; an id never saved
        // gives 0.
        return  mMMKV.getInt("sort_count"+id,0);
    }

    // 设置广告曝光次数
    public void setExposureCount(String id,int exposeCount ) {
        mMMKV.putInt("sort_count" + id, exposeCount);
    }

    //获取上次广告配置更新时间
    public long getLastAdConfigTime(){
        // Returns 0 when no update time has been stored yet.
        return mMMKV.getLong("LastAdConfigTime",0);
    }
    /**
     *  存储上次广告配置更新时间
      */
    public void setLastAdConfigTime(long time) {
        mMMKV.putLong("LastAdConfigTime", time);
    }
}
