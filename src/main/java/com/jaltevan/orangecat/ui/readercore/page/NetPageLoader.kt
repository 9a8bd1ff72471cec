/*
 * Feeds a PageLoader with chapter text read from files that ChapterCacheManager keeps for the
 * book. After each parent parse, if pageStatus is left at 1 (loading), it asks
 * onPageChangeListener to fetch chapterPos, with a flag for whether that is the current chapter.
 * The parent's return value is passed through unchanged. No request is made when no listener is
 * set.
 */
package com.jaltevan.orangecat.ui.readercore.page

import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class NetPageLoader(pageView: PageView, bookId: String) : PageLoader(pageView, bookId) {
    override fun refreshChapterList() {
    }

    override fun hasChapterData(bookId: String, chapterIndex: Int): Boolean {
        // True only when the cache manager returns a file that exists on disk.
        val file: File = ChapterCacheManager.getInstance().getChapterFile(bookId, chapterIndex) ?: return false
        return file.exists()
    }

    /**
     * 重写此方法，网络小说通过文件读取当前章
     * 可能有此章节 但没有正文
     */
    @Throws(Exception::class)
    override fun getChapterReader(chapter: TxtChapter): BufferedReader? {
        val file: File? = ChapterCacheManager.getInstance().getChapterFile(chapter.bookId, chapter.chapterIndex)
        if (file == null || !file.exists()) {
            return null
        }
        // FileReader decodes with the platform default charset, and closing the reader is left to
        // the caller.
        return BufferedReader(FileReader(file))
    }

    /**
     * 加载当前章节
     */
    private fun loadCurrentChapter(isCurrent: Boolean) {
        if (onPageChangeListener != null) {
            // Only positions beyond mChapterCount are rejected; a chapterPos equal to it still
            // reaches requestChapter.
            if (chapterPos > mChapterCount) {
                LogUtils.logd("当前章节超过章节总数 chapterPos:${chapterPos} mChapterCount:$mChapterCount")
                return
            }
            onPageChangeListener!!.requestChapter(chapterPos, isCurrent)
        }
    }

    // pageStatus: 1 加载中, 2 已加载
    override fun parseCurChapter(fromUserFlipPage: Boolean): Boolean {
        val loadNext = super.parseCurChapter(fromUserFlipPage)
        val isNeedLoadCurrentChapter = pageStatus == 1
        LogUtils.logd("是否需要加载当前章节 loading: $isNeedLoadCurrentChapter")
        if (isNeedLoadCurrentChapter) {
            loadCurrentChapter(true)
        }
        return loadNext
    }

    override fun parseNextChapter(fromUserFlipPage: Boolean): Boolean {
        val prevLoad = super.parseNextChapter(fromUserFlipPage)
        // A status of 2 only logs; status 1 requests the chapter with isCurrent set to false.
        if (pageStatus == 2) {
            LogUtils.logi("当前章节已加载，加载下2章")
        } else if (pageStatus == 1) {
            LogUtils.logi("当前当前章节")
            loadCurrentChapter(false)
        }
        return prevLoad
    }

    override fun parsePrevChapter(fromUserFlipPage: Boolean): Boolean {
        val prevLoad = super.parsePrevChapter(fromUserFlipPage)
        if (pageStatus == 2) {
        } else if (pageStatus == 1) {
            // Same rule as parseNextChapter: status 2 does nothing, and status 1 requests the
            // chapter as not current.
            loadCurrentChapter(false)
        }
        return prevLoad
    }
}
