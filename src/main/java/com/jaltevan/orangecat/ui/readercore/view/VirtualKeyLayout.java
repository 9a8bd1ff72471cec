/*
 * Frame layout that reports its new bottom edge to a registered listener whenever a layout pass
 * changes its position or size.
 */
package com.jaltevan.orangecat.ui.readercore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VirtualKeyLayout extends FrameLayout {

    public ILayoutKeyChange mLayoutKeyChange;

    public VirtualKeyLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when changed is true and a listener is set; bottom is in the parent's
        // coordinates and is passed on as displayHeight.
        if (changed && mLayoutKeyChange != null) {
            mLayoutKeyChange.onLayoutKeyChange(bottom);
        }
    }

    public void setonLayoutKeyChange(ILayoutKeyChange layoutKeyChange) {
        this.mLayoutKeyChange = layoutKeyChange;
    }
    public VirtualKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VirtualKeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ILayoutKeyChange {
        void onLayoutKeyChange(int displayHeight);
    }
}
