/*
 * A reusable title bar that inflates its own layout into itself, keeps references to its left,
 * middle, right and root containers and text views, and finishes the hosting Activity when the
 * left container or close button is tapped. Each constructor runs init, so the fields are set
 * before any getter or setter is used. Callers fill or hide the containers, set titles and
 * background, and can push the bar below the status bar with initStatusHeight once it has layout
 * params.
 */
package com.jaltevan.orangecat.commonlib.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.module_businesslayerlib.R;
import com.jaltevan.orangecat.commonlib.utils.DisplayUtils;
import com.jaltevan.orangecat.ui.readercore.utils.ViewGoneAndShowUtils;

public class TitlebarView extends LinearLayout implements View.OnClickListener {

    public TextView mLeftText;
    public TextView mMiddText;
    public TextView mMiddSubText;
    public FrameLayout mRight;
    public FrameLayout mLeft;
    public LinearLayout mMiddle;
    public FrameLayout mRoot;
    public TextView mLeftClose;
    public TextView mLeftBack;

    public TitlebarView(Context context) {
        super(context);
        init();
    }


    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The cast works only when the view was created with an Activity context.
     */
    private void back() {
        ((Activity)getContext()).finish();
    }

    private void init(){
        // Passing attachToRoot as true adds the layout's children directly under this
        // LinearLayout, which the findViewById lookups below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.titlebar_layout, this,true);
        mLeftText = findViewById(R.id.back_title);
        mLeftClose = findViewById(R.id.left_close);
        mMiddText = findViewById(R.id.main_title);
        mMiddSubText = findViewById(R.id.sub_title);
        mRight = findViewById(R.id.right);
        mLeft = findViewById(R.id.left);
        mMiddle = findViewById(R.id.middle);
        mRoot = findViewById(R.id.title_root);
        // Looks up the same back_title id as mLeftText, so getBack and getLeftBack return the same
        // TextView.
        mLeftBack = findViewById(R.id.back_title);


        // The listener is on the whole left container, so a tap anywhere in it closes the screen,
        // not only on the back text.
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.left_close).setOnClickListener(this);
    }

    public TextView getBack() {
        return mLeftText;
    }

    public FrameLayout getLeftContainer() {
        return mLeft;
    }

    public FrameLayout getRightContainer() {
        return mRight;
    }

    public LinearLayout getMiddleContainer() {
        return mMiddle;
    }

    public FrameLayout getRootContainer() {
        return mRoot;
    }

    public void setLeftText(CharSequence leftText) {
        mLeftText.setText(leftText);
    }

    public void setTitle(CharSequence mainText) {
        // Null or empty titles are ignored and the previous title stays, whereas setSubTitle
        // accepts any value.
        if (!TextUtils.isEmpty(mainText)) {
            mMiddText.setText(mainText);
        }
    }

    public void setSubTitle(CharSequence subText) {
        mMiddSubText.setText(subText);
    }

    public void goneLeftContainer() {
        ViewGoneAndShowUtils.getInstance().gone(mLeft);
    }

    public void goneRightContainer() {
        ViewGoneAndShowUtils.getInstance().gone(mRight);
    }

    public void initStatusHeight(){
        // The parent is expected to be a LinearLayout because of this cast; before the view has
        // layout params the method does nothing.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        if(params==null){
            return;
        }
        // The top margin is assigned rather than added to, so repeated calls do not stack.
        params.topMargin = DisplayUtils.getStatusBarHeight(getContext());
        this.setLayoutParams(params);
    }

    public void setBgColor(int paramInt) {
        this.setBackgroundColor(paramInt);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before it is handled.
        Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.left || id == R.id.left_close) {
            back();
        }
    }

    public TextView getLeftBack() {
        return mLeftBack;
    }

    public TextView getLeftClose() {
        return mLeftClose;
    }

}
