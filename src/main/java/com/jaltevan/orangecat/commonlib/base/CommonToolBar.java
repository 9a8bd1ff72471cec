/*
 * Inflates a left/center/right title layout into a Toolbar and exposes setters for each slot's
 * text and icon. The constructor builds the views first, then reads CommonToolBar XML attributes
 * to pre-fill the slots and size a status-bar spacer. Taps on the left or right part are reported
 * to Tracker. They are forwarded to a LeftListener or RightListener only when that side shows
 * visible content. BaseActivity drives the bar through setToolBar, setTopSpace and setToolBarBg.
 */
package com.jaltevan.orangecat.commonlib.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.module_businesslayerlib.R;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;

@SuppressLint("RestrictedApi")
public class CommonToolBar extends Toolbar implements View.OnClickListener {
    public Context mContext;
    public LayoutInflater mInflater;
    public View mView;
    public LinearLayout mToolBar;
    public LinearLayout left_part;
    public LinearLayout center_part;
    public LinearLayout right_part;
    /**
     * Whether a spacer the height of the status bar sits above the bar; defaults to true.
     */
    public boolean topSpace = true;

    public boolean isTopSpace() {
        return topSpace;
    }

    /**
     * Either shows the spacer at the current status-bar height, or sets it to GONE so it takes no
     * space.
     */
    public void setTopSpace(boolean topSpace) {
        this.topSpace = topSpace;
        if (status_bar_height != null) {
            if (topSpace) {
                status_bar_height.setVisibility(LinearLayout.VISIBLE);
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status_bar_height.getLayoutParams();
                params.height = statusBarHeight;
                status_bar_height.setLayoutParams(params);
            } else {
                status_bar_height.setVisibility(LinearLayout.GONE);
            }
        }
    }

    /**
     * Spacer view from the inflated layout, looked up in initView.
     */
    public LinearLayout status_bar_height;

    public void setToolBarBg(int resId) {
        mToolBar.setBackgroundResource(resId);
    }

    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommonToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The views must exist before the attribute setters below touch them.
        initView();
        // Without attributes nothing is pre-filled, and the spacer keeps whatever visibility and
        // height the inflated layout gives it.
        if (attrs != null) {
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                    R.styleable.CommonToolBar, defStyleAttr, 0);
            // A missing attribute counts as true.
            topSpace = a.getBoolean(R.styleable.CommonToolBar_topSpace, true);
            if (topSpace) {
                status_bar_height.setVisibility(LinearLayout.VISIBLE);
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status_bar_height.getLayoutParams();
                params.height = statusBarHeight;
                status_bar_height.setLayoutParams(params);
            }

            // setLeftTxt ignores null text, so an absent attribute leaves the label as it was laid
            // out.
            setLeftTxt(a.getText(R.styleable.CommonToolBar_leftButtonTxt));
            Drawable leftIcon = a.getDrawable(R.styleable.CommonToolBar_leftButtonIcon);
            if (leftIcon != null) {
                left_iamge.setVisibility(ImageView.VISIBLE);
                left_iamge.setImageDrawable(leftIcon);
            }

            setRightTxt(a.getText(R.styleable.CommonToolBar_rightButtonTxt));
            Drawable rightIcon = a.getDrawable(R.styleable.CommonToolBar_rightButtonIcon);
            if (rightIcon != null) {
                right_iamge.setVisibility(ImageView.VISIBLE);
                right_iamge.setImageDrawable(rightIcon);
            }

            // Unlike the side setters, setCenterTitle always makes the title visible, even when
            // the attribute is absent and the text is null.
            setCenterTitle(a.getText(R.styleable.CommonToolBar_centerTitle));
            // Returns the typed array to the system; it must not be read after this.
            a.recycle();
        }
    }

    //-----------------左按钮------------------
    public TextView left_text;
    public ImageView left_iamge;

    /**
     * Null is ignored, and nothing here hides the text again once it is shown.
     */
    public void setLeftTxt(CharSequence charSequence) {
        if (charSequence != null) {
            left_text.setVisibility(TextView.VISIBLE);
            left_text.setText(charSequence);
        }
    }

    public void setleftIcon(int resId) {
        left_iamge.setVisibility(ImageView.VISIBLE);
        left_iamge.setImageResource(resId);
    }

    //-----------------中间标题------------------
    public TextView center_title;

    /**
     * Shows the title for any input; null becomes empty text.
     */
    public void setCenterTitle(CharSequence charSequence) {
        center_title.setVisibility(TextView.VISIBLE);
        center_title.setText(charSequence);
    }
    //-----------------右按钮------------------

    public TextView right_text;
    public ImageView right_iamge;

    public void setRightIcon(int resId) {
        right_iamge.setVisibility(ImageView.VISIBLE);
        right_iamge.setImageResource(resId);
    }

    public void setRightTxt(CharSequence charSequence) {
        if (charSequence != null) {
            right_text.setVisibility(TextView.VISIBLE);
            right_text.setText(charSequence);
        }
    }

    private void initView() {
        // The guard keeps the layout from being added twice.
        if (mView == null) {
            mInflater = LayoutInflater.from(getContext());
            // Inflated with no parent, then added below with full width, wrapped height and
            // horizontal centering.
            mView = mInflater.inflate(R.layout.toolbar_common, null);
            mToolBar = mView.findViewById(R.id.tool_bar);
            left_part = mView.findViewById(R.id.left_part);
            left_text = mView.findViewById(R.id.left_text);
            left_iamge = mView.findViewById(R.id.left_iamge);
            center_part = mView.findViewById(R.id.center_part);
            center_title = mView.findViewById(R.id.center_title);
            right_part = mView.findViewById(R.id.right_part);
            right_text = mView.findViewById(R.id.right_text);
            right_iamge = mView.findViewById(R.id.right_iamge);
            // Only the two side containers listen for clicks, and this view handles both.
            left_part.setOnClickListener(this);
            right_part.setOnClickListener(this);
            status_bar_height = mView.findViewById(R.id.status_bar_height);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(mView, params);
        }
    }

    public LeftListener leftListener;
    public RightListener rightListener;

    public void setLeftListener(LeftListener l) {
        leftListener = l;
    }

    public void setRightListener(RightListener l) {
        rightListener = l;
    }

    @Override
    public void onClick(View v) {
        // Each tap is reported before the checks, including taps that are not forwarded.
        Tracker.onClick(v);
        int id = v.getId();
        // A side fires only if it has a listener and shows either visible non-empty text or a
        // visible icon. For example, visible but empty left text with a GONE icon swallows the
        // tap.
        if (id == R.id.left_part) {
            if (leftListener != null && ((left_text.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(left_text.getText().toString())
                    || left_iamge.getVisibility() == View.VISIBLE))) {
                leftListener.onclick(v);
            }
        } else if (id == R.id.right_part) {
            if (rightListener != null && ((right_text.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(right_text.getText().toString())
                    || right_iamge.getVisibility() == View.VISIBLE))) {
                rightListener.onclick(v);
            }
        }
    }

    /**
     * Callback for taps on the left part when it has content.
     */
    public interface LeftListener {
        void onclick(View v);
    }

    public interface RightListener {
        void onclick(View v);
    }
}
