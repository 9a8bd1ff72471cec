/*
 * Entry point that returns a new Builder for the activity; nothing is shown until its show().
 */
package com.jaltevan.orangecat.ui.readercore.guide

import android.app.Activity
import com.jaltevan.orangecat.ui.readercore.guide.core.Builder

/**
 * 新手引导入口：NewbieGuide.with(activity) 得到 Builder，添加引导页后 show()
 */
object NewbieGuide {
    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)
}
