/*
 * Shows the result of a sign-in: the reward amount, labelled by reward type, and the current run
 * of consecutive sign-in days. Both values come from the UserAddUserSignBean passed to the
 * constructor. The dialog is set non-cancelable, and its close icon only forwards to the listener,
 * which decides what happens next. setDialogListener must be called before the icon is tapped.
 */
package com.jaltevan.orangecat.ui.libraries.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.model.libraries.signin.UserAddUserSignBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.main.dialog.BaseDialog;
import com.jaltevan.orangecat.ui.main.dialog.DoubleSelectAnimation;
import com.jaltevan.orangecat.ui.main.dialog.ViewFindUtils;

public class AddUserSignDialog extends BaseDialog<AddUserSignDialog> {
    public static final String TAG = "MakeMoneyTaskDialog";
    public DialogListener dialogListener;
    public TextView tv_award;
    public TextView continuous_sign;
    public ImageView dialog_close;

    public UserAddUserSignBean userAddUserSignBean;

    public AddUserSignDialog(@NonNull Context context, UserAddUserSignBean userAddUserSignBean) {
        super(context);
        this.userAddUserSignBean = userAddUserSignBean;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public View onCreateView() {
        showAnim(new DoubleSelectAnimation());
        setCancelable(false);
        View inflate = View.inflate(mContext, R.layout.libraries_addusersign_dialog, null);
        dialog_close = ViewFindUtils.find(inflate, R.id.dialog_close);
        tv_award = ViewFindUtils.find(inflate, R.id.tv_award);
        continuous_sign = ViewFindUtils.find(inflate, R.id.continuous_sign);

        // rewardType 0 labels rewardNum as 喵币, and every other value labels it 橘券. For example,
        // rewardType 1 with rewardNum 5 gives "获得 5 橘券".
        tv_award.setText(userAddUserSignBean.rewardType == 0 ? "获得 " + userAddUserSignBean.rewardNum + " 喵币" : "获得 " + userAddUserSignBean.rewardNum + " 橘券");
        continuous_sign.setText("已连续签到" + userAddUserSignBean.signDayNum + "天");
        return inflate;
    }

    /**
     * Runs after onCreateView has found dialog_close. A null dialogListener would throw on the
     * first tap.
     */
    @Override
    public void setUiBeforShow() {
        dialog_close.setOnClickListener(view -> {
            Tracker.onClick(view);
            dialogListener.close();
        });
    }

    public interface DialogListener {
        void close();
    }

}
