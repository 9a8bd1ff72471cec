/*
 * Keeps a per-position pool of preloaded ads, each a CacheAdBean wrapping a FrameLayout that moves
 * through idle, loading, loaded and used states. checkCache tops the pool up by calling preloadAd
 * until the loaded-plus-loading count reaches cacheSize, and AdUtils.fetchAdUtil callbacks move
 * beans to loaded or back to idle with bounded retries. showAd moves the first fresh loaded view
 * into a caller's FrameLayout and records that layout under the host's identity hash, so
 * recycleAdView and recycleAdHostView can later idle the bean and free the view. Loading stops
 * while the network is down and resumes when the receiver from Context.register reports a
 * connection; destroyAllAd ends all further loading.
 */
package com.jaltevan.orangecat.advertisement

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.advertisement.CacheAdBean.Companion.STATUS_IDLE
import com.jaltevan.orangecat.advertisement.CacheAdBean.Companion.STATUS_LOADED
import com.jaltevan.orangecat.advertisement.CacheAdBean.Companion.STATUS_LOADING
import com.jaltevan.orangecat.advertisement.CacheAdBean.Companion.STATUS_USED
import com.jaltevan.orangecat.advertisement.toutiao.AdUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.utils.ThreadPool
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * The pool fills as soon as the instance is built, and adCachedNotify is registered as the first
 * cache listener before that fill starts.
 */
class AdCache @JvmOverloads constructor(
    val context: Activity,
    val position: Int,
    private val enable: Boolean = true,
    private val cacheSize: Int = 1,
    val adStyle: Int = 0,
    adCachedNotify: () -> Unit = {}
) {
    // Set only by destroyAllAd; once true, preloadAd returns at once, including from pending
    // timeouts and retries.
    private var exit = false
    // Keys are System.identityHashCode of a host object; values are the layouts that showAd filled
    // for that host.
    private val mHostAd: MutableMap<Int, MutableSet<FrameLayout>> = mutableMapOf()
    private val mCacheAdViews = mutableListOf<CacheAdBean>()
    // Log label built from the position and this instance's identity hash, so logs from several
    // caches can be told apart.
    private val id = "广告位:$position this:${System.identityHashCode(this)}"
    private val mDisposables = CompositeDisposable()
    // Counts consecutive load failures; it is reset on any success and whenever showAd finds
    // nothing to show.
    private var tryCacheCount = AtomicInteger(0)

    // Read once at construction, so later changes to the stored expiry time do not reach an
    // existing cache.
    private val EXPIRED_TIME_DIFFERENCE = MMKVDefaultManager.getInstance().adExpireTime

    // Turning the flag from false to true refills the pool immediately; any other change only
    // stores the value.
    var cacheEnable: Boolean = enable
        set(value) {
            if (!field && value) {
                field = value
                checkCache()
            } else {
                field = value
            }
        }

    // Copy-on-write, so notifyAdCached can iterate while listeners are added or removed.
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    var adListener: BaseAdListener? = null
    // Becomes false when checkCache sees no connection and then stays false until the network
    // receiver reports true, so checkCache stays idle in between.
    private var hasNet = true

    // The network callback refills the pool only on a false-to-true transition; repeated true
    // reports just store the value.
    init {
        addAdCachedListener(adCachedNotify)
        checkCache()
        context.register {
            LogUtils.logi("网络状态改变：$it")
            if (!hasNet && it) {
                hasNet = it
                checkCache()
            } else {
                hasNet = it
            }
        }
    }

    // A loaded bean is fresh if its load timestamp is less than EXPIRED_TIME_DIFFERENCE ms from
    // now (either direction, via abs); a loaded bean with no timestamp counts as fresh.
    private fun checkAdValid(adBean: CacheAdBean): Boolean {
        if (adBean.status != STATUS_LOADED) return false
        val tag = adBean.adView.getTag(R.id.ad_cache_time_stamp)
        tag?.let {
            return abs(System.currentTimeMillis() - (tag as Long)) < EXPIRED_TIME_DIFFERENCE
        }
        return true
    }

    /**
     * 检查缓存的广告
     */
    private fun checkCache() {
        // Each early return leaves the pool unchanged; the disabled, ad-off and offline checks
        // come before any counting.
        if (!cacheEnable) {
            LogUtils.logi("pVUVAd", "缓存未开始")
            return
        }
        val ad = AdConfigs.showAD(position)
        if (ad == null) {
            return
        }
        // Once hasNet is false this returns without querying the system, until the network
        // callback sets hasNet back to true.
        if (!hasNet || !isNetConnect(getNetWorkState(context))) {
            hasNet = false
            LogUtils.logi("pVUVAd", "无网络取消加载广告")
            return
        }
        // Used and idle beans do not count, so with cacheSize 1 and the single bean shown (used),
        // one more bean is loaded.
        var notUsedCount = 0
        mCacheAdViews.forEach {
            if (it.status == STATUS_LOADED || it.status == STATUS_LOADING) {
                notUsedCount++
            }
        }
        if (notUsedCount >= cacheSize) {
            LogUtils.logi("pVUVAd", "广告缓存数量足够 $id")
            return
        }
        // Reusing an idle bean comes before allocating, so the pool only grows when no idle bean
        // exists.
        for (it in mCacheAdViews) {
            if (it.status == STATUS_IDLE) {
                LogUtils.logi("pVUVAd", "刷新已显示的广告 $id")
                preloadAd(it)
                return
            }
        }
        LogUtils.logi("pVUVAd", "缓存的广告数量不足，增加缓存 $id")
        preloadAd(newAdCache())
    }

    /**
     * 获取可用ad
     */
    private fun newAdCache(): CacheAdBean {
        // checkCache has already reused any idle bean, so this normally reaches the allocation
        // below.
        mCacheAdViews.forEach {
            if (it.status == STATUS_IDLE) {
                return it
            }
        }
        // The new bean is not yet in mCacheAdViews; preloadAd adds it.
        return CacheAdBean().apply {
            this.id = this@AdCache.id
            this.adView = FrameLayout(context)
            status = STATUS_LOADING
        }
    }

    // Runs every cache listener on the calling thread after a bean becomes loaded.
    @Synchronized
    private fun notifyAdCached() {
        listeners.forEach { it.invoke() }
    }

    /**
     * 缓存广告
     */
    private fun preloadAd(cacheBean: CacheAdBean) {
        if (exit) {
            LogUtils.logi("pVUVAd", "缓存广告 $id 退出预加载逻辑")
            return
        }
        LogUtils.logi("pVUVAd", "缓存广告 $id")
        // The containment check keeps a retried bean from being listed twice.
        if (!mCacheAdViews.contains(cacheBean)) {
            mCacheAdViews.add(cacheBean)
        }
        setLayoutParams(cacheBean.adView)
        cacheBean.status = STATUS_LOADING
        // Shared by the timeout and the failure callback; whichever flips it first handles the
        // attempt, so a late failure after a timeout neither counts nor schedules a retry.
        val pipe = AtomicBoolean(true)
        // After 4000 ms on the main thread, a bean still loading is fetched again with a fresh
        // pipe and timeout.
        val timeout = ThreadPool.submit(AndroidSchedulers.mainThread(), {
            if (pipe.getAndSet(false)) {
                if (cacheBean.status == STATUS_LOADING) {
                    LogUtils.logi("pVUVAd", "广告加载超时,重新加载 $id")
                    preloadAd(cacheBean)
                }
            }
        }, 4000L)
        mDisposables.add(timeout)
        // The ad is rendered into cacheBean.adView; the callbacks below update the bean and
        // forward events to adListener.
        AdUtils.fetchAdUtil(context, cacheBean.adView, null, position, adStyle, 0, object : BaseAdListener {
            override fun onADClosed() {
                adListener?.onADClosed()
            }

            override fun onAdClicked() {
                LogUtils.logd("lyf@@@", "adCache广告关闭监听")
                adListener?.onAdClicked()
                cacheBean.adClickListener?.invoke()
            }

            override fun onAdLoadFailed() {
                // Removing the timeout from the CompositeDisposable also disposes it, cancelling
                // the pending reload.
                mDisposables.remove(timeout)
                if (pipe.getAndSet(false)) {
                    // getAndAdd returns the old value, so counts 0 to 3 pass: four failures in a
                    // row each get a retry one second later, and the fifth leaves the bean idle.
                    if (tryCacheCount.getAndAdd(1) <= 3) {
                        if (cacheBean.status == STATUS_LOADING) {
                            // The delayed step returns the bean to idle and lets checkCache pick
                            // it up again, unless it left loading in the meantime.
                            val disposable = ThreadPool.submit(AndroidSchedulers.mainThread(), {
                                LogUtils.logi("pVUVAd", "缓存广告失败 $id")
                                if (cacheBean.status == STATUS_LOADING) {
                                    cacheBean.status = STATUS_IDLE
                                    checkCache()
                                }
                            }, 1000L)
                            mDisposables.add(disposable)
                        }
                    } else if (cacheBean.status == STATUS_LOADING) {
                        cacheBean.status = STATUS_IDLE
                    }
                }
                adListener?.onAdLoadFailed()
            }

            override fun onAdLoadSucceeded(view: View?) {
                // The timestamp is written before the state check, so checkAdValid measures
                // freshness from the latest successful load.
                cacheBean.adView.setTag(R.id.ad_cache_time_stamp, System.currentTimeMillis())
                mDisposables.remove(timeout)
                tryCacheCount.set(0)
                // checkCache runs before listeners are told, so with cacheSize above one the next
                // load is already started.
                if (cacheBean.status == STATUS_LOADING) {
                    cacheBean.status = STATUS_LOADED
                    LogUtils.logi("pVUVAd", "缓存广告成功 $id")
                    checkCache()
                    pipe.set(false)
                    notifyAdCached()
                    adListener?.onAdLoadSucceeded(view)
                } else if (cacheBean.status == STATUS_IDLE && view is ViewGroup) {
                    LogUtils.logi("销毁已回收的广告")
                    AdUtils.destroyAd(view)
                }
            }

            override fun onBackAd(ad: Any) {
                adListener?.onBackAd(ad)
            }

        })
    }

    private fun setLayoutParams(layout: FrameLayout) {
        // Existing FrameLayout params are kept; otherwise width is MATCH_PARENT (-1). Height is
        // always forced to WRAP_CONTENT (-2).
        var layoutParams = layout.layoutParams as? FrameLayout.LayoutParams
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(-1, -2)
        }
        layoutParams.height = -2
        layout.layoutParams = layoutParams
    }

    fun destroyAllAd() {
        LogUtils.logi("销毁所有的广告 $id")
        // Set first so any timeout or retry that still runs cannot start a new load.
        exit = true
        // clear() disposes the pending timeouts and retries without blocking later additions.
        mDisposables.clear()
        mCacheAdViews.forEach {
            it.status = STATUS_IDLE
            val parent = it.adView.parent
            if (parent is ViewGroup) {
                parent.setTag(R.id.ad_cache, null)
                (parent as FrameLayout).removeView(it.adView)
            }
            AdUtils.destroyAd(it.adView)
            it.adClickListener = null
        }
        mCacheAdViews.clear()
        mHostAd.clear()
    }

    // A listener already present is not added twice, because contains compares the lambda
    // instance.
    @Synchronized
    fun addAdCachedListener(listener: () -> Unit) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @Synchronized
    fun removeAdCachedListener(listener: () -> Unit) {
        listeners.remove(listener)
    }


    /**
     * 广告是否开启
     */
    fun isOpen(): Boolean {
        return AdConfigs.showAD(position) != null
    }

    /**
     * 展示广告，缓存不足时会请求新广告
     */
    fun showAd(host: Any, flAd: FrameLayout): Boolean {
        // With the position switched off, everything shown for this host and layout is released,
        // and false is returned.
        if (AdConfigs.showAD(position) == null) {
            recycleAdHostView(host)
            recycleAdView(flAd)
            return false
        }
        var show = false
        for (it in mCacheAdViews) {
            if (it.status == STATUS_LOADED) {
                // An expired loaded bean is idled and reloaded, and the call returns false without
                // trying other loaded beans.
                if (!checkAdValid(it)) {
                    // 检测不可用
                    it.status = STATUS_IDLE
                    checkCache()
                    LogUtils.logd("pVUV", "广告位置：${position} 重新获取广告")
                    return false
                }
                // The ad view leaves any previous parent first, since a view can have only one
                // parent.
                if (it.adView.parent != null) (it.adView.parent as FrameLayout).removeView(it.adView)
                val tag = flAd.getTag(R.id.ad_cache)
                // If flAd already shows an ad from this cache, that bean is destroyed and idled
                // before the new view takes its place.
                if (tag is CacheAdBean) {
                    AdUtils.destroyAd(tag.adView)
                    tag.adView.removeAllViews()
                    tag.status = STATUS_IDLE
                    LogUtils.logi("回收广告 $id")
                }
                LogUtils.logi("显示广告 $id")
                flAd.removeAllViews()
                flAd.addView(it.adView)
                flAd.setTag(R.id.ad_cache, it)
                it.status = STATUS_USED
                // Recording flAd under the host's identity hash lets recycleAdHostView release
                // every layout of that host later.
                val key = System.identityHashCode(host)
                var value = mHostAd[key]
                if (value == null) {
                    value = mutableSetOf()
                    mHostAd[key] = value
                }
                value.add(flAd)
                show = true
                break
            }
        }
        // Resetting the failure count here gives a fresh set of retries whenever a show request
        // finds nothing ready.
        if (!show) {
            tryCacheCount.set(0)
        }
        // Runs after every show attempt so a used bean is replaced by a new load.
        checkCache()
        return show
    }

    /**
     * 回收广告
     */
    fun recycleAdView(layout: FrameLayout?) {
        // A null layout does nothing; otherwise the bean it shows is destroyed, idled and stripped
        // of its click listener, and the layout is dropped from every host's record.
        layout?.let {
            val adBean = it.getTag(R.id.ad_cache)
            it.setTag(R.id.ad_cache, null)
            if (adBean is CacheAdBean) {
                AdUtils.destroyAd(adBean.adView)
                it.removeView(adBean.adView)
                adBean.adView.setTag(R.id.ad_cache_time_stamp, 0)
                adBean.adView.removeAllViews()
                adBean.status = STATUS_IDLE
                adBean.adClickListener = null
                LogUtils.logi("回收 CacheAdBean 避免泄露 name:" + it.javaClass.simpleName)
            }
            // Emptied keys are collected and removed after the loop to avoid changing mHostAd
            // while iterating over it.
            var removeKeys = arrayListOf<Int>()
            mHostAd.forEach { p ->
                if (p.value.remove(it)) {
                    LogUtils.logi("移除广告记录")
                }
                if (p.value.isEmpty()) {
                    removeKeys.add(p.key)
                }
            }
            if (!removeKeys.isEmpty()) {
                LogUtils.logi("移除无广告记录列表")
            }
            removeKeys.forEach {
                mHostAd.remove(it)
            }
        }
    }

    fun recycleAdHostView(host: Any) {
        // The host's entry is removed first, so the scan below only finds layouts still recorded
        // under other hosts; those layouts are left showing.
        val layouts = mHostAd.remove(System.identityHashCode(host))
        if (layouts != null) {
            layouts.forEach { layout ->
                var canRecycle = true
                mHostAd.values.forEach {
                    it.forEach {
                        if (it == layout) {
                            canRecycle = false
                        }
                    }
                }
                if (canRecycle) {
                    recycleAdView(layout)
                }
            }
            layouts.clear()
        }
    }

    // Beans whose adView was never initialized are skipped; otherwise the night-mode callback is
    // read from the adView tag, falling back to its first child's tag.
    fun refreshUi() {
        mCacheAdViews.forEach {
            if (!it.adViewInitialized) {
                return@forEach
            }
            var child = it.adView.getTag(R.id.ad_night_mode) as INightModeCallback?
            LogUtils.logd("wcy","----${child},childCount:${it.adView.childCount}")
            if (child == null && it.adView.childCount > 0) {
                child = it.adView.getChildAt(0).getTag(R.id.ad_night_mode) as INightModeCallback?
            }
            child?.refreshUi()
        }
    }
}

/**
 * 当前手机网络,初始
 */
const val NETWORK_NONE: Int = -1

/**
 * 当前手机网络,手机
 */
const val NETWORK_MOBILE = 0

/**
 * 当前手机网络,wifi
 */
const val NETWORK_WIFI = 1

/**
 * 获取当前手机网络状态
 */
fun getNetWorkState(context: Context): Int {
    // Gives NETWORK_NONE when the service or active network is missing or disconnected, or when
    // the network is neither Wi-Fi nor mobile.
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
    val info: NetworkInfo = connectivityManager.activeNetworkInfo ?: return NETWORK_NONE
    if (info.isConnected) {
        return when {
            info.type == ConnectivityManager.TYPE_WIFI -> {
                NETWORK_WIFI
            }
            info.type == ConnectivityManager.TYPE_MOBILE -> {
                NETWORK_MOBILE
            }
            else -> {
                NETWORK_NONE
            }
        }
    }
    return NETWORK_NONE
}

/**
 * 注册网络监视者
 */
fun Context.register(listener: (boolean: Boolean) -> Unit) {
    // Only FragmentActivity contexts get a receiver; for any other context the listener is never
    // called.
    if (this is FragmentActivity) {
        // The receiver is registered on ON_CREATE and unregistered on ON_DESTROY; an observer
        // added after creation still gets ON_CREATE replayed by the lifecycle registry.
        lifecycle.addObserver(object : LifecycleObserver {
            lateinit var netBroadcastReceiver: BroadcastReceiver

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                netBroadcastReceiver = NetBroadcastReceiver { boolean ->
                    listener(boolean)
                }
                // Registration failures are swallowed, leaving the cache without network updates.
                try {
                    registerReceiver(netBroadcastReceiver, intentFilter)
                } catch (e: Exception) {
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestory() {
                try {
                    unregisterReceiver(netBroadcastReceiver)
                } catch (e: Exception) {
                }
            }
        })
    }
}

/**
 * 获取当前网络是否连接
 * @param type
 * [ConnectivityManager.TYPE_WIFI] wifi
 * [ConnectivityManager.TYPE_MOBILE] 移动网络
 */
fun isNetConnect(type: Int): Boolean {
    // NETWORK_WIFI and NETWORK_MOBILE equal ConnectivityManager.TYPE_WIFI (1) and TYPE_MOBILE (0),
    // so getNetWorkState output maps to true for those and false for NETWORK_NONE (-1).
    return when {
        type == ConnectivityManager.TYPE_WIFI -> {
            true
        }
        type == ConnectivityManager.TYPE_MOBILE -> {
            true
        }
        else -> {
            false
        }
    }
}
