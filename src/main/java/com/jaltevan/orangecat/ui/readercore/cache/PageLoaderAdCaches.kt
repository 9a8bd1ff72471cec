/*
 * Creates three AdCache instances for the reader's page loader, each built with its own integer
 * argument and a cache size of two, and wires their listeners. The independent cache opens the VIP
 * center on a back-ad callback and hands every other callback to the listener shared by the two
 * chapter caches. A lifecycle observer frees all three caches' ads when the activity is destroyed,
 * and refreshUi passes a UI refresh to each cache.
 */
package com.jaltevan.orangecat.ui.readercore.cache

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.advertisement.AbstractAdListener
import com.jaltevan.orangecat.advertisement.AdCache
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.ui.user.activity.UserVipCenterActivity

class PageLoaderAdCaches(activity: FragmentActivity) {
    val independentAdCache: AdCache
    val adCacheChapter_5: AdCache
    val adCacheChapter: AdCache

    init {
        independentAdCache = AdCache(activity, 1, false, cacheSize = 2)
        adCacheChapter_5 =
            AdCache(activity, 109, false, cacheSize = 2)
        adCacheChapter = AdCache(activity, 111, false, cacheSize = 2)
        // The override only calls super, so closing behaves as AbstractAdListener defines it.
        val listener: AbstractAdListener = object : AbstractAdListener() {
            override fun onADClosed() {
                super.onADClosed()
            }
        }
        // 独立广告的返回操作跳转到会员中心，其余回调交给共用监听
        independentAdCache.adListener = object : BaseAdListener by listener {
            // The intent is built with the application context but started through the activity,
            // so no new-task flag is needed.
            override fun onBackAd(ad: Any) {
                activity.startActivity(
                    Intent(
                        ApplicationContext.context(),
                        UserVipCenterActivity::class.java
                    )
                )
            }
        }
        adCacheChapter_5.adListener = listener
        adCacheChapter.adListener = listener
        // The observer is registered inside init, so cleanup is tied to the activity's lifetime
        // and callers never call destroyAllAd themselves.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                destroyAllAd()
            }
        })
    }

    private fun destroyAllAd() {
        independentAdCache.destroyAllAd()
        adCacheChapter_5.destroyAllAd()
        adCacheChapter.destroyAllAd()
    }

    fun refreshUi() {
        independentAdCache.refreshUi()
        adCacheChapter_5.refreshUi()
        adCacheChapter.refreshUi()
    }

}
