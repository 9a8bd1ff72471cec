package com.jaltevan.orangecat.ad.natived;

/**
 * Receives the raw SDK ad object or a failure message from a holder.
 */
public interface NativeAdInnerListener {
    /**
     * 加载成功
     *
     * @param object
     */
    void onAdLoadSucceeded(Object object);

    /**
     * 加载失败
     *
     * @param msg
     */
    void onAdLoadFailed(String msg);
}
