/*
 * Measures time spent on reader pages and adds it up for a listener and a periodic report. A
 * recurring main-thread task starts when the activity is created and is disposed when it is
 * destroyed. onPageChange stamps when each page began, and pause/resume stamps shift that start so
 * background time is left out. The lifecycle callbacks, onPageChange and the task all share these
 * fields, and INVALID_TIME marks any stamp that is unset.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jaltevan.orangecat.ui.readercore.utils.ThreadPool
import com.jaltevan.orangecat.commonlib.utils.UserUtils
import com.jaltevan.orangecat.ui.readercore.wapper.SpeechWrapper
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * 记录阅读时间
 * 1. 每60秒，上报一次阅读时间，
 * 2. 每页阅读超过3秒算一次阅读，阅读不满3秒不算阅读
 * 3.翻页间隔超过60秒的，不记录时间
 * 4.阅读页面在暂停时，时间不计时
 */
class ReadTimeReport(val activity: AppCompatActivity) : LifecycleObserver {

    /**
     * 获取累计阅读时长
     */
    private var cumulativeDuration=0L

    /**
     * 上报时间计时器
     */
    private val timer =AtomicReference<Disposable>()

    /**
     * 书籍id
     */
    var bookId: String? = null
        set(value) {
            // A new book clears every page and time marker, so the timer adds nothing until the
            // next onPageChange; cumulativeDuration is kept.
            if (value != field) {
                reportChapter = false
                lastChapter = -1
                lastPageIndex = -1
                lastTime = INVALID_TIME
                lastCumulativeTime = INVALID_TIME
                pauseTime = INVALID_TIME
                resumeTime = INVALID_TIME
            }
            field = value
        }
    var bookType = "net"
    var speechWrapper: (() -> SpeechWrapper?)? = null

    /**
     * 监听阅读时长变化
     */
    var listener: OnReadTimeChangeListener? = null
        set(value) {
            field = value
            // A newly attached listener hears the current total at once.
            value?.onChange(cumulativeDuration)
        }

    /**
     * 上一页
     */
    private var lastPageIndex = -1

    /**
     * 上一章
     */
    private var lastChapter = -1

    /**
     * 最后一次更新翻页的时间
     */
    private var lastTime = INVALID_TIME

    /**
     * 重1分钟累加时间
     */
    private var lastCumulativeTime = INVALID_TIME

    /**
     * 阅读暂停的时间
     */
    private var pauseTime = INVALID_TIME

    /**
     * 阅读恢复的时间
     */
    private var resumeTime = INVALID_TIME

    /**
     * 任务阅读时间
     */
    private var taskReadTime = 0
    private var reportChapter = false

    init {
        // Registering here is what makes onCreate start the timer, because a lifecycle observer
        // added late still receives the missed events.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        startTimer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // 释放计时器
        DisposableHelper.set(timer, null)
        reportReadEnd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        //当播放时，不触发onPause时间
        if (speechWrapper?.invoke()?.isListening == true) return
        // A pause while speech is listening is not stamped, so listening time still counts.
        pauseTime = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // A resume is stamped only after a stamped pause, so the tick can measure the gap.
        if (pauseTime != INVALID_TIME)
            resumeTime = System.currentTimeMillis()
    }

    @SuppressLint("CheckResult")
    private fun reportTime() {
        // 未登录不上报时间
        if (!UserUtils.isLogin()) {
            return
        }
        reportVisitor()
    }

    private fun startTimer() {
        // The task is submitted to the Android main-thread scheduler and reads the same fields the
        // lifecycle callbacks and onPageChange write.
        val temp = ThreadPool.submit(AndroidSchedulers.mainThread(), object : Runnable {
            override fun run() {
                // Time is counted only after a page has been seen and while lastTime is set.
                if (lastPageIndex != -1 && lastTime != INVALID_TIME) {
                    val currentTimeMillis = System.currentTimeMillis()
                    var usage = currentTimeMillis - lastTime
                    if (pauseTime != INVALID_TIME) {
                        if (resumeTime == INVALID_TIME) {
                            // Paused and not yet resumed: skip this tick.
                            return
                        }
                        /*
                         * 因为pause 和 resume 有子系统阻塞可能，pause 与 onResume 可能部分时间是重叠的
                         * 所以获取时间为负数，或不合理时间时， 返回0
                         */
                        val offset = max(resumeTime - pauseTime, 0L)
                        resumeTime = INVALID_TIME
                        pauseTime = INVALID_TIME
                        // Both start stamps move forward by the paused span. For example, with a
                        // pause at 10 s and a resume at 25 s, lastTime moves from 0 to 15000.
                        lastTime += offset
                        lastCumulativeTime += offset
                        usage = currentTimeMillis - lastTime
                    }
                    // Nothing is added until the page has been open for more than 3 s; then the
                    // whole span since lastCumulativeTime counts. A page opened at 0 adds nothing
                    // at ticks 1–3 s and 4000 ms at the 4 s tick, then about 1000 ms per tick.
                    if (usage > MIN_TIME) {
                        //记录时长过滤非读书时长
                        cumulativeDuration+= (currentTimeMillis - lastCumulativeTime)
                        lastCumulativeTime = currentTimeMillis
                        if (usage > MAX_TIME) {
                            // After 60 s on one page, counting stops until the next page change.
                            lastTime = INVALID_TIME
                        }
                        // When the total passes 60 s, the listener gets the full value and it is
                        // reported, then the total restarts at 0.
                        if (cumulativeDuration > MAX_TIME) {
                            listener?.onChange(cumulativeDuration)
                            if (!UserUtils.isLogin()) {
                                // beans only grows while the user is logged out; reportVisitor
                                // sets it back to 0.
                                beans += 10
                            }
                            reportTime()
                            cumulativeDuration = 0
                        } else {
                            listener?.onChange(cumulativeDuration)
                        }
                    }
                }
            }
        }, 1000L, 1000L)
        // DisposableHelper.set disposes any task already held before storing the new one.
        DisposableHelper.set(timer, temp)
    }

    fun onPageChange(pagePos: Int, chapter: Int) {
        // Repeating the same page and chapter leaves the running timing alone.
        if (lastPageIndex == pagePos && lastChapter == chapter) {
            return
        }
        if (lastPageIndex != pagePos) {
            lastPageIndex = pagePos
        }
        if (lastChapter != chapter) {
            lastChapter = chapter
        }

        // Both clocks restart now, and any pending pause is dropped.
        lastCumulativeTime = System.currentTimeMillis()
        lastTime = lastCumulativeTime
        pauseTime = INVALID_TIME
        resumeTime = INVALID_TIME
    }

    interface OnReadTimeChangeListener {
        fun onChange(time: Long)
    }

    private var beans: Int = 0

    @SuppressLint("CheckResult")
    fun reportVisitor(msg: String = "") {
        // Nothing happens unless beans were collected.
        if (beans <= 0) {
            return
        }
        beans = 0
    }

    fun reportReadEnd() {

    }

}
