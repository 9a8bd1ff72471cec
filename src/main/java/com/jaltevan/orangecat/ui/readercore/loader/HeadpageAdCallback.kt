/*
 * Fills an ad slot with the chapter's title page. When invoked, it builds a TitlePage from the
 * loader's style, entity, chapter and optional comment input. It adds the page to the container at
 * full width and display height, reports success, and makes the group refresh that page on every
 * content draw.
 */
package com.jaltevan.orangecat.ui.readercore.loader

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.jaltevan.orangecat.advertisement.BaseAdListener
import com.jaltevan.orangecat.ui.readercore.page.AdViewGroup
import com.jaltevan.orangecat.ui.readercore.page.TxtChapter
import com.jaltevan.orangecat.ui.readercore.view.TitlePage

class HeadpageAdCallback(private val loader: PageLoader, private val chapter: TxtChapter, private val container: AdViewGroup) : (AdViewGroup, BaseAdListener) -> Unit {
    override fun invoke(group: AdViewGroup, listener: BaseAdListener) {
        val page = TitlePage(loader.context)
        page.refresh(loader.pageStyle, loader.mCpEntity, chapter, loader.commentInput?.invoke())
        container.addView(page, MATCH_PARENT, loader.disPlayParams.displayHeight)

        listener.onAdLoadSucceeded(group)
        // Style and comment input are read from the loader again on each draw, so later changes
        // show up.
        group.onDrawContent = {
            page.refresh(loader.pageStyle, loader.mCpEntity, chapter, loader.commentInput?.invoke())
        }
    }
}
