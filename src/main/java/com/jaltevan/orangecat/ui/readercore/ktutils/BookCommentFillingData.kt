/*
 * Walks a result's list of comment beans and passes each one, with the whole result and the view
 * type, to the per-item overload.
 */
package com.jaltevan.orangecat.ui.readercore.ktutils

import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult

/**
 *  请求书评数据赋值
 */
class BookCommentFillingData {
    companion object {
        @JvmStatic
        fun fillingData(
            result: BaseResult<out List<BookCommentBean?>>?, viewType: Int?
        ) {
            // A null result or null data list returns before any item is visited.
            val list = result?.data() ?: return
            for (i in list.indices) {
                val itemBookComment = list.get(i)
                // Null entries are passed on as they are, since the per-item overload accepts a
                // nullable bean.
                fillingData(
                    result, itemBookComment, viewType
                )
            }
        }

        // Per-item filling currently does nothing
        @JvmStatic
        fun fillingData(
            result: BaseResult<*>?, data: BookCommentBean?, viewType: Int?
        ) {
        }
    }
}
