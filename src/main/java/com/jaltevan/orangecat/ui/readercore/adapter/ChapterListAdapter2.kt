package com.jaltevan.orangecat.ui.readercore.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.style.PageStyle

/**
 * Chapter list of the local reader's menu. The chapter being read (curReadChapter, a 1-based sort)
 * is drawn bold in the style's title colour, the others in its content colour; a tap hands the
 * row's chapter to the click set with setOnClick.
 */
class ChapterListAdapter2 : BaseQuickAdapter<SimpleChapterBean, BaseViewHolder>(R.layout.readercore_item_chapter_list) {

    var style: PageStyle? = null

    /**
     * Sort of the chapter being read; -1 marks none.
     */
    var curReadChapter = -1

    private var onClick: ((SimpleChapterBean) -> Unit)? = null

    fun setOnClick(click: (SimpleChapterBean) -> Unit) {
        onClick = click
    }

    init {
        setOnItemClickListener { _, _, position ->
            data.getOrNull(position)?.let { onClick?.invoke(it) }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SimpleChapterBean) {
        val title = holder.getView<TextView>(R.id.chapter_title)
        title.text = item.title ?: "第${item.sort}章"
        val current = item.sort == curReadChapter
        title.typeface = if (current) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val pageStyle = style
        if (pageStyle != null) {
            title.setTextColor(if (current) pageStyle.titleTextColor else pageStyle.contentTextColor)
            holder.getView<TextView>(R.id.chapter_mark).setTextColor(pageStyle.tipTextColor)
        }
        // The mark shows the chapter being read, or a price for a chapter not bought yet.
        holder.setText(
            R.id.chapter_mark, when {
                current -> "当前阅读"
                item.price > 0 && item.is_buy == 0 -> "${item.price}喵币"
                else -> ""
            }
        )
    }
}
