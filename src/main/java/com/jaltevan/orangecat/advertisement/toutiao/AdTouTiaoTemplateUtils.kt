/*
 * Requests one template (express) feed ad from the bytedance openadsdk for a configured ad
 * position, sizes it, renders it into a container and reports request, show and click events.
 * Every public fetch method only picks the chapter, first-layer and second-layer flags, and then
 * calls fetchFeedAd. A load error, an empty result or a render failure passes the same arguments
 * and layer flags to AdUtils.handleLayersAdLogic. On success the container is cleared, tagged with
 * the ad, and given the rendered view centred in it, and the listener receives the container. The
 * interaction listener and the dislike callback are both attached before render() is called, so no
 * render callback can arrive before they exist.
 */
package com.jaltevan.orangecat.advertisement.toutiao

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.advertisement.AdvertisementReportUtils
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean
import com.jaltevan.orangecat.ui.readercore.utils.DisplayUtils

import d.k.b.a.a.a.a.a.a.a_2

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 穿山甲模版广告
 */
class AdTouTiaoTemplateUtils {
    companion object {
        /**
         * getImgTxtAdWidth picks among these three widths in a fixed order: the chapter width
         * first, then the position-1 width, then the default width.
         */
        const val NATIVE_INDEPENDENT_WIDTH = 270f  // 广告位置为1时的宽度
        const val CHAPTER_IMGTXT_WIDTH = 338f  // 阅读页面模版广告的宽度
        const val NATIVE_IMGTXT_WIDTH = 330f  // 其他位置模版广告的宽度
        /**
         * Same as a plain request with chapter set to true and both layer flags false, so the
         * requested width is 338.
         */
        fun fetchChapterAd(activity: Activity, container: ViewGroup?, adConfig: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?) {
            fetchFeedAd(activity, container, adConfig, adStyle, layout, adListener, true)
        }

        /**
         * Chapter request flagged as first layer, so failures reach handleLayersAdLogic with
         * isFirstLayer set to true.
         */
        fun fetchFirstLayerChapterAd(activity: Activity, container: ViewGroup?, adConfig: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?) {
            fetchFirstLayerFeedAd(activity, container, adConfig, adStyle, layout, adListener, true)
        }

        /**
         * The log names position and position id only; isFirstLayer is set to true and
         * isSecondLayer stays false when passed down.
         */
        fun fetchFirstLayerFeedAd(activity: Activity, container: ViewGroup?, adConfig: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?, chapter: Boolean = false) {
            LogUtils.logi("pVUVAd",
                    "第一层头条模板渲染信息流广告 广告位置：${adConfig.adPosition}" + "    广告位id：${adConfig.adPositionId} chapter ad:$chapter")
            fetchFeedAd(activity, container, adConfig, adStyle, layout, adListener, chapter, true)
        }

        fun fetchSecondLayerChapterAd(activity: Activity, container: ViewGroup?, adConfig: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?) {
            fetchSecondLayerFeedAd(activity, container, adConfig, adStyle, layout, adListener, true)
        }

        /**
         * isFirstLayer is false and isSecondLayer is true; the flags matter only when a failure
         * reaches handleLayersAdLogic.
         */
        fun fetchSecondLayerFeedAd(activity: Activity, container: ViewGroup?, adConfig: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?, chapter: Boolean = false) {
            LogUtils.logi("pVUVAd",
                    "第二层头条模板渲染信息流广告 广告位置：${adConfig.adPosition}" + "    广告位id：${adConfig.adPositionId}" + "  chapter ad:$chapter")
            fetchFeedAd(activity, container, adConfig, adStyle, layout, adListener, chapter, false, true)
        }


        /**
         * 获取穿山甲模版广告
         * @param activity Activity
         * @param adContainer ViewGroup?
         * @param adConfigBean ADConfigBean
         * @param adStyle Int
         * @param layout Int
         * @param adListener BaseAdListener?
         * @param chapter Boolean
         */
        private fun fetchFeedAd(activity: Activity, adContainer: ViewGroup?, adConfigBean: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?, chapter: Boolean = false, isFirstLayer: Boolean = false, isSecondLayer: Boolean = false) {
            // A null container is replaced by a new FrameLayout that is not attached here; callers
            // only reach it through onAdLoadSucceeded.
            val mADContainer = adContainer ?: FrameLayout(activity)
            //设置背景为透明
            mADContainer.setBackgroundColor(activity.resources.getColor(R.color.color_00000000))
            // Asks for a single ad. The accepted width comes from getImgTxtAdWidth and the height
            // from getImgTxtAdHeight. For example, a chapter ad at position 1 gets width 338, not
            // 270, because chapter is checked first, and any position other than 1 gets height 0.
            val adSlot = AdSlot.Builder()
                    .setCodeId(adConfigBean.adPositionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(getImgTxtAdWidth(chapter, adConfigBean), getImgTxtAdHeight(activity, adConfigBean))
                    .setImageAcceptedSize(640, 320)
                    .build()

            LogUtils.logi("pVUVAd", "chapter ad:$chapter")
            //加载模版信息流广告
            getAdNative(activity)?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    LogUtils.logi("pVUVAd", "头条模板渲染信息流 onError code: $code  message: $message  position_id:${adConfigBean.adPositionId} 广告位置：${adConfigBean.adPosition}  ")
                    // Falls back with exactly the original arguments so handleLayersAdLogic can
                    // decide on the next layer.
                    AdUtils.handleLayersAdLogic(activity, mADContainer, adConfigBean, adStyle, layout, adListener, isFirstLayer,
                            isSecondLayer)
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // A null or empty list is treated like an error, and no ad_request event is
                    // reported in that case.
                    if (ads.isNullOrEmpty()) {
                        AdUtils.handleLayersAdLogic(activity, mADContainer, adConfigBean, adStyle, layout, adListener, isFirstLayer,
                                isSecondLayer)
                        return
                    }

                    //信息流广告 请求

                    AdvertisementReportUtils.reportAdvertisement(activity, adConfigBean.ad_type, adConfigBean.adPosition, "ad_request")

                    //避免数笔拼接
                    AdUtils.destroyAd(mADContainer)
                    // Only ads[0] is used; the container is cleared first so that it holds this ad
                    // alone.
                    mADContainer?.tag = ads[0]
                    // The flag is captured per load, so each loaded ad has its own one-click
                    // guard.
                    var isClick = false;

                    ads[0].setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            LogUtils.logi("pVUVAd", "头条模板渲染信息流 广告被点击 广告位置：${adConfigBean.adPosition}" + "   position_id:${adConfigBean.adPositionId}")
                            // ad_click is reported on every click, before the guard below, but
                            // only the first click reaches onAdClicked.
                            AdvertisementReportUtils.reportAdvertisement(activity, adConfigBean.ad_type, adConfigBean.adPosition, "ad_click")
                            // 同一广告只处理一次点击
                            if (isClick) {
                                return
                            }
                            isClick = true
                            onAdClicked(activity, mADContainer, adConfigBean, adStyle, layout, adListener)
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            LogUtils.logi("pVUVAd", "头条模板渲染信息流 广告展示 广告位置：${adConfigBean.adPosition}" + "   position_id:${adConfigBean.adPositionId}")
                            AdvertisementReportUtils.reportAdvertisement(activity, adConfigBean.ad_type, adConfigBean.adPosition, "ad_show")
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            LogUtils.logi("pVUVAd", "头条模板渲染信息流 渲染失败:$msg,code:$code position_id:${adConfigBean.adPositionId} 广告位置：${adConfigBean.adPosition}  ")
                            // The fallback changes the container's views, so it is posted to the
                            // Android main thread through RxAndroid.
                            AndroidSchedulers.mainThread().scheduleDirect {
                                AdUtils.handleLayersAdLogic(activity, mADContainer, adConfigBean, adStyle, layout, adListener, isFirstLayer,
                                        isSecondLayer)
                            }
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            LogUtils.logi("pVUVAd", "头条模板渲染信息流 头条渲染成功 广告位置：${adConfigBean.adPosition}" + "    position_id:${adConfigBean.adPositionId}")
                            // The container is cleared again before adding, so a second render
                            // success cannot leave two ad views side by side.
                            val childCount = mADContainer?.childCount ?: 0
                            if ( childCount>0) {
                                AdUtils.destroyAd(mADContainer)
                            }
                            mADContainer.addView(view,FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER
                            })
                            // The lambda sets the top margin to px_1 and the right margin to px_42
                            // on the params it receives; a click on the returned view goes to
                            // AdUtils.adCloseJump for this position.
                            a_2.a(mADContainer,adConfigBean,fun(viewGroup: ViewGroup,params: ViewGroup.MarginLayoutParams){
                                val margin = viewGroup.resources.getDimensionPixelSize(R.dimen.px_42)
                                params.topMargin = viewGroup.resources.getDimensionPixelSize(R.dimen.px_1)
                                params.rightMargin = margin
                            }).setOnClickListener {
                                AdUtils.adCloseJump(adConfigBean.adPosition, adListener)
                            }
                            // The listener receives the container, not the rendered ad view.
                            adListener?.onAdLoadSucceeded(mADContainer)
                        }
                    })

                    // isBanner is false, so choosing a dislike option also counts as a click, with
                    // layout 0.
                    bindDislike(activity,ads[0],adConfigBean,adStyle,mADContainer,false,adListener)
                    // render() is called last so that every callback above is already attached
                    // when rendering finishes.
                    ads[0].render()

                }

            }) //end loadNativeExpressAd
        }

        /**
         * 穿山甲广告，设置“不感兴趣”弹窗回调；isBanner 为 false 时关闭后按点击处理
         *
         */
        private fun bindDislike(activity: Activity, ad: TTNativeExpressAd, adConfig: ADConfigBean, adStyle: Int, adContainer: ViewGroup?, isBanner: Boolean,adListener: BaseAdListener?) {
            // Selecting a reason clears the container, notifies onADClosed, and then, for
            // non-banner ads, calls onAdClicked; cancel and refuse do nothing.
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String) {
                    AdUtils.destroyAd(adContainer)
                    adListener?.onADClosed()
                    if (!isBanner) {
                        onAdClicked(activity, adContainer, adConfig, adStyle, 0, adListener)
                    }
                }

                override fun onCancel() {
                }

                override fun onRefuse() {
                }
            })
        }

        private fun getAdNative(activity: Activity): TTAdNative? {
            // Uses the application context for init but the activity for createAdNative; returns
            // null whenever doInit does.
            return TouTiaoAdManagerHolder.doInit(activity.applicationContext)?.createAdNative(activity)
        }

        private fun getImgTxtAdHeight(activity: Activity, adConfigBean: ADConfigBean): Float {
            // Only position 1 gets a height: 70% of the screen height in dp. For example, a 2000px
            // screen at density 2.5 is 800dp, which gives 560f. Every other position passes 0f.
            val height: Float = if (adConfigBean.adPosition == 1) {
                val screenHeight = DisplayUtils.getScreenHeight(activity)

                val mH = (DisplayUtils.px2dip(activity, screenHeight) * 0.7).toFloat()
                LogUtils.logd("screenH" + screenHeight + "mH" + mH)
                mH
            } else {
                0f

            }
            return height
        }

        private fun getImgTxtAdWidth(chapter: Boolean, adConfigBean: ADConfigBean): Float {
            // The order of these branches matters: a chapter ad at position 1 still takes the
            // chapter width.
            val width: Float = when {
                chapter -> {
                    CHAPTER_IMGTXT_WIDTH
                }
                adConfigBean.adPosition == 1 -> {
                    NATIVE_INDEPENDENT_WIDTH
                }
                else -> {
                    NATIVE_IMGTXT_WIDTH
                }
            }
            return width
        }




        /**
         * 广告被点击事件
         * @param activity Activity
         * @param adContainer ViewGroup?
         * @param adConfig ADConfigBean
         * @param adStyle Int
         * @param layout Int
         * @param adListener BaseAdListener?
         */
        fun onAdClicked(activity: Activity, adContainer: ViewGroup?, adConfig: ADConfigBean, adStyle: Int, layout: Int, adListener: BaseAdListener?) {
            // Only forwards to adListener and does nothing when it is null; the container, config,
            // style and layout arguments are not used.
            adListener?.onAdClicked()
        }
    }
}
