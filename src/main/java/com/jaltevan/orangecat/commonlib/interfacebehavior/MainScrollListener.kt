/*
 * Single-method callback that hands implementers a boolean scroll state through mainScroll.
 */
package com.jaltevan.orangecat.commonlib.interfacebehavior

/**
 * 主页滑动的监听
 *
 */

interface MainScrollListener {
    fun mainScroll(isScroll: Boolean)
}
