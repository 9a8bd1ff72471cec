package com.jaltevan.orangecat.ui.readercore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.bean.BookMark
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bookmarks of the local reader's menu: title, the marked text, the time it was set and how far
 * into the book (chapter of bookId's chapter count) it lies. A tap hands the mark to the click set
 * with setOnMarkClick.
 */
class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.Holder>() {

    var bookId: String = ""
    val bookMarks: MutableList<BookMark> = mutableListOf()
    var style: PageStyle? = null

    private var onMarkClick: ((BookMark) -> Unit)? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun setOnMarkClick(click: (BookMark) -> Unit) {
        onMarkClick = click
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.mark_title)
        val desc: TextView = view.findViewById(R.id.mark_desc)
        val time: TextView = view.findViewById(R.id.mark_time)
        val progress: TextView = view.findViewById(R.id.mark_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.readercore_item_mark, parent, false))
    }

    override fun getItemCount(): Int = bookMarks.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mark = bookMarks[position]
        holder.title.text = mark.title
        holder.desc.text = mark.desc
        holder.time.text = timeFormat.format(Date(mark.time))
        val chapterCount = SettingManager.getInstance().getChapterCount(bookId)
        // Chapter 7 of 30 shows "23%"; without a known count no share is shown.
        holder.progress.text = if (chapterCount > 0) "${mark.chapter * 100 / chapterCount}%" else ""
        style?.let {
            holder.title.setTextColor(it.titleTextColor)
            holder.desc.setTextColor(it.contentTextColor)
            holder.time.setTextColor(it.tipTextColor)
            holder.progress.setTextColor(it.tipTextColor)
        }
        holder.itemView.setOnClickListener {
            bookMarks.getOrNull(holder.bindingAdapterPosition)?.let { onMarkClick?.invoke(it) }
        }
    }
}
