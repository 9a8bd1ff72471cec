package com.jaltevan.orangecat.ui.readercore.data

import android.content.Intent
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import kotlinx.coroutines.CoroutineScope

/**
 * 阅读器的书籍数据源（本地 TXT 由 TxtBookData 实现，见 createBookData）。
 *
 * It is a CoroutineScope tied to the reader activity, so work started through launch (see
 * BookDataKtx) ends with it. Chapter indices start at 1.
 */
interface BookData : CoroutineScope {
    // 书名
    val bookTitle: String

    // 书籍 id
    val bookId: String

    // 书籍类型：BookDataConst.EXTRA_BOOK_TYPE_TXT 或 EXTRA_BOOK_TYPE_NET
    val bookType: String

    // 是否继续上次的阅读进度
    val continueRead: Boolean

    // 打开时要跳到的章节，BookDataConst.BOOK_INVALID_CHAPTER_INDEX 表示没有
    val targetChapterIndex: Int

    // 章节总数
    val chapterCount: Int

    // initBookInfo 是否已成功完成
    val initBookSuccess: Boolean

    // 章节目录
    val chapterList: List<SimpleChapterBean>

    // 是否在书架中
    var isInBookShelf: Boolean

    /**
     * 从打开阅读器的 Intent 中读取书籍参数
     */
    fun parseIntent(intent: Intent)

    /**
     * 解析书籍信息与章节目录（耗时，失败时抛出异常）
     */
    suspend fun initBookInfo()

    /**
     * 章节目录
     */
    suspend fun getChapterList(): List<SimpleChapterBean>

    /**
     * 准备第 chapterIndex 章的正文（存入 ChapterCacheManager），失败时抛出异常
     *
     * @param isCache 为 1 时只是预先缓存
     */
    suspend fun requestChapter(chapterIndex: Int, isCache: Int = 0)

    /**
     * 检查第 chapterIndex 章的缓存，章节不存在时抛出异常
     */
    suspend fun checkChapterCache(chapterIndex: Int)

    /**
     * 加入书架
     */
    suspend fun addBookShelf()

    /**
     * 上报阅读进度
     */
    suspend fun reportReadProgress(chapterIndex: Int)

    /**
     * 释放：取消进行中的任务
     */
    fun destroy()
}
