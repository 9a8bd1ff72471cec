/*
 * Handles the reply to a paragraph-comment save request. A failure shows its error text as a short
 * toast, and a success may refresh the chapter's comments.
 */
package com.jaltevan.orangecat.ui.readercore

import com.jaltevan.model.libraries.bookdetails.SaveParagraphBean
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback

internal class FirstCommentCallback(
    private val pageChange: HandlePageChangeListener,
    private val chapterIndex: Int
) : INetCommCallback<SaveParagraphBean> {

    override fun onError(code: Int, errDesc: String?) {
        ToastUtils.showShort(errDesc)
    }

    override fun onResponse(bean: SaveParagraphBean?) {
        // Only a non-null reply with commentType 1 triggers the refresh; a null bean or any other
        // comment type is ignored without notice.
        if (bean != null && bean.commentType == 1) {
            pageChange.activity.commentLoadTime[bean.contentId.toString()] = 0L
            pageChange.activity.getChapterComment(bean.contentId.toString(), chapterIndex.toString())
        }
    }
}
