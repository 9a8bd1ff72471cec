/*
 * Describes one guide step: the highlight areas cut out of the mask and an optional layout
 * resource drawn over it, where 0 means none. Chained setters build it, and Controller reads the
 * highlights, the layout and the listener each time the page is shown.
 */
package com.jaltevan.orangecat.ui.readercore.guide.guidemodel

import android.graphics.RectF
import android.view.View
import androidx.annotation.LayoutRes
import com.jaltevan.orangecat.ui.readercore.guide.listener.OnLayoutInflatedListener

/**
 * 一页引导：高亮区域与覆盖在上面的说明布局
 */
class GuidePage {
    val highLights: MutableList<HighLight> = ArrayList()

    @LayoutRes
    var layoutResId: Int = 0
        private set

    var onLayoutInflatedListener: OnLayoutInflatedListener? = null
        private set

    fun addHighLight(rectF: RectF, shape: HighLight.Shape, round: Int, onClickListener: View.OnClickListener?): GuidePage {
        // Order matters: on a tap the first highlight containing the point receives the click.
        highLights.add(HighLight(rectF, shape, round, onClickListener))
        return this
    }

    fun setLayoutRes(@LayoutRes resId: Int): GuidePage {
        layoutResId = resId
        return this
    }

    fun setOnLayoutInflatedListener(listener: OnLayoutInflatedListener): GuidePage {
        onLayoutInflatedListener = listener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(): GuidePage = GuidePage()
    }
}
