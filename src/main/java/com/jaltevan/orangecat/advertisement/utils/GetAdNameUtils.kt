/*
 * Maps an ad type number to a display name using "key,name" entries from a string array resource.
 */
package com.jaltevan.orangecat.advertisement.utils

import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.R

class GetAdNameUtils {
    companion object {
        /**
         * 根据广告的类型 返回广告的名称
         * @param adType 广告类型
         * @return adName 返回广告对应的名称
         */
        fun getAdName(adType: Int): String? {
            val adNames = HashMap<String, String>()
            val resources = ApplicationContext.context().resources
            val adNameArray = resources.getStringArray(R.array.ad_name)
            adNameArray.forEach {
                // Entries with fewer than two comma parts are skipped, and a later entry with the
                // same key overwrites an earlier one.
                val temp = it.split(",")
                if (temp.size >= 2) {
                    adNames[temp[0]] = temp[1]
                }
            }
            // The map is rebuilt on every call, and this returns null when no entry matches the
            // type.
            return adNames[adType.toString()]
        }
    }
}
