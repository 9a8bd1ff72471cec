package com.jaltevan.orangecat.ui.readercore.autoread

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader

/**
 * Auto-read of a reader: once started, the page turns by itself every intervalMillis. Each turn
 * ends the running countdown; the next page's onShowPage starts it again (startAutoRead), so a page
 * that never shows (end of the book, chapter still loading) holds auto-read until it does. While
 * the menu is open or the activity is paused the countdown is held (pause/resume).
 *
 * Auto-read is earned with a reward video: after one, rewardWatched() starts it and hands the
 * reward's limit (minutes or chapters) to WatchVideoAutoRead, which stops it at the end.
 */
class AutoReadHelper(
    private val activity: FragmentActivity,
    private val pageLoader: () -> PageLoader?
) : LifecycleObserver {

    companion object {
        const val DEFAULT_INTERVAL = 10_000L
    }

    /**
     * Auto-read is switched on.
     */
    var isStarted = false
        private set

    /**
     * A countdown to the next page turn is pending.
     */
    var isRunning = false
        private set

    var intervalMillis = DEFAULT_INTERVAL

    /**
     * Told whenever auto-read is switched on or off.
     */
    var onStateChange: ((Boolean) -> Unit)? = null

    // Held by the menu (pause/resume) and by the activity being in the background.
    private var heldByMenu = false
    private var heldInBackground = false
    private val paused get() = heldByMenu || heldInBackground
    private var watchVideoAutoRead: WatchVideoAutoRead? = null
    private val handler = Handler(Looper.getMainLooper())

    private val turnPage = Runnable {
        isRunning = false
        if (isStarted && !paused) {
            LogUtils.logi("自动阅读翻页")
            pageLoader()?.skipToNextPage()
        }
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Called after a reward video was watched: auto-read starts when the reader is back in front.
     */
    fun rewardWatched(bookId: String) {
        val watch = watchVideoAutoRead ?: WatchVideoAutoRead(activity, { start() }, { stop() }).also {
            watchVideoAutoRead = it
            activity.lifecycle.addObserver(it)
        }
        watch.bookId = bookId
        watch.open = true
    }

    fun start() {
        if (!isStarted) {
            isStarted = true
            onStateChange?.invoke(true)
        }
        startAutoRead()
    }

    /**
     * Schedules the next page turn, unless auto-read is off, held, or already counting down.
     */
    fun startAutoRead() {
        if (!isStarted || paused || isRunning) return
        isRunning = true
        handler.postDelayed(turnPage, intervalMillis)
    }

    fun stop() {
        cancelTurn()
        if (isStarted) {
            isStarted = false
            onStateChange?.invoke(false)
        }
    }

    fun pause() {
        heldByMenu = true
        cancelTurn()
    }

    fun resume() {
        heldByMenu = false
        startAutoRead()
    }

    private fun cancelTurn() {
        handler.removeCallbacks(turnPage)
        isRunning = false
    }

    fun onChapterChange(pos: Int) {
        watchVideoAutoRead?.onChapterChange(pos)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        heldInBackground = true
        cancelTurn()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        heldInBackground = false
        startAutoRead()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        cancelTurn()
        isStarted = false
        activity.lifecycle.removeObserver(this)
    }
}
