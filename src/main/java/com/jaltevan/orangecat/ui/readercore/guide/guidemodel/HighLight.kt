/*
 * A fixed description of one cut-out; Controller draws it by shape and tests taps against rectF.
 */
package com.jaltevan.orangecat.ui.readercore.guide.guidemodel

import android.graphics.RectF
import android.view.View

/**
 * 引导层上镂空的高亮区域（坐标相对引导层）；点击区域内时交给 onClickListener
 */
class HighLight(
    val rectF: RectF,
    val shape: Shape,
    // 圆角半径，ROUND_RECTANGLE 时使用
    val round: Int,
    val onClickListener: View.OnClickListener?
) {
    enum class Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
