/*
 * Tracks an ad-free listening period and turns ads back on when it ends. On ON_CREATE the object
 * registers with EventBus. On ON_RESUME, if open is set, it hides ads and starts the period. The
 * period is either a number of chapters, counted down by onChapterChange, or a MainPool timer that
 * calls openAd. On ON_DESTROY it unregisters and disposes the timer.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus

/**
 * 看视频广告后免广告听书
 */
class WatchVideoListenBook(
    val activity: FragmentActivity,
    val closeAd : ( ) -> Unit,
    val openAd : ( ) -> Unit
) : LifecycleObserver {
    /**
     * Cleared before use, so one grant starts at most one ad-free period.
     */
    private var open = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        LogUtils.logi("onResume open:$open")
        if (open) {
            open = false
            closeAd.invoke()
            // 免广告
            startCountDown()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onStart() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onStop() {
        EventBus.getDefault().unregister(this)
        // Disposing the pending timer here keeps openAd from running after the activity is
        // destroyed.
        DisposableHelper.set(dispose, null)
    }

    /**
     * Holds the pending timer; DisposableHelper.set disposes the old timer whenever it stores a
     * new one.
     */
    private val dispose: AtomicReference<Disposable> = AtomicReference()

    private fun startCountDown() {
        // In chapter mode, the current chapter becomes the ad-free one, and onChapterChange counts
        // down from the stored count.
        if (MMKVDefaultManager.getInstance().autoReadPatternIsChapter) {
            mNoAdChapter = mCurrentChapter
            mNoAdChapterCount = MMKVDefaultManager.getInstance().autoReadNumChapterNum
            return
        }
        val runnable =  Runnable { openAd.invoke () }
        val compositeDisposable =
            MainPool.submit(runnable, MMKVDefaultManager.getInstance().autoReadNumChapterNum * 60 * 1000L)
        DisposableHelper.set(dispose, compositeDisposable)
    }

    var bookId: String? = ""
        set(value) {
            // The new id is always stored, but only a changed id during an ad-free period in
            // chapter listen mode resets the counters and reopens ads.
            if (field != value && isCLoseAd()) {
                if (MMKVDefaultManager.getInstance().listenBookPatternIsChapter) {
                    mNoAdChapter = -1
                    mNoAdChapterCount = -1
                    openAd.invoke()
                }
            }
            field = value
        }

    private var mLastChapter: Int = -1
    private var mCurrentChapter: Int = -1
    private var mNoAdChapterCount: Int = -1
    private var mNoAdChapter: Int = -1

    fun isCLoseAd(): Boolean {
        return (mNoAdChapterCount > 0) || (mCurrentChapter == mNoAdChapter && mNoAdChapter >= 0)
    }

    fun onChapterChange(chapter: Int) {
        LogUtils.logi("chapter $chapter")
        mLastChapter = mCurrentChapter
        mCurrentChapter = chapter
        // Reporting the same chapter again changes nothing. Example: with a count of 2 on chapter
        // 5, moving to chapter 6 gives 1, chapter 7 gives 0, and chapter 8 gives -1, which calls
        // openAd.
        if (mNoAdChapter != chapter) {
            if (mNoAdChapterCount >= 0) {
                mNoAdChapter = mCurrentChapter
                mNoAdChapterCount -= 1
                if (mNoAdChapterCount == -1) {
                    mNoAdChapter = -1
                    openAd.invoke()
                }
                LogUtils.logi("mNoAdChapterCount $mNoAdChapterCount")
            }
        }
    }

}
