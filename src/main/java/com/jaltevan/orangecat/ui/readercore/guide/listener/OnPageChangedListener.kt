/*
 * Called after every page is set on the guide layout.
 */
package com.jaltevan.orangecat.ui.readercore.guide.listener

/**
 * 引导页切换的监听，page 为显示的引导页序号（从 0 开始）
 */
fun interface OnPageChangedListener {
    fun onPageChanged(page: Int)
}
