/*
 * Loads one native ad for an ad unit by walking a priority list of platform entries until one is
 * found in AdCache or a fresh request fills. loadAd stores the listener and the list, then calls
 * selectAd. Each failure goes through onRenderLoadAdError, which tries the next entry or reports
 * the last error. A loaded ad is cached under its unit and type, and the listener receives only
 * the type number, so callers read the ad back from AdCache.
 */
package com.jaltevan.orangecat.ad.natived;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.ad.manager.AdCache;
import com.jaltevan.orangecat.ad.manager.AdLoadBean;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.ui.readercore.utils.DisplayUtils;

import java.util.List;
import java.util.Map;

public class NativeAd {
    public static NativeAd nativeAd;

    /**
     * Built on the first type-2 request and then reused, so later type-2 entries keep the first
     * entry's code id.
     */
    public AdSlot adSlot;
    public TTAdNative ttAdNative;
    /**
     * Like nativeUnifiedAD, this is created once with the first matching entry's position id and
     * listener, and after that it is only reloaded.
     */
    public NativeExpressAD2 mNativeExpressAD2;
    public NativeUnifiedAD nativeUnifiedAD;

    /**
     * This is the caller's own list, not a copy. selectAd removes its head on each attempt, so the
     * list shrinks as entries are tried.
     */
    public List<AdLoadBean> adPriorityList;

    public NativeAdLoadListener nativeAdLoadListener;

    /**
     * Static and overwritten by every getInstance call, so a callback still pending from an
     * earlier load uses the latest unit and position for caching and logging.
     */
    public static String unit;
    public static int position;

    public static NativeAd getInstance(String unit, int position) {
        if (nativeAd == null) nativeAd = new NativeAd();
        NativeAd.unit = unit;
        NativeAd.position = position;
        return nativeAd;
    }


    /**
     * 请求所有渲染广告失败回调
     *
     * @param code
     * @param message
     */
    private void onRenderLoadAdError(int code, String message) {
        // While entries remain, the next one is tried, and only the last error reaches the
        // listener. For example, with types [1, 4], a type-1 no-fill moves on to type 4; if that
        // also fails, the listener gets onAdLoadFailed(4, message).
        if (adPriorityList.size() > 0)
            selectAd();
        else {
            if (nativeAdLoadListener != null)
                nativeAdLoadListener.onAdLoadFailed(code, message);
        }
    }

    private void selectAd() {
        // The cache is keyed by unit and then by ad type, matching the AdCache.put(unit, type, ad)
        // calls in the success callbacks.
        Map adCache = AdCache.get(unit);
        AdLoadBean adLoadBean = adPriorityList.remove(0);
        if (adCache != null && adCache.containsKey(adLoadBean.adType)) {
            if (nativeAdLoadListener != null) {
                int adType = adLoadBean.adType;
                // A cached ad of type 1, 2 or 4 is reported at once with no request. A cached ad
                // of any other type reports nothing.
                if (adType == 1) {
                    nativeAdLoadListener.onAdLoadSucceeded(1);
                } else if (adType == 2) {
                    nativeAdLoadListener.onAdLoadSucceeded(2);
                } else if (adType == 4) {
                    nativeAdLoadListener.onAdLoadSucceeded(4);
                }
            }
        } else {
            // When nothing is cached, types other than 1, 2 and 4 start no request and call no
            // listener method.
            switch (adLoadBean.adType) {
                case 1:
                    ALiSLS.getInstance().sendAd("1", position + "" , "ad_request");
                    // The loader and its callback are built only once. Later type-1 entries just
                    // call loadData again on the same object, even when their adPositionId
                    // differs.
                    if (nativeUnifiedAD == null) {
                        nativeUnifiedAD = new NativeUnifiedAD(ApplicationContext.context(), adLoadBean.adPositionId, new NativeADUnifiedListener() {


                            @Override
                            public void onADLoaded(List<NativeUnifiedADData> list) {
                                if (list == null || list.size() == 0) {
                                    onRenderLoadAdError(1, "没有填充");
                                } else {
                                    // The ad is cached before the listener is told, so a listener
                                    // that reads AdCache for the unit finds it.
                                    AdCache.put(unit, 1, list.get(0));
                                    ALiSLS.getInstance().sendAd("1", position + "", "ad_actual_display");
                                    if (nativeAdLoadListener != null) {
                                        nativeAdLoadListener.onAdLoadSucceeded(1);
                                    }
                                }
                            }

                            @Override
                            public void onNoAD(AdError adError) {
                                onRenderLoadAdError(1, adError.getErrorMsg());
                            }
                        });
                        // 设置可接受最大视频时长
                        nativeUnifiedAD.setMaxVideoDuration(500);
                    }
                    nativeUnifiedAD.loadData(1);
                    break;
                case 2:
                    ALiSLS.getInstance().sendAd("2", position + "" , "ad_request");
                    // The slot and the ad-native object are rebuilt only when either one is
                    // missing. Unlike types 1 and 4, this type passes a new callback on every
                    // load.
                    if (ttAdNative == null || adSlot == null) {
                        float height = DisplayUtils.getScreenHeight(ApplicationContext.context());
                        DisplayUtils.px2dip(ApplicationContext.context(), height);
                        adSlot = new AdSlot.Builder()
                                .setCodeId(adLoadBean.adPositionId)
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(270, 0)
                                .setImageAcceptedSize(640, 320)
                                .build();
                        ttAdNative = TTAdSdk.getAdManager().createAdNative(ApplicationContext.context());
                    }
                    ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            onRenderLoadAdError(2, s);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                            if (list == null || list.size() == 0) {
                                onRenderLoadAdError(2, "没有填充");
                            } else {
                                ALiSLS.getInstance().sendAd("2", position + "", "ad_actual_display");
                                AdCache.put(unit, 2, list.get(0));
                                if (nativeAdLoadListener != null) {
                                    nativeAdLoadListener.onAdLoadSucceeded(2);
                                }
                            }
                        }
                    });
                    break;
                case 4:
                    ALiSLS.getInstance().sendAd("4", position + "" , "ad_request");
                    if (mNativeExpressAD2 == null) {
                        mNativeExpressAD2 = new NativeExpressAD2(ApplicationContext.context(), adLoadBean.adPositionId, new NativeExpressAD2.AdLoadListener() {

                            @Override
                            public void onLoadSuccess(List<NativeExpressADData2> list) {
                                if (list == null || list.size() == 0) {
                                    onRenderLoadAdError(4, "没有填充");
                                } else {
                                    ALiSLS.getInstance().sendAd("4", position + "", "ad_actual_display");
                                    AdCache.put(unit, 4, list.get(0));
                                    if (nativeAdLoadListener != null) {
                                        nativeAdLoadListener.onAdLoadSucceeded(4);
                                    }
                                }
                            }

                            @Override
                            public void onNoAD(AdError adError) {
                                onRenderLoadAdError(4, adError.getErrorMsg());
                            }

                        });
                        // The width of 300 and the muted, Wi-Fi autoplay video options are set
                        // only when the loader is created, before its first loadAd.
                        mNativeExpressAD2.setAdSize(300, 0);
                        // 设置视频播放选项
                        VideoOption2.Builder builder = new VideoOption2.Builder();
                        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                                .setAutoPlayMuted(true)
                                .setDetailPageMuted(false)
                                .setMaxVideoDuration(0)
                                .setMinVideoDuration(0);
                        mNativeExpressAD2.setVideoOption2(builder.build());
                    }
                    mNativeExpressAD2.loadAd(1);
                    break;
            }
        }
    }

    public void loadAd(List<AdLoadBean> adPriorityList, NativeAdLoadListener nativeAdLoadListener) {
        // The listener is replaced on each call, so callbacks from an earlier load that is still
        // running report to the newest listener.
        this.nativeAdLoadListener = nativeAdLoadListener;
        // A null or empty list fails at once with code 0 and never reaches selectAd.
        if (adPriorityList == null || adPriorityList.size() == 0) {
            if (nativeAdLoadListener != null)
                nativeAdLoadListener.onAdLoadFailed(0, "没有请求序列参数");
        } else {
            this.adPriorityList = adPriorityList;
            selectAd();
        }
    }
}
