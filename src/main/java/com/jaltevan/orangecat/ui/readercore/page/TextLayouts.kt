/*
 * Builds measured text views for page content and adds line-height helpers to Android's Layout.
 */
package com.jaltevan.orangecat.ui.readercore.page

import android.content.Context
import android.text.Layout
import android.util.TypedValue
import android.view.View

import com.jaltevan.orangecat.ui.readercore.style.PageStyle

fun createLayoutTextView(context: Context, disPlayParams: DisPlayParams, textSize: Float, text: CharSequence): Texts {
    return Texts.obtain(context, 0, 0, PageStyle.def).apply {
        setIncludeFontPadding(false)
        setLineSpacing(disPlayParams.lineSpacingExtra, disPlayParams.lineSpacingMultiplier)
        setPadding(disPlayParams.contentLeftEdge, 15, disPlayParams.contentLeftEdge, 15)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setText(text)
        // The width is forced to the full display width, with the content margins applied as
        // padding; UNSPECIFIED lets the height grow to fit the text.
        measure(
            View.MeasureSpec.makeMeasureSpec(disPlayParams.displayWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(disPlayParams.contentHeight, View.MeasureSpec.UNSPECIFIED)
        )
        layout(
            0,
            0,
            measuredWidth,
            measuredHeight
        )
    }
}

fun Layout.getHeight(start: Int, end: Int): Int {
    return getLineBottom(end) - getLineTop(start)
}

fun Layout.getLineHeight(line: Int): Int {
    if (line >= lineCount) return getLineBottom(lineCount - 1) - getLineTop(lineCount - 1)
    if (line <= 0) return getLineBottom(0)
    return getLineBottom(line) - getLineTop(line)
}
