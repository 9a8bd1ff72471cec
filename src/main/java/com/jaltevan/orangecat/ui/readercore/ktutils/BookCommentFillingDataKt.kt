/*
 * Extension form of the list fill for Kotlin callers; unlike the static method, it throws on a
 * null receiver instead of returning.
 */
@file:JvmName("BookCommentFillingDataKt")

package com.jaltevan.orangecat.ui.readercore.ktutils

import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult

fun BaseResult<MutableList<BookCommentBean>>?.fillingData(viewType: Int) {
    if (this == null) throw RuntimeException("BaseResult is null")
    BookCommentFillingData.fillingData(this, viewType)
}
