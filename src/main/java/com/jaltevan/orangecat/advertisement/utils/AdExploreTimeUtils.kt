package com.jaltevan.orangecat.advertisement.utils

import com.tencent.mmkv.MMKV

/**
 * Title：广告展示次数统计工具
 */
class AdExploreTimeUtils {

    companion object {

        private var sMMKV: MMKV? = null

        /**
         * Opened on first use and reused afterwards.
         */
        private fun initIfNeed() {
            if (sMMKV != null) return
            sMMKV = MMKV.mmkvWithID("config_read_progress")
        }

        /**
         * 拼接 保存的 time->key
         * @param pos 广告位位置
         * @param type 广告类型
         * @return 返回拼接的字符串
         */
        private fun spliceToString(pos: String, type: String): String? {
            // No separator: pos "1" with type "23" and pos "12" with type "3" share one key.
            return "exposure$pos$type"
        }

        /**
         * 获取广告展示次数
         * @param pos 广告位位置
         * @param type 广告类型
         * @return time
         */
        fun getAdExposureTime(pos: String, type: String): Int {
            initIfNeed()
            // Gives 0 for a pair never saved.
            return sMMKV!!.getInt(spliceToString(pos, type), 0)
        }

        /**
         * 保存广告展示次数
         * @param pos 广告位位置
         * @param type 广告类型
         * @param time 展示次数
         */
        fun saveAdExposureTime(pos: String, type: String, time: Int) {
            initIfNeed()
            sMMKV!!.edit().putInt(spliceToString(pos, type), time).apply()
        }
    }
}
