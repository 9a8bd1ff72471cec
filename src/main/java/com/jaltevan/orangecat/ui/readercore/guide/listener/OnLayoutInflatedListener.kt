/*
 * Called each time a page with a layout is shown, after inflation.
 */
package com.jaltevan.orangecat.ui.readercore.guide.listener

import android.view.View
import com.jaltevan.orangecat.ui.readercore.guide.core.Controller

/**
 * 引导页布局加载完成，可在此设置其中的图片与位置
 */
fun interface OnLayoutInflatedListener {
    fun onLayoutInflated(view: View, controller: Controller)
}
