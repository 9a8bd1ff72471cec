/*
 * Shows a full-width dialog anchored to the bottom, with a settable message and two button labels.
 * It reports which button was tapped, together with the type code given to the constructor, to a
 * HomeContract.BaseDialogTwoBtnView. The constructor builds and binds the layout, so setContent
 * may be called before show, and show then places the window at the bottom edge. Back presses and
 * outside taps do not dismiss it.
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

public class UserPermissionDialog {
    public Context mContext;

    public Dialog mDialog;
    public HomeContract.BaseDialogTwoBtnView mView;

    public String mContent, mLeftBtn, mRightBtn;
    /**
     * The initial value 2 is always overwritten by the constructor before initView runs.
     */
    public int mType = 2;

    /**
     * type is handed back unchanged to whichever button callback fires.
     */
    public UserPermissionDialog(Context context, HomeContract.BaseDialogTwoBtnView view, int type) {
        mContext = context;
        mView = view;
        mType = type;
        initView();
    }

    @BindView(R.id.textView_dialogLeftBtn)
    public TextView textViewDialogLeftBtn;
    @BindView(R.id.textView_dialogRightBtn)
    public TextView textViewDialogRightBtn;
    @BindView(R.id.textView_dialogContent)
    public TextView textViewDialogContent;

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_permission_dialog, null);
        ButterKnife.bind(this, view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        // With both outside taps and back presses ignored, the user can close it only with a
        // button, and both buttons notify mView before closing.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @OnClick({R.id.textView_dialogRightBtn, R.id.textView_dialogLeftBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_dialogRightBtn:
                mView.rightBtnClick(mType);
                cancel();
                break;
            case R.id.textView_dialogLeftBtn:
                mView.leftClick(mType);
                cancel();
                break;
        }
    }

    /**
     * Stores the texts and writes them straight into the bound views; those views exist from
     * construction on, so this works before or after show.
     */
    public void setContent(String content, String leftBtn, String rightBtn) {
        mContent = content;
        mLeftBtn = leftBtn;
        mRightBtn = rightBtn;
        textViewDialogContent.setText(mContent);
        textViewDialogLeftBtn.setText(mLeftBtn);
        textViewDialogRightBtn.setText(mRightBtn);
    }

    /**
     * Window attributes are adjusted after show rather than in initView. Zeroing the decor view's
     * padding lets the MATCH_PARENT width span the full screen width.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            Window dialogWindow = mDialog.getWindow();
            // If the dialog has no window, it stays with its default layout.
            if (null != dialogWindow) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
            }
        }
    }
}
