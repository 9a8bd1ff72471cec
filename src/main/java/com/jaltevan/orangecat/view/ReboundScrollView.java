/*
 * dispatchTouchEvent sees each touch before ScrollView does, keeping mStartY and mPulling across
 * one gesture. While the content cannot scroll further in the drag direction, it shifts the first
 * child by DAMPING times the finger travel and consumes the move; on release or cancel it animates
 * the shift back to zero over REBOUND_DURATION ms.
 */
package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its top or bottom end; it follows the finger at
 * half speed and springs back when released.
 */
public class ReboundScrollView extends ScrollView {

    public static final float DAMPING = 0.5f;
    public static final long REBOUND_DURATION = 300;

    public View mContentView;
    public float mStartY;
    public boolean mPulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Covers a child added in code after inflation.
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a fresh measurement and is not yet pulling.
                mStartY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float delta = ev.getY() - mStartY;
                // When the content fits the view, both flags are true and a pull can go either way
                // without being ended below.
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                if ((atTop && delta > 0) || (atBottom && delta < 0) || mPulling) {
                    if (!mPulling) {
                        // Start measuring the pull from where the end was reached.
                        mPulling = true;
                        // Without this reset the content would jump by the distance already
                        // scrolled: 200 px of scrolling before reaching the top would shift it 100
                        // px at once.
                        mStartY = ev.getY();
                        delta = 0;
                    }
                    // Example: the finger 80 px past the pull start moves the content 40 px.
                    mContentView.setTranslationY(delta * DAMPING);
                    // Once the pull goes back past zero the normal scrolling takes over again.
                    if ((atTop && delta < 0 && !atBottom) || (atBottom && delta > 0 && !atTop)) {
                        mPulling = false;
                        mContentView.setTranslationY(0);
                    } else {
                        // Consuming the move keeps ScrollView from scrolling while the content is
                        // shifted.
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The translation check also springs back content left shifted when pulling had
                // already ended.
                if (mPulling || mContentView.getTranslationY() != 0) {
                    mPulling = false;
                    mContentView.animate().translationY(0).setDuration(REBOUND_DURATION).start();
                }
                break;
            default:
                break;
        }
        // Every event not consumed above still reaches ScrollView, so normal scrolling and flings
        // keep working.
        return super.dispatchTouchEvent(ev);
    }
}
