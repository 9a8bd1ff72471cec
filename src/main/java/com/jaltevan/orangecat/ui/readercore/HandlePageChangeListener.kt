/*
 * Connects the page loader's page and chapter callbacks to the reader activity. Nearly all state
 * it reads and writes lives on the activity: chapter index and id, page count, seek bar count and
 * the is_first/is_over markers. On a chapter change it checks cached buy, free, price, balance and
 * auto-subscribe settings to choose between recharging, buying the chapter, loading its content or
 * downloading nearby content. On a page change it updates those markers, saves reading progress
 * and passes the position to the speech and read-time helpers. A chapter request finds the
 * chapter's content id, from cache or by download, before reading starts.
 */
package com.jaltevan.orangecat.ui.readercore

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.commonlib.utils.UserUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback
import com.jaltevan.orangecat.ui.readercore.bean.BookRecordBean
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.page.TxtPage
import me.drakeet.support.toast.ToastCompat

/**
 * Keeps only a little state of its own: a progress record that is reused, the chapter and book
 * last shown, and the time of the last no-next event.
 */
class HandlePageChangeListener(val activity: ReaderBookActivity) :
    PageLoader.OnPageChangeListener {
    private val readerActivity: ReaderBookActivity = activity

    /**
     * The same instance is reused for every progress save. Its fields are overwritten just before
     * each saveReadProgress call.
     */
    private val mRecordBean = BookRecordBean()
    /**
     * Starts at -1, so on the first onShowPage the chapter always counts as changed. After that it
     * holds the chapter of the page shown last.
     */
    private var lastChapter = -1
    private var lastBookId: String? = ""

    private val lastReportChapter = -1
    /**
     * Time in milliseconds of the last onNoNext call that was handled, used for its 2000 ms
     * debounce.
     */
    var lastNoNextTime: Long = 0

    override fun onChapterChange(pos: Int) {
        if (!readerActivity.pageNextEnable) {
            return
        }
        // Reset to 0 until onPageCountChange supplies the new chapter's page count.
        readerActivity.mSeekbarListenerPageCount = 0
        readerActivity.mCurChapterIndexFlag = pos
        LogUtils.logi("PageChangeListener onChapterChange mCurChapterIndexFlag:" + readerActivity.mCurChapterIndexFlag)
        // The paid-chapter checks run only when a current chapter id is known. Without one, the
        // activity just downloads the content around pos.
        if (!TextUtils.isEmpty(readerActivity.mCurChapterId)) {
            if (!TextUtils.equals(readerActivity.mCurrentChapterPos, readerActivity.mCurChapterId)) {
                readerActivity.mCurrentChapterPos = readerActivity.mCurChapterId
            }
            // The chapter id must be numeric text, with surrounding spaces trimmed, or toInt
            // throws.
            val isBuy = SettingManager.getInstance().getIsBuy(
                readerActivity.mBookId,
                readerActivity.mCurChapterId?.trim()?.toInt(),
                -1
            )
            val isFree = SettingManager.getInstance().getIsFree(
                readerActivity.mBookId,
                readerActivity.mCurChapterId?.trim()?.toInt()
            )
            val isAutoSub = SettingManager.getInstance().getSubscribeState(UserUtils.getUserId())
            val price = SettingManager.getInstance().getPrice(
                readerActivity.mBookId,
                readerActivity.mCurChapterId?.trim()?.toInt()
            )
            val balance = SettingManager.getInstance().coinBalance
            val simpleChapterBean =
                SettingManager.getInstance().getSimpleChapterInfo(readerActivity.mBookId, pos)
            if (simpleChapterBean != null) {
                readerActivity.mCurReadChapterId =
                    simpleChapterBean.contentId?.toInt()
                // Purchase handling runs only when the cached info for pos has the current chapter
                // id, the chapter is not free (isFree == 0) and auto-subscribe is on. Example:
                // price 30 and balance 20 leads to recharge. Price 20 and balance 20 leads to a
                // purchase, because price > balance is false.
                if (TextUtils.equals(simpleChapterBean.contentId, readerActivity.mCurChapterId) &&
                    isFree == 0 && isAutoSub
                ) {
                    if (isBuy == 0) {
                        if (price > balance) {
                            readerActivity.showToRecharge()
                        } else {
                            // Asks for purchase mode 1 with the chapter's sort value. This is
                            // skipped only when mCurChapterId is null.
                            readerActivity.mCurChapterId?.trim()?.toInt()
                                ?.let {
                                    readerActivity.tobuyChapter(
                                        it, simpleChapterBean.sort,
                                        1, isAutoSub
                                    )
                                }
                        }
                    } else {
                        // The chapter is already bought (isBuy != 0), so pos becomes the current
                        // index and its content is fetched with mStartRead cleared.
                        readerActivity.mCurChapterIndex = pos
                        readerActivity.mCurChapterIndexFlag = pos
                        readerActivity.mStartRead = false
                        readerActivity.getChapterContent(
                            pos.toString(),
                            readerActivity.mCurChapterId,
                            UserUtils.getUserId()
                        )
                    }
                }

                // Sets is_first to 2 when the flag equals the stored chapter count, 1 when it is
                // 1, and 0 otherwise. The count is checked first, so a one-chapter book gets 2
                // here.
                readerActivity.is_over = 0
                if (readerActivity.mCurChapterIndexFlag == MMKVDefaultManager.getInstance()
                        .getChapterCount(readerActivity.mBookId)
                ) {
                    readerActivity.is_first = 2
                } else if (readerActivity.mCurChapterIndexFlag == 1) {
                    readerActivity.is_first = 1
                } else {
                    readerActivity.is_first = 0
                }
            }
        } else {
            readerActivity.downLastAndNextContent(pos)
        }

        // Leaves mCurChapterIndex at pos. When it already matched, the first such call also sets
        // mIsFirstRender, so that branch does work only once.
        if (readerActivity.mCurChapterIndex != pos) {
            readerActivity.mCurChapterIndex = pos
        } else {
            if (!readerActivity.mIsFirstRender) {
                readerActivity.mCurChapterIndex = pos
                readerActivity.mIsFirstRender = true
            }
        }
    }

    /**
     * Created lazily in onNoPrev and reused on later calls, so repeated calls reuse a single toast
     * instance.
     */
    var toastCompat: ToastCompat? = null
    override fun onPageChange(pos: Int, fromUserFlipPage: Boolean) {
        if (!readerActivity.pageNextEnable) {
            return
        }
        // On page index 1, shows the second guide step unless the comments-guide flag is already
        // set.
        if (pos==1){
            val instance = SettingManager.getInstance()
            val commentsGuideReader = instance.isCommentsGuideReader
            if (!commentsGuideReader) {
                readerActivity.mGuideHelper?.showNewGuideTwo()
            }
        }

        // Here the flag == 1 check comes before the chapter-count check, so a one-chapter book
        // gets is_first 1. onChapterChange gives it 2.
        if (readerActivity.mCurChapterIndexFlag == 1) {
            readerActivity.is_first = 1
            readerActivity.is_over = 0
        } else if (readerActivity.mCurChapterIndexFlag == MMKVDefaultManager.getInstance()
                .getChapterCount(readerActivity.mBookId)
        ) {
            readerActivity.is_first = 2
            readerActivity.is_over = 0
        } else {
            readerActivity.is_first = 0
            readerActivity.is_over = 0
        }
        readerActivity.mSeekbarListenerPageCount = readerActivity.mCurrentChapterCount

        // Only the last page of a chapter with more than one page sets is_over to 1. Example:
        // count 5 and pos 4. A one-page chapter never enters this branch.
        if (readerActivity.mCurrentChapterCount > 1 &&
            pos == readerActivity.mCurrentChapterCount - 1
        ) {
            if (readerActivity.mCurChapterIndexFlag == 1) {
                readerActivity.is_first = 1
                readerActivity.is_over = 1
            } else if (readerActivity.mCurChapterIndexFlag == MMKVDefaultManager.getInstance()
                    .getChapterCount(readerActivity.mBookId)
            ) {
                readerActivity.is_first = 2
                readerActivity.is_over = 1
            } else {
                readerActivity.is_first = 0
                readerActivity.is_over = 1
            }
        }
        LogUtils.logi(
            "PageChangeListener onPageChange ： pos " + pos +
                    " fromUserFlipPage:" + fromUserFlipPage
        )

        // Progress is saved unless the page is a full-screen ad. A null page is saved too.
        // pageLoader must be set by this point.
        val page = readerActivity.pageLoader!!.getPage(readerActivity.mCurChapterIndex, pos)
        if (page == null || !page.isFullScreenAd()) {
            mRecordBean.bookId = readerActivity.mBookId
            mRecordBean.chapter = readerActivity.mCurChapterIndex
            mRecordBean.pagePos = pos
            SettingManager.getInstance().saveReadProgress(mRecordBean)
        }

        // speechWrapper must be non-null. The read-time reporter is optional.
        readerActivity.speechWrapper!!.onPageChange(pos, fromUserFlipPage)
        if (readerActivity.readTimeReport != null) {
            readerActivity.readTimeReport!!.onPageChange(pos, readerActivity.mCurChapterIndex)
        }
    }

    override fun onNoNext() {
        if (System.currentTimeMillis() - lastNoNextTime < 2000) // 一瞬间点击多次
        {
            return
        }
        // Set only when the call gets through, so ignored calls do not extend the 2000 ms window.
        // Example: calls at 0 ms and 1500 ms mean the second is dropped, and a call at 2100 ms is
        // handled.
        lastNoNextTime = System.currentTimeMillis()
        ToastUtils.showShort("没有下一页啦")
        // Marks the end of the book, then opens the recommendation screen with the book id.
        readerActivity.is_first = 2
        readerActivity.is_over = 1
        readerActivity.startActivity(
            Intent(readerActivity, PrivateRecommendationActivity::class.java)
                .putExtra("bookId", readerActivity.mBookId)
        )
    }

    override fun onNoPrev() {
        // Only chapter position 1 shows the toast. Any other position makes no visible response
        // here.
        val pos = readerActivity.pageLoader!!.chapterPos
        if (pos == 1) {
            if (toastCompat == null) {
                toastCompat = ToastCompat.makeText(ApplicationContext.context(), "没有上一页啦", Toast.LENGTH_SHORT)
            }
            toastCompat!!.show()
        }
    }

    /**
     * A new page count updates both the chapter count and the seek bar count. Position 0 is then
     * reported to speech and read-time tracking.
     */
    override fun onPageCountChange(count: Int, fromUserFlipPage: Boolean) {
        readerActivity.mCurrentChapterCount = count
        readerActivity.mSeekbarListenerPageCount = count
        LogUtils.logi(
            "PageChangeListener onPageCountChange ： pagecount " + count +
                    " fromUserFlipPage:" + fromUserFlipPage
        )
        readerActivity.speechWrapper!!.onPageChange(0, fromUserFlipPage)
        if (readerActivity.readTimeReport != null) {
            readerActivity.readTimeReport!!.onPageChange(0, readerActivity.mCurChapterIndex)
        }
    }

    /**
     * Resolves the chapter's content id, from cached chapter info or by download. It then sets the
     * current id and index, clears mStartRead and reads the content.
     */
    override fun requestChapter(chapter: Int, isCurrentChapter: Boolean) {
        if (!readerActivity.pageNextEnable) {
            return
        }
        LogUtils.logi("PageChangeListener requestChapter 获取第" + chapter + "章")
        val simpleChapterBean =
            SettingManager.getInstance().getSimpleChapterInfo(readerActivity.mBookId, chapter)
        if (simpleChapterBean == null) {
            readerActivity.downloadSimpleChapter(
                chapter, object : INetCommCallback<List<SimpleChapterBean>> {
                    override fun onError(code: Int, errDesc: String?) {
                        readerActivity.requestChapterFail(chapter)
                    }

                    override fun onResponse(simpleChapterBeans: List<SimpleChapterBean>?) {
                        var flag = false //判断简短目录是否获取成功
                        if (simpleChapterBeans != null && simpleChapterBeans.size > 0) {
                            // The first entry whose sort equals the requested chapter is used. A
                            // null or empty list, no match, or a download error all end in
                            // requestChapterFail.
                            for (j in simpleChapterBeans.indices) {
                                if (chapter == simpleChapterBeans[j].sort) {
                                    flag = true
                                    readerActivity.mCurChapterId = simpleChapterBeans[j].contentId
                                    LogUtils.logi(
                                        "PageChangeListener requestChapter pos:" + chapter +
                                                "content_id" + readerActivity.mCurChapterId
                                    )
                                    readerActivity.mStartRead = false
                                    readerActivity.mCurChapterIndex = chapter

                                    readerActivity.readContentByNetOrLocal()
                                    break
                                }
                            }
                        }
                        if (!flag) {
                            readerActivity.requestChapterFail(chapter)
                        }
                    }
                }
            )
        } else {
            readerActivity.mCurChapterId = simpleChapterBean.contentId
            LogUtils.logi(
                "PageChangeListener requestChapter pos:" + chapter +
                        "content_id" + readerActivity.mCurChapterId
            )

            readerActivity.mStartRead = false
            readerActivity.mCurChapterIndex = chapter
            readerActivity.readContentByNetOrLocal()
        }
    }

    override fun onShowPage(txtPage: TxtPage) {
        val readerAutoHelper = readerActivity.autoReadHelper
        if (readerAutoHelper != null) {
            // Restarts auto-reading when it was started but is not running at the moment.
            if (!readerAutoHelper.isRunning &&
                readerActivity.autoReadHelper != null &&
                readerActivity.autoReadHelper!!.isStarted
            ) {
                readerActivity.autoReadHelper?.startAutoRead()
            }
        }

        // Runs only when the chapter changed within the same book. If a recommend position id is
        // stored, it looks up the previous chapter's info, and only logs if that info is missing.
        if (lastChapter != txtPage.chapterIndex && TextUtils.equals(lastBookId, readerActivity.mBookId)) {
            val string =
                MMKVDefaultManager.getInstance().getBookRecommendPostionId(readerActivity.mBookId)
            LogUtils.logi("统计位置postionId:$string")

            if (!TextUtils.isEmpty(string)) {
                val chapterBean = SettingManager.getInstance()
                    .getSimpleChapterInfo(readerActivity.mBookId, lastChapter)
                if (chapterBean == null) {
                    LogUtils.logi("未获取到书籍信息 lastChapter:$lastChapter currentChapter:${txtPage.chapterIndex}")
                }
            }
        }
        // Updated after the check, so the next call compares against this page.
        lastBookId = readerActivity.mBookId
        lastChapter = txtPage.chapterIndex

        //加载评论数据
        readerActivity.getChapterCommentData(txtPage.chapterIndex)

        LogUtils.logi("当前显示页面：$txtPage")
        val txtPageType = txtPage.contentType;
    }

    /**
     * Purchase mode 1. buyAllChapter passes mode 2 to the same activity method.
     */
    override fun buyThisChapter(contentId: Int, chapterIndex: Int, isAutoSubscribe: Boolean) {
        readerActivity.tobuyChapter(contentId, chapterIndex, 1, isAutoSubscribe)
    }

    override fun buyAllChapter(contentId: Int, chapterIndex: Int, isAutoSubscribe: Boolean) {
        readerActivity.tobuyChapter(contentId, chapterIndex, 2, isAutoSubscribe)
    }


    /**
     * The presenter saves the paragraph review. FirstCommentCallback receives this listener and
     * the chapter index for handling the result.
     */
    override fun firstCommont(bookDuanReviewRequestBean: BookDuanReviewRequestBean, chapterIndex: Int) {
        readerActivity.mPresenter.saveParagraph(bookDuanReviewRequestBean, FirstCommentCallback(this, chapterIndex))
    }

}
