package com.jaltevan.orangecat.advertisement

import android.view.View
import com.jaltevan.orangecat.commonlib.utils.LogUtils

/**
 * A BaseAdListener for callers that care about a few callbacks only: every callback is logged,
 * and subclasses override the ones they act on (calling super keeps the log line).
 */
abstract class AbstractAdListener : BaseAdListener {

    override fun onADClosed() {
        LogUtils.logi(TAG, "广告关闭")
    }

    override fun onAdClicked() {
        LogUtils.logi(TAG, "广告点击")
    }

    override fun onAdLoadFailed() {
        LogUtils.logi(TAG, "广告加载失败")
    }

    override fun onAdLoadSucceeded(view: View?) {
        LogUtils.logi(TAG, "广告加载成功 view:$view")
    }

    override fun onBackAd(ad: Any) {
        LogUtils.logi(TAG, "广告数据返回 ad:${ad.javaClass.simpleName}")
    }

    companion object {
        const val TAG = "AdListener"
    }
}
