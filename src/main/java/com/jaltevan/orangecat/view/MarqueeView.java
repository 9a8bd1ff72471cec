/*
 * startWithList rebuilds the flipper with one single-line TextView per item, each holding its own
 * index for the click callback. With two or more lines, ViewFlipper shows the next child every
 * INTERVAL ms, sliding the new line in from below while the old one leaves upward.
 */
package com.jaltevan.orangecat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaltevan.model.user.UserGetAssignOpenRecommendBean;

import java.util.List;

/**
 * One line of text at a time, scrolling up to the next line every few seconds. Items are
 * CharSequences or recommendation beans (whose info text is shown). A tap reports the index of
 * the line shown.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Milliseconds between flips; each slide itself takes ANIM_DURATION ms.
     */
    public static final int INTERVAL = 3000;
    public static final int ANIM_DURATION = 500;

    public OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the lines with the items of the list and starts scrolling when there is more than
     * one.
     */
    public void startWithList(List<?> list) {
        // Flipping is stopped and old views removed first, so a pending flip never runs over views
        // from an earlier list.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        // An empty or null list leaves the view empty and not flipping.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each click listener captures its own index, so a tap reports the line's position in
            // the list.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(textOf(list.get(i)));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still: no animation is set and flipping never starts.
        if (list.size() > 1) {
            // Offsets are fractions of the view's own height: the new line moves from one height
            // below (1) to its place (0), the old one from 0 to one height above (-1).
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            setFlipInterval(INTERVAL);
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    private static CharSequence textOf(Object item) {
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        if (item instanceof UserGetAssignOpenRecommendBean) {
            String info = ((UserGetAssignOpenRecommendBean) item).info;
            return info == null ? "" : info;
        }
        // Any other item shows its String.valueOf text, so a null item shows "null".
        return String.valueOf(item);
    }
}
