/*
 * Builds an upgrade prompt entirely in code: a title, a scrolling notes area and two pill buttons
 * on a rounded white card. The constructor creates every view and the Dialog, so
 * setDownLoadContent can fill them in before show is called. setDownLoadContent stores the URL and
 * the force flag, which startDownload reads when the update button is tapped. Until
 * setDownLoadContent runs, mDownloadUrl is null and the update button does nothing.
 */
package com.jaltevan.orangecat.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The "new version" dialog. It shows the version name and release notes; "立即更新" hands the
 * download address to the browser. A forced upgrade has no "以后再说" button and cannot be
 * dismissed with Back or an outside tap.
 */
public class UploadDialog {

    public Context mContext;
    public Dialog mDialog;
    public TextView mTitleView;
    public TextView mNotesView;
    public TextView mLaterView;
    public TextView mUpdateView;
    /**
     * Set by setDownLoadContent and read by startDownload, together with mForce.
     */
    public String mDownloadUrl;
    public boolean mForce;

    public UploadDialog(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Pixel padding from 20dp: at density 3 this is 60 px.
        int pad = Math.round(20 * density);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        // The rounded corners show only because the window background is set to transparent after
        // the Dialog is created.
        root.setBackground(background);

        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(0xFF222222);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText("发现新版本");
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView notesScroll = new ScrollView(mContext);
        mNotesView = new TextView(mContext);
        mNotesView.setTextColor(0xFF666666);
        mNotesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        notesScroll.addView(mNotesView);
        // The notes area has a fixed height of 160dp; longer notes scroll inside the ScrollView.
        LinearLayout.LayoutParams notesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(160 * density));
        notesParams.topMargin = Math.round(12 * density);
        root.addView(notesScroll, notesParams);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = Math.round(16 * density);
        root.addView(buttons, buttonsParams);

        mLaterView = button("以后再说", 0xFFEEEEEE, 0xFF666666, density);
        mUpdateView = button("立即更新", 0xFF21D4CF, 0xFFFFFFFF, density);
        // Width 0 with weight 1 splits the row evenly between the buttons; when the later button
        // is GONE, the update button takes the whole row.
        LinearLayout.LayoutParams laterParams = new LinearLayout.LayoutParams(0, Math.round(40 * density), 1);
        laterParams.rightMargin = Math.round(12 * density);
        buttons.addView(mLaterView, laterParams);
        buttons.addView(mUpdateView, new LinearLayout.LayoutParams(0, Math.round(40 * density), 1));

        mLaterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });

        // mDialog is created here, so the fields used by setDownLoadContent are set once the
        // constructor returns.
        mDialog = new Dialog(mContext);
        mDialog.setContentView(root);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Buttons are 40dp high and the corner radius is 20dp, half the height, which gives fully
     * rounded ends.
     */
    private TextView button(String text, int color, int textColor, float density) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(20 * density);
        view.setBackground(shape);
        return view;
    }

    /**
     * Fills in the release: its notes, the download address, whether it is forced (1) and its
     * version name (shown in the title when given).
     */
    public void setDownLoadContent(String notes, String downloadUrl, int isForceUpgrade, String versions) {
        mDownloadUrl = downloadUrl;
        // Only the value 1 forces the upgrade; every other value leaves the dialog dismissible.
        mForce = isForceUpgrade == 1;
        // A null or empty versions string leaves the plain title.
        mTitleView.setText(TextUtils.isEmpty(versions) ? "发现新版本" : "发现新版本 " + versions);
        mNotesView.setText(notes);
        mLaterView.setVisibility(mForce ? View.GONE : View.VISIBLE);
        // Not cancelable means Back cannot close the dialog; together with the next line, a forced
        // dialog can only be closed from code.
        mDialog.setCancelable(!mForce);
        mDialog.setCanceledOnTouchOutside(!mForce);
    }

    /**
     * Opens the download address; a forced upgrade keeps the dialog up.
     */
    private void startDownload() {
        // With no URL, the tap is ignored and the dialog stays open.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "没有可以下载的应用", Toast.LENGTH_SHORT).show();
            // When no app handles the URL, the dialog stays open so the user can try again.
            return;
        }
        if (!mForce) {
            cancel();
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }
}
