package com.jaltevan.orangecat.ui.readercore.page

/**
 * A null receiver still returns a freshly obtained page, with nothing copied.
 */
fun TxtPage?.copy(): TxtPage {
    return TxtPage.obtain().apply {
        this@copy?.let {
            position = it.position
            title = it.title
            contentType = it.contentType
            chapterIndex = it.chapterIndex
            bookTitle = it.bookTitle
        }
    }
}
