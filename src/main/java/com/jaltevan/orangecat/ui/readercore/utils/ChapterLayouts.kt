/*
 * Builds the layout for one chapter on demand. It checks that the page loader has the chapter's
 * data, fetches the chapter and a reader over its text, and builds a title that carries a comment
 * icon. It then turns the whole text into HTML, has the loader typeset it while filling a
 * paragraph list, and wraps title and body in layout views. The method returns null when the data,
 * the chapter or the reader is missing. The reader is always closed once the text has been read,
 * whether the build succeeds or fails.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import android.text.Html
import android.text.SpannableStringBuilder
import com.alibaba.fastjson.util.IOUtils
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.interfacebehavior.DuanReviewListener
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.page.DisPlayParams
import com.jaltevan.orangecat.ui.readercore.page.Texts
import com.jaltevan.orangecat.ui.readercore.page.createLayoutTextView
import com.jaltevan.orangecat.ui.readercore.page.setCommentIcon
import java.util.ArrayList

class ChapterLayouts(val pageLoader: PageLoader) {

    /**
     * The `bookId` is used only for the data check and the log message; the chapter itself is
     * looked up by position.
     */
    fun createChapterLayout(
        bookId: String,
        chapterPos: Int
    ): ChapterLayout? {
        if (pageLoader.hasChapterData(bookId, chapterPos)) {
            LogUtils.logd("获取章节内容 chapterPos:$chapterPos")

            // 获取章节的文本流
            val txtChapter = pageLoader.getTxtChapter(chapterPos)
            // A null chapter or a null reader falls through to the null return at the end, with no
            // log entry.
            if (txtChapter != null) {
                LogUtils.logd("获取章节的文本流 chapterPos:$chapterPos")
                val bookStream = pageLoader.getChapterReader(txtChapter)
                if (bookStream != null) {
                    try {
                        val autoBookIndexTitle4Net: Texts?
                        val autoBookIndexTitle: SpannableStringBuilder?
                        if (txtChapter.title.isNullOrEmpty()) {
                            autoBookIndexTitle4Net = null
                            autoBookIndexTitle = null
                        } else {
                            autoBookIndexTitle = SpannableStringBuilder(
                                txtChapter.title
                            )
                            // The title is treated as paragraph 0 for the comment icon. The
                            // listener's callback is empty, so a first-comment tap on the title
                            // does nothing here.
                            setCommentIcon(
                                context = pageLoader.getContext(),
                                builder = autoBookIndexTitle,
                                chapter = txtChapter,
                                textSize = pageLoader.titleTextSize,
                                tipTextColor = pageLoader.tipTextColor,
                                paragraph = 0,
                                paragraphText = txtChapter.title,
                                object : DuanReviewListener {
                                    override fun firstComment(
                                        bookDuanReviewRequestBean: BookDuanReviewRequestBean,
                                        position: Int
                                    ) {

                                    }
                                })
                            autoBookIndexTitle4Net = createLayoutTextView(
                                context = pageLoader.getContext(),
                                DisPlayParams,
                                pageLoader.titleTextSize,
                                text = autoBookIndexTitle
                            )
                        }

                        // The whole chapter is read into memory at once.
                        val chapterContent = bookStream.readText()
                        val paragraphs = ArrayList<Paragraph>()
                        // The text is trimmed, and any trailing run of the characters `<`, `b`,
                        // `r`, `/`, `>`, `|` and space is removed, so "end<br/> " becomes "end".
                        // Newlines then become `<br/>`, because `Html.fromHtml` would otherwise
                        // collapse them. The typesetting step fills `paragraphs` as a side effect.
                        val autoBookIndexContentStr: SpannableStringBuilder =
                            pageLoader.typesetting(
                                txtChapter, SpannableStringBuilder(
                                    Html.fromHtml(
                                        chapterContent.trim()
                                            .replace("[<br/>|\\ ]+$".toRegex(), "")
                                            .replace("\n".toRegex(), "<br/>")
                                    )
                                ), paragraphs
                            )
                        val autoBookIndexContent = createLayoutTextView(
                            context = pageLoader.getContext(),
                            DisPlayParams,
                            pageLoader.contentTextSize,
                            text = autoBookIndexContentStr
                        )
                        // The title fields are null for an untitled chapter; the body fields are
                        // always set.
                        return ChapterLayout(
                            autoBookIndexTitle4Net,//加评论之后的标题
                            autoBookIndexTitle, //标题
                            contentLayoutNet = autoBookIndexContent, //加评论之后正文
                            content = autoBookIndexContentStr, //正文
                            chapter = txtChapter,//章节
                            paragraphs = paragraphs,//段落
                        )
                    } finally {
                        // The stream is closed on both the return path and the exception path. An
                        // exception itself still reaches the caller.
                        IOUtils.close(bookStream)
                    }
                }

            }
        } else {
            // The new Exception is passed only so that the log shows the stack trace of the
            // caller.
            LogUtils.logd("本地书籍章节内容不存在 mBookId：" + bookId + " chapterPos:" + chapterPos, Exception())
        }
        return null
    }

    /**
     * Delegates with no caching, so each call reads the text again and builds the layout again.
     */
    fun getChapterLayout(
        bookId: String,
        src: Int
    ): ChapterLayout? {
        return createChapterLayout(bookId, src)
    }


}
