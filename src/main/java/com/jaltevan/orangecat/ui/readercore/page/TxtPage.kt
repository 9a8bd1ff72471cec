/*
 * Holds the data for one reader page: its text lines, ad views, text view builders and the clauses
 * used for text selection. Pages are reused through a pool: a linked list of free pages, linked by
 * next and guarded by sPoolSync. obtain takes a page from that list or creates one, and recycle
 * resets the page and returns it to the list. initClause cuts textList into clauses on sentence
 * punctuation. setSelect and notifyShowSelectColor pass selected clauses to the callback at their
 * textIndex. The copy extension builds a pooled page with the same header fields.
 */
package com.jaltevan.orangecat.ui.readercore.page

import com.jaltevan.orangecat.commonlib.utils.LogUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

// 单页数据源
class TxtPage private constructor() {

    companion object {
        private val sPoolSync = Any()

        /**
         * Head of the free list; sPoolSize counts its entries, and recycle stops adding pages once
         * the count reaches sMaxPoolSize.
         */
        private var sPool: TxtPage? = null

        private var sMaxPoolSize = 50

        private var sPoolSize = 0

        @JvmStatic
        fun obtain(): TxtPage {
            synchronized(sPoolSync) {
                if (sPool != null) {
                    val m = sPool!!
                    sPool = m.next
                    m.next = null
                    sPoolSize--
                    return m
                }
            }

            return TxtPage()
        }

        fun release() {
            // Drops the head of the free list so the pool no longer holds the pooled pages;
            // sPoolSize keeps its value.
            sPool = null
        }

        /**
         * isHeadpage and isFullScreenAd compare contentType with ==, so these values are matched
         * exactly, not as bit flags.
         */
        const val CONTENT_TYPE_INVALID = 0
        const val CONTENT_TYPE_COMMON = 1
        const val CONTENT_TYPE_FULL_SCREEN_AD = 2
        const val CONTENT_TYPE_TITLE = 4
        const val CONTENT_TYPE_LAST = 8
        const val CONTENT_TYPE_INTER_CHAPTER = 16
        const val CONTENT_TYPE_PHOTO_TEXT = 32
        const val CONTENT_TYPE_INDEPENDENT_AD = 64  // 独立广告单页
        const val CONTENT_TYPE_VIP_TIP = 128
        const val CONTENT_TYPE_CHAPTER_END = 1024
        const val CONTENT_TYPE_INTER_CHAPTER_5 = 2048
    }

    var position: Int = 0 // book中的page所在的位置

    var title: String? = null // 章节标题

    var chapterIndex = 0 // 当前章

    var souGouCount = 0

    var bookTitle: String? = null    //书名

    var contentType = CONTENT_TYPE_INVALID

    val textList: MutableList<CharSequence> = ArrayList() // 当前页文本内容列表

    val textViews: MutableList<((TxtPage) -> Texts)> = ArrayList()

    val adView: MutableList<AdViewGroup> = ArrayList()

    /**
     * These lists are copied on each write, so callbacks and selections can be iterated while
     * other code changes them.
     */
    val selectClauseList = CopyOnWriteArrayList<Clause>()

    val selectChangeCallback = CopyOnWriteArrayList<((Clause) -> Unit)>()

    private var next: TxtPage? = null // 页链表

    val clauseList: MutableList<Clause> = ArrayList()

    var nextPage: TxtPage? = null

    /**
     * Covers characters start until end of textList[textIndex]; index is the clause's position in
     * clauseList.
     */
    class Clause(var txtPage: TxtPage, var index: Int = -1, var textIndex: Int, var start: Int, var end: Int, var intact: Boolean = true) {
        var select: Boolean = false
    }

    fun initClause() {
        // Clauses are built only once per page; reset clears them.
        if (!clauseList.isNullOrEmpty()) {
            return
        }

        if (isHeadpage()) {
            textList.forEachIndexed { index, charSequence ->
                val clause = Clause(this, clauseList.size, index, 0, charSequence.length)
                clauseList.add(clause)
            }
        } else {
            val pattern = Pattern.compile("[。！；？…]")

            var totalLength = 0
            textList.forEachIndexed { textIndex, charSequence ->
                val matcher = pattern.matcher(charSequence)
                var prevEnd = 0
                while (matcher.find()) {
                    // A punctuation match within 2 characters of the previous cut is skipped, and
                    // its text joins the next clause. For "啊！他走了。", "！" ends at 2, so no cut is
                    // made there; "。" ends at 6, which gives one clause from 0 to 6.
                    if (matcher.end() - prevEnd > 2) {
                        val clause = Clause(this, clauseList.size, textIndex, prevEnd, matcher.end())
                        clauseList.add(clause)
                        prevEnd = matcher.end()
                    }
                }

                // totalLength adds up every line so far; a clause counts as intact only when that
                // sum equals the title length.
                totalLength += charSequence.length

                // 剩余部分
                if (prevEnd + 1 < charSequence.length) {
                    // With 2 characters or fewer left, the last clause is stretched to the line
                    // end. For length 10 and prevEnd 8, the last clause's end becomes 10.
                    if (charSequence.length - prevEnd <= 2 && clauseList.isNullOrEmpty().not()) {
                        clauseList.last().end = charSequence.length
                        clauseList.last().intact = (title != null && totalLength == title!!.length)
                    } else {
                        clauseList.add(Clause(this, clauseList.size, textIndex, prevEnd, charSequence.length, (title != null && totalLength == title!!.length)))
                    }
                }
            }

            // When no clause was found, each line is cut into pieces of at most 50 characters.
            if (clauseList.isNullOrEmpty() && textList.isNotEmpty()) {
                textList.forEachIndexed { index, charSequence ->
                    split(index, charSequence, 0)
                }
            }
        }
    }

    private fun split(textIndex: Int, charSequence: CharSequence, start: Int) {
        // For a line of 120 characters, the cuts are 0–50, 50–100 and 100–120, and then start 150
        // ends the recursion. A line of 50 characters or fewer gives one clause.
        if (start >= charSequence.length - 1) {
            return
        }

        if (charSequence.length > 50) { // 50个字分割
            val startEnd = start + 50
            clauseList.add(Clause(this, clauseList.size, textIndex, start, minOf(startEnd, charSequence.length)))
            split(textIndex, charSequence, startEnd)
        } else {
            clauseList.add(Clause(this, clauseList.size, textIndex, start, charSequence.length))
        }
    }

    fun setSelect(isSelect: Boolean = true, clause: Clause) {
        // A clause is recorded once; with isSelect false it is still stored, but no callback runs.
        if (!selectClauseList.contains(clause)) {
            selectClauseList.add(clause)
        }

        if (isSelect) {
            // The callback is taken from the clause's own page by textIndex; if no callback sits
            // at that index, nothing happens.
            clause.txtPage.selectChangeCallback.getOrNull(clause.textIndex)?.invoke(clause)
        }
    }

    fun notifyShowSelectColor() {
        // Calls the callbacks again for every selected clause, for example after the views are
        // rebuilt.
        selectClauseList.forEachIndexed { index, clause ->
            clause.txtPage.selectChangeCallback.getOrNull(clause.textIndex)?.invoke(clause)
        }
    }

    fun isHeadpage(): Boolean {
        return contentType == CONTENT_TYPE_TITLE
    }

    fun isFullScreenAd(): Boolean {
        return contentType == CONTENT_TYPE_FULL_SCREEN_AD
    }

    private fun reset() {
        souGouCount = 0
        position = 0
        title = null
        contentType = CONTENT_TYPE_INVALID
        chapterIndex = 0
        bookTitle = null
        // Ad views are recycled before the list is cleared.
        adView.forEach {
            it.recycle()
        }
        adView.clear()
        textViews.clear()
        textList.clear()
        selectClauseList.clear()
        selectChangeCallback.clear()
        clauseList.clear()
        nextPage = null
    }

    fun recycle() {
        // The page is added to the pool only under the size cap and if it is not already in the
        // list. reset runs in every case, inside the lock.
        synchronized(sPoolSync) {
            if (sPoolSize < sMaxPoolSize) {
                if (!contain(sPool, this)) {
                    this.next = sPool
                    sPool = this
                    sPoolSize++
                } else {
                    LogUtils.logi("already contain")
                }
            }
            reset()
        }
    }

    /**
     * Walks the free list from cache. TxtPage does not override equals, so this compares by
     * reference.
     */
    private fun contain(cache: TxtPage?, target: TxtPage?): Boolean {
        if (cache == null) {
            return false
        }

        if (cache == target) {
            return true
        }

        return contain(cache.next, target)
    }

    override fun toString(): String {
        return "TxtPage{" +
            "position=" + position +
            ", title='" + title + '\''.toString() +
            ", chapterIndex=" + chapterIndex +
            ", bookTitle='" + bookTitle + '\''.toString() +
            ", isHeadPage=" + isHeadpage() +
            ", contentType=" + contentType +
            '}'.toString()
    }
}

/**
 * A null receiver gives a blank pooled page. Only the header fields are copied; texts, clauses and
 * ads are not.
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
