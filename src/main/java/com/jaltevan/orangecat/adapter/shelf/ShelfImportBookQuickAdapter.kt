package com.jaltevan.orangecat.adapter.shelf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltevan.model.shelf.LocalBookInfoBean
import com.jaltevan.orangecat.R

/**
 * The imported local books of the shelf, three a row in the import dialog: the shown name and how
 * far each has been read.
 */
class ShelfImportBookQuickAdapter(layoutId: Int, data: MutableList<LocalBookInfoBean>?) :
    BaseQuickAdapter<LocalBookInfoBean, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: LocalBookInfoBean) {
        holder.setText(R.id.textView_bookTitle, item.netName)
            .setText(R.id.textView_bookReadChapter, if (item.isRead() > 0) "读至" + item.spend + "%" else "待阅读")
    }
}
