/*
 * Passes page-loader events for a local text book reader to the owning activity's book data,
 * auto-read helper, read-time report and page loader. Most handlers do nothing until the book data
 * reports initBookSuccess, so events fired before the book is set up are dropped. Chapter requests
 * run through bookData.launch. A loaded chapter is shown only if the loader is still on that
 * chapter when the request finishes. The three purchase and comment callbacks are left empty.
 */
package com.jaltevan.orangecat.ui.readercore

import android.content.Intent
import android.widget.Toast
import app.net.exception.getErrorCode
import app.net.exception.getMessageOrDefault
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean
import com.jaltevan.orangecat.ui.readercore.data.launch
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.page.TxtPage
import me.drakeet.support.toast.ToastCompat

internal class LocalTxtBookReaderActivityPageListener(
    private val activity: LocalTxtBookReaderActivity,
) : PageLoader.OnPageChangeListener {
    /**
     * Built lazily on first use, and the same toast instance is shown again on later calls.
     */
    private val toastCompat by lazy { ToastCompat.makeText(ApplicationContext.context(), "没有上一页啦", Toast.LENGTH_SHORT) }
    /**
     * Time in milliseconds of the last recommendation launch, used to debounce onNoNext.
     */
    var lastNoNextTime = 0L

    override fun onChapterChange(pos: Int) {
        if (activity.bookData?.initBookSuccess == true) {
            activity.bookData?.launch("checkChapterCache") {
                // Reads the loader's chapterPos when the block runs rather than using pos.
                activity.pageLoader?.chapterPos?.let { activity.bookData?.checkChapterCache(it) }
            }
            activity.autoReadHelper?.onChapterChange(pos)
        }
    }

    override fun onNoNext() {
        val currentTimeMillis = System.currentTimeMillis()
        // Calls less than 2000 ms apart are ignored: with the last launch at 10000, a call at
        // 11500 gives 1500 and returns, while a call at 12000 goes through.
        if (currentTimeMillis - lastNoNextTime < 2000) return
        lastNoNextTime = currentTimeMillis
        activity.startActivity(
            Intent(activity, PrivateRecommendationActivity::class.java)
                .putExtra("bookId", activity.bookData?.bookId)
        )
    }

    override fun onNoPrev() {
        // The toast shows only when chapterPos equals 1; on any other chapter nothing happens.
        if (activity.pageLoader?.chapterPos == 1) {
            toastCompat.show()
        }
    }

    override fun onPageChange(pos: Int, fromUserFlip: Boolean) {
        if (activity.bookData?.initBookSuccess == true) {
            activity.readTimeReport?.onPageChange(pos, activity.pageLoader!!.chapterPos)
        }
    }

    override fun onPageCountChange(count: Int, fromUserFlip: Boolean) {
        if (activity.bookData?.initBookSuccess == true) {
            // A page-count change is reported as page 0 of the current chapter.
            activity.readTimeReport?.onPageChange(0, activity.pageLoader!!.chapterPos)
        }
    }

    override fun onShowPage(txtPage: TxtPage) {
        if (activity.bookData?.initBookSuccess == true) {
            activity.pageLoader?.saveRecord()
            // Auto-read is resumed only when it has been started but is not running now.
            if (activity.autoReadHelper?.isRunning == false && activity.autoReadHelper?.isStarted == true
            ) {
                activity.autoReadHelper?.startAutoRead()
            }
        }
    }

    override fun requestChapter(chapterIndex: Int, isCurrentChapter: Boolean) {
        if (activity.bookData?.initBookSuccess == true) {
            activity.bookData?.launch("requestChapter") {
                try {
                    it.requestChapter(chapterIndex)
                    // The chapter count is refreshed from the book data after every successful
                    // request.
                    activity.pageLoader?.setChapterCount(it.chapterCount)
                    // The reader jumps only if it is still on the requested chapter, so loading
                    // any other chapter does not move it.
                    if (activity.pageLoader?.chapterPos == chapterIndex) {
                        activity.pageLoader?.skipToChapter(chapterIndex, true)
                    }
                } catch (e: Throwable) {
                    // Errors for other chapters, or when pageStatus is not 1, are dropped without
                    // any message.
                    if (activity.pageLoader?.chapterPos == chapterIndex && activity.pageLoader?.pageStatus == 1) {
                        activity.pageLoader?.chapterError(e.getMessageOrDefault("加载失败"))
                        activity.handleBookError(
                            e.getErrorCode(),
                            e.getMessageOrDefault("章节加载失败")
                        )
                    }
                }
            }
        }
    }

    override fun buyAllChapter(contentId: Int, chapterIndex: Int, isAutoSubscribe: Boolean) {}

    override fun buyThisChapter(contentId: Int, chapterIndex: Int, isAutoSubscribe: Boolean) {}

    override fun firstCommont(bookDuanReviewRequestBean: BookDuanReviewRequestBean, chapterIndex: Int) {}
}
