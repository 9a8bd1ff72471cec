/*
 * Shows a confirm/cancel dialog for reader interruptions, where the constructor's type picks the
 * message and confirm label. Callers normally go through the companion show, which skips null or
 * finishing activities, attaches the optional callback and catches exceptions thrown by show(). A
 * click on sure or cancel goes to the callback when one is set; otherwise it just dismisses the
 * dialog.
 */
package com.jaltevan.orangecat.ui.readercore.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.interfacebehavior.DialogCallback
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import com.jaltevan.orangecat.ui.readercore.utils.ViewGoneAndShowUtils
import com.jaltevan.orangecat.view.SuperTextView

class NetInterruptDialog(context: Context, type: Int) : Dialog(
    context, R.style.dialog_style
), View.OnClickListener {
    /**
     * Stays null until setCallback is called; while it is null, both buttons only dismiss the
     * dialog.
     */
    private var mCallback: DialogCallback? = null
    override fun onClick(view: View?) {
        Tracker.onClick(view)
        val mTvBt = view?.id
        // Clicks on views other than sure and cancel, or with a null view, fall through and do
        // nothing.
        if (mTvBt != null && mTvBt == R.id.sure) {
            if (mCallback != null) {
                mCallback!!.onSure(this)
            } else {
                this@NetInterruptDialog.dismiss()
            }
        } else if (mTvBt != null && mTvBt == R.id.cancel) {
            if (mCallback != null) {
                mCallback!!.onCancel(this)
            } else {
                this@NetInterruptDialog.dismiss()
            }
        }
    }

    fun setCallback(callback: DialogCallback) {
        mCallback = callback
    }

    companion object {
        /**
         * 网络中断
         */
        const val TYPE_NET_ERROR = 1

        /**
         * Vip到期
         */
        const val TYPE_VIP_EXPIRED = 2

        /**
         * 听书章节已听完
         */
        const val TYPE_FIVE_CHAPTER = 3
        /**
         * Returns null only for a null or finishing activity; if show() throws, the exception is
         * printed and the dialog is still returned, so the caller can get a dialog that is not on
         * screen.
         */
        fun show(activity: Activity?, type: Int, callback: DialogCallback?): NetInterruptDialog? {
            if (activity == null || activity.isFinishing) {
                return null
            }
            val dia = NetInterruptDialog(activity, type)
            if (callback != null) {
                dia.setCallback(callback)
            }
            try {
                dia.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dia
        }
    }

    init {
        this.setContentView(R.layout.readercore_net_interrupt_dialog)
        // TYPE_NET_ERROR and any unknown type keep the layout's default message and button text.
        when (type) {
            TYPE_NET_ERROR -> {}
            TYPE_VIP_EXPIRED -> {
                val message = findViewById<TextView>(R.id.message)!!
                message.setText(R.string.net_vip_message)
                val sureTv = findViewById<SuperTextView>(R.id.sure)!!
                sureTv.text = "继续听书"
            }
            TYPE_FIVE_CHAPTER -> {
                val message = findViewById<TextView>(R.id.message)!!
                val mmkvDefaultManager = MMKVDefaultManager.getInstance()
                // The message starts with the stored listened-chapter count, so a count of 5 gives
                // "5章节已听完" followed by a second line.
                message.text =
                    mmkvDefaultManager.listenBookChapterNum.toString() + "章节已听完\n语音朗读中断"
                val sureTv = findViewById<SuperTextView>(R.id.sure)!!
                sureTv.text = "继续听书"
            }
            else -> {}
        }
        // Both lookups are cast to SuperTextView and throw if the layout gives either view another
        // type.
        ViewGoneAndShowUtils.getInstance().setOnClickListener(
            this,
            findViewById<View>(R.id.sure) as SuperTextView,
            findViewById<View>(R.id.cancel) as SuperTextView
        )
    }
}
