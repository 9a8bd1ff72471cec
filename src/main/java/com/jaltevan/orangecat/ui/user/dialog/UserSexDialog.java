/*
 * Shows a centred two-option dialog for picking male or female, keeping the choice in isMale and
 * mirroring it in the selected state of two TextViews. Callers may preset the choice with
 * setSexCheck before show. Each tap updates the state and calls checkMale or checkFemale on the
 * HomeContract.UserSexView. Neither option closes the dialog, so it closes only through an outside
 * tap, back or cancel.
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
import com.jaltevan.orangecat.view.HomeContract;

public class UserSexDialog {

    /**
     * Starts true to match the male TextView that initView selects, and isMale must always change
     * together with the two selected states.
     */
    public boolean isMale = true;
    public Dialog mDialog;
    public Context mContext;
    public HomeContract.UserSexView mView;
    @BindView(R.id.textView_male)
    public TextView textViewMale;
    @BindView(R.id.textView_female)
    public TextView textViewFemale;

    public UserSexDialog(Context context, HomeContract.UserSexView view) {
        mContext = context;
        mView = view;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_sex_dialog, null);
        ButterKnife.bind(this,view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);

        // Male is preselected so the views agree with the initial value of isMale.
        textViewMale.setSelected(true);
        textViewFemale.setSelected(false);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_729);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
    }

    // 2 selects female, any other value selects male
    public void setSexCheck(int value) {
        // Presetting calls neither checkMale nor checkFemale, so the view is not told about it.
        isMale = value != 2;
        textViewMale.setSelected(value != 2);
        textViewFemale.setSelected(value == 2);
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

    @OnClick({R.id.textView_female, R.id.textView_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_female:
                // The guard only skips redundant state changes, and checkFemale is still called
                // when female was already selected, as is checkMale for male below.
                if (isMale) {
                    isMale = false;
                    textViewFemale.setSelected(true);
                    textViewMale.setSelected(false);
                }

                mView.checkFemale();
                break;
            case R.id.textView_male:
                if (!isMale) {
                    isMale = true;
                    textViewMale.setSelected(true);
                    textViewFemale.setSelected(false);
                }

                mView.checkMale();
                break;
        }
    }

}
