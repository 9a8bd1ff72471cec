/*
 * Ties a native feed ad's resume and destroy calls to a host Lifecycle, once this observer is
 * registered on it, so the ad follows the page's state.
 */
package com.jaltevan.orangecat.advertisement.guangdiantong

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.qq.e.ads.nativ.NativeUnifiedADData
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

//页面自动化管理
class AdLifecycleObserver(
    val adConfig: ADConfigBean,
    val ad: NativeUnifiedADData,
    val lifecycle: Lifecycle
) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs on every ON_RESUME, so it can fire many times over the page's life.
        ad.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // Releases the ad when the host reaches ON_DESTROY, then logs which ad position and
        // position id were destroyed.
        ad.destroy()
        LogUtils.logi(
            "pVUVAd",
            "gdt 信息流广告销毁 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId}"
        )
    }
}
