/*
 * Decides at which chapters to show a recommended book, spacing them by a count read from MMKV
 * config. The spacing starts at firstChapter and then runs from the last chapter that showed one;
 * reset clears both.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import kotlin.math.abs

/**
 * 查询本地配置的间隔章节数，该章节以当前阅读章节开始计算
 */
class RecommendedBookChapterCount {

    /**
     * 起始阅读章节
     */
    var firstChapter = -1
        set(value) {
            // Only the first value sticks; -1 is always accepted so that the value can be cleared.
            if (field == -1 || value == -1) {
                field = value
            }
        }
    private var lastShowChapter = -1

    fun isShouldShowBook(chapter: Int): Boolean {
        val instance = MMKVDefaultManager.getInstance()
        val recommendedCount = instance.readPageRecommendedBookNum
        LogUtils.logd("推荐书籍章节数配置 $recommendedCount chapter:$chapter firstChapter:$firstChapter")
        // A count of zero or less turns the feature off but still records the chapter.
        if (recommendedCount <= 0) {
            lastShowChapter = chapter
            return false
        }
        if (lastShowChapter == -1) {
            //开始计算生效的前一页不显示 ，非配置异常使用推荐书
            if (abs(chapter - firstChapter) >= recommendedCount - 1) {
                lastShowChapter = chapter;
                return true
            }
        } else {
            if (abs(chapter - lastShowChapter) >= recommendedCount) {
                lastShowChapter = chapter
                return true
            }
        }
        // Asking again about the chapter that last showed a book still answers true.
        return lastShowChapter == chapter
    }

    /**
     * 重置数据
     */
    fun reset() {
        LogUtils.logd("推荐书籍章节数重置")
        lastShowChapter = -1
        firstChapter = -1
    }
}
