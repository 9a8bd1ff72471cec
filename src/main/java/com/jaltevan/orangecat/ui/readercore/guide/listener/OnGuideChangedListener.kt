/*
 * Controller calls these after adding its layout and after removing it.
 */
package com.jaltevan.orangecat.ui.readercore.guide.listener

import com.jaltevan.orangecat.ui.readercore.guide.core.Controller

/**
 * 引导层显示与移除的监听
 */
interface OnGuideChangedListener {
    fun onShowed(controller: Controller?)

    fun onRemoved(controller: Controller?)
}
