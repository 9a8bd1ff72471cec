/*
 * Shows a centered, fixed-size dialog that lists imported local books in a grid. Constructing it
 * inflates the layout, sizes the window and attaches the adapter and listeners. setImportBookList
 * fills the grid and shows the dialog. A tap opens the text reader for that book, and a long press
 * opens the local file screen in edit mode. Both actions close the dialog afterwards. The JSON
 * sent on a long press is whatever setLocalBookJson stored last, or an empty string if it was
 * never called.
 */
package com.jaltevan.orangecat.ui.shelf.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jaltevan.model.shelf.LocalBookInfoBean
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.adapter.shelf.ShelfImportBookQuickAdapter
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.ui.readercore.LocalTxtBookReaderActivity
import com.jaltevan.orangecat.ui.shelf.activity.ShelfLocalFileActivity

/**
 * 书架导入本地书籍
 */
class ShelfImportLocalFileDialog(val mContext: Context) {

    var mDialog: Dialog? = null
    var recyclerViewImportBook: RecyclerView? = null
    var shelfImportBookQuickAdapter: ShelfImportBookQuickAdapter? = null
    /**
     * Starts empty and is passed on unchanged under the key localbookJson when an item is
     * long-pressed.
     */
    var mLocalBookJson: String? = ""

    /**
     * Runs the setup once per instance, so the dialog and adapter exist as soon as the object is
     * built.
     */
    init {
        mLocalBookJson = ""
        initView()
    }

    fun cancel() {
        mDialog?.cancel()
    }

    @SuppressLint("SuspiciousIndentation")
    fun initView() {
        @SuppressLint("InflateParams")
        val view: View = View.inflate(mContext, R.layout.shelf_import_book_dialog, null)
            mDialog = Dialog(mContext, R.style.dialogStyle)
            mDialog?.let {
                it.setContentView(view)
                it.setCanceledOnTouchOutside(true)
                val window: Window = it.window!!
                val attributes: WindowManager.LayoutParams = window.attributes
                attributes.gravity = Gravity.CENTER
                // Width and height come from dimension resources, converted to whole pixels.
                attributes.width = mContext.resources.getDimensionPixelOffset(R.dimen.px_862)
                attributes.height = mContext.resources.getDimensionPixelOffset(R.dimen.px_1125)
                it.window!!.attributes = attributes
            }
            recyclerViewImportBook = view.findViewById(R.id.recyclerView_importBook)
            // Lays the books out in three columns.
            recyclerViewImportBook?.let { it.layoutManager = GridLayoutManager(mContext,3) }
        // During construction the field is still null, so the adapter is always created here, with
        // no data until setImportBookList supplies some.
        if (shelfImportBookQuickAdapter == null) {
            shelfImportBookQuickAdapter = ShelfImportBookQuickAdapter(R.layout.shelf_imprt_book_item,null)
        }
            recyclerViewImportBook?.adapter = shelfImportBookQuickAdapter
            // Only taps on this view id reach the child click listener below.
            shelfImportBookQuickAdapter?.addChildClickViewIds(R.id.frameLayou_shelfImportBook)
            shelfImportBookQuickAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // The tapped position indexes the adapter's current data. If the bean is null,
                    // every extra is put as null.
                    val bean: LocalBookInfoBean? = shelfImportBookQuickAdapter?.data?.get(i) as LocalBookInfoBean?
                    val intent = Intent(mContext, LocalTxtBookReaderActivity::class.java)
                            .apply {
                                putExtra("book_path", bean?.address)
                                putExtra("book_read_spend", bean?.spend)
                                putExtra("book_type", bean?.fileType)
                                putExtra("book_local_id", bean?.id)
                            }
                    mContext.startActivity(intent)
                    cancel()
                }
            })
            shelfImportBookQuickAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
                override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int): Boolean {
                    // mContext must be a BaseActivity; otherwise this cast throws before any
                    // intent is built.
                    val mActivity = (mContext as BaseActivity<*>)
                        mActivity?.let {
                            val intent = Intent(mContext, ShelfLocalFileActivity::class.java)
                                    .apply {
                                        putExtra("localbookJson", mLocalBookJson)
                                        // Sends the pressed grid position, for example 2 for the
                                        // third book.
                                        putExtra("localbookdelpos", i)
                                        putExtra("localbookEdit", true)
                                    }
                       mContext.startActivity(intent)
                        cancel()
                    }
                    // Returning false means the long press is not reported as consumed.
                    return false
                }
            })
    }


    fun setImportBookList(importBookList: MutableList<LocalBookInfoBean>){
        // An empty list leaves the previous data in place and does not show the dialog.
        if (importBookList.size > 0){
            shelfImportBookQuickAdapter?.setNewData(importBookList)
            show()
        }
    }

    fun setLocalBookJson(localBookJson: String?){
        mLocalBookJson = localBookJson
    }

    fun show(){
        mDialog?.show()
    }
}
