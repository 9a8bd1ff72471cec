package com.jaltevan.orangecat.advertisement.guangdiantong

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.jaltevan.orangecat.advertisement.toutiao.AdUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * The close mark of a GDT self-rendered ad: takes the ad out of the container that shows it (the
 * nearest parent whose tag holds this ad) and destroys it.
 */
class CloseClickListener(
    val activity: Activity,
    val adConfig: ADConfigBean,
    val nativeData: NativeUnifiedADData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        LogUtils.logi("pVUVAd", "gdt 自渲染信息流广告关闭 广告位置：${adConfig.adPosition}   广告位id：${adConfig.adPositionId}")
        var parent = v?.parent
        while (parent is ViewGroup) {
            val tag = parent.tag
            if (tag is AdGdtNativeTag && tag.nativeData === nativeData) {
                AdUtils.destroyAd(parent)
                AdUtils.adCloseJump(adConfig.adPosition, null)
                return
            }
            parent = parent.parent
        }
        nativeData.destroy()
        v?.rootView?.visibility = View.GONE
    }
}
