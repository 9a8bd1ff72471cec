package com.jaltevan.orangecat.ui.readercore.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.utils.Paragraph
import com.jaltevan.orangecat.ui.readercore.utils.getParagraph

/**
 * 阅读页中的一段文字（章节标题或正文的若干行）。
 *
 * The page loader lays a chapter out once and hands each page the lines that fit, as one Texts per
 * piece: viewHeight is the height of those lines and topMargin the piece's place on the page (see
 * TextPageView.setTexts). Lines are broken greedily so a piece breaks exactly like the whole
 * chapter did. A tap on a comment badge (a ClickableSpan) or a long press on a paragraph reports
 * that paragraph to the comment listener; the clause being read aloud is coloured through
 * selectChange.
 */
@SuppressLint("AppCompatCustomView")
class Texts @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr), PageView.SelectTextListener {

    /**
     * 显示内容的高度（不含上下内边距）
     */
    var viewHeight: Int = 0

    /**
     * 在页面中的上边距
     */
    var topMargin: Int = 0

    /**
     * 所在的页
     */
    var txtPage: TxtPage? = null

    var pageStyle: PageStyle = PageStyle.def

    // Pool link, as in TxtPage and AdViewGroup
    private var next: Texts? = null

    // 段落范围，相对于本控件的文字
    private var paragraphs: List<Paragraph> = emptyList()

    private var onCommentListener: ((Paragraph) -> Unit)? = null

    // 长按选中的段落及其背景
    private var selectParagraph: Paragraph? = null
    private var selectSpan: BackgroundColorSpan? = null

    // 朗读中的句子的颜色
    private var speechSpan: ForegroundColorSpan? = null

    init {
        // Texts measured outside a parent (the chapter layout) are given text again later, which
        // needs layout params.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Greedy breaking: a piece that starts at a line start breaks like the whole text.
            breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
        }
    }

    /**
     * 朗读时句子的选中变化：选中的句子以 speechTextColor 显示，取消选中时恢复
     */
    val selectChange: (TxtPage.Clause) -> Unit = { clause ->
        val spannable = text as? Spannable
        if (spannable != null) {
            speechSpan?.let { spannable.removeSpan(it) }
            speechSpan = null
            val start = clause.start.coerceIn(0, spannable.length)
            val end = clause.end.coerceIn(start, spannable.length)
            if (clause.select && end > start) {
                val span = ForegroundColorSpan(pageStyle.speechTextColor)
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                speechSpan = span
            }
        }
    }

    fun setParagraphIndex(paragraphs: List<Paragraph>) {
        this.paragraphs = paragraphs
    }

    fun setOnCommentListener(listener: ((Paragraph) -> Unit)?) {
        onCommentListener = listener
    }

    /**
     * 坐标（相对本控件）处的文字位置，不在文字上时为 -1
     */
    private fun offsetAt(x: Int, y: Int): Int {
        val layout = layout ?: return -1
        val top = y - totalPaddingTop + scrollY
        if (top < 0 || top > layout.height) {
            return -1
        }
        val line = layout.getLineForVertical(top)
        val left = (x - totalPaddingLeft + scrollX).toFloat()
        if (left < layout.getLineLeft(line) || left > layout.getLineRight(line)) {
            return -1
        }
        return layout.getOffsetForHorizontal(line, left)
    }

    private fun paragraphAt(offset: Int): Paragraph? {
        if (offset < 0 || paragraphs.isEmpty()) {
            return null
        }
        return paragraphs.getParagraph(offset)
    }

    /**
     * 点击评论角标时通知评论监听
     */
    override fun onClick(x: Int, y: Int): Boolean {
        val offset = offsetAt(x, y)
        val spannable = text as? Spannable ?: return false
        if (offset < 0) {
            return false
        }
        // The badge is one character; a tap just after it still counts.
        val spans = spannable.getSpans(maxOf(offset - 1, 0), minOf(offset + 1, spannable.length), ClickableSpan::class.java)
        if (spans.isEmpty()) {
            return false
        }
        val paragraph = paragraphAt(spannable.getSpanStart(spans[0])) ?: return false
        onCommentListener?.invoke(paragraph)
        return true
    }

    /**
     * 长按选中所在段落，并通知评论监听
     */
    override fun onLongClick(x: Int, y: Int) {
        val paragraph = paragraphAt(offsetAt(x, y)) ?: return
        dismiss()
        val spannable = text as? Spannable ?: return
        val start = paragraph.trimStart.coerceIn(0, spannable.length)
        val end = paragraph.trimEnd.coerceIn(start, spannable.length)
        if (end <= start) {
            return
        }
        val span = BackgroundColorSpan(pageStyle.selectTextColor and 0x00FFFFFF or 0x33000000)
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        selectSpan = span
        selectParagraph = paragraph
        onCommentListener?.invoke(paragraph)
    }

    override fun dismiss() {
        selectSpan?.let { (text as? Spannable)?.removeSpan(it) }
        selectSpan = null
        selectParagraph = null
    }

    override val isShowSelect: Boolean
        get() = selectParagraph != null

    fun recycle() {
        dismiss()
        speechSpan = null
        paragraphs = emptyList()
        onCommentListener = null
        txtPage = null
        viewHeight = 0
        topMargin = 0
        text = null
        synchronized(sPoolSync) {
            if (sPoolSize < sMaxPoolSize && !contain(sPool, this)) {
                next = sPool
                sPool = this
                sPoolSize++
            }
        }
    }

    private fun contain(list: Texts?, target: Texts): Boolean {
        var cur = list
        while (cur != null) {
            if (cur == target) return true
            cur = cur.next
        }
        return false
    }

    companion object {
        private const val sMaxPoolSize = 30
        private var sPool: Texts? = null
        private var sPoolSize = 0
        private val sPoolSync = Any()

        /**
         * A pooled Texts when there is one, else a new one on the application context (pooled
         * views outlive the page that used them). The view is detached from any former parent.
         */
        @JvmStatic
        fun obtain(context: Context, viewHeight: Int, topMargin: Int, style: PageStyle): Texts {
            var texts: Texts? = null
            synchronized(sPoolSync) {
                sPool?.let {
                    sPool = it.next
                    it.next = null
                    sPoolSize--
                    texts = it
                }
            }
            val result = texts ?: Texts(context.applicationContext ?: context)
            (result.parent as? ViewGroup)?.removeView(result)
            result.viewHeight = viewHeight
            result.topMargin = topMargin
            result.pageStyle = style
            result.setTextColor(style.contentTextColor)
            return result
        }

        fun release() {
            synchronized(sPoolSync) {
                sPool = null
                sPoolSize = 0
            }
        }
    }
}
