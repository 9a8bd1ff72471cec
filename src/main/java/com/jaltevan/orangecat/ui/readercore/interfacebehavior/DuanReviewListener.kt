/*
 * Declares a callback that receives a review request bean and a chapter index.
 */
package com.jaltevan.orangecat.ui.readercore.interfacebehavior

import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean

interface DuanReviewListener {
    fun firstComment(bookDuanReviewRequestBean: BookDuanReviewRequestBean, chapterIndex: Int)
}
