/*
 * Presents a centered confirm-or-cancel dialog and reports a confirm to a
 * HomeContract.BaseDialogTwoBtnView. Everything is built in the constructor, and binding here only
 * attaches click listeners because the class keeps no view fields. The right button passes the
 * fixed code 2 to rightBtnClick and then closes the dialog, while the left button and an outside
 * tap only close it.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

public class UserLoginOutDialog {
    public Context mContext;

    public Dialog mDialog;
    public HomeContract.BaseDialogTwoBtnView mView;

    public UserLoginOutDialog(Context context, HomeContract.BaseDialogTwoBtnView view) {
        mContext = context;
        mView = view;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_login_out_dialog, null);
        // Attaches the click routing for both buttons; nothing else in the layout is touched.
        ButterKnife.bind(this, view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_862);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(wl);
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @OnClick({R.id.textView_dialogRightBtn, R.id.textView_dialogLeftBtn})
    public void onViewClicked(View view) {
        // On the right button the view is notified before cancel runs, so the callback runs while
        // the dialog is still showing.
        switch (view.getId()) {
            case R.id.textView_dialogRightBtn:
                mView.rightBtnClick(2);
                cancel();
                break;
            case R.id.textView_dialogLeftBtn:
                cancel();
                break;
        }
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }
}
