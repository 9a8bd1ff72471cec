/*
 * Click handler that closes the reader: hides the read bar, reports reading progress in the
 * background, then finishes the activity without waiting for that report.
 */
package com.jaltevan.orangecat.ui.readercore

import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.ui.readercore.utils.coroutineErrorHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FinishReaderClickListener(private val activity: LocalTxtBookReaderActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        Tracker.onClick(v)
        activity.hideReadBar(true)
        GlobalScope.launch(coroutineErrorHandler) {
            // Falls back to chapter 1 when pageLoader is null; nothing is reported when bookData
            // is null.
            activity.bookData?.reportReadProgress(activity.pageLoader?.chapterPos ?: 1)
        }
        activity.finish()
    }
}
