package com.jaltevan.orangecat.ui.readercore.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * 正文中的评论角标：图片在所在行的文字高度内垂直居中（ImageSpan 只能对齐基线或底部）
 */
class ImageSpan2(context: Context, bitmap: Bitmap, verticalAlignment: Int) :
    ImageSpan(context, bitmap, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            // Keeps the line's own metrics, so the badge does not make its line taller.
            val fontMetrics = paint.fontMetricsInt
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.top = fontMetrics.top
            fm.bottom = fontMetrics.bottom
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        val fontMetrics = paint.fontMetricsInt
        // Centre of the text between its ascent and descent, measured from the baseline y.
        val textCenter = y + (fontMetrics.ascent + fontMetrics.descent) / 2
        val transY = textCenter - drawable.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
