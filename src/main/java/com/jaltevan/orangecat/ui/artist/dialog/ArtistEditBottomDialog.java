/*
 * Builds a bottom action menu for an item the user owns and routes its entries to the owner's
 * view. The constructor stores its arguments, then initView inflates the layout, lets ButterKnife
 * fill the two TextView fields and hook the entries to onViewClicked, and wraps the layout in a
 * Dialog that closes on an outside tap. Nothing appears until show() is called.
 */
package com.jaltevan.orangecat.ui.artist.dialog;

import android.annotation.SuppressLint;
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

/**
 * Bottom menu of the owner's own illustration (type 1: edit and delete) or dynamic (type 2:
 * delete only). The choice goes to mView, which closes the menu itself.
 */
public class ArtistEditBottomDialog {

    /**
     * Only TYPE_ARTIST keeps the edit entry visible. TYPE_DYNAMIC and any other value hide it,
     * while delete and cancel stay.
     */
    public static final int TYPE_ARTIST = 1;
    public static final int TYPE_DYNAMIC = 2;

    @BindView(R.id.textView_editDetails)
    public TextView textViewEditDetails;
    @BindView(R.id.textView_delDetails)
    public TextView textViewDelDetails;

    public Dialog mDialog;
    public Context mContext;
    public HomeContract.DetailsEditView mView;
    public int mType;

    public ArtistEditBottomDialog(Context context, HomeContract.DetailsEditView view, int type) {
        this.mContext = context;
        this.mView = view;
        this.mType = type;
        // initView comes last because it reads mType to set the edit entry's visibility.
        initView();
    }

    private void initView() {
        @SuppressLint("InflateParams") final View view = View.inflate(mContext, R.layout.artist_edit_bottom_dialog, null);
        // Binding must happen before the setVisibility call below, or textViewEditDetails would
        // still be null there.
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        // A dynamic can't be edited once published, so its menu offers only deleting.
        textViewEditDetails.setVisibility(mType == TYPE_ARTIST ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.textView_editDetails, R.id.textView_delDetails, R.id.textView_editCancel})
    public void onViewClicked(View view) {
        // Only the cancel entry closes the dialog here. An id matching none of the cases does
        // nothing.
        switch (view.getId()) {
            case R.id.textView_editDetails:
                mView.editDetails();
                break;
            case R.id.textView_delDetails:
                mView.delDetails();
                break;
            case R.id.textView_editCancel:
                cancel();
                break;
        }
    }

    /**
     * 隐藏dialog
     */
    public void cancel() {
        if (null != mDialog) {
            mDialog.cancel();
        }
    }

    /**
     * 显示dialog, pinned to the bottom at full width.
     */
    public void show() {
        if (null != mDialog) {
            mDialog.show();
            final Window window = mDialog.getWindow();
            if (null != window) {
                // Gravity and width are applied after show(). The decor view's padding is zeroed
                // so the content can span the full width instead of sitting inside that padding.
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
        }
    }
}
