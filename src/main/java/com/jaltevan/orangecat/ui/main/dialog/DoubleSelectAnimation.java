package com.jaltevan.orangecat.ui.main.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Entrance of the choice dialogs (BaseDialog.showAnim): the content fades in while it grows from
 * 80% to its full size with a slight overshoot.
 */
public class DoubleSelectAnimation {

    private static final long DURATION = 300L;

    private AnimatorSet mAnimatorSet;

    public void start(View view) {
        if (view == null) {
            return;
        }
        cancel();
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f));
        mAnimatorSet.setInterpolator(new OvershootInterpolator());
        mAnimatorSet.setDuration(DURATION);
        mAnimatorSet.start();
    }

    /**
     * Stops a running entrance; the view is left at its current state.
     */
    public void cancel() {
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
    }
}
