/*
 * Each addHeart call adds a small circle in a random palette colour at the bottom centre. It plays
 * a short grow-and-fade-in, then a rise with random sideways drift while fading out, and removes
 * the view when the sequence ends. Only the random source and the heart size are shared between
 * calls.
 */
package com.jaltevan.orangecat.view.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The "like" burst: each addHeart sends a small heart up from the bottom centre of the layout,
 * drifting sideways and fading out, and removes it when it is gone.
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * The flight takes this long and the grow phase a sixth of it, so a heart lives 200 + 1200 =
     * 1400 ms.
     */
    public static final long DURATION = 1200;
    public static final int[] COLORS = {0xFFFF4D6A, 0xFFFF8A3D, 0xFF21D4CF, 0xFFB36BFF};

    public final Random mRandom = new Random();
    public int mHeartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp in pixels; density 3 gives 36 px.
        mHeartSize = Math.round(12 * context.getResources().getDisplayMetrics().density);
        // Hearts fly over the neighbours too.
        setClipChildren(false);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[mRandom.nextInt(COLORS.length)]);
        heart.setImageDrawable(shape);
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        // The floor of four heart sizes keeps the flight visible before the layout is measured
        // (height 0); 36 px hearts then rise 144 px.
        float rise = Math.max(getHeight(), mHeartSize * 4);
        // nextFloat minus 0.5 lies in [-0.5, 0.5), so at width 1080 a heart drifts up to 540 px
        // left or just under 540 px right.
        float drift = (mRandom.nextFloat() - 0.5f) * Math.max(getWidth(), mHeartSize * 2);

        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0.3f, 1f));
        grow.setDuration(DURATION / 6);
        grow.setInterpolator(new DecelerateInterpolator());

        AnimatorSet fly = new AnimatorSet();
        fly.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        fly.setDuration(DURATION);
        fly.setInterpolator(new AccelerateInterpolator(0.6f));

        AnimatorSet all = new AnimatorSet();
        // Played in sequence, the flight's fade starts only after the grow phase brings ALPHA to
        // 1; together, both would set ALPHA at once.
        all.playSequentially(grow, fly);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, finished hearts would stay as invisible children.
                removeView(heart);
            }
        });
        all.start();
    }
}
