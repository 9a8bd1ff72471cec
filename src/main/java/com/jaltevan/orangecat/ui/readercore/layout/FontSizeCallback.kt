/*
 * Handles the font-size plus control. Each long-press tick tries a size 2 above the one the layout
 * reports and notes whether any tick was accepted. On release, it commits the current layout size,
 * or for a plain tap it applies one +2 step.
 */
package com.jaltevan.orangecat.ui.readercore.layout

import android.view.View
import android.widget.TextView
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.utils.FontLongPress
import com.jaltevan.orangecat.view.SuperTextView

class FontSizeCallback(private val viewpager: BookReadBottomLayout.SettingsViewpager1) : FontLongPress.Callback {

    var change = false //标志字体大小是否在长按时变化过

    /**
     * 当字号加号触发长按时间回调在此
     */
    override fun onPress(view: View) {
        //增大
        val textSize = viewpager.layout.getTextSize().toInt()
        if (viewpager.calcFontSize(textSize + 2)) {
            change = true
        }
    }

    override fun onUp(view: View) {
        // Example: at size 18 with no accepted tick, a tap tries 20 and applies it only if
        // calcFontSize returns true.
        if (change) {
            val textSize = viewpager.layout.getTextSize().toInt()
            viewpager.setTextSize(textSize)
        } else {
            val textSize = viewpager.layout.getTextSize().toInt()
            if (viewpager.calcFontSize(textSize + 2)) {
                viewpager.setTextSize(textSize + 2)
            }
        }

        val feedBackView: TextView = viewpager.findViewById<SuperTextView>(R.id.tvFontsizeMinus)
        feedBackView.isEnabled = true

        // Cleared so the next tap is not treated as the end of a long press.
        change = false
        viewpager.checkTextSize()
    }
}
