package com.jaltevan.orangecat.commonlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first few lines (setExpandLines) and opens to the whole text when
 * tapped, and closes again on the next tap; the height changes with an animation. A text that
 * fits in those lines does nothing on tap.
 */
public class TextViewExpandableAnimation extends AppCompatTextView implements View.OnClickListener {

    private static final long ANIMATION_DURATION = 250L;

    private int mExpandLines = 3;
    private boolean mIsShrink = true;
    private ValueAnimator mAnimator;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(this);
        applyState();
    }

    /**
     * Number of lines shown while shrunk.
     */
    public void setExpandLines(int lines) {
        mExpandLines = Math.max(1, lines);
        applyState();
    }

    /**
     * true shows the shrunk text, false the whole text, at once and without animation.
     */
    public void resetState(boolean isShrink) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mIsShrink = isShrink;
        applyState();
    }

    public boolean isShrink() {
        return mIsShrink;
    }

    private void applyState() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        setMaxLines(mIsShrink ? mExpandLines : Integer.MAX_VALUE);
    }

    @Override
    public void onClick(View v) {
        if (getWidth() == 0 || (mAnimator != null && mAnimator.isRunning())) {
            return;
        }
        final int startHeight = getHeight();
        final boolean shrinkNext = !mIsShrink;
        int endHeight = measureHeight(shrinkNext ? mExpandLines : Integer.MAX_VALUE);
        if (!shrinkNext && endHeight <= startHeight) {
            // The whole text already fits in the shrunk lines.
            setMaxLines(mExpandLines);
            return;
        }
        // The whole text stays laid out while the height moves; the line limit is set at the end.
        setMaxLines(Integer.MAX_VALUE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = startHeight;
            setLayoutParams(params);
        }
        mAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = (int) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsShrink = shrinkNext;
                applyState();
            }
        });
        mAnimator.start();
    }

    /**
     * Height the text takes at the current width with the given line limit.
     */
    private int measureHeight(int maxLines) {
        setMaxLines(maxLines);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
