/*
 * Each event is first logged under "pVUVAd" with the ad position. Exposure and click then report
 * "ad_show" and "ad_click" through AdvertisementReportUtils with the config's ad_type and
 * position, while errors are only logged.
 */
package com.jaltevan.orangecat.advertisement.guangdiantong

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.jaltevan.orangecat.advertisement.AdvertisementReportUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * Events of a shown GDT self-rendered ad: exposure and click are reported, and a change of the
 * advertised app's state updates the action button while the container still shows this ad.
 */
class NativeAdEventListener(
    val adConfig: ADConfigBean,
    val adStatusLayout: TextView?,
    val nativeData: NativeUnifiedADData,
    val activity: Activity,
    val adContainer: ViewGroup,
    val tag: AdGdtNativeTag
) : NativeADEventListener {

    override fun onADExposed() {
        LogUtils.logi("pVUVAd", "gdt 自渲染信息流广告曝光 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId}")
        AdvertisementReportUtils.reportAdvertisement(activity, adConfig.ad_type, adConfig.adPosition, "ad_show")
    }

    override fun onADClicked() {
        LogUtils.logi("pVUVAd", "gdt 自渲染信息流广告点击 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId}")
        AdvertisementReportUtils.reportAdvertisement(activity, adConfig.ad_type, adConfig.adPosition, "ad_click")
    }

    /**
     * An error changes nothing on screen, and a null adError shows in the log as null.
     */
    override fun onADError(adError: AdError?) {
        LogUtils.logi("pVUVAd", "gdt 自渲染信息流广告错误 ${adError?.errorMsg} 广告位置：${adConfig.adPosition}")
    }

    override fun onADStatusChanged() {
        // The identity check skips the update once the container holds another ad with its tag
        // replaced. A late status change of this ad then cannot rewrite the button of the ad now
        // shown.
        if (adContainer.tag === tag) {
            AdGdtSelfRenderUtils.updateAdAction(adStatusLayout, nativeData)
        }
    }
}
