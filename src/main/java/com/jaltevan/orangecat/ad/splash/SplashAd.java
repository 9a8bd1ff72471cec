/*
 * Loads one splash ad by trying platforms in a caller-given priority order, then shows it, keeping
 * all state in static fields. loadFrontAD records the activity weakly, the listener and the
 * position, then selectAd takes the first entry and starts its load. Each load failure calls
 * onLoadAdError, which tries the next entry or, when none remain, reports onError. A successful
 * load stores the ad, sets loadPlatform and calls onLoaded, after which the caller passes a
 * container to show, which displays that ad once and resets loadPlatform.
 */
package com.jaltevan.orangecat.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.jaltevan.orangecat.ad.manager.AdLoadBean;
import com.jaltevan.orangecat.ad.manager.AdManager;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashAd {
    /**
     * Loaded platform 2 ad, kept until show adds its view.
     */
    public static TTSplashAd mTtSplashAd;
    public static SplashAD splashADGdt;
    /**
     * Held weakly so a pending load does not keep the activity alive; the loaders read it when
     * they start.
     */
    public static WeakReference<Activity> activityRef;
    public static OnSplashAdListener onSplashAdListener;
    /**
     * Entries not yet tried, in priority order.
     */
    public static List<AdLoadBean> adPriorityList;
    /**
     * Platform whose ad is ready for show: 1 or 2, or 0 once show has consumed it.
     */
    public static int loadPlatform;

    /**
     * position is set before the empty check, and a null or empty list is reported as onError with
     * platform 0 without starting any load.
     */
    public static void loadFrontAD(Activity activity, List<AdLoadBean> adPriorityList_, int position, OnSplashAdListener onSplashAdListener_) {
        activityRef = new WeakReference<>(activity);
        onSplashAdListener = onSplashAdListener_;
        SplashAd.position = position;
        if (adPriorityList_ == null || adPriorityList_.size() == 0) {
            if (onSplashAdListener_ != null) {
                onSplashAdListener_.onError(0, "adLoadBeans==null");
            }
            return;
        }
        // Kept by reference, not copied, so loading consumes entries from the caller's own list.
        adPriorityList = adPriorityList_;
        selectAd();
    }

    /**
     * Requests a platform 2 splash with an accepted image size of 1080x1920; error and timeout
     * both go to onLoadAdError, so either one falls through to the next entry.
     */
    public static void loadTouTiaoSplashAd(String codeId) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                onLoadAdError(2, message);
            }

            @Override
            public void onTimeout() {
                onLoadAdError(2, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // loadPlatform and mTtSplashAd are set before the listener is told, so show called
                // from onLoaded finds the ad.
                loadPlatform = 2;
                mTtSplashAd = ad;
                ALiSLS.getInstance().sendAd("" + loadPlatform, "" + position, "ad_actual_display");
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        ALiSLS.getInstance().sendAd("2", "" + position, "ad_click");
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onAdClicked(2);

                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onShow(2);
                        }
                    }

                    // Skip and time-over both count as dismissal.
                    @Override
                    public void onAdSkip() {
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onDismissed(2);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (onSplashAdListener != null) {
                            onSplashAdListener.onDismissed(2);
                        }
                    }
                });
                if (onSplashAdListener != null) {
                    onSplashAdListener.onLoaded(2);
                }
            }
        });
    }

    /**
     * fetchAdOnly only loads the ad; it is displayed later when show calls showAd. Exposure, not
     * onADPresent, is what reaches the listener as onShow.
     */
    public static void loadGdtSplashAd(String codeId) {
        // A new SplashAD is built for each call, so the current codeId and activity are used.
        splashADGdt = null;
        if (splashADGdt == null) {
            splashADGdt = new SplashAD(activityRef.get(), codeId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    ALiSLS.getInstance().sendAd("1", "" + position, "ad_click");
                    if (onSplashAdListener != null) {
                        onSplashAdListener.onAdClicked(1);
                    }
                }

                @Override
                public void onADDismissed() {
                    if (onSplashAdListener != null) {
                        onSplashAdListener.onDismissed(1);
                    }
                }

                @Override
                public void onADPresent() {

                }

                @Override
                public void onADExposure() {
                    if (onSplashAdListener != null) {
                        onSplashAdListener.onShow(1);
                    }
                }

                @Override
                public void onADLoaded(long l) {
                    loadPlatform = 1;
                    ALiSLS.getInstance().sendAd("" + loadPlatform, "" + position, "ad_actual_display");
                    if (onSplashAdListener != null) {
                        onSplashAdListener.onLoaded(1);
                    }
                }

                @Override
                public void onADTick(long l) {

                }

                @Override
                public void onNoAD(AdError adError) {
                    onLoadAdError(1, adError.getErrorMsg());
                }
            });
        }
        splashADGdt.fetchAdOnly();
    }

    /**
     * The adPlatform reaches the listener only on the last failure. With entries [platform 1,
     * platform 2]: selectAd takes 1 and leaves [2]; a no-ad from 1 finds one entry left and takes
     * 2, leaving []; a timeout from 2 then reports onError(2, "timeout").
     */
    public static void onLoadAdError(int adPlatform, String error) {
        if (adPriorityList != null && adPriorityList.size() > 0) {
            selectAd();
        } else {
            if (onSplashAdListener != null) {
                onSplashAdListener.onError(adPlatform, error);
            }
        }
    }

    /**
     * Slot position sent with every report and exposure count.
     */
    public static int position;

    /**
     * Expects a non-null, non-empty list; the head is removed before loading, so each entry is
     * tried at most once. Only adType 1 and 2 start a load, and ad_request is sent after the load
     * call returns.
     */
    public static void selectAd() {
        AdLoadBean adLoadBean = adPriorityList.remove(0);
        int adType = adLoadBean.adType;
        if (adType == 1) {
            loadGdtSplashAd(adLoadBean.adPositionId);
            ALiSLS.getInstance().sendAd("1", "" + position, "ad_request");
        } else if (adType == 2) {
            loadTouTiaoSplashAd(adLoadBean.adPositionId);
            ALiSLS.getInstance().sendAd("2", "" + position, "ad_request");
        }
    }

    /**
     * Clears shared static state from an instance method. The platform 1 ad object is released;
     * the platform 2 ad object and loadPlatform are kept.
     */
    public void finishAd() {
        splashADGdt = null;
        onSplashAdListener = null;
        activityRef = null;
        adPriorityList = null;
    }

    /**
     * Shows the ad from the last successful load and resets loadPlatform to 0 even when the ad
     * object is gone, so a second call does nothing until another load succeeds. Platform 1 draws
     * through showAd, while platform 2's splash view is added to the container directly; both
     * count an exposure and send ad_show.
     */
    public static void show(ViewGroup container) {
        if (loadPlatform == 1) {
            if (splashADGdt != null) {
                splashADGdt.showAd(container);
                AdManager.getInstance().enExposureCount(1, position);
                ALiSLS.getInstance().sendAd("" + loadPlatform, "" + position, "ad_show");
            }
            loadPlatform = 0;

        } else if (loadPlatform == 2) {
            if (mTtSplashAd != null) {
                container.addView(mTtSplashAd.getSplashView());
                AdManager.getInstance().enExposureCount(2, position);
                ALiSLS.getInstance().sendAd("" + loadPlatform, "" + position, "ad_show");
            }
            loadPlatform = 0;
        }
    }
}
