/*
 * Chooses which ads to load for an ad position and reads back ads already cached. The
 * configuration list is static and is either read lazily from the disk cache under "ad_config" in
 * getInstance or set directly. getAdLoadBeanLists turns one position's configuration into an
 * ordered load list, rotating the primary type by exposure counts persisted through MMKVAdManager.
 * getNativeAdLoadBeanLists memoizes that list in AdCache per string position, and getAdShowBean
 * picks one cached ad by type priority.
 */
package com.jaltevan.orangecat.ad.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jaltevan.orangecat.commonlib.manager.MMKVAdManager;
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean;
import com.jaltevan.orangecat.ui.readercore.bean.AdTypeLists;
import com.jaltevan.orangecat.ui.readercore.utils.DiskLruCacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告管理器
 * 根据广告配置选择要加载的广告，并读取已缓存的广告数据。
 */
public class AdManager {
    public static List<ADConfigBean> adConfigBeans;

    private ADConfigBean getADConfigBean(int position) {
        // Returns null before any configuration is loaded, or when no entry has this position.
        if (adConfigBeans == null) return null;
        for (ADConfigBean bean : adConfigBeans) {
            if (bean.getAdPosition() == position) return bean;
        }
        return null;
    }

    public void setADConfigBeanList(List<ADConfigBean> list) {
        adConfigBeans = list;
    }

    public static AdManager instance;

    public static AdManager getInstance() {
        // The disk read is retried on every call while the list is still null, since its errors
        // are only printed.
        if (adConfigBeans == null) {
            try {
                adConfigBeans = (List<ADConfigBean>) DiskLruCacheUtils.get("ad_config", new TypeToken<ArrayList<ADConfigBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * 记录一次曝光
     */
    public void enExposureCount(int adType, int position) {
        // The key is the type and position concatenated as text; for example, type 2 at position
        // 15 gives "215".
        int exposureCount = MMKVAdManager.getInstance().getExposureCount("" + adType + position);
        MMKVAdManager.getInstance().setExposureCount("" + adType + position, exposureCount + 1);
    }

    /**
     * 按广告位配置生成加载顺序：主广告按曝光次数轮换，其后是备选的第二、第三广告
     */
    public List<AdLoadBean> getAdLoadBeanLists(int position) {
        List<AdLoadBean> list = new ArrayList<>();
        ADConfigBean adConfigBean = getADConfigBean(position);
        // Null means there is no configuration for this position; an empty list means the
        // configuration has no type entries, and then no fallback entries are added either.
        if (adConfigBean == null) return null;
        List<AdTypeLists> adTypeLists = adConfigBean.getAdTypeLists();
        if (adTypeLists == null || adTypeLists.size() == 0) return list;

        // 按sort升序排列
        for (int i = 0; i < adTypeLists.size() - 1; i++) {
            for (int j = 1; j < adTypeLists.size() - i; j++) {
                if (adTypeLists.get(j - 1).getSort() > adTypeLists.get(j).getSort()) {
                    AdTypeLists temp = adTypeLists.get(j - 1);
                    adTypeLists.set(j - 1, adTypeLists.get(j));
                    adTypeLists.set(j, temp);
                }
            }
        }

        // 取第一个曝光次数未达上限的广告类型
        AdTypeLists current = null;
        for (AdTypeLists item : adTypeLists) {
            // Example at position 3 with type A limit 2 and type B limit 1: successive calls pick
            // A, A, then B, and the reset below restarts the cycle with A. A non-numeric exposure
            // makes parseInt throw.
            int exposure = Integer.parseInt(item.getExposure());
            if (MMKVAdManager.getInstance().getExposureCount(item.getAdType() + position) < exposure) {
                enExposureCount(Integer.parseInt(item.getAdType()), position);
                current = item;
                break;
            }
        }

        // 全部达到上限时清零计数，从第一个重新开始
        if (current == null) {
            for (AdTypeLists item : adTypeLists) {
                MMKVAdManager.getInstance().setExposureCount(item.getAdType() + position, 0);
            }
            current = adTypeLists.get(0);
            enExposureCount(Integer.parseInt(current.getAdType()), position);
        }

        AdLoadBean first = new AdLoadBean();
        first.adType = Integer.parseInt(current.getAdType());
        first.adPositionId = current.getAdPositionId();
        list.add(first);

        // TextUtils.isEmpty treats null as empty, so fallback entries without a position id are
        // skipped.
        if (!TextUtils.isEmpty(adConfigBean.getSecondAdPositionId())) {
            AdLoadBean second = new AdLoadBean();
            second.adType = adConfigBean.getSecondAdType();
            second.adPositionId = adConfigBean.getSecondAdPositionId();
            list.add(second);
        }
        if (!TextUtils.isEmpty(adConfigBean.getThirdAdPositionId())) {
            AdLoadBean third = new AdLoadBean();
            third.adType = adConfigBean.getThirdAdType();
            third.adPositionId = adConfigBean.getThirdAdPositionId();
            list.add(third);
        }
        return list;
    }

    /**
     * 取出广告位已缓存的广告，优先穿山甲，其次优量汇原生，最后优量汇混合
     */
    public AdShowBean getAdShowBean(String adPosition) {
        Map map = AdCache.get(adPosition);
        if (map == null) return null;
        AdShowBean bean = null;
        // Maps filled through AdCache.put hold one type each, so this order matters only for maps
        // holding several types; null is returned when none of the three is present.
        if (map.get(2) != null) {
            bean = new AdShowBean();
            bean.adType = 2;
            bean.object = map.get(2);
        } else if (map.get(1) != null) {
            bean = new AdShowBean();
            bean.adType = 1;
            bean.object = map.get(1);
        } else if (map.get(4) != null) {
            bean = new AdShowBean();
            bean.adType = 4;
            bean.object = map.get(4);
        }
        return bean;
    }

    public List<AdLoadBean> getNativeAdLoadBeanLists(int position, String adPosition) {
        List<AdLoadBean> cached = AdCache.getAdLoadBeans(adPosition);
        // Once a non-empty list is cached, later calls reuse it without rotating or counting
        // exposures until AdCache.clearCache runs. A null result is never stored and an empty one
        // is never reused, so both are rebuilt on the next call.
        if (cached != null && cached.size() > 0) return cached;
        List<AdLoadBean> adLoadBeanLists = getAdLoadBeanLists(position);
        AdCache.putAdLoadBeans(adPosition, adLoadBeanLists);
        return adLoadBeanLists;
    }
}
