package com.jaltevan.orangecat.advertisement.guangdiantong

import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.advertisement.INightModeCallback
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * Kept under R.id.ad_night_mode on the container of a GDT self-rendered ad: its data, the view
 * drawn for it and its config, so refreshUi recolours that view for the reader's day or night
 * mode without drawing the ad again.
 */
class NightModeTag(
    val nativeData: NativeUnifiedADData,
    val inflate: View,
    val adConfig: ADConfigBean
) : INightModeCallback {
    override fun refreshUi() {
        val contentView = inflate.findViewById<View>(R.id.native_ad_container)
        if (nativeData.pictureHeight > nativeData.pictureWidth) {
            AdGdtSelfRenderUtils.refreshVerticalNightMode(contentView, adConfig)
        } else {
            AdGdtSelfRenderUtils.refreshNightMode(contentView, adConfig)
        }
    }
}
