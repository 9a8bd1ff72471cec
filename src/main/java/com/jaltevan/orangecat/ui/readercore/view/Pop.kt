package com.jaltevan.orangecat.ui.readercore.view

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil

/**
 * Comment input shown at the bottom of the screen over the reader or the paragraph comment list.
 * Each show takes a Data: ext is handed back to the send listener (the paragraph's book id or the
 * comment replied to), title names who is answered ("回复 title"), content quotes the paragraph,
 * and extra carries what the sender needs about the commented item (the reader passes the
 * paragraph's BookCommentBean). The input closes when its owner is destroyed.
 */
class Pop<T>(private val activity: Activity, owner: LifecycleOwner) : LifecycleObserver {

    class Data<T> @JvmOverloads constructor(
        val ext: String?,
        val title: String?,
        val content: String?,
        val extra: T? = null
    )

    fun interface SendClickListener<T> {
        fun onSend(pop: Pop<T>, data: Data<T>, text: String)
    }

    private var sendClickListener: SendClickListener<T>? = null
    private var data: Data<T>? = null
    private val dialog: Dialog = Dialog(activity, R.style.dialog_style)
    private val titleView: TextView
    private val contentView: TextView
    private val inputView: EditText

    init {
        dialog.setContentView(R.layout.readercore_pop_comment_input)
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        titleView = dialog.findViewById(R.id.pop_title)
        contentView = dialog.findViewById(R.id.pop_content)
        inputView = dialog.findViewById(R.id.pop_input)
        dialog.findViewById<View>(R.id.pop_send).setOnClickListener { v ->
            Tracker.onClick(v)
            val text = inputView.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtil.showMessage("请输入评论内容")
                return@setOnClickListener
            }
            val current = data ?: return@setOnClickListener
            sendClickListener?.onSend(this, current, text)
        }
        owner.lifecycle.addObserver(this)
    }

    fun setSendClickListener(listener: SendClickListener<T>) {
        sendClickListener = listener
    }

    val isShowing: Boolean get() = dialog.isShowing

    fun show(data: Data<T>) {
        if (activity.isFinishing) return
        this.data = data
        if (TextUtils.isEmpty(data.title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = "回复 ${data.title}"
        }
        if (TextUtils.isEmpty(data.content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = data.content
        }
        inputView.requestFocus()
        dialog.show()
    }

    fun cleanInputText() {
        inputView.setText("")
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onOwnerDestroy() {
        dismiss()
    }
}
