/*
 * Wraps another BaseAdListener and passes its success, click, close and ad-data callbacks straight
 * through. Only load failures are filtered: each failure is counted, and it reaches the wrapped
 * listener only once the count hits reTryCount or the time since the previous failure (or since
 * construction) is longer than timeOut milliseconds. Failures that meet neither test are only
 * logged. The companion wrap returns the given listener as is and builds no wrapper.
 */
package com.jaltevan.orangecat.advertisement

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltevan.orangecat.commonlib.utils.LogUtils

class ReTryAdListener(private val activity: Activity, private val adContainer: ViewGroup?, private val skipContainer: TextView?, private val position: Int, private val adStyle: Int, private val layout: Int, val listener: BaseAdListener, private val reTryCount: Int = 1, private val timeOut: Int = 5000) : BaseAdListener {
    companion object {
        fun wrap(activity: Activity, adContainer: ViewGroup?, skipContainer: TextView?, position: Int, adStyle: Int, layout: Int, listener: BaseAdListener?, reTryCount: Int = 1, timeOut: Int = 5000): BaseAdListener? {
            //不需要重试机制
            return listener
        }
    }

    private var failedCount = 0
    /**
     * Starts at construction time and is reset on every failure that does not reach the retry
     * limit.
     */
    private var time: Long = System.currentTimeMillis()

    /**
     * 广告加载失败回调
     */
    override fun onAdLoadFailed() {
        failedCount++

        if (this.failedCount >= reTryCount) {
            //超过重试次数
            LogUtils.logd("广告加载失败，重试超过限制 failedCount：$failedCount reTryCount:$reTryCount position：$position")
            listener.onAdLoadFailed()
        } else {
            val start = System.currentTimeMillis()
            // For example, with timeOut 5000, a failure 6000 ms after the last mark gives complete
            // = true and is forwarded.
            val complete = if (start - time <= timeOut) false else true
            time = start
            //未超过重试次数
            if (complete) {
                //如果超过加载时间
                LogUtils.logd("广告加载失败，加载超时 ：timeOut:$timeOut position：$position")
                listener.onAdLoadFailed()
            } else {
                // The wrapped listener is not told about this failure.
                LogUtils.logd("广告加载失败，重新加载  position：$position")
            }
        }
    }

    /**
     * 广告被用户关闭
     */
    override fun onADClosed() {
        listener.onADClosed()
    }

    /**
     *  广告被点击
     */
    override fun onAdClicked() {
        listener.onAdClicked()
    }

    /**
     * 广告加载成功回调
     * @param view 可能为 null
     */
    override fun onAdLoadSucceeded(view: View?) {
        listener.onAdLoadSucceeded(view)
    }

    /**
     * 广告加载成功后回调包含 广告类型与广告数据
     */
    override fun onBackAd(ad: Any) {
        listener.onBackAd(ad)
    }
}
