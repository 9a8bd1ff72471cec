/*
 * Single-method callback that hands implementers a boolean scroll state.
 */
package com.jaltevan.orangecat.commonlib.interfacebehavior

/**
 * 主界面滑动的监听
 *
 */

interface MainFragmentScrollListener {
    fun mainFragmentScroll(isScroll: Boolean)
}
