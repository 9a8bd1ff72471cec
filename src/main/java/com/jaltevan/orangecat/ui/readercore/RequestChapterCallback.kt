/*
 * Handles the reply to a chapter request, acting only while the requested chapter position still
 * equals the activity's mCurChapterIndexFlag, so replies for other positions are dropped. A
 * failure then reports book error 1. A success records the content id, clears mStartRead, sets the
 * current index and loads the content.
 */
package com.jaltevan.orangecat.ui.readercore

import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean

internal class RequestChapterCallback(
    private val pageChange: HandlePageChangeListener,
    private val chapter: Int
) : INetCommCallback<SimpleChapterBean> {

    override fun onError(code: Int, errDesc: String) {
        if (chapter == pageChange.activity.mCurChapterIndexFlag) {
            pageChange.activity.handleBookError(1)
        }
    }

    override fun onResponse(bean: SimpleChapterBean?) {
        if (chapter != pageChange.activity.mCurChapterIndexFlag) {
            return
        }
        // A null bean does not stop the flow; it leaves mCurChapterId null and the content load
        // still runs.
        pageChange.activity.mCurChapterId = bean?.contentId
        LogUtils.logi("requestChapter pos:" + chapter + "content_id" + pageChange.activity.mCurChapterId)
        pageChange.activity.mStartRead = false
        pageChange.activity.setMCurChapterIndex(chapter)
        pageChange.activity.readContentByNetOrLocal()
    }
}
