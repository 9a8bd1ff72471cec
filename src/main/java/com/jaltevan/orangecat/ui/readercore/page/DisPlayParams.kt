/*
 * Holds the reader page geometry as one shared mutable object: screen size, tip areas, text
 * margins and line spacing. The dimension values and pageMode are read once, when the object is
 * first used. The content edges are getters, so they are recomputed from displayWidth and
 * displayHeight on every read. Callers must set those two sizes before using contentWidth,
 * contentHeight or the tip positions, because both start at 0.
 */
package com.jaltevan.orangecat.ui.readercore.page

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect

import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.model.PageMode

import sjj.alog.Log

object DisPlayParams {
    /**
     * Both start at 0 and must be set from the real view size; until then contentRightEdge and
     * contentBottomEdge come out negative.
     */
    var displayHeight: Int = 0
    var displayWidth: Int = 0

    private val context: Context
        get() {
            return ApplicationContext.context()
        }

    /**
     *刘海屏高度
     */
    var notchHeight: Int = 80 // 默认值

    /**
     * Read once at initialization, so a later settings change shows up here only if this field is
     * assigned.
     */
    var pageMode = SettingManager.getInstance().getPageMode()

    /**
     * topTip区域高度及margin
     */
    private val px_9 = context.resources.getDimensionPixelSize(R.dimen.px_9)
    private val px_10 = context.resources.getDimensionPixelSize(R.dimen.px_10)
    private val px_35 = context.resources.getDimensionPixelSize(R.dimen.px_35)
    private val px_50 = context.resources.getDimensionPixelSize(R.dimen.px_50)
    private val px_70 = context.resources.getDimensionPixelSize(R.dimen.px_70)
    private val px_80 = context.resources.getDimensionPixelSize(R.dimen.px_80)
    val px_400 = context.resources.getDimensionPixelSize(R.dimen.px_400)

    val topTipHeight: Int = px_80

    /**
     * The Rect is built once with notchHeight's value at initialization, so changing notchHeight
     * afterwards does not move this margin.
     */
    val topTipMargin = Rect(px_10, px_10 + notchHeight, px_10, px_10)

    /**
     * bottomTip区域高度及margin
     */
    val bottomTipHeight: Int = px_50

    //底部状态栏的边距
    val bottomTipMargin = Rect(px_50, px_10, px_50, px_10)

    /**
     * 正文区域的左右边距
     */
    val contentLeftEdge get() = px_35
    val contentRightEdge get() = displayWidth - contentLeftEdge
    /**
     * Equals displayWidth minus twice px_35; with a width of 1080 and a px_35 of 35, this gives
     * 1010.
     */
    val contentWidth get() = contentRightEdge - contentLeftEdge

    /**
     * 正文区域的上下边距
     */
    val contentTopEdge get() = topTipHeight + topTipMargin.top + topTipMargin.bottom
    val contentBottomEdge get() = displayHeight - (bottomTipHeight + bottomTipMargin.top + bottomTipMargin.bottom)
    val contentHeight get() = contentBottomEdge - contentTopEdge

    /**
     * 正文区域所有行的行距倍数
     */
    var lineSpacingMultiplier: Float = 1.5f
    var titleLineSpacingMultiplier: Float = 1.0f
    var paragraphLineSpacingMultiplier: Float = 2.5f
    var lineSpacingExtra: Float = 1.0f

    /**
     * 获取底部预留区域 Top
     */
    fun getBottomTipTop(paint: Paint): Float {
        // The font's bottom metric plus the bottom margin is taken off the screen height, so the
        // result moves with the paint's text size.
        return displayHeight - paint.fontMetrics.bottom - DisPlayParams.bottomTipMargin.bottom
    }

    /**
     * 获取顶部预留区域 top
     *
     * @param paint 画笔
     * @return 顶部预留区域的上边距
     */
    fun getTopTipTopEdge(paint: Paint): Int {
        Log.e("topTipMargin.top:${topTipMargin.top}  paint.fontMetrics:${paint.fontMetricsInt}")

        return topTipMargin.top
    }

    override fun toString(): String {
        return "DisPlayParams(notchHeight=$notchHeight, pageMode=$pageMode, displayHeight=$displayHeight, displayWidth=$displayWidth, topTipHeight=$topTipHeight, topTipMargin=$topTipMargin, bottomTipHeight=$bottomTipHeight, bottomTipMargin=$bottomTipMargin, lineSpacingMultiplier=$lineSpacingMultiplier)"
    }


}
