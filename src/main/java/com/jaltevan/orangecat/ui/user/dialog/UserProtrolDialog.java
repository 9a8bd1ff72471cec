/*
 * Shows a modal two-button consent dialog whose body text ends with two tappable links built from
 * string resources, and reports the user's choice to a HomeContract.BaseDialogTwoBtnView. The
 * constructor runs initView at once, which inflates the layout, lets ButterKnife fill
 * textViewDialogContent2 and attach the button clicks, and builds the Dialog. Callers then use
 * show, and either button notifies the view and then cancels.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.CustomeClickableSpan;
import com.jaltevan.orangecat.view.HomeContract;

public class UserProtrolDialog {

    /**
     * Built once in initView, and show and cancel both act on this same instance.
     */
    public Dialog mDialog;
    public Context mContext;

    public HomeContract.BaseDialogTwoBtnView mView;
    @BindView(R.id.textView_dialogContent2)
    public TextView textViewDialogContent2;

    public UserProtrolDialog(Context context, HomeContract.BaseDialogTwoBtnView view) {
        mContext = context;
        mView = view;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.user_protrol_dialog, null);
        ButterKnife.bind(this,view);

        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        // Neither an outside tap nor back can dismiss it, so closing it from the UI goes through
        // one of the two buttons and its callback.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // The edited attributes take effect only when written back with setAttributes. Width is a
        // fixed dimension in whole pixels, because getDimensionPixelOffset truncates, and height
        // follows the content.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.px_862);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);

        String ysxy = mContext.getString(R.string.permission_login_yszc);
        // Each span covers its whole string, so the complete link text is tappable. The
        // constructor gets 3 here and 4 for the other link, plus the link string itself.
        CustomeClickableSpan ysSpan = new CustomeClickableSpan(mContext, 3, ysxy);
        SpannableStringBuilder ysBuilder = new SpannableStringBuilder(ysxy);
        ysBuilder.setSpan(ysSpan, 0, ysxy.length(), Spanned.SPAN_MARK_MARK);


        String yhxy = mContext.getString(R.string.permission_login_yhxy);
        CustomeClickableSpan yhSpan = new CustomeClickableSpan(mContext, 4, yhxy);
        SpannableStringBuilder yhBuilder = new SpannableStringBuilder(yhxy);
        yhBuilder.setSpan(yhSpan, 0, yhxy.length(), Spanned.SPAN_MARK_MARK);


        // setText replaces any earlier content, and the appends then build the sentence in order:
        // lead-in, first link, connector, second link, with each builder's span kept.
        textViewDialogContent2.setText("请你在使用橘子猫APP前仔细阅读并同意");
        textViewDialogContent2.append(ysBuilder);
        textViewDialogContent2.append("和");
        textViewDialogContent2.append(yhBuilder);

        // Without LinkMovementMethod the TextView would not route taps to the clickable spans. The
        // fully transparent highlight hides the tint drawn on a pressed link.
        textViewDialogContent2.setMovementMethod(LinkMovementMethod.getInstance());
        textViewDialogContent2.setHighlightColor(Color.parseColor("#00000000"));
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

    /**
     * Both buttons report the value 1 to the view, and the callback runs before the dialog is
     * cancelled.
     */
    @OnClick({R.id.textView_dialogRightBtn, R.id.textView_dialogLeftBtn})
    public void onViewClicked(View view) {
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

}
