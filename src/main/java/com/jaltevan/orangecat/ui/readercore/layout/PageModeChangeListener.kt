/*
 * Maps the checked radio button to a PageMode and assigns it to the page loader obtained from the
 * layout. Any unrecognised id falls back to SIMULATION. If the provider or its result is null,
 * nothing is assigned.
 */
package com.jaltevan.orangecat.ui.readercore.layout

import android.widget.RadioGroup
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.model.PageMode

class PageModeChangeListener(private val viewpager: BookReadBottomLayout.SettingsViewpager2) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The check event is handed to the analytics tracker before the mode is changed.
        Tracker.onCheckedChanged(group, checkedId)
        val pageMode = when(checkedId) {
            R.id.rvCover -> PageMode.COVER
            R.id.rvNone -> PageMode.NONE
            R.id.rvScroll -> PageMode.SCROLL
            R.id.rvSimulation -> PageMode.SIMULATION
            else -> PageMode.SIMULATION
        }
        viewpager.layout.pageLoader?.invoke()?.pageMode = pageMode
        when (pageMode) {
            PageMode.COVER,
            PageMode.SCROLL,
            PageMode.SIMULATION -> {
            }
            else -> {}
        }
    }
}
