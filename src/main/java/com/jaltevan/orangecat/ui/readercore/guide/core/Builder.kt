/*
 * Collects a guide's settings and pages through chained setters; show() passes them to a new
 * Controller. The setters only store values. The label is the SharedPreferences key for how often
 * the guide was shown, and the page list is read by the controller while paging.
 */
package com.jaltevan.orangecat.ui.readercore.guide.core

import android.app.Activity
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.GuidePage
import com.jaltevan.orangecat.ui.readercore.guide.listener.OnGuideChangedListener
import com.jaltevan.orangecat.ui.readercore.guide.listener.OnPageChangedListener

/**
 * 引导层的设置：label 区分不同的引导层（每个 label 默认只显示一次），alwaysShow 为 true 时每次都显示
 */
class Builder(val activity: Activity) {
    var label: String = ""
        private set
    var isAlwaysShow = false
        private set
    val guidePages: MutableList<GuidePage> = ArrayList()
    var onGuideChangedListener: OnGuideChangedListener? = null
        private set
    var onPageChangedListener: OnPageChangedListener? = null
        private set

    fun setLabel(label: String): Builder {
        this.label = label
        return this
    }

    fun alwaysShow(alwaysShow: Boolean): Builder {
        isAlwaysShow = alwaysShow
        return this
    }

    fun addGuidePage(page: GuidePage): Builder {
        guidePages.add(page)
        return this
    }

    fun setOnGuideChangedListener(listener: OnGuideChangedListener): Builder {
        onGuideChangedListener = listener
        return this
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener): Builder {
        onPageChangedListener = listener
        return this
    }

    /**
     * 显示引导层；已显示过（且不是 alwaysShow）或没有引导页时不显示，返回 null
     */
    fun show(): Controller? {
        // An empty label throws IllegalArgumentException here, because it is the key under which
        // the shown count is kept.
        require(label.isNotEmpty()) { "the guide needs a label" }
        val controller = Controller(this)
        // A new Controller is made on every call. Null means it declined: already shown, no pages,
        // activity finishing or no content view.
        return if (controller.show()) controller else null
    }
}
