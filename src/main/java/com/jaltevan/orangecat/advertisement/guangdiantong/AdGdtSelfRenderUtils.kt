/*
 * Builds and styles self-rendered native ads from the com.qq.e ads SDK inside reader screens.
 * Every fetch method funnels into fetchNativeAd, which creates a NativeUnifiedAD whose
 * NativeAdManagerListener receives the target container, style, layout and layer flags, and then
 * asks the SDK for a number of ads. refreshNativeAdUI expects the container's tag to already hold
 * the ad data and config. It inflates a layout chosen by pattern type and picture shape, fills it,
 * binds clicks, events and video, and appends it to the container. The night-mode helpers recolor
 * that view by ad position, and updateAdAction sets the action button text from the ad's app
 * status.
 */
package com.jaltevan.orangecat.advertisement.guangdiantong

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.androidquery.AQuery
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.advertisement.toutiao.AdUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean
import com.jaltevan.orangecat.ui.readercore.imageloader.GlideImageLoader
import com.jaltevan.orangecat.ui.readercore.utils.ViewGoneAndShowUtils
import com.jaltevan.orangecat.view.SuperTextView

import java.util.ArrayList

/**
 * All members live in the companion object, so they are called statically and keep no state of
 * their own; the only shared state is the pair of tags stored on the ad container view.
 */
class AdGdtSelfRenderUtils {
    companion object {
        /**
         * Colors a horizontal ad view for the ad position. When AdUtils.isTakeEffectNightMode is
         * true it uses the color_727069 background and color_FFFFFF name and description text;
         * otherwise the text uses color_333333.
         */
        fun refreshNightMode(mContentView: View?, adConfig: ADConfigBean) {
            val aQuery = AQuery(mContentView)
            if (AdUtils.isTakeEffectNightMode(adConfig.adPosition)) {
                mContentView?.setBackgroundColor(ApplicationContext.context().resources.getColor(R.color.color_727069))
                aQuery.id(R.id.textView_gdtAdvertisementDesc)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_FFFFFF))
                aQuery.id(R.id.textView_gdtAdvertisementName)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_FFFFFF))
            } else {
                // The day background is written first and then overwritten with white when the
                // position does not need night mode, so such positions end up white and the rest
                // keep color_80FFFDF1.
                mContentView?.setBackgroundColor(ApplicationContext.context().resources.getColor(R.color.color_80FFFDF1))
                if (!AdUtils.isNeedNightMode(adConfig.adPosition)) {
                    mContentView?.setBackgroundColor(ApplicationContext.context().resources.getColor(R.color.white))
                }
                aQuery.id(R.id.textView_gdtAdvertisementName)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_333333))
                aQuery.id(R.id.textView_gdtAdvertisementDesc)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_333333))
            }
        }

        /**
         * Same branching as refreshNightMode, for vertical-picture ads; the only difference is
         * that the day-mode name and description text use color_EDEDED instead of color_333333.
         */
        fun refreshVerticalNightMode(mContentView: View?, adConfig: ADConfigBean) {
            val aQuery = AQuery(mContentView)
            if (AdUtils.isTakeEffectNightMode(adConfig.adPosition)) {
                mContentView?.setBackgroundColor(ApplicationContext.context().resources.getColor(R.color.color_727069))
                aQuery.id(R.id.textView_gdtAdvertisementDesc)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_FFFFFF))
                aQuery.id(R.id.textView_gdtAdvertisementName)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_FFFFFF))
            } else {
                mContentView?.setBackgroundColor(ApplicationContext.context().resources.getColor(R.color.color_80FFFDF1))
                if (!AdUtils.isNeedNightMode(adConfig.adPosition)) {
                    mContentView?.setBackgroundColor(ApplicationContext.context().resources.getColor(R.color.white))
                }
                aQuery.id(R.id.textView_gdtAdvertisementName)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_EDEDED))
                aQuery.id(R.id.textView_gdtAdvertisementDesc)
                    .textColor(ApplicationContext.context().resources.getColor(R.color.color_EDEDED))
            }
        }

        /**
         * Chapter ad with adStyle and layout both 0, chapterAd set and neither layer flag set.
         */
        fun fetchChapterAd(
            activity: Activity,
            container: ViewGroup?,
            adConfig: ADConfigBean,
            adListener: BaseAdListener?,
            adCount: Int
        ) {
            fetchNativeAd(activity, container, adConfig, 0, 0, adListener, adCount, true)
        }

        fun fetchNativeAd(
            activity: Activity,
            container: ViewGroup?,
            adConfig: ADConfigBean,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?,
            adCount: Int,
            chapterAd: Boolean = false,
            firstLayer: Boolean = false,
            secondLayer: Boolean = false
        ) {
            // With no container given, a new detached FrameLayout is created and handed to the
            // listener, so the loaded ad goes into a view that nothing here attaches to the
            // screen.
            val adContainer = container ?: FrameLayout(activity)

            // The listener captures every request argument; the SDK reports load results to it,
            // which is where container, style, layout and layer flags are used next.
            val nativeUnifiedAD = NativeUnifiedAD(
                activity,
                adConfig.adPositionId,
                NativeAdManagerListener(
                    adConfig,
                    activity,
                    adContainer,
                    adStyle,
                    layout,
                    adListener,
                    firstLayer,
                    secondLayer,
                    chapterAd
                )
            )
            // 设置视频的最大时长
            nativeUnifiedAD.setMaxVideoDuration(500)

            // 设置视频播放器容器的渲染方式
            nativeUnifiedAD.setVideoADContainerRender(1)
            // adCount is passed straight through as the number of ads requested; this call only
            // starts the load and returns before any ad arrives.
            nativeUnifiedAD.loadData(adCount)
        }

        /**
         * Same as fetchChapterAd but with secondLayer set, using named arguments so firstLayer
         * keeps its default false.
         */
        fun fetchSecondLayerChapterAd(
            activity: Activity,
            container: ViewGroup?,
            adConfig: ADConfigBean,
            adListener: BaseAdListener?,
            adCount: Int
        ) {
            fetchNativeAd(
                activity,
                container,
                adConfig,
                0,
                0,
                adListener,
                adCount,
                chapterAd = true,
                secondLayer = true
            )
        }

        /**
         * Second-layer variant that, unlike fetchSecondLayerChapterAd, keeps the caller's style
         * and layout.
         */
        fun fetchSecondLayerNativeAd(
            activity: Activity,
            container: ViewGroup?,
            adConfig: ADConfigBean,
            adStyle: Int,
            layout: Int,
            adListener: BaseAdListener?,
            adCount: Int,
            chapter: Boolean = false
        ) {
            // Positional arguments: chapter fills chapterAd, then firstLayer is false and
            // secondLayer is true.
            fetchNativeAd(
                activity,
                container,
                adConfig,
                adStyle,
                layout,
                adListener,
                adCount,
                chapter,
                false,
                true
            )
        }

        /**
         * Precondition: adContainer's tag must be an AdGdtNativeTag with both nativeData and
         * adConfig present. Any other tag, or a null field, makes the method return without
         * touching the view.
         */
        fun refreshNativeAdUI(
            activity: Activity,
            adContainer: ViewGroup
        ) {
            val tag = adContainer.tag
            if (tag is AdGdtNativeTag) {
                val nativeData = tag.nativeData
                val adConfig = tag.adConfig
                if (nativeData == null || adConfig == null) {
                    return
                }
                val adPatternType = nativeData.adPatternType
                // Orientation test used throughout: a picture taller than wide picks the vertical
                // layouts, anything else the horizontal ones. For example 720 wide by 1280 high is
                // vertical, while 1280 by 720 or 500 by 500 is horizontal.
                val customGroupId =
                    if (nativeData.pictureHeight > nativeData.pictureWidth)
                        R.layout.layout_toutiao_self_rendering_vertical_screen
                    else
                        R.layout.layout_toutiao_self_rendering_horizontal_screen

                // Inflated without a parent, so it stays detached until addView at the end.
                val inflate = LayoutInflater.from(activity).inflate(customGroupId, null)
                val customContainer =
                    inflate.findViewById<ConstraintLayout>(R.id.constraint_gdtcustomContainer)
                // Pattern 2 gets the video item; 1, 4 and every other value get the big-image item
                // for the orientation. Passing customContainer as root attaches the item inside
                // the outer layout, which lets the findViewById calls below reach the item's
                // views.
                when (adPatternType) {
                    1 -> {
                        if (nativeData.pictureHeight > nativeData.pictureWidth) {
                            LayoutInflater.from(activity).inflate(
                                R.layout.item_gdt_self_rendering_big_img_vertical,
                                customContainer
                            )
                        } else {
                            LayoutInflater.from(activity).inflate(
                                R.layout.item_gdt_self_rendering_big_img,
                                customContainer
                            )
                        }
                    }
                    4 -> {
                        if (nativeData.pictureHeight > nativeData.pictureWidth) {
                            LayoutInflater.from(activity).inflate(
                                R.layout.item_gdt_self_rendering_big_img_vertical,
                                customContainer
                            )
                        } else {
                            LayoutInflater.from(activity).inflate(
                                R.layout.item_gdt_self_rendering_big_img,
                                customContainer
                            )
                        }
                    }
                    2 -> {
                        LayoutInflater.from(activity).inflate(
                            R.layout.item_gdt_self_rendering_video,
                            customContainer
                        )
                    }
                    else -> {
                        if (nativeData.pictureHeight > nativeData.pictureWidth) {
                            LayoutInflater.from(activity).inflate(
                                R.layout.item_gdt_self_rendering_big_img_vertical,
                                customContainer
                            )
                        } else {
                            LayoutInflater.from(activity).inflate(
                                R.layout.item_gdt_self_rendering_big_img,
                                customContainer
                            )
                        }
                    }
                }

                // These views must exist in the inflated layouts. A missing one marked with !!
                // throws NullPointerException, while img_poster, gdt_media_view and the icon view
                // may come back null.
                val nativeAdContainer =
                    inflate.findViewById<NativeAdContainer>(R.id.native_ad_container)!!
                val imgPoster = inflate.findViewById<ImageView>(R.id.img_poster)
                val mediaView = inflate.findViewById<MediaView>(R.id.gdt_media_view)

                // place_holder is used only as a click target.
                val clickableViews = inflate.findViewById<View>(R.id.place_holder)!!
                val adStatusLayout =
                    inflate.findViewById<SuperTextView>(R.id.superTextView_gdtAdvertisementDownload)!!
                val imageViewClose =
                    inflate.findViewById<ImageView>(R.id.imageView_gdtAdClose)!!
                val logoLayout =
                    inflate.findViewById<ImageView>(R.id.imageView_gdtAdvertisementImage)
                val aQuery = AQuery(inflate)
                // Only pattern types 1, 4 and 2 fill the poster, name, description and icon; any
                // other type keeps the layout inflated above but leaves those views unfilled.
                // Video ads (2) still load the poster image here, and it is hidden further down.
                when (adPatternType) {
                    1 -> {
                        aQuery.id(R.id.img_poster).image(
                            nativeData.imgUrl,
                            false,
                            true,
                            0,
                            0,
                            ImageLoadListener()
                        )
                        aQuery.id(R.id.textView_gdtAdvertisementName).text(nativeData.title)
                        aQuery.id(R.id.textView_gdtAdvertisementDesc).text(nativeData.desc)
                        GlideImageLoader.load(
                            nativeData.iconUrl,
                            logoLayout,
                            GlideImageLoader.getEmptyConfig()
                        )
                    }
                    4 -> {
                        aQuery.id(R.id.img_poster).image(
                            nativeData.imgUrl,
                            false,
                            true,
                            0,
                            0,
                            ImageLoadListener()
                        )
                        aQuery.id(R.id.textView_gdtAdvertisementName).text(nativeData.title)
                        aQuery.id(R.id.textView_gdtAdvertisementDesc).text(nativeData.desc)
                        GlideImageLoader.load(
                            nativeData.iconUrl,
                            logoLayout,
                            GlideImageLoader.getEmptyConfig()
                        )
                    }
                    2 -> {
                        aQuery.id(R.id.img_poster).image(
                            nativeData.imgUrl,
                            false,
                            true,
                            0,
                            0,
                            ImageLoadListener()
                        )
                        aQuery.id(R.id.textView_gdtAdvertisementName).text(nativeData.title)
                        aQuery.id(R.id.textView_gdtAdvertisementDesc).text(nativeData.desc)
                        GlideImageLoader.load(
                            nativeData.iconUrl,
                            logoLayout,
                            GlideImageLoader.getEmptyConfig()
                        )
                    }
                }

                // These three views are handed to the SDK as the clickable areas, so taps on the
                // placeholder, the whole ad container or the action button count as ad clicks.
                val clickableViewList: MutableList<View> = ArrayList()
                clickableViewList.add(clickableViews)
                clickableViewList.add(nativeAdContainer)
                clickableViewList.add(adStatusLayout)
                // The coloring helper is chosen by the same picture-orientation test as the
                // layout, so vertical layouts get the vertical day text colors.
                if (nativeData.pictureHeight > nativeData.pictureWidth) {
                    refreshVerticalNightMode(
                        inflate.findViewById(R.id.native_ad_container),
                        adConfig
                    )
                } else {
                    refreshNightMode(
                        inflate.findViewById(R.id.native_ad_container),
                        adConfig
                    )
                }

                // 将广告的数据和交互事件绑定至View
                nativeData.bindAdToView(
                    activity, nativeAdContainer, null,
                    null, clickableViewList
                )

                // 设置广告状态监听器
                nativeData.setNativeAdEventListener(
                    NativeAdEventListener(
                        adConfig, adStatusLayout, nativeData, activity, adContainer, tag
                    )
                )

                // For video ads the poster is swapped for the MediaView, and the video is bound
                // after bindAdToView with muted autoplay; the autoplay policy value 0 is passed
                // through unchanged.
                if (nativeData.adPatternType == 2) {
                    ViewGoneAndShowUtils.getInstance().gone(imgPoster)
                    ViewGoneAndShowUtils.getInstance().visible(mediaView)
                    val mediaBuilder = VideoOption.Builder()
                    mediaBuilder.setAutoPlayMuted(true)
                    mediaBuilder.setAutoPlayPolicy(0)
                    nativeData.bindMediaView(
                        mediaView,
                        mediaBuilder.build(),
                        MediaViewListener(
                            activity, adContainer, adConfig, tag
                        )
                    )
                }
                // Sets the button's initial text from the ad's current app status.
                updateAdAction(adStatusLayout, nativeData)
                imageViewClose.setOnClickListener(
                    CloseClickListener(
                        activity,
                        adConfig,
                        nativeData
                    )
                )
                // Appends without removing existing children, so calling this again on the same
                // container adds a second ad view beside the first.
                adContainer.addView(inflate)
                // Stored under the R.id.ad_night_mode key, which keeps it separate from the plain
                // tag holding the AdGdtNativeTag read at the start, so both stay on the container.
                adContainer.setTag(
                    R.id.ad_night_mode,
                    NightModeTag(
                        nativeData,
                        inflate,
                        adConfig
                    )
                )
            }

        }

        /**
         * Maps the ad's state to the action button label; a null button simply skips the write.
         */
        fun updateAdAction(button: TextView?, ad: NativeUnifiedADData?) {
            // ad must not be null, because the !! on isAppAd throws NullPointerException when ad
            // is null. Non-app ads always get 立即查看.
            when (ad?.isAppAd!!) {
                true -> {
                    when (ad?.appStatus) {
                        0 -> button?.text = "立即下载"
                        1 -> button?.text = "立即启动"
                        2 -> button?.text = "立即更新"
                        // Status 4 shows download progress as a percentage; for example, progress
                        // 37 gives "37%". Codes not listed here, such as 3, fall through to 立即查看.
                        4 -> button?.text = "${ad?.progress}%"
                        8 -> button?.text = "立即安装"
                        16 -> button?.text = "下载失败"
                        else -> button?.text = "立即查看"
                    }
                }
                false -> button?.text = "立即查看"
            }
        }
    }
}
