/*
 * Groups event-name strings in a companion object, read as LiveDataBusConstants.SIGN_IN without an
 * instance.
 */
package com.jaltevan.orangecat.ui.shelf.livedatabus

interface LiveDataBusConstants {
    companion object {
        /**
         * 签到
         */
        const val SIGN_IN = "signin"

        /**
         * 任务列表
         */
        const val TASK_LIST = "task_list"

        const val WEB_DOWNLOADED = "web_downloaded"
    }
}
