/*
 * Holds shared integer codes for ad positions and ad provider types, plus the string names of the
 * ad events: request, show, click and actual display.
 */
package com.jaltevan.orangecat.advertisement

interface AdConstantConfig {
    companion object {
        /**
         * Position and type codes are separate groups whose values overlap, as 17 is both a reader
         * position and a type, so a value only has meaning with the field it fills.
         */
        const val POSITION_READER_TWO_PAGE = 17

        const val POSITION_READER_PAGE_INDEPENDENT_AD = 1

        const val POSITION_SPLASH_AD = 2

        const val POSITION_READER_BETWEEN_CHAPTER = 111

        const val POSITION_READER_BETWEEN_CHAPTER_5 = 109

        const val AD_REQUEST = "ad_request"
        const val AD_SHOW = "ad_show"
        const val AD_CLICK = "ad_click"
        const val AD_ACTUAL_DISPLAY = "ad_actual_display"

        const val TYPE_GDT_VERTICAL_DRAWING = 18
        /**
         * 广点通 广告类型
         */
        const val TYPE_GDT = 1
        /**
         * 头条（穿山甲）广告类型
         */
        const val TYPE_TODAYNEWS = 2

        /**
         * 广点通-模板渲染
         */
        const val TYPE_GDT_TEMPLATE = 4

        /**
         * 今日头条-自渲染
         */
        const val TYPE_TODAYNEWS_SELF_RENDER = 17
    }
}
