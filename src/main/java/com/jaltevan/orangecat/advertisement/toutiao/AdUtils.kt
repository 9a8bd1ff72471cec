/*
 * Chooses an ad for a configured position, starts its load, falls back to second and third ad
 * slots when loading fails, and tears down ad views. fetchAdUtil picks an entry from
 * AdConfigs.showAD(position) and builds an ADConfigBean that also carries the fallback ids and
 * types. It passes this bean to getAdData, which dispatches on ad type. The fallback path runs
 * handleLayersAdLogic or fetchAdFailed, then fetchRenderAdByTTorBd for the second slot, then
 * fetchRenderAd for the third. Each layer overwrites adPositionId and ad_type on the same bean.
 * destroyAd and destroyAdTag release SDK ad objects kept as view tags, and the night-mode helpers
 * gate reader positions.
 */
package com.jaltevan.orangecat.advertisement.toutiao

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.advertisement.AdConfigs
import com.jaltevan.orangecat.advertisement.AdConstantConfig
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.advertisement.ReTryAdListener
import com.jaltevan.orangecat.advertisement.VideoAdListener
import com.jaltevan.orangecat.advertisement.guangdiantong.AdGdtNativeTag
import com.jaltevan.orangecat.advertisement.guangdiantong.AdGdtSelfRenderUtils
import com.jaltevan.orangecat.advertisement.guangdiantong.AdLifecycleObserver
import com.jaltevan.orangecat.advertisement.utils.AdExploreTimeUtils
import com.jaltevan.orangecat.advertisement.utils.GetAdNameUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.commonlib.utils.Utils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager

class AdUtils {
    companion object {
        /**
         * @param requestType      请求类型
         * @param ad_type          广告类型
         * @param ad_position      广告配置位置
         * @param ad_position_id   广告位id
         */
        @JvmStatic
        fun pVUVAd(
            requestType: String,
            ad_type: String,
            ad_position: String,
            ad_position_id: String
        ) {
        }

        /**
         * Takes the first entry, in list order, whose alreadyExposure is below its exposure cap.
         * For example, with caps 2 and 1 and counters at 0, successive calls pick A, A, B. The
         * fourth call finds every entry capped, resets the counters and recurses, which picks A.
         * Returns false when the position has no config or no entry has a cap above 0. Otherwise
         * it returns getAdData's result.
         */
        @JvmStatic
        fun fetchAdUtil(
            activity: Activity,
            adContainer: ViewGroup?,
            skipContainer: TextView?,
            position: Int,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?
        ): Boolean {
            val adConfig = AdConfigs.showAD(position)
            if (adConfig != null && !Utils.isEmptyList(adConfig.adTypeLists)) {
                val ad_size = adConfig.adTypeLists.size
                for (i in 0 until ad_size) {
                    if (adConfig.adTypeLists[i].alreadyExposure < adConfig.adTypeLists[i].exposure.toInt()) {
                        val configBean = ADConfigBean()
                        configBean.ad_type = adConfig.adTypeLists[i].adType.toInt()
                        configBean.adPosition = adConfig.adTypeLists[i].adPosition.toInt()
                        configBean.adStyle = adStyle
                        configBean.adPositionId = adConfig.adTypeLists[i].adPositionId.toString()
                        configBean.secondAdType = adConfig.secondAdType
                        configBean.secondAdPositionId = adConfig.secondAdPositionId
                        configBean.thirdAdType = adConfig.thirdAdType
                        configBean.thirdAdPositionId = adConfig.thirdAdPositionId
                        // The counter rises before the load starts, so it counts attempts, failed
                        // loads included.
                        adConfig.adTypeLists[i].alreadyExposure += 1
                        LogUtils.logd("ayc@@@", "拉取广告" + configBean.ad_type)
                        // The caller's listener is wrapped together with every argument of this
                        // call, and getAdData receives the wrapper instead of adListener.
                        val reTryAdListener = ReTryAdListener.wrap(
                            activity,
                            adContainer,
                            skipContainer,
                            position,
                            adStyle,
                            layout,
                            adListener
                        )
                        return getAdData(
                            activity,
                            adContainer,
                            skipContainer,
                            configBean,
                            adStyle,
                            layout,
                            reTryAdListener
                        )
                    }
                }
                // Every entry has reached its cap, so all counters go back to 0 and the selection
                // runs again from the first entry, unless no entry has a cap above 0.
                val adTypeLists_size = adConfig.adTypeLists.size
                for (i in 0 until adTypeLists_size) {
                    adConfig.adTypeLists[i].alreadyExposure = 0
                }
                // Without this check, caps that are all 0 would recurse forever, because every
                // pass would find no eligible entry, reset and call again. When some cap is
                // positive, the recursive call is sure to pick an entry on its first loop.
                if (adConfig.adTypeLists.none { it.exposure.toInt() > 0 }) {
                    adListener?.onAdLoadFailed()
                    return false
                }
                return fetchAdUtil(
                    activity,
                    adContainer,
                    skipContainer,
                    position,
                    adStyle,
                    layout,
                    adListener
                )
            } else {
                LogUtils.logi("pVUVAd", "广告位置：${position} 当前位置后台没有配置广告")
                adListener?.onAdLoadFailed()
                return false
            }
        }

        /**
         * 拉取数据统一入口
         * @param activity
         * @param adContainer 广告渲染容器
         * @param adConfig    广告配置
         * @param adStyle     广告样式
         * @param layout      广告布局
         * @param adListener  广告监听
         */
        private fun getAdData(
            activity: Activity,
            adContainer: ViewGroup?,
            skipContainer: TextView?,
            adConfig: ADConfigBean,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?
        ): Boolean {
            // An empty id reports failure but still returns true. The Boolean therefore says only
            // that an entry was chosen, not that loading worked.
            if (TextUtils.isEmpty(adConfig.adPositionId)) {
                if (adListener != null) {
                    adListener.onAdLoadFailed()
                }
                return true
            }
            // Type 1 loads through AdGdtSelfRenderUtils only when adStyle is 2 and fails
            // otherwise. Type 2 loads through AdTouTiaoTemplateUtils when adStyle is 2, and with
            // any other style it makes no call and no callback. Type 18 does nothing. Any other
            // type fails.
            when (adConfig.ad_type) {
                1 -> if (adStyle == 2) {
                    AdGdtSelfRenderUtils.fetchNativeAd(
                        activity,
                        adContainer,
                        adConfig,
                        adStyle,
                        layout,
                        adListener,
                        1
                    );
                } else {
                    if (adListener != null) {
                        adListener.onAdLoadFailed()
                    }
                }
                2 -> if (adStyle == 2) {
                    AdTouTiaoTemplateUtils.fetchChapterAd(activity, adContainer, adConfig, adStyle, layout, adListener)
                }
                18 -> {
                }
                else -> if (adListener != null) {
                    adListener.onAdLoadFailed()
                }
            }
            return true
        }

        /**
         * 设置广告失败后重新设置拉取数据
         * @param activity
         * @param adContainer
         * @param adConfig
         * @param adStyle
         * @param layout
         * @param adListener
         */
        fun fetchAdFailed(
            activity: Activity, adContainer: ViewGroup?, adConfig: ADConfigBean,
            adStyle: Int, layout: Int, adListener: BaseAdListener?,
            skipContainer: View? = null
        ) {
            // Forwards to the second-slot logic, with skipContainer passed in as ad_view.
            fetchRenderAdByTTorBd(activity, adContainer, adConfig, adStyle, layout, adListener, skipContainer)
        }

        /**
         * Tries the second slot when secondAdPositionId is set. Types 1 and 17 start nothing, and
         * type 2 with adStyle 2 loads the first-layer feed ad. Any other type, or a missing second
         * id, moves straight on to the third slot through fetchRenderAd.
         */
        private fun fetchRenderAdByTTorBd(
            activity: Activity,
            adContainer: ViewGroup?,
            adConfig: ADConfigBean,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?,
            ad_view: View? = null
        ) {
            if (!TextUtils.isEmpty(adConfig.secondAdPositionId)) {
                // These assignments overwrite the bean in place. From here on, the first-slot id
                // and type are gone for every holder of this bean.
                adConfig.adPositionId = adConfig.secondAdPositionId
                adConfig.ad_type = adConfig.secondAdType
                when (adConfig.ad_type) {
                    1, 17 -> {
                    }
                    2 -> if (adStyle == 2) {
                        AdTouTiaoTemplateUtils.fetchFirstLayerFeedAd(activity, adContainer, adConfig, adStyle, layout, adListener)
                    }
                    else -> {
                        fetchRenderAd(activity, adContainer, adConfig, adStyle, layout, adListener)
                    }
                }
            } else {
                fetchRenderAd(activity, adContainer, adConfig, adStyle, layout, adListener)
            }
        }

        /**
         * Third and last slot: it copies thirdAdPositionId and thirdAdType into the bean and
         * dispatches like getAdData. When no third id exists, the chain ends with onAdLoadFailed.
         */
        fun fetchRenderAd(
            activity: Activity,
            adContainer: ViewGroup?,
            adConfig: ADConfigBean,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?,
            skipContainer: View? = null
        ) {
            if (!TextUtils.isEmpty(adConfig.thirdAdPositionId)) {
                adConfig.adPositionId = adConfig.thirdAdPositionId
                adConfig.ad_type = adConfig.thirdAdType
                if (TextUtils.isEmpty(adConfig.adPositionId)) {
                    if (adListener != null) {
                        adListener.onAdLoadFailed()
                    }
                    return
                }
                when (adConfig.ad_type) {
                    1 -> if (adStyle == 2) {
                        // The trailing 1 is passed the same way as in getAdData's first-slot call.
                        AdGdtSelfRenderUtils.fetchSecondLayerNativeAd(activity, adContainer, adConfig, adStyle, layout, adListener, 1)
                    } else {
                        adListener?.onAdLoadFailed()
                    }

                    2 -> if (adStyle == 2) {
                        AdTouTiaoTemplateUtils.fetchSecondLayerFeedAd(activity, adContainer, adConfig, adStyle, layout, adListener)
                    }

                    else -> if (adListener != null) {
                        adListener.onAdLoadFailed()
                    }
                }
            } else {
                adListener?.onAdLoadFailed()
            }
        }

        /**
         * 回调广告放到回调里
         */
        fun handleVideoCallbackFailureEx(
            adListener: BaseAdListener?,
            adConfig: ADConfigBean,
            adTypeName: String,
            view: View?,
            reason: String? = ""
        ) {
            // Acts only for a VideoAdListener; every other listener gets no callback. The !!
            // throws if GetAdNameUtils returns null for this ad_type.
            if (adListener is VideoAdListener) {
                adConfig.adTypeName = GetAdNameUtils.getAdName(adConfig.ad_type)!!
                // A null reason keeps the bean's previous adExtra, while the default empty string
                // clears it.
                if (reason != null) {
                    adConfig.adExtra = reason
                }
                // The bean is attached to the view under R.id.reward_ad_flag, so a receiver of
                // onRewardAdLoadFailedEx can read the config back from the view.
                view?.setTag(R.id.reward_ad_flag, adConfig)
                adListener.onRewardAdLoadFailedEx(view)
            }
        }


        /**
         * The flags pick the next fallback step. Neither flag set goes to the second slot through
         * fetchAdFailed. firstLayer alone goes to the third slot. secondLayer alone reports
         * failure. Both flags set match no branch, so nothing is called.
         */
        @JvmStatic
        fun handleLayersAdLogic(
            activity: Activity,
            container: ViewGroup?,
            adConfig: ADConfigBean,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?,
            firstLayer: Boolean = false,
            secondLayer: Boolean = false,
            skipContainer: View? = null
        ) {
            if (!firstLayer && !secondLayer) {
                fetchAdFailed(activity, container, adConfig, adStyle, layout, adListener, skipContainer)
            } else if (firstLayer && !secondLayer) {
                fetchRenderAd(activity, container, adConfig, adStyle, layout, adListener, skipContainer)
            } else if (!firstLayer && secondLayer) {
                adListener?.onAdLoadFailed()
            }
        }

        /**
         * 广告关闭跳转分发逻辑
         * @param position   广告位置
         * @param adListener 广告回调
         */
        fun adCloseJump(position: Int?, adListener: BaseAdListener?) {
            if (position == AdConstantConfig.POSITION_READER_BETWEEN_CHAPTER || position == AdConstantConfig.POSITION_READER_BETWEEN_CHAPTER_5) {
            } else {
            }
        }

        /**
         * Saves an exposure-time record for each entry of this position whose adType equals
         * curAdType, so several matching entries give several records. A position with no config
         * does nothing.
         */
        fun addFullExposureTime(
            activity: Activity,
            adContainer: ViewGroup?,
            skipContainer: TextView?,
            position: Int,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?,
            curAdType: Int
        ) {
            val adConfig = AdConfigs.showAD(position)
            adConfig?.let {
                adConfig.adTypeLists.forEach {
                    if (it.adType.toInt() == curAdType) {
                        AdExploreTimeUtils.saveAdExposureTime(
                            it.adPosition,
                            it.adType,
                            it.exposure.toInt()
                        )
                    }
                }
            }
        }

        /**
         * Steps run in this order: drop the lifecycle observer, clear the night-mode tag, then
         * take the ad object from the plain tag, destroy it and empty the container.
         */
        @JvmStatic
        fun destroyAd(adContainer: ViewGroup?) {
            if (adContainer == null) {
                return
            }

            // 移除生命周期观察者
            val lifecycleObserver = adContainer.getTag(R.id.ad_lifecycle)
            if (lifecycleObserver is AdLifecycleObserver) {
                // Removing the observer keeps the lifecycle from holding on to, or calling back
                // into, an ad being torn down.
                lifecycleObserver.lifecycle.removeObserver(lifecycleObserver)  // 移除观察者
                adContainer.setTag(R.id.ad_lifecycle, null)
            }
            adContainer.setTag(R.id.ad_night_mode, null)

            // The container's untagged View.tag is where the ad object is looked for. It is
            // cleared before destruction, so the container no longer points at it.
            val adViewTemp = adContainer.tag
            adContainer.tag = null
            if (adViewTemp == null) {
                // View不涉及销毁，不需要特殊处理
                adContainer.removeAllViews()  // 确保容器包含的其他View也被移除
            } else {
                destroyAdTag(adViewTemp)
                adContainer.removeAllViews()
            }
        }

        @JvmStatic
        fun destroyAdTag(tag: Any?) {
            // The first matching type wins. An AdGdtNativeTag destroys only its nativeData, and
            // skips it when that is null. Null and unknown objects are only logged.
            when {
                tag is NativeExpressADView -> {  // 腾讯
                    tag.destroy()
                }
                tag is NativeUnifiedADData -> {  // 腾讯
                    tag.destroy()
                }
                tag is TTNativeExpressAd -> {    // 穿山甲
                    tag.destroy()
                }
                tag is NativeUnifiedADData -> {
                    tag.destroy()
                }
                tag is AdGdtNativeTag -> {       // 腾讯
                    (tag as AdGdtNativeTag?)?.nativeData?.destroy()
                }
                else -> {
                    LogUtils.loge("广告销毁失败：$tag")
                }
            }
        }

        /**
         * 是否需要隐藏自由广告
         * @param adConfig
         * @return
         */
        fun isHideFreeAdShow(adConfig: ADConfigBean): Boolean {
            // Returns true for every adPosition except 1, 111 and 109. For example, 5 gives true
            // and 109 gives false.
            return adConfig.adPosition != 1 &&
                    adConfig.adPosition != 111 &&
                    adConfig.adPosition != 109
        }

        /**
         * 阅读器内 广告是否生效夜间模式
         * @param position
         * @return
         */
        @JvmStatic
        fun isTakeEffectNightMode(position: Int): Boolean {
            // Both must hold: the position is one of the four reader positions in isNeedNightMode,
            // and night mode is stored as on for the reader.
            return if (isNeedNightMode(position) && MMKVDefaultManager.getInstance().isNightModeInReader) {
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun isNeedNightMode(position: Int):Boolean{
            // Only these four reader positions take part in night mode; every other position
            // returns false.
            return position == AdConstantConfig.POSITION_READER_PAGE_INDEPENDENT_AD || position == AdConstantConfig.POSITION_READER_TWO_PAGE ||
                    position == AdConstantConfig.POSITION_READER_BETWEEN_CHAPTER_5 || position == AdConstantConfig.POSITION_READER_BETWEEN_CHAPTER
        }
    }
}
