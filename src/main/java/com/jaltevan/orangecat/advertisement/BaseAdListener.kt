package com.jaltevan.orangecat.advertisement

import android.view.View

/**
 * What an ad load reports back to the place that asked for it: the load result, the user's
 * click and close, and the SDK ad object once one arrived.
 */
interface BaseAdListener {

    /**
     * 广告被用户关闭
     */
    fun onADClosed()

    /**
     * 广告被点击
     */
    fun onAdClicked()

    /**
     * 广告加载失败回调
     */
    fun onAdLoadFailed()

    /**
     * 广告加载成功回调
     * @param view 可能为 null
     */
    fun onAdLoadSucceeded(view: View?)

    /**
     * 广告加载成功后回调包含 广告类型与广告数据
     */
    fun onBackAd(ad: Any)
}
