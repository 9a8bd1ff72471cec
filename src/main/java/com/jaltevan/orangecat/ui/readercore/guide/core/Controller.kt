/*
 * Shows a guide as a full-size FrameLayout added to the activity's android.R.id.content view. It
 * draws a dark translucent layer with the highlight areas cut out, and the current page's layout
 * sits on top. show() checks and raises the label's count in SharedPreferences, adds the layout
 * and opens page 0. Each tap release runs the hit highlight's listener and then advances. Going
 * past the last page calls remove(), which detaches the layout and resets current to -1. A
 * non-null guideLayout is what isShowing tests and what showPage and remove require before they
 * act.
 */
package com.jaltevan.orangecat.ui.readercore.guide.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.GuidePage
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.HighLight

/**
 * 显示中的引导层：盖在 Activity 内容之上，半透明背景中镂空各高亮区域，上面是当前引导页的布局。
 * 点击后进入下一页，最后一页之后移除。label 显示过的次数记在 SharedPreferences 中。
 */
class Controller(private val builder: Builder) {

    companion object {
        private const val PREFERENCES_NAME = "NewbieGuide"
        /**
         * ARGB colour with alpha 0xB3 (179 of 255) over black, drawn as the dim layer before the
         * cut-outs are cleared.
         */
        private const val BACKGROUND_COLOR = 0xB3000000.toInt()
    }

    private val activity = builder.activity
    /**
     * One private preferences file holds the counts for every label, keyed by the label string.
     */
    private val preferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private var guideLayout: GuideLayout? = null

    /**
     * 当前引导页序号，未显示时为 -1
     */
    var current = -1
        private set

    val isShowing: Boolean
        get() = guideLayout != null

    /**
     * 显示第一页；label 已显示过（且不是 alwaysShow）、没有引导页或 Activity 已结束时不显示
     */
    fun show(): Boolean {
        // A second show() while the guide is displayed returns false and does not stack another
        // layout.
        if (guideLayout != null || builder.guidePages.isEmpty() || activity.isFinishing) {
            return false
        }
        val showed = preferences.getInt(builder.label, 0)
        // Unless alwaysShow is set, any earlier show blocks this one: a stored count of 1 returns
        // false.
        if (!builder.isAlwaysShow && showed > 0) {
            return false
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val layout = GuideLayout(activity)
        content.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guideLayout = layout
        // The count is raised when the guide appears, not when it finishes, so a guide left
        // halfway still counts as shown.
        preferences.edit().putInt(builder.label, showed + 1).apply()
        // onShowed runs before showPage(0), so at that moment current is still -1.
        builder.onGuideChangedListener?.onShowed(this)
        showPage(0)
        return true
    }

    /**
     * 显示第 position 页，超出时移除引导层
     */
    fun showPage(position: Int) {
        val layout = guideLayout ?: return
        // Out-of-range positions end the guide; showNextPage on the last page gets here with
        // current + 1 == size.
        if (position < 0 || position >= builder.guidePages.size) {
            remove()
            return
        }
        current = position
        layout.setGuidePage(builder.guidePages[position])
        builder.onPageChangedListener?.onPageChanged(position)
    }

    fun showNextPage() {
        showPage(current + 1)
    }

    /**
     * 移除引导层
     */
    fun remove() {
        val layout = guideLayout ?: return
        // The field is cleared before the view is removed and the listener runs, so a remove or
        // showPage called again from onRemoved returns early.
        guideLayout = null
        current = -1
        (layout.parent as? ViewGroup)?.removeView(layout)
        builder.onGuideChangedListener?.onRemoved(this)
    }

    /**
     * 清除 label 的显示记录，下次 show 时再显示
     */
    fun resetLabel(label: String) {
        // Works on any label, not only this builder's; the next show() with that label reads 0 and
        // displays again.
        preferences.edit().remove(label).apply()
    }

    @SuppressLint("ViewConstructor")
    private inner class GuideLayout(context: Context) : FrameLayout(context) {
        private var page: GuidePage? = null
        /**
         * CLEAR turns the pixels it covers fully transparent inside the layer saved in onDraw.
         */
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            // FrameLayout skips onDraw by default, and the mask is painted in onDraw.
            setWillNotDraw(false)
            // Together with onTouchEvent returning true, touches stop at the guide and never reach
            // the views beneath.
            isClickable = true
        }

        fun setGuidePage(guidePage: GuidePage) {
            page = guidePage
            // The previous page's views are dropped; a page with layoutResId 0 shows only the
            // mask.
            removeAllViews()
            if (guidePage.layoutResId != 0) {
                val view = LayoutInflater.from(context).inflate(guidePage.layoutResId, this, false)
                addView(view)
                // The listener gets the view after it is attached, together with the controller,
                // so it can place images or move between pages.
                guidePage.onLayoutInflatedListener?.onLayoutInflated(view, this@Controller)
            }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Drawing into a separate layer lets CLEAR punch holes only in the dim colour; when
            // the layer is restored, the content beneath shows through the holes.
            val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(BACKGROUND_COLOR)
            page?.highLights?.forEach { highLight ->
                val rect = highLight.rectF
                // Empty rects, for example a target not yet laid out with size 0, cut nothing.
                if (!rect.isEmpty) {
                    when (highLight.shape) {
                        // The radius is half the larger side, so a 100 × 60 rect gets radius 50
                        // and the circle reaches past its short sides.
                        HighLight.Shape.CIRCLE -> canvas.drawCircle(
                            rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2, clearPaint
                        )
                        HighLight.Shape.OVAL -> canvas.drawOval(rect, clearPaint)
                        // The same round value is used for both x and y corner radii.
                        HighLight.Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(
                            rect, highLight.round.toFloat(), highLight.round.toFloat(), clearPaint
                        )
                        HighLight.Shape.RECTANGLE -> canvas.drawRect(rect, clearPaint)
                    }
                }
            }
            // Children (the page layout) are drawn after onDraw, so they appear above the mask.
            canvas.restoreToCount(saved)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Only the release acts. The first highlight containing the view-local point gets its
            // click, and the guide advances whether or not any highlight was hit.
            if (event.action == MotionEvent.ACTION_UP) {
                page?.highLights?.firstOrNull { it.rectF.contains(event.x, event.y) }
                    ?.onClickListener?.onClick(this)
                showNextPage()
            }
            return true
        }
    }
}
