/*
 * Reports book events as an event key plus flat key/value parameters. Every variant funnels into
 * the vararg mobclickReportBook, which returns early for a null or empty bookId and otherwise asks
 * SettingManager for the book's report info.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import android.annotation.SuppressLint
import com.jaltevan.model.libraries.BookInfo
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager

/**
 * 数据埋点，支持自定义参数
 */
fun mobclickReportBook(eventKey: String, bookId: String?, map: Map<String, String>) {
    val pairs = map.toList()
    // Flattens the map into alternating keys and values, e.g. {a=1, b=2} becomes a, 1, b, 2.
    mobclickReportBook(eventKey, bookId, *Array(pairs.size * 2) { if (it % 2 == 0) pairs[it / 2].first else pairs[it / 2].second })
}

/**
 * 书籍收藏统计
 */
fun mobclickReportBookAddMark(bookId: String?) {
    mobclickReportBook("UM_Event_BookMark", bookId, "UM_Key_ContentForm", "novel")
}

/**
 * 书籍评论统计
 */
@SuppressLint("CheckResult")
fun mobclickReportBookComment(bookId: String?, vararg params: String?) {
    mobclickReportBook("UM_Event_NovelComment", bookId, "UM_Key_ContentForm", "novel", *params)
}

/**
 * 书籍列表曝光
 */
fun mobclickReportBookExposure(bookinfos: List<BookInfo?>?, vararg params: String?) {
    // Starting at 0 numbers the first book's position as 1.
    mobclickReportBookExposure(bookinfos, 0, *params)
}

/**
 * 书籍加入书架
 */
@SuppressLint("CheckResult")
fun mobclickReportBookJoinShelf(bookId: String?) {
    mobclickReportBook("UM_Event_BookShelf", bookId, "UM_Key_ContentForm", "novel")
}

/**
 * 书籍开始听书
 */
fun mobclickReportBookListen(bookId: String?, vararg params: String?) {
    mobclickReportBook("UM_Event_ListenNovelClick", bookId, "UM_Key_ListenNovelForm", "ai", *params)
}

/**
 * 书籍结束听书
 */
fun mobclickReportBookListenExit(bookId: String?, duration: String, vararg params: String?) {
    // Duration is sent under UM_Key_Duration ahead of any caller parameters.
    mobclickReportBook("UM_Event_ListenNovel", bookId, "UM_Key_ListenNovelForm", "ai", "UM_Key_Duration", duration, *params)
}

/**
 * 书籍曝光
 */
fun mobclickReportBookExposure(bookId: String?, vararg params: String?) {
    mobclickReportBook("UM_Event_NovelExposure", bookId, *params)
}

/**
 * 书籍列表曝光，位置从 startInt + 1 开始计数
 */
fun mobclickReportBookExposure(bookinfos: List<BookInfo?>?, startInt: Int, vararg params: String?) {
    if (!bookinfos.isNullOrEmpty()) {
        // Null entries are skipped but still use up an index, so later books keep their list
        // position.
        bookinfos.forEachIndexed { index, item ->
            if (item != null) {
                // Position is one-based from startInt: with startInt 10, the item at index 2
                // reports "13".
                mobclickReportBook("UM_Event_NovelExposure", item.book_id, "UM_Key_ExposureLocation", "${startInt + index + 1}", *params)
            }
        }
    }
}

/**
 * 数据埋点
 */
@SuppressLint("CheckResult")
fun mobclickReportBook(eventKey: String, bookId: String?, vararg params: String?) {
    if (bookId == null || bookId.isEmpty()) return
    SettingManager.getInstance().getBookReportInfo(bookId)
}
