/*
 * Drives a centered dialog for renaming a book's local title on the shelf. The constructor builds
 * the dialog and wires its listeners once. setLocalTitle then loads a title, book id and list
 * position into fields and shows the dialog. On confirm, the edited text goes to
 * mView.editLocalTitle with the stored id and position, but only when it differs from the loaded
 * title. A live label counts the typed characters against 20.
 */
package com.jaltevan.orangecat.ui.shelf.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.view.HomeContract

/**
 * Constructing only prepares the dialog; it stays hidden until setLocalTitle or show is called.
 */
class ShelfEditLocalTitleDialog( val mContext: Context, val mView: HomeContract.ShelfEditLocalTitleView) {

    var mDialog: Dialog? = null
    var editTextInputBookTitle: EditText? = null
    var textViewLocalTitleLimit: TextView? = null
    var textViewDialogLeftBtn: TextView? = null
    var textViewDialogRightBtn: TextView? = null
    /**
     * Holds the title passed to setLocalTitle, which confirm compares against to skip unchanged
     * edits.
     */
    var mLocalName: String? = ""
    var mCurId: Int? = 0
    var mCurPos: Int = 0
    init {
        initView()
    }

    fun cancel() {
        mDialog?.cancel()
    }

    fun initView() {
        val dialogView = View.inflate(mContext, R.layout.shelf_edit_book_title_dialog, null)
        mDialog = Dialog(mContext, R.style.dialogStyle)
        mDialog!!.setContentView(dialogView)
        mDialog!!.setCanceledOnTouchOutside(true)
        val window = mDialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // Width comes from a dimension resource, while height wraps the content.
        lp.width = mContext.resources.getDimensionPixelOffset(R.dimen.px_862)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT //设置高度
        mDialog!!.window!!.attributes = lp

        editTextInputBookTitle = dialogView.findViewById(R.id.editText_input_bookTitle)
        textViewLocalTitleLimit = dialogView.findViewById(R.id.textView_localTitleLimit)
        textViewDialogLeftBtn = dialogView.findViewById(R.id.textView_dialogLeftBtn)
        textViewDialogRightBtn = dialogView.findViewById(R.id.textView_dialogRightBtn)

        editTextInputBookTitle?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The label shows the raw length over 20, so a 7-character title reads 7/20; a null
            // sequence leaves the label unchanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        val length = s.length
                        textViewLocalTitleLimit?.text = "$length/20"
                    } else {
                        textViewLocalTitleLimit?.text = "0/20"
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        textViewDialogLeftBtn?.setOnClickListener { view ->
            Tracker.onClick(view)
            cancel()
        }

        textViewDialogRightBtn?.setOnClickListener { view ->
            Tracker.onClick(view)
            // Null or empty text only shows a toast and keeps the dialog open.
            if (editTextInputBookTitle?.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入新的书名哦~")
            } else {
                // Identical text is reported as success without calling mView, so no edit is sent.
                if (editTextInputBookTitle?.text!!.toString() == mLocalName) {
                    ToastUtils.showShort("修改成功")
                    cancel()
                } else {
                    // The id and position are whatever the most recent setLocalTitle call stored.
                    mView.editLocalTitle(
                        editTextInputBookTitle?.text.toString(),
                        mCurId,
                        mCurPos
                    )
                    cancel()
                }
            }
        }
    }

    fun setLocalTitle(localName: String?, id: Int?, position: Int) {
        editTextInputBookTitle?.setText(localName)
        if (localName != null)
            // Places the cursor at the end, capped at 20: a 25-character name puts it at 20, a
            // 5-character name at 5.
            editTextInputBookTitle?.setSelection(if (localName.length > 20) 20 else localName.length ) //将光标移至文字末尾
        mLocalName = localName
        mCurId = id
        mCurPos = position
        // Fields are set before showing so the confirm handler acts on this book's values.
        show()
    }

    fun show() {
        mDialog?.show()
    }
}
