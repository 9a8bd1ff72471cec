/*
 * Appends one page to a chapter's page list, moves the collected text views and text into it, and
 * links it from the previous last page.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import com.jaltevan.orangecat.ui.readercore.page.AdViewGroup
import com.jaltevan.orangecat.ui.readercore.page.Texts
import com.jaltevan.orangecat.ui.readercore.page.TxtChapter
import com.jaltevan.orangecat.ui.readercore.page.TxtPage

fun addPage(pages: MutableList<TxtPage>, chapter: TxtChapter, textsViewList: MutableList<(TxtPage) -> Texts>? = null, textList: MutableList<CharSequence>? = null, adView: AdViewGroup? = null, contentType: Int) {
    adView?.contentType = contentType
    val txtPage = TxtPage.obtain()
    // Position is taken from the list size before adding, so pages are numbered 0, 1, 2 in append
    // order.
    txtPage.position = pages.size
    txtPage.title = chapter.title
    txtPage.chapterIndex = chapter.chapterIndex
    txtPage.bookTitle = chapter.bookTitle
    if (textsViewList != null) {
        txtPage.textViews.addAll(textsViewList)
        // The caller's buffers are cleared after copying so they can collect the next page's
        // content.
        textsViewList.clear()
    }

    if (textList != null) {
        txtPage.textList.addAll(textList)
        textList.clear()
    }
    txtPage.contentType = contentType
    pages.lastOrNull()?.nextPage = txtPage
    if (adView != null) {
        txtPage.adView.add(adView)
    }

    pages.add(txtPage)
}
