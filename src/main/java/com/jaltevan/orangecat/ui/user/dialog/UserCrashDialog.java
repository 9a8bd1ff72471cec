/*
 * Wraps a centered platform Dialog with two buttons and reports the user's choice to a
 * HomeContract.UserSexView. The constructor inflates the layout, binds the buttons and builds the
 * window at once, so show can be called on a fresh instance. A tap on textView_wxBtn closes the
 * dialog and calls checkMale, and a tap on textView_zfbBtn closes it and calls checkFemale.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

public class UserCrashDialog {

    public Context mContext;

    public Dialog mDialog;
    public HomeContract.UserSexView mView;

    public UserCrashDialog(Context context, HomeContract.UserSexView view) {
        mContext = context;
        mView = view;
        initView();
    }

    @BindView(R.id.textView_wxBtn)
    public TextView textViewWxBtn;
    @BindView(R.id.textView_zfbBtn)
    public TextView textViewZfbBtn;

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_crash_dialog, null);
        // Binding runs before the Dialog exists, filling the two button fields and routing both
        // buttons' clicks to onViewClicked.
        ButterKnife.bind(this, view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        // A tap outside the window cancels it without notifying mView.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // Width comes from a fixed dimension resource, while height follows the content.
        wl.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_862);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(wl);
    }

    /**
     * Does nothing if the dialog was never built.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @OnClick({R.id.textView_wxBtn, R.id.textView_zfbBtn})
    public void onViewClicked(View view) {
        // Both branches close the dialog before notifying mView; an id other than the two bound
        // buttons leads to no action.
        switch (view.getId()) {
            case R.id.textView_wxBtn:
                cancel();
                mView.checkMale();
                break;
            case R.id.textView_zfbBtn:
                cancel();
                mView.checkFemale();
                break;
        }
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

}
