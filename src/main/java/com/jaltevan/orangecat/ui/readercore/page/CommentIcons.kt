/*
 * Appends a comment-count badge after a paragraph of reader text. setCommentIcon looks up the
 * chapter's stored comments by book and content id and keeps the entries whose paragraph index
 * matches. For each of those entries, createCommentBitmap renders a badge at half the body text
 * size. Each badge is a single "." character in the builder that carries an image span and a click
 * span. A chapter with no stored comments still gets one empty badge.
 */
package com.jaltevan.orangecat.ui.readercore.page

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean
import com.jaltevan.orangecat.ui.readercore.interfacebehavior.DuanReviewListener
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.utils.DisplayUtils

// Renders the comment count badge into a bitmap; a count of 0 gives an empty badge
private fun createCommentBitmap(context: Context, totalNum: Int, textSize: Float, textColor: Int): Bitmap? {
    // Lays out an off-screen TextView by hand, measuring and then laying it out, and returns its
    // drawing cache. Any exception is logged and gives null, which callers treat as no badge.
    try {
        val textView = TextView(context)
        // A zero count sets no text, so the bitmap holds only padding at the badge height.
        if (totalNum == 0) {
            textView.includeFontPadding = false
            textView.setPadding(DisplayUtils.dpToPx(5), 0, DisplayUtils.dpToPx(3), 0)
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(context), View.MeasureSpec.UNSPECIFIED)
            // The height is exactly the text size plus 5dp. For example, a 20px size with
            // dpToPx(5) returning 15 gives a 35px-tall badge.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((textSize + DisplayUtils.dpToPx(5)).toInt(), View.MeasureSpec.EXACTLY)
            textView.gravity = Gravity.RIGHT
            textView.measure(widthMeasureSpec, heightMeasureSpec)
            textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
            textView.buildDrawingCache()
        } else {
            textView.text = totalNum.toString()
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            textView.includeFontPadding = false
            textView.setPadding(DisplayUtils.dpToPx(5), 0, DisplayUtils.dpToPx(3), 0)

            // UNSPECIFIED lets the width follow the count's natural text width, with the screen
            // width passed only as a hint.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(context), View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((textSize + DisplayUtils.dpToPx(5)).toInt(), View.MeasureSpec.EXACTLY)
            textView.gravity = Gravity.CENTER

            textView.measure(widthMeasureSpec, heightMeasureSpec)
            textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
            textView.buildDrawingCache()
        }
        return textView.drawingCache
    } catch (e: Exception) {
        LogUtils.loge("create bitmap failed $e", e)
    }
    return null
}

fun setCommentIcon(context: Context, builder: SpannableStringBuilder, chapter: TxtChapter, textSize: Float, tipTextColor: Int, paragraph: Int, paragraphText: CharSequence, duanReviewListener: DuanReviewListener) {
    // Precondition: context must be an AppCompatActivity, otherwise the cast throws
    // ClassCastException.
    context as AppCompatActivity
    val bookChapterCommentBeanList: List<BookCommentBean>? = SettingManager.getInstance().getBookChapterComment(chapter.bookId, chapter.content_id)

    // A null list and an empty list are treated alike. Each gets one blank badge, whatever the
    // paragraph index.
    if (bookChapterCommentBeanList == null || bookChapterCommentBeanList.isEmpty()) {
        val bitmap = createCommentBitmap(context, 0, textSize / 2, tipTextColor)
        if (bitmap != null) {
            val start = builder.length
            // The dot gives both spans one character to cover. With INCLUSIVE_EXCLUSIVE, text
            // inserted at the start joins the spans, but text appended afterwards does not.
            builder.append(".")

            builder.setSpan(ImageSpan2(context, bitmap, ImageSpan.ALIGN_BASELINE), start, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }, start, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    } else {
        for (comment in bookChapterCommentBeanList) {
            // Each matching entry appends its own badge, so two entries with the same
            // paragraphIndex give two badges, and no match appends nothing.
            if (paragraph == comment.paragraphIndex) {
                // The badge text is half the body size, so 36px body text gives an 18px count.
                val bitmap = createCommentBitmap(context, comment.totalNum, textSize / 2, tipTextColor)
                if (bitmap != null) {
                    val start = builder.length
                    builder.append(".")

                    builder.setSpan(ImageSpan2(context, bitmap, ImageSpan.ALIGN_BASELINE), start, builder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }
                    }, start, builder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
