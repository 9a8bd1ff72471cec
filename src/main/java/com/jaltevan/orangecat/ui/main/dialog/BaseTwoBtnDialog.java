/*
 * Builds a centred two-button confirmation dialog whose layout depends on a type code. Type 1 uses
 * a layout without a title, while types 2 and 3 use a titled one, and type 3 also presets a prompt
 * asking whether to stop following. Button clicks report to the supplied view callback and then
 * close the dialog. The setters change the title, content, button labels or backgrounds after
 * construction, and show and cancel only act once the dialog exists.
 */
package com.jaltevan.orangecat.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

public class BaseTwoBtnDialog {

    @BindView(R.id.textView_dialogLeftBtn)
    public TextView textViewDialogLeftBtn;
    @BindView(R.id.textView_dialogRightBtn)
    public TextView textViewDialogRightBtn;
    @BindView(R.id.textView_dialogContent)
    public TextView textViewDialogContent;
    /**
     * This field has no binding annotation and is looked up by hand only for types 2 and 3. With
     * type 1 it stays null, so the setTitleContent variants need a titled type.
     */
    public TextView textViewDialogTitle;

    public Context mContext;
    public HomeContract.BaseDialogTwoBtnView mView;
    public int mType;
    public Dialog mDialog;

    /**
     * The whole view is inflated and the dialog is built here, so the setters can be called right
     * after construction.
     */
    public BaseTwoBtnDialog(Context context, HomeContract.BaseDialogTwoBtnView view, int type) {
        mContext = context;
        mView = view;
        mType = type;
        initView();
    }

    private void initView() {
        View view = null;
        // Only types 1, 2 and 3 inflate a layout and bind the annotated fields.
        if (mType == 1) {
            view = View.inflate(mContext, R.layout.user_base_two_btn_dialog, null);
            ButterKnife.bind(this, view);
        } else if (mType == 2 || mType == 3) {
            view = View.inflate(mContext, R.layout.user_base_two_btn_title_dialog, null);
            ButterKnife.bind(this, view);
            textViewDialogTitle = view.findViewById(R.id.textView_dialogTitle);
            if (mType == 3) {
                textViewDialogTitle.setText("提示");
                textViewDialogContent.setText("您确定要取消关注吗");
            }
        }
        //找style
        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width comes from a dimension resource while the height follows the content.
        lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_862);//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        mDialog.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.textView_dialogLeftBtn, R.id.textView_dialogRightBtn})
    public void onViewClicked(View view) {
        // Both buttons pass 1 to the callback whatever mType is, then close the dialog.
        switch (view.getId()) {
            case R.id.textView_dialogLeftBtn:
                mView.leftClick(1);
                cancel();
                break;
            case R.id.textView_dialogRightBtn:
                mView.rightBtnClick(1);
                cancel();
                break;
        }
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        textViewDialogContent.setText(content);
    }

    /**
     * 设置标题和内容
     *
     * @param title
     * @param content
     */
    public void setTitleContent(String title, String content) {
        textViewDialogTitle.setText(title);
        textViewDialogContent.setText(content);
    }

    /**
     * 设置内容和按钮名称
     *
     * @param content
     * @param leftText
     * @param rightTxt
     */
    public void setContent(String content, String leftText, String rightTxt) {
        textViewDialogContent.setText(content);
        textViewDialogLeftBtn.setText(leftText);
        textViewDialogRightBtn.setText(rightTxt);
    }

    /**
     * 设置标题、内容和按钮名称
     *
     * @param title
     * @param content
     * @param leftBtn
     * @param rigthBtn
     */
    public void setTitleContent(String title, String content, String leftBtn, String rigthBtn) {
        textViewDialogTitle.setText(title);
        textViewDialogContent.setText(content);
        textViewDialogLeftBtn.setText(leftBtn);
        textViewDialogRightBtn.setText(rigthBtn);
    }

    /**
     * 设置标题、内容和按钮背景
     *
     * @param title
     * @param content
     * @param leftBtnBg
     * @param rightBtnBg
     */
    public void setTitleContent(String title, String content, int leftBtnBg, int rightBtnBg) {
        textViewDialogTitle.setText(title);
        textViewDialogContent.setText(content);
        textViewDialogLeftBtn.setBackgroundResource(leftBtnBg);
        textViewDialogRightBtn.setBackgroundResource(rightBtnBg);
    }

    /**
     * 显示dialog
     */
    public void show() {
        if (null != mDialog)
            mDialog.show();
    }

    /**
     * 取消dialog显示
     */
    public void cancel() {
        if (null != mDialog)
            mDialog.cancel();
    }
}
