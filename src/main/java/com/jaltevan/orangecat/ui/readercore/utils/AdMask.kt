/*
 * Provides full-size overlay views that are recycled through a small shared pool. Free masks form
 * a singly linked list threaded through `next`, with `sPool` as its head and `sPoolSync` guarding
 * the push and pop. `obtain` pops a free mask or builds a new one, and `recycle` pushes the mask
 * back and detaches it from its parent. Each mask's background is set by the night flag: a
 * translucent black when it is true and fully transparent when it is false.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jaltevan.orangecat.ApplicationContext

class AdMask private constructor(isNight: Boolean , context: Context): View(context, null, 0) {

    companion object{
        /**
         * Head of the free list; null means the pool is empty.
         */
        private var sPool: AdMask? = null
        private var sPoolSize = 0
        private val sPoolSync = Any()
        /**
         * Cap on the pool size: once 10 masks are pooled, later recycled masks are only detached
         * and are not kept.
         */
        private var sMaxPoolSize = 10
        @JvmStatic
        fun obtain(isNight: Boolean): AdMask {
            synchronized(sPoolSync) {
                if (null != sPool) {
                    val m: AdMask = sPool!!
                    sPool = m.next
                    m.next = null
                    --sPoolSize
                    // A pooled mask keeps the colour from its last use, so the colour is set again
                    // for the mode asked for now.
                    m.setBackgroundColor(Color.parseColor(if (isNight) "#99000000" else "#00000000"))
                    return m
                }
            }

            // This is reached only when the pool was empty. The mask is built with the application
            // context, not an activity context.
            return AdMask(isNight, ApplicationContext.context())
        }

        /** 释放池子 */
        fun release() {
            sPool = null
        }
    }

    /**
     * Link to the next free mask while this one sits in the pool; it is set to null when the mask
     * is handed out.
     */
    var next: AdMask? = null

    init {
        setBackgroundColor(Color.parseColor(if (isNight) "#99000000" else "#00000000"))
        // The layout params make the mask fill its FrameLayout parent.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
    }


    /**
     * Walks the free list from `root` and reports whether `m` is already in it.
     */
    private fun contain(root: AdMask?, m: AdMask): Boolean {
        var curRoot = root
        while (null != curRoot) {
            if (curRoot == m) {
                return true
            }
            curRoot = curRoot.next
        }

        return false
    }

    /** 释放自己 */
    fun recycle() {
        synchronized(sPoolSync) {
            if (sPoolSize < sMaxPoolSize) {
                // Recycling a mask that is already pooled is skipped. If it were pushed again
                // while it is the head, `next` would point to itself and `obtain` could hand out
                // the same view twice.
                if (!contain(sPool, this)) {
                    next = sPool
                    sPool = this
                    ++sPoolSize
                }
            }

            // detach from parent
            val parent = parent
            // The mask is detached from its parent even when the pool is full.
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
    }


}
