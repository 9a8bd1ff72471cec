package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text button of dialogs, the reader and ad items. A disabled button is drawn at half
 * opacity so its state shows.
 */
public class SuperTextView extends TextView {

    public static final float DISABLED_ALPHA = 0.5f;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
