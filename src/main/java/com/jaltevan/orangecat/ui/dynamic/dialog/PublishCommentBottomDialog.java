package com.jaltevan.orangecat.ui.dynamic.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

/**
 * Bottom input for a comment or a reply. The text is handed to mView.sendComment together with
 * the position set by setPos (the comment in the owner's list and, for a reply to a reply, the
 * child in it; -1 where none) and the name set by setCommentName (the user replied to).
 */
public class PublishCommentBottomDialog {

    @BindView(R.id.editText_publishComment)
    public EditText editTextPublishComment;

    public Dialog mDialog;
    public Context mContext;
    public HomeContract.PublishCommentView mView;
    public int mPosition = -1;
    public int mChildPosition = -1;
    public String mCommentName = "";

    public PublishCommentBottomDialog(Context context, HomeContract.PublishCommentView view) {
        this.mContext = context;
        this.mView = view;
        initView();
    }

    private void initView() {
        @SuppressLint("InflateParams") final View view = View.inflate(mContext, R.layout.dynamic_publish_comment_bottom_dialog, null);
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The comment being replied to: its index in the owner's list and the index of the reply in
     * it (-1 to reply to the comment itself).
     */
    public void setPos(int position, int childPosition) {
        this.mPosition = position;
        this.mChildPosition = childPosition;
    }

    /**
     * The name of the user replied to, shown as the hint; empty for a plain comment.
     */
    public void setCommentName(String commentName) {
        this.mCommentName = commentName == null ? "" : commentName;
        editTextPublishComment.setHint(TextUtils.isEmpty(mCommentName) ? "说点什么吧…" : "回复 " + mCommentName + "：");
    }

    @OnClick(R.id.textView_publishSend)
    public void onViewClicked(View view) {
        String content = editTextPublishComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        editTextPublishComment.setText("");
        cancel();
        mView.sendComment(content, mPosition, mChildPosition, mCommentName);
    }

    /**
     * Drops the typed text and closes the dialog; the owner calls it when it goes away.
     */
    public void clearView() {
        if (editTextPublishComment != null) {
            editTextPublishComment.setText("");
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 隐藏dialog
     */
    public void cancel() {
        if (null != mDialog) {
            SoftKeyboardUtils.hideDialogSoftKeyboard(mContext, mDialog);
            mDialog.cancel();
        }
    }

    /**
     * 显示dialog at the bottom, above the keyboard, with the input focused.
     */
    public void show() {
        if (null != mDialog) {
            mDialog.show();
            final Window window = mDialog.getWindow();
            if (null != window) {
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            SoftKeyboardUtils.showSoftKeyboard(editTextPublishComment);
        }
    }
}
