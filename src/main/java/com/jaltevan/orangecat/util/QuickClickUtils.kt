/*
 * Keeps one process-wide last-click time shared by every caller.
 */
package com.jaltevan.orangecat.util

object QuickClickUtils {
    private var lastClickTime: Long = 0
    private var MIN_CLICK_DELAY_TIME = 1000
    /**
     * True when at least 1000 ms passed since the previous read, and every read resets the time,
     * so reads at t, t+600 and t+1700 give true, false, true.
     */
    val isFastClick: Boolean
        get() {
            var flag = false
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                flag = true
            }
            lastClickTime = currentTime
            return flag
        }
}
