package com.jaltevan.orangecat.advertisement.guangdiantong

import android.app.Activity
import android.view.ViewGroup
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.jaltevan.orangecat.advertisement.AdvertisementReportUtils
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.advertisement.toutiao.AdUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * Load result of a GDT self-rendered ad (AdGdtSelfRenderUtils.fetchNativeAd). The first ad loaded
 * replaces what the container held and is drawn into it; no ad, or an empty answer, hands over to
 * the next layer of the fallback chain with the layer flags of this request.
 */
class NativeAdManagerListener(
    val adConfig: ADConfigBean,
    val activity: Activity,
    val adContainer: ViewGroup,
    val adStyle: Int,
    val layout: Int,
    val adListener: BaseAdListener?,
    val firstLayer: Boolean,
    val secondLayer: Boolean,
    val chapterAd: Boolean
) : NativeADUnifiedListener {

    override fun onADLoaded(ads: List<NativeUnifiedADData>?) {
        if (ads.isNullOrEmpty()) {
            onNoAD(null)
            return
        }
        LogUtils.logi("pVUVAd", "gdt 自渲染信息流广告加载成功 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId} chapter ad:$chapterAd")
        AdvertisementReportUtils.reportAdvertisement(activity, adConfig.ad_type, adConfig.adPosition, "ad_request")
        // The earlier ad of this container goes before the new one is kept in its tag.
        AdUtils.destroyAd(adContainer)
        adContainer.tag = AdGdtNativeTag(ads[0], adConfig)
        AdGdtSelfRenderUtils.refreshNativeAdUI(activity, adContainer)
        adListener?.onAdLoadSucceeded(adContainer)
        adListener?.onBackAd(ads[0])
    }

    override fun onNoAD(adError: AdError?) {
        LogUtils.logi("pVUVAd", "gdt 自渲染信息流广告无广告 ${adError?.errorMsg} 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId} chapter ad:$chapterAd")
        AdUtils.handleLayersAdLogic(activity, adContainer, adConfig, adStyle, layout, adListener, firstLayer, secondLayer)
    }
}
