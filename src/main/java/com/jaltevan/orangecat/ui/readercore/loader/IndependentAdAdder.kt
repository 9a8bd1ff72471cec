/*
 * Inserts an independent-ad page into a chapter's page list at a given index. The ad group is
 * sized to the display height minus the notch. Its view is created only when loadAd runs, from the
 * book id, current chapter position and the insert index.
 */
package com.jaltevan.orangecat.ui.readercore.loader

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.jaltevan.orangecat.ui.readercore.page.AdViewGroup
import com.jaltevan.orangecat.ui.readercore.page.TxtChapter
import com.jaltevan.orangecat.ui.readercore.page.TxtPage
import com.jaltevan.orangecat.ui.readercore.utils.addPage
import com.jaltevan.orangecat.ui.readercore.view.IndependentAdView

class IndependentAdAdder(private val loader: PageLoader, private val pages: MutableList<TxtPage>, private val chapter: TxtChapter) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // An index equal to pages.size leaves the new page at the end. Larger indexes would make
        // add throw, so they are skipped.
        if (i <= pages.size) {
            val group = AdViewGroup.obtain(loader.disPlayParams.displayHeight - loader.disPlayParams.notchHeight, loader.disPlayParams.notchHeight)
            group.loadAd = { view, listener ->
                val bookId = Integer.parseInt(loader.mBookId)
                val flag = IndependentAdView(loader.context, bookId, loader.chapterPos, i)
                view.addView(flag, MATCH_PARENT, view.viewHeight)
                view.onDrawContent = flag.onDrawContent
                listener.onAdLoadSucceeded(view)
            }
            addPage(pages, chapter, adView = group, contentType = 64)
            // addPage appends at the end; move the new page to the requested index
            val page = pages.removeAt(pages.size - 1)
            // With 5 pages and i = 2, the page appended at index 5 moves to index 2, and the old
            // pages 2–4 shift to 3–5.
            pages.add(i, page)
        }
    }
}
