package com.jaltevan.orangecat.ui.readercore.page

/**
 * 章节：一本书中的一章（chapterIndex 从 1 开始），正文由 PageLoader 按 bookId 与 chapterIndex 取得
 */
class TxtChapter(
    // 所属书籍
    val bookId: String,
    // 章节在书中的序号，从 1 开始
    val chapterIndex: Int,
    // 章节 id（网络书籍为服务端的 content_id，本地书籍为章节序号）
    val content_id: String?,
    // 章节标题
    val title: String?,
    // 书名
    val bookTitle: String?
) {
    override fun toString(): String {
        return "TxtChapter(bookId='$bookId', chapterIndex=$chapterIndex, content_id=$content_id, title=$title)"
    }
}
