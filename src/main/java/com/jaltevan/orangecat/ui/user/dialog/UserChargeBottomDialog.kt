/*
 * Shows a bottom-anchored input sheet where an empty name field means charging for oneself and a
 * non-empty one means charging for that name, reported through HomeContract.UserChargeView. The
 * class extends Dialog but inflates its layout into a second Dialog, mDialog, and show and cancel
 * operate on that one, while dismiss acts on the outer dialog. A Handler opens the soft keyboard
 * shortly after each show, and clearView drops pending posts and the handler itself.
 */
package com.jaltevan.orangecat.ui.user.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.view.HomeContract
import com.jaltevan.orangecat.view.SoftKeyboardUtils

/**
 * mContext is force-unwrapped here and in initView, so a null context throws NullPointerException
 * during construction.
 */
class UserChargeBottomDialog(private val mContext: Context?, private val mView: HomeContract.UserChargeView?) : Dialog(mContext!!) {

    var mDialog: Dialog? = null

    var mHandler: Handler? = Handler()

    var editTextInputUserName: EditText? = null
    var textViewPublishBtn: TextView? = null

    init{
        initView()
    }

    fun initView() {
        val view: View = View.inflate(mContext, R.layout.user_charge_bottom_dialog, null)
        // mDialog, styled with dialogStyle, is the window actually shown; tapping outside it
        // cancels it.
        mDialog = Dialog(mContext!!, R.style.dialogStyle)
        mDialog?.setContentView(view)
        mDialog?.setCanceledOnTouchOutside(true)

        editTextInputUserName = view.findViewById(R.id.editText_input_userName)
        textViewPublishBtn = view.findViewById(R.id.textView_publishBtn)

        editTextInputUserName?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The button label follows the field: empty text gives the first label and any text
            // the second, matching which action a click will take.
            override fun afterTextChanged(s: Editable) {
                textViewPublishBtn?.apply {
                    text = if(TextUtils.isEmpty(editTextInputUserName?.text.toString())){
                        "取消"
                    }else{
                        "确定"
                    }
                }

            }

        })

        textViewPublishBtn?.setOnClickListener { clickedView ->
            Tracker.onClick(clickedView)
            // Non-empty text calls chargeToFriend with the raw text and empty text calls
            // chargeToMe; both then close through cancel, which also hides the keyboard.
            if(!TextUtils.isEmpty(editTextInputUserName?.text.toString())){
                mView?.chargeToFriend(editTextInputUserName?.text.toString())
                cancel()
            }else{
                mView?.chargeToMe()
                cancel()
            }
        }
    }

    override fun show() {
        if (mDialog != null) {
            // Clearing old text fires afterTextChanged, so the button label resets to its
            // empty-field value on every show.
            if (!TextUtils.isEmpty(editTextInputUserName?.text.toString())) {
                editTextInputUserName?.setText("")
            }
            // The keyboard request runs 100 ms later, after mDialog.show() below has returned;
            // once clearView has set mHandler to null this step is skipped.
            mHandler?.apply {
                postDelayed(object : Runnable {
                    override fun run() {
                        if (editTextInputUserName != null) {
                            SoftKeyboardUtils.showSoftKeyboard(editTextInputUserName)
                        }
                    }

                }, 100)
            }

            mDialog?.show()

            (mDialog?.window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                // These are applied after show: zero decor padding plus MATCH_PARENT width and
                // bottom gravity make the sheet span the screen width at the bottom.
                val attributes = window.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.gravity = Gravity.BOTTOM//设置dialog 在布局中的位置
                window.attributes = attributes
            })
        }
    }

    fun clearView() {
        // Removes every pending callback, including a queued keyboard request, and nulls the
        // handler so later shows post nothing.
        mHandler?.run { removeCallbacksAndMessages(null); mHandler = null }
    }

    /**
     * Cancels mDialog, not the outer dialog, then asks SoftKeyboardUtils to hide the keyboard
     * using this dialog.
     */
    override fun cancel() {
        if (mDialog != null) {
            mDialog?.cancel()
            SoftKeyboardUtils.hideDialogSoftKeyboard(mContext, this)
        }
    }

    override fun dismiss() {
        // 先得到焦点
        val currentFocus = currentFocus
        // EditText is a TextView, so a focused input field has its keyboard hidden before the
        // outer dialog is dismissed; currentFocus here is the outer dialog's focus, not mDialog's.
        if (currentFocus is TextView) {
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
        }
        super.dismiss()
    }
}
