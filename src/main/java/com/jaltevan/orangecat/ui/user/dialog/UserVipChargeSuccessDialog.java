/*
 * Shows a dismissible centred message dialog whose title and body are set by the caller and whose
 * one button only closes it. The constructor runs initView to inflate the layout, bind the two
 * text fields and the button, and size the Dialog. setDialogViewData can be called before or after
 * show because it only changes the bound TextViews.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;

public class UserVipChargeSuccessDialog {

    public Dialog mDialog;
    public Context mContext;
    @BindView(R.id.textView_dialogTitle)
    public TextView textViewDialogTitle;
    @BindView(R.id.textView_dialogContent)
    public TextView textViewDialogContent;


    public UserVipChargeSuccessDialog(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_vip_charge_success_dialog, null);
        ButterKnife.bind(this,view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        // Outside taps close it, and so does back, through Dialog's default cancelable state. The
        // button is a third way to close it and has no callback.
        mDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Fixed width in whole pixels from a dimension resource, with the height wrapping the
        // text.
        params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_860);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Both texts are replaced on each call, and the fields are already bound because the
     * constructor runs initView first.
     */
    public void setDialogViewData(String title, String content) {
        textViewDialogTitle.setText(title);
        textViewDialogContent.setText(content);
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

    @OnClick(R.id.textView_dialogBtn)
    public void onViewClicked() {
        cancel();
    }

}
