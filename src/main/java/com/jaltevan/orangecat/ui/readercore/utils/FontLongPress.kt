package com.jaltevan.orangecat.ui.readercore.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Touch handler of a font size button. Held past the long-press timeout, it calls onPress once per
 * repeat interval until the finger lifts; every release (a short tap too) ends with onUp, so the
 * callback decides whether a tap or a hold happened.
 */
class FontLongPress(private val callback: Callback, private val repeatMillis: Long = 150L) :
    View.OnTouchListener {

    interface Callback {
        fun onPress(view: View)

        fun onUp(view: View)
    }

    private var pressedView: View? = null

    private val repeat = object : Runnable {
        override fun run() {
            val view = pressedView ?: return
            callback.onPress(view)
            view.postDelayed(this, repeatMillis)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!v.isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedView = v
                v.isPressed = true
                v.postDelayed(repeat, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_UP -> {
                stop(v)
                callback.onUp(v)
            }
            MotionEvent.ACTION_CANCEL -> stop(v)
        }
        return true
    }

    private fun stop(v: View) {
        v.removeCallbacks(repeat)
        v.isPressed = false
        pressedView = null
    }
}
