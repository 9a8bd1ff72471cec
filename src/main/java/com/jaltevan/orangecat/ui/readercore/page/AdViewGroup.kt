/*
 * Hosts one ad slot in a reader page and keeps up to ten spare instances in a static singly linked
 * pool so pages can reuse them. A caller takes a view from obtain and sets loadAd and the other
 * hooks. Attaching the view to a window starts a load through tryLoadAd, and the ad callbacks then
 * move status between idle, loading and success. recycle returns the view to the pool, clears its
 * hooks and detaches it. The pool fields are guarded by sPoolSync, but status and isAttached are
 * not.
 */
package com.jaltevan.orangecat.ui.readercore.page

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.commonlib.utils.LogUtils

@SuppressLint("ViewConstructor")
class AdViewGroup private constructor(
    var viewHeight: Int, var topMargin: Int, context: Context
) : FrameLayout(
    context
), BaseAdListener {

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow, so adCachedListener cannot
     * start a load on a detached view.
     */
    private var isAttached = false

    // Link to the next instance in the recycle pool
    private var next: AdViewGroup? = null

    var contentType = 0

    var recycleCallback: ((AdViewGroup) -> Unit)? = null

    var onDrawContent: ((TxtPage) -> Unit)? = null

    var loadAd: ((AdViewGroup, BaseAdListener) -> Unit)? = null

    private var AD_STATUS_IDLE = 0
    private val AD_STATUS_LOADING = 1
    private val AD_STATUS_SUCCESS = 2
    /**
     * A load starts only from IDLE. A failure returns to IDLE so a later attach or cache callback
     * can retry, while SUCCESS blocks further loads until recycle resets it.
     */
    private var status = AD_STATUS_IDLE

    init {
        setWillNotDraw(false)
    }

    // Retries loading the ad while this view is attached
    val adCachedListener = {
        if (isAttached) {
            tryLoadAd()
        }
    }

    companion object {

        private var sPool: AdViewGroup? = null
        private var sPoolSize = 0
        private val sPoolSync = Object()
        private var sMaxPoolSize = 10

        // Reuses a pooled instance if one is available, otherwise creates a new one
        @JvmStatic
        fun obtain(viewHeight: Int, contentTopMargin: Int): AdViewGroup {
            synchronized(sPoolSync) {
                // Pops the head and unlinks it from the chain, then replaces its stored sizes with
                // the caller's values.
                sPool?.let {
                    val ret = it
                    sPool = ret.next
                    ret.next = null
                    sPoolSize--
                    ret.viewHeight = viewHeight
                    ret.topMargin = contentTopMargin
                    return ret
                }
            }
            // When the pool is empty, a new view is built on the application context.
            return AdViewGroup(viewHeight, contentTopMargin, ApplicationContext.context())
        }

        fun release() {
            sPool = null
        }

    }

    /**
     * Walks the chain recursively, one frame per pooled view, so the depth never exceeds the pool
     * cap.
     */
    private fun contain(list: AdViewGroup?, target: AdViewGroup): Boolean {
        list?.let {
            if (it == target)
                return true
            return contain(it.next, target)
        }
        return false
    }



    override fun onADClosed() {

    }

    override fun onBackAd(ad: Any) {

    }

    override fun onAdClicked() {

    }

    override fun onAdLoadFailed() {
        status = AD_STATUS_IDLE
    }

    override fun onAdLoadSucceeded(view: View?) {
        status = AD_STATUS_SUCCESS
    }

    // Visibility changes are ignored
    override fun setVisibility(visibility: Int) {

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryLoadAd()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }

    fun recycle() {
        synchronized(sPoolSync) {
            // When the pool is full, the view is not pushed, but the reset below still runs. The
            // contain check stops a second recycle of the same view from linking it into the chain
            // twice.
            if (sPoolSize < sMaxPoolSize) {
                if (!contain(sPool, this)) {
                    this.next = sPool
                    sPool = this
                    sPoolSize++
                } else {
                    LogUtils.logi("already contain")
                }
            }
            contentType = 0
            topMargin = 0

            loadAd = null
            onDrawContent = null

            status = AD_STATUS_IDLE
            setBackgroundColor(Color.TRANSPARENT)
            // The callback runs after the hooks are cleared, but before the children are removed
            // and the view leaves its parent.
            recycleCallback?.invoke(this)
            recycleCallback = null
            removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    fun tryLoadAd() {
        if (status == AD_STATUS_IDLE) {
            status = AD_STATUS_LOADING
            loadAd?.invoke(this, this)
        }
    }
}
