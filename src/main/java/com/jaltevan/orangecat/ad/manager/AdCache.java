/*
 * Keeps two process-wide static caches keyed by ad position string. One maps each position to a
 * small map from ad type code to a loaded SDK ad object. The other maps each position to the
 * load-order list built for it. clearCache destroys the cached ad objects before emptying both
 * maps.
 */
package com.jaltevan.orangecat.ad.manager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告管理缓存池
 * 保存已加载好的广告数据
 */
public class AdCache {
    // 按广告位缓存的已加载广告数据（广告类型 -> 广告对象）
    public static Map<String, Map> loaderCache = new HashMap<>();
    // 按广告位缓存的广告加载配置列表
    public static Map<String, List<AdLoadBean>> loaderBeansCache = new HashMap<>();

    // 清除缓存数据
    public static void clearCache() {
        // 释放资源
        Iterator<Map.Entry<String, Map>> iterator = loaderCache.entrySet().iterator();
        // Inner keys are Integers boxed by put, so the int lookups 4, 2 and 1 match them; each
        // value is cast to its type's SDK class.
        while (iterator.hasNext()) {
            Map.Entry<String, Map> next = iterator.next();
            Map map = next.getValue();
            // 优量汇混合
            if (map.get(4) != null) {
                ((NativeExpressADData2) map.get(4)).destroy(); // 混合广告 释放资源
            }
            // 穿山甲
            if (map.get(2) != null) {
                ((TTNativeExpressAd) map.get(2)).destroy();  // 穿山甲释放资源
            }
            // 优量汇原生
            if (map.get(1) != null) {
                ((NativeUnifiedADData) map.get(1)).destroy();  // 优量汇原生释放资源
            }
        }
        // Emptied only after destroying, so no destroyed ad is handed out afterwards.
        loaderCache.clear();
        loaderBeansCache.clear();
    }

    public static Map get(String adPosition) {
        return loaderCache.get(adPosition);
    }

    public static List<AdLoadBean> getAdLoadBeans(String adPosition) {
        return loaderBeansCache.get(adPosition);
    }

    /**
     * Removing hands the ad to the caller; later get calls return null for that position.
     */
    public static Map getRemove(String adPosition) {
        return loaderCache.remove(adPosition);
    }

    public static void put(String adPosition, int adType, Object o) {
        // A new inner map replaces the old one, so each position holds one ad at a time.
        Map map = new HashMap();
        map.put(adType, o);
        loaderCache.put(adPosition, map);
    }

    public static void putAdLoadBeans(String adPosition, List<AdLoadBean> list) {
        // A null list is ignored, which leaves any earlier entry in place.
        if (list != null) {
            List<AdLoadBean> dataList = new ArrayList<>(list);
            loaderBeansCache.put(adPosition, dataList); // 保存副本
        }
    }
}
