/*
 * Defines the string keys under which book settings are passed through an Intent, plus the allowed
 * values for the book type key and a few numeric limits. The constants sit in an interface's
 * companion object, so callers read them as BookDataConst.NAME.
 */
package com.jaltevan.orangecat.ui.readercore.data

interface BookDataConst {
    companion object {
        // 书籍是否自动添加到书架的字段
        const val EXTRA_BOOK_AUTO_ADD_SHELF = "auto_add_shelf"

        // 书籍的id
        const val EXTRA_BOOK_ID = "book_id"

        // 章节id
        const val EXTRA_CHAPTER_ID = "content_id";

        // 阅读时长
        const val EXTRA_BOOK_READ_SPEND = "book_read_spend"

        // 书籍的类型，网络or本地
        const val EXTRA_BOOK_TYPE = "book_type"
        /**
         * These are the values stored under EXTRA_BOOK_TYPE. In BookDataKtx, isOurBook is true
         * only for the net value.
         */
        const val EXTRA_BOOK_TYPE_TXT = "txt"
        const val EXTRA_BOOK_TYPE_NET = "net"

        // 是否是继续阅读
        const val EXTRA_CONTINUE_READ = "continue_read"

        // 书籍路径
        const val EXTRA_BOOK_PATH = "book_path"

        // 书籍名称
        const val EXTRA_BOOK_TITLE = "book_title"

        const val RECOMMEND_POSITION_ID = "recommend_postion_id"

        // 书本阅读情况report上报bean
        const val READ_BOOK_REPORT_BEAN = "read_book_report_bean"
        const val IS_JOIN_SHELF = "isJoinShelf"
        const val EXTRA_CHAPTER_INDEX = "order"
        const val EXTRA_BOOK_LOCAL_ID = "book_local_id"
        const val BOOK_INVALID_CHAPTER_INDEX = -1

        // TXT 章节文章正文的最大长度
        const val TXT_BOOK_CHAPTER_MAX_LENGTH = 20000
    }
}
