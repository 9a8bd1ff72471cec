package com.jaltevan.orangecat.advertisement.guangdiantong

import android.app.Activity
import android.view.ViewGroup
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError
import com.jaltevan.orangecat.advertisement.AdvertisementReportUtils
import com.jaltevan.orangecat.advertisement.toutiao.AdUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * Video playback of a GDT self-rendered ad: logged, a click on the video is reported, and a video
 * that fails takes the ad out of its container while the container still shows it.
 */
class MediaViewListener(
    val activity: Activity,
    val adContainer: ViewGroup,
    val adConfig: ADConfigBean,
    val tag: AdGdtNativeTag
) : NativeADMediaListener {

    private fun log(event: String) {
        LogUtils.logi("pVUVAd", "gdt 自渲染视频广告 $event 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId}")
    }

    override fun onVideoInit() = log("init")

    override fun onVideoLoading() = log("loading")

    override fun onVideoReady() = log("ready")

    override fun onVideoLoaded(videoDuration: Int) = log("loaded $videoDuration")

    override fun onVideoStart() = log("start")

    override fun onVideoPause() = log("pause")

    override fun onVideoResume() = log("resume")

    override fun onVideoCompleted() = log("completed")

    override fun onVideoError(adError: AdError?) {
        log("error ${adError?.errorMsg}")
        if (adContainer.tag === tag) {
            AdUtils.destroyAd(adContainer)
        }
    }

    override fun onVideoClicked() {
        log("clicked")
        AdvertisementReportUtils.reportAdvertisement(activity, adConfig.ad_type, adConfig.adPosition, "ad_click")
    }

    override fun onVideoStop() = log("stop")
}
