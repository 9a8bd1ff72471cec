/*
 * Shows a dismissible centred dialog whose single right button closes it and then calls
 * zfbPaySuccess on a HomeContract.PaySuccessView. The constructor runs initView, which inflates,
 * binds and sizes the Dialog, and callers then call show.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

public class UserPublishSuccessDialog {

    public Dialog mDialog;
    public Context mContext;
    public HomeContract.PaySuccessView mView;

    public UserPublishSuccessDialog(Context context, HomeContract.PaySuccessView view) {
        mContext = context;
        mView = view;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_publish_success_dialog, null);
        ButterKnife.bind(this,view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        // Back and outside taps close it too, but those paths skip onViewClicked, so zfbPaySuccess
        // fires only from the button.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Fixed width in whole pixels from a dimension resource, while the height wraps the
        // content.
        params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_860);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @OnClick(R.id.textView_dialogRightBtn)
    public void onViewClicked() {
        // The dialog is cancelled before the view is notified, the reverse of the order in the
        // two-button consent dialog.
        cancel();
        mView.zfbPaySuccess();
    }

}
