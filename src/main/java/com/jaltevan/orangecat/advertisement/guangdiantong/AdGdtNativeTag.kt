package com.jaltevan.orangecat.advertisement.guangdiantong

import com.qq.e.ads.nativ.NativeUnifiedADData
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * The tag a GDT self-rendered ad container carries: the ad's data and the config it was loaded
 * for, so the container can be drawn again (night mode) and the ad destroyed with it.
 */
class AdGdtNativeTag(
    var nativeData: NativeUnifiedADData?,
    var adConfig: ADConfigBean?
)
