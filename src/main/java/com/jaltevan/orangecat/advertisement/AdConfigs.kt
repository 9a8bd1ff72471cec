package com.jaltevan.orangecat.advertisement

import com.jaltevan.orangecat.ad.manager.AdManager
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean

/**
 * The platform's ad configuration by ad position. upAdConfig stores a freshly fetched list;
 * before that, the list AdManager holds (set on every fetch or read back from the disk cache)
 * is used.
 */
object AdConfigs {

    @Volatile
    private var configs: List<ADConfigBean>? = null

    @JvmStatic
    fun upAdConfig(list: List<ADConfigBean>?) {
        configs = list?.toList()
    }

    /**
     * The config of the given position, or null when the platform has no ad there (so none is
     * shown).
     */
    @JvmStatic
    fun showAD(position: Int): ADConfigBean? {
        // getInstance reads AdManager's list back from the disk cache when it has none yet.
        val list = configs ?: run { AdManager.getInstance(); AdManager.adConfigBeans } ?: return null
        return list.firstOrNull { it?.adPosition == position }
    }
}
