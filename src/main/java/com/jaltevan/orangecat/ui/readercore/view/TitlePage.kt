package com.jaltevan.orangecat.ui.readercore.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean
import com.jaltevan.orangecat.ui.readercore.bean.CpEntity
import com.jaltevan.orangecat.ui.readercore.page.Texts
import com.jaltevan.orangecat.ui.readercore.page.TxtChapter
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.utils.Paragraph

/**
 * Every child view comes from the inflated layout, so each findViewById in refresh expects its id
 * to exist in readercore_head_page_layout, and the !! calls throw if one is missing.
 */
class TitlePage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the layout's views directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.readercore_head_page_layout, this)
    }

    fun refresh(style: PageStyle, cpEntity: CpEntity?, chapter: TxtChapter, commentInput: Pop<BookCommentBean>?) {
        // A null cpEntity, or a null book_title or author, falls back to the same placeholder
        // text, and a comment on that line then quotes the placeholder.
        val book_title = cpEntity?.book_title ?: "佚名"
        val author = cpEntity?.author ?: "佚名"
        val span = SpannableStringBuilder(book_title)
        findViewById<Texts>(R.id.title)!!.setTextColor(style.titleTextColor)
        findViewById<Texts>(R.id.title)?.text = span
        // The single Paragraph spans the whole title, from 0 to its length. The comment listener
        // below reuses 1001 as paragraphIndex, so the two values must change together.
        findViewById<Texts>(R.id.title)!!.setParagraphIndex(listOf(
                Paragraph(1001, 0, book_title.length, 0, book_title.length)
        ))
        // The lambda captures chapter, book_title and commentInput from this call of refresh.
        findViewById<Texts>(R.id.title)!!.setOnCommentListener { it ->
            val commentBean = BookCommentBean().apply {
                book_id = chapter.bookId
                comment_type = "1"
                content_id = chapter.content_id
                paragraph = book_title
                paragraphIndex = 1001
            }
            // A null commentInput makes the tap do nothing. The id and nickname are read from the
            // freshly built bean, which sets neither of them.
            commentInput?.show(Pop.Data(commentBean.id, commentBean.nickname, book_title, commentBean))
        }
        val aSpan = SpannableStringBuilder(author)
        findViewById<Texts>(R.id.author)!!.setTextColor(style.tipTextColor)
        findViewById<Texts>(R.id.author)!!.text = aSpan
        findViewById<Texts>(R.id.author)!!.setParagraphIndex(listOf(
                Paragraph(1002, 0, author.length, 0, author.length)
        ))
        // Works like the title listener, but quotes the author text under index 1002.
        findViewById<Texts>(R.id.author)!!.setOnCommentListener {
            val commentBean = BookCommentBean().apply {
                book_id = chapter.bookId
                comment_type = "1"
                content_id = chapter.content_id
                paragraph = author
                paragraphIndex = 1002
            }
            commentInput?.show(Pop.Data(commentBean.id, commentBean.nickname, author, commentBean))
        }

        // Only this branch sets the company lines. The else branch clears origin_company and
        // cur_company.
        if (cpEntity != null && cpEntity.origin_company?.isNotEmpty() == true) {
            // This branch needs a non-null cpEntity with a non-empty origin_company.
            // target_company is not checked and is passed to its format string as is.
            findViewById<TextView>(R.id.copyright)!!.setTextColor(style.titleTextColor)
            findViewById<TextView>(R.id.copyright)!!.text = "版权所有 • 侵权必究"
            findViewById<TextView>(R.id.origin_company)!!.setTextColor(style.tipTextColor)
            findViewById<TextView>(R.id.origin_company)!!.text = context.resources.getString(R.string.reader_cp_origin_company, cpEntity.origin_company)
            findViewById<TextView>(R.id.cur_company)!!.setTextColor(style.tipTextColor)
            findViewById<TextView>(R.id.cur_company)!!.text = context.resources.getString(R.string.reader_cp_target_company, cpEntity.target_company)
        } else {
            findViewById<TextView>(R.id.copyright)!!.setTextColor(style.titleTextColor)
            findViewById<TextView>(R.id.copyright)!!.text = "独家版权 • 侵权必究"
            findViewById<TextView>(R.id.origin_company)!!.text = ""
            findViewById<TextView>(R.id.cur_company)!!.text = ""
        }

        // The background is applied last, to the layout's root container.
        style.setBackground(findViewById<ConstraintLayout>(R.id.head_root_bg))
    }
}
