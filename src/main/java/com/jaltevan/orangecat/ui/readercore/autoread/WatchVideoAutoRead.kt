/*
 * Ends an automatic-reading session once a quota runs out, using the activity's lifecycle and
 * chapter changes. Setting open makes the next resume start reading and arm the quota. In chapter
 * mode onChapterChange counts chapters down; otherwise a timer of that many minutes calls
 * stopAutoRead.
 */
package com.jaltevan.orangecat.ui.readercore.autoread

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import com.jaltevan.orangecat.ui.readercore.utils.MainPool

import io.reactivex.internal.disposables.DisposableHelper

import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicReference

class WatchVideoAutoRead(
    val activity: FragmentActivity,
    val startAutoRead: () -> Unit,
    val stopAutoRead: () -> Unit
) : LifecycleObserver {

    /**
     * Moving to another book during a chapter-mode session clears the quota and stops reading.
     */
    var bookId = ""
        set(value) {
            if ((field != value) && isStartedAutoRead()) {
                if (MMKVDefaultManager.getInstance().autoReadPatternIsChapter) {
                    mNoAdChapter = -1
                    mNoAdChapterCount = -1
                    stopAutoRead()
                }
            }
            field = value
        }

    /**
     * 为 true 时，下次 onResume 开始自动阅读
     */
    var open: Boolean = false
    private val dispose = AtomicReference<Disposable>()
    private var mLastChapter = -1
    private var mCurrentChapter = -1

    private var mNoAdChapterCount = -1


    private var mNoAdChapter = -1

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        LogUtils.logi("onResume open:" + open)
        if (open) {
            open = false
            startAutoRead()
            startCountDown()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onStop() {
        DisposableHelper.set(dispose, null)
    }

    private fun startCountDown() {
        if (MMKVDefaultManager.getInstance().autoReadPatternIsChapter) {
            mNoAdChapter = mCurrentChapter
            // The configured number is read here as chapters; in timer mode the same setting
            // counts minutes.
            mNoAdChapterCount = MMKVDefaultManager.getInstance().autoReadNumChapterNum
            return
        }

        // For example, a setting of 3 schedules stopAutoRead after 180000 ms on MainPool.
        val disposable = MainPool.submit(
            {
                stopAutoRead()
            }, MMKVDefaultManager.getInstance().autoReadNumChapterNum * 60 * 1000L
        )
        DisposableHelper.set(dispose, disposable)
    }

    fun isStartedAutoRead(): Boolean {
        // Still true at a count of zero while the reader stays on the last recorded chapter.
        return if (mNoAdChapterCount > 0) true else mCurrentChapter == mNoAdChapter && mNoAdChapter >= 0
    }

    fun onChapterChange(chapter: Int) {
        LogUtils.logi("chapter " + chapter)
        mLastChapter = mCurrentChapter
        mCurrentChapter = chapter
        if (MMKVDefaultManager.getInstance().autoReadPatternIsChapter) {

            // Re-reporting the same chapter, or a count below zero meaning no session, changes
            // nothing. From a count of 2 at chapter 5, moving to 6, 7 and 8 gives 1, 0 and -1, and
            // the move to 8 stops reading.
            if (mNoAdChapter == chapter || mNoAdChapterCount < 0) return
            mNoAdChapter = chapter
            mNoAdChapterCount--

            if (mNoAdChapterCount == -1) {
                mNoAdChapter = -1
                stopAutoRead()
            }
            LogUtils.logi("mNoAdChapterCount " + mNoAdChapterCount)
        }
    }
}
