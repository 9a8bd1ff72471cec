/*
 * Shows one native ad inside a reader page, keyed by a book id, a chapter position and a page
 * position. onDrawContent calls tryLoadAd, and a status field lets a call go ahead only while
 * idle. tryLoadAd builds an ad key from the three numbers. If a bean is already stored under that
 * key, it shows that bean at once. Otherwise it asks NativeAd to load candidates from AdManager
 * and shows the result in the success callback. Both paths render into the same inner container,
 * passing a vertical and a horizontal layout.
 */
package com.jaltevan.orangecat.ui.readercore.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ad.manager.AdManager
import com.jaltevan.orangecat.ad.manager.AdShowBean
import com.jaltevan.orangecat.ad.natived.NativeAd
import com.jaltevan.orangecat.ad.natived.NativeAdLoadListener
import com.jaltevan.orangecat.ad.natived.NativeAdView
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean
import com.jaltevan.orangecat.ui.readercore.page.TxtPage

class IndependentAdView : FrameLayout {

    private val AD_STATUS_IDLE = 0
    private val AD_STATUS_LOADING = 1
    private val AD_STATUS_SUCCESS = 2
    /**
     * Starts idle and becomes loading when a load begins. Only the load callbacks set it back to
     * idle, so on the stored-bean path it stays at loading and later calls do nothing.
     */
    private var status = AD_STATUS_IDLE
    private var bookId: Int = 0
    private var chartPos: Int = 0
    private var pagePos: Int = 0
    private var isAttached: Boolean = false

    @JvmOverloads
    constructor(
        context: Context, bookId: Int, chartPos: Int = 0, pagePos: Int
    ) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_independent_ad_view, this, true);
        this.bookId = bookId;
        this.chartPos = chartPos;
        this.pagePos = pagePos;
    }

    /**
     * This is a function-typed property rather than a method. The page argument is ignored, so
     * every call just tries a load.
     */
    val onDrawContent = fun(page: TxtPage): Unit {
        tryLoadAd()
        return
    }

    private fun tryLoadAd(): Unit {
        // Any call made while not idle returns here, so overlapping calls start at most one load.
        if (status != AD_STATUS_IDLE) {
            return
        }
        status = AD_STATUS_LOADING
        // If the inflated layout lacks this container, the method returns with status already set
        // to loading.
        var container =
            this.findViewById<FrameLayout>(R.id.independent_container2) ?: return

        // The numbers are appended as text, each after a "_": bookId 12, chartPos 3, pagePos 4
        // give the position constant followed by "_12_3_4".
        var adId = "" + ADConfigBean.POSITION_INDEPENCE + "_" + this.bookId + "_" +
                this.chartPos + "_" + this.pagePos

        // A bean already stored under this key is shown without a new request.
        if (AdManager.getInstance().getAdShowBean(adId) != null) {
            var adShowBean = AdManager.getInstance().getAdShowBean(adId)
            val nativeAdView =
                NativeAdView(adShowBean.`object`, adShowBean.adType, adShowBean.position)
            nativeAdView.show(
                container,
                R.layout.layout_toutiao_self_rendering_vertical_screen,
                R.layout.layout_toutiao_self_rendering_horizontal_screen
            );
        } else {
            // Candidate load entries for the independent position, fetched for this adId.
            var adLoadBeans = AdManager.getInstance()
                .getNativeAdLoadBeanLists(
                    ADConfigBean.POSITION_INDEPENCE,
                    adId
                )
            // The load runs through a NativeAd obtained for this key and position, and its outcome
            // arrives in the listener below.
            NativeAd.getInstance( adId,
                ADConfigBean.POSITION_INDEPENCE
            ).loadAd(
                adLoadBeans,
                object : NativeAdLoadListener {
                    override fun onAdLoadFailed(code: Int, message: String?) {
                        // Going back to idle lets the next call retry the load.
                        status = AD_STATUS_IDLE
                    }

                    override fun onAdLoadSucceeded(code: Int) {
                        status = AD_STATUS_IDLE
                        // The loaded ad is read back from AdManager by the same key, and if
                        // nothing is stored there, nothing is shown.
                        val adBean: AdShowBean =
                            AdManager.getInstance().getAdShowBean(adId) ?: return
                        val nativeAdView =
                            NativeAdView(adBean.`object`, adBean.adType, adBean.position)
                        nativeAdView.show(
                            container,
                            R.layout.layout_toutiao_self_rendering_vertical_screen,
                            R.layout.layout_toutiao_self_rendering_horizontal_screen
                        );
                    }
                })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.isAttached = false
    }

}
