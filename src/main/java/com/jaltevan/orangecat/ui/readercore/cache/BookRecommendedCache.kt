/*
 * Holds one prebuilt BookView for the current book and chapter, and hands it out only when the
 * caller offers at least minHeight pixels, then immediately builds a replacement. Assigning bookId
 * rebuilds the pending view with the chapterPos value held at that moment.
 */
package com.jaltevan.orangecat.ui.readercore.cache

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.utils.LogUtils

class BookRecommendedCache(private val context: Context, book_id: String) : LifecycleObserver {

    var chapterPos: Int = 0

    //推荐书籍View所需的最小可用高度
    val minHeight: Int

    private var bookView: BookView? = null

    var bookId: String = book_id
        set(value) {
            field = value
            LogUtils.logi("book id $value")
            bookView = createView()
        }

    init {
        this.bookId = book_id
        // This runs after the bookId setter has already built the first view, so that view keeps
        // chapterPos 0.
        this.chapterPos = 1
        minHeight = context.resources.getDimensionPixelSize(R.dimen.px_496)
    }

    fun getBookRecommendedView(availableHeight: Int): View? {
        if (availableHeight < minHeight) {
            LogUtils.logi("推荐书籍可用高度不足")
            return null
        }
        val view: View? = bookView
        // The caller now owns the returned view; a fresh one waits for the next request.
        bookView = createView()
        return view
    }

    private fun createView(): BookView {
        val bookView = BookView(context).apply {
            chapterPos = this@BookRecommendedCache.chapterPos
            bookId = this@BookRecommendedCache.bookId
        }
        return bookView
    }
}
