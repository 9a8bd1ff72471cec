package com.jaltevan.orangecat.ui.readercore.utils

import android.view.View
import android.view.ViewGroup

/**
 * Calls action with each child and its index, in drawing order. The child count is read before
 * each step, so children removed by the action end the walk early instead of failing.
 */
inline fun ViewGroup.foreach(action: (View, Int) -> Unit) {
    var i = 0
    while (i < childCount) {
        action(getChildAt(i), i)
        i++
    }
}
