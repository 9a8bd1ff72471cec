/*
 * Shows a notice dialog with a fixed title, a fixed message and one confirm button, and reports
 * the confirm tap to a DialogListener supplied by the caller. onCreateView builds the layout and
 * hides the second button, and setUiBeforShow wires the remaining button. The listener therefore
 * has to be set before the user can tap.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.main.dialog.BaseDialog;
import com.jaltevan.orangecat.ui.main.dialog.DoubleSelectAnimation;
import com.jaltevan.orangecat.ui.main.dialog.ViewFindUtils;

public class ForcedToLogOutDialog extends BaseDialog<ForcedToLogOutDialog> {
    public static final String TAG = "MakeMoneyTaskDialog";
    public TextView textView_dialogContent;
    public TextView textView_dialogTitle;
    public View textView_dialogLeftBtn;
    public TextView textView_dialogRightBtn;
    /**
     * Receives close() on the confirm tap; the dialog does not dismiss itself, so hiding it is
     * left to this listener.
     */
    public DialogListener dialogListener;


    public ForcedToLogOutDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        showAnim(new DoubleSelectAnimation());
        // Back presses do not dismiss it, which leaves the confirm button as the way out.
        setCancelable(false);
        View view = View.inflate(mContext, R.layout.user_base_two_btn_title_dialog, null);
        textView_dialogRightBtn = (TextView) ViewFindUtils.find(view, R.id.textView_dialogRightBtn);
        textView_dialogLeftBtn = ViewFindUtils.find(view, R.id.textView_dialogLeftBtn);
        textView_dialogContent = (TextView) ViewFindUtils.find(view, R.id.textView_dialogContent);
        textView_dialogTitle = (TextView) ViewFindUtils.find(view, R.id.textView_dialogTitle);
        textView_dialogContent.setText("您的支付宝已被其他账号绑定");
        textView_dialogTitle.setText("温馨提示");
        // The shared two-button layout is reused with its left button hidden, which turns it into
        // a single-button dialog.
        textView_dialogLeftBtn.setVisibility(View.GONE);
        return view;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void setUiBeforShow() {
        // Relies on onCreateView having assigned the right button already; the tap is passed to
        // the tracker before the listener runs.
        textView_dialogRightBtn.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialogListener.close();
        });
    }

    public interface DialogListener {
        void close();
    }
}
