/*
 * A plain FrameLayout that adds only two mutable tags, a book id and a chapter position, for its
 * creator to set and read.
 */
package com.jaltevan.orangecat.ui.readercore.cache

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 章节末尾的推荐书籍视图（由 BookRecommendedCache 预先创建），记下它所在的书与章节
 */
class BookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var bookId: String = ""
    var chapterPos: Int = 0
}
