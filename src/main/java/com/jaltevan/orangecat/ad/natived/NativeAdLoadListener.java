package com.jaltevan.orangecat.ad.natived;

/**
 * Success carries only the source type. The ad itself is placed in AdCache.
 */
public interface NativeAdLoadListener {

    /**
     * 加载成功
     */
    void onAdLoadSucceeded(int platform);

    /**
     * 加载失败
     *
     * @param code
     * @param message
     */
    void onAdLoadFailed(int code, String message);
}
