/*
 * Binds each download record to one list row. It shortens the file name, shows either a
 * downloading label or the formatted size, and picks the button text from the download status and
 * from whether FileImportHelper reports the file as already imported. The adapter keeps no state
 * of its own, so each row depends only on its item and that import check.
 */
package com.jaltevan.orangecat.adapter.shelf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltevan.model.search.DownloadFileInfo
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils
import com.jaltevan.orangecat.ui.shelf.helper.FileImportHelper

class ShelfWebDownloadQuickAdapter internal constructor(layoutId: Int, data: MutableList<DownloadFileInfo?>?) :
    BaseQuickAdapter<DownloadFileInfo?, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: DownloadFileInfo?) {
        val fileName = item?.file_name
        val fileNameLength = fileName?.length

        var fileNameString = fileName
        // Names longer than 8 characters keep their first 8 and gain "...", so a 12-character name
        // shows 8 characters then the ellipsis.
        if (fileNameLength!! > 8) {
            val leftString = fileName?.substring(0, 8)
            fileNameString = "$leftString..."
        }
        helper.setText(R.id.textView_downloadTitle, fileNameString)

        // A missing or zero content length means the size is still unknown, so the row shows only
        // the downloading label and the button is left untouched.
        if (item?.content_length?:0L == 0L) {
            helper.setText(R.id.textView_totalBytes, "下载中")
        } else {
            helper.setText(R.id.textView_totalBytes, "大小：" + if (item != null) Utils.sizeFormat(item.content_length, 2) else null)
            // Integer percent of bytes received: current 512 of content 1024 gives 51200 / 1024 =
            // 50, while a zero content length gives 0 without dividing.
            val percent = if(item?.let { item.content_length!=0L }?:false) item?.let { item ->
                (item.current_length * 100)/(item.content_length)
            }?:0L else 0L
            item?.let {
                // Status 1 counts as finished only at exactly 100 percent with a content length
                // other than 206. Otherwise it falls through to the downloading branch.
                if (it.download_status == 1 && percent == 100L && it.content_length!=206L) {
                    // 下载完成
                    helper.setVisible(R.id.textView_downloadBtn, true)
                    if (!FileImportHelper.isImported(it.file_path)) {
                        helper.setText(R.id.textView_downloadBtn, "加入书架")
                            .setText(R.id.textView_totalBytes, "大小：" + Utils.sizeFormat(it.content_length, 2))
                    } else {
                        helper.setText(R.id.textView_downloadBtn, "已加入")
                    }
                } else if (it.download_status == 2) {
                    helper.setVisible(R.id.textView_downloadBtn, true)
                    if (!FileImportHelper.isImported(it.file_path)) {
                        helper.setText(R.id.textView_downloadBtn, "加入书架")
                            .setText(R.id.textView_totalBytes, "大小：" + Utils.sizeFormat(it.content_length, 2))
                    } else {
                        helper.setText(R.id.textView_downloadBtn, "开始阅读")
                    }
                } else if (it.download_status == 3) {
                    // 失败
                    helper.setVisible(R.id.textView_downloadBtn, true).setText(R.id.textView_downloadBtn, "下载错误")
                } else {
                    // 下载中
                    helper.setVisible(R.id.textView_downloadBtn, true).setText(R.id.textView_downloadBtn, "下载中")
                }
            }
        }
    }
}
