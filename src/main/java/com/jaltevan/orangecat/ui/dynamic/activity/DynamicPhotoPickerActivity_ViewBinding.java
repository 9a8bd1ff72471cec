/*
 * Connects the picker's layout to its fields: the constructor finds the grid, both bottom text
 * views and the divider line by id, stores them on the target, and sends clicks on the two text
 * views to onViewClicked through debouncing listeners. The one-argument form uses the window's
 * decor view as the root. unbind clears those fields and listeners; a second call throws
 * IllegalStateException.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class DynamicPhotoPickerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    public DynamicPhotoPickerActivity target;
    /**
     * Kept so unbind can remove the click listeners after the target's fields are cleared.
     */
    public View viewReturnText;
    public View viewConfirmText;
    @UiThread
    public DynamicPhotoPickerActivity_ViewBinding(DynamicPhotoPickerActivity target) {
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public DynamicPhotoPickerActivity_ViewBinding(final DynamicPhotoPickerActivity target, View source) {
        this.target = target;
        // Required lookups throw when the id is missing or has the wrong type, naming the field in
        // the message.
        target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image,"field 'recyclerViewImage'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.textView_returnText, "field 'textViewReturnText' and method 'onViewClicked'");
        target.textViewReturnText = Utils.castView(view, R.id.textView_returnText,"field 'textViewReturnText'",TextView.class);
        viewReturnText = view;
        // The debouncing listener ignores a click that arrives right after another, so one quick
        // double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_confirmText, "field 'textViewConfirmText' and method 'onViewClicked'");
        target.textViewConfirmText= Utils.castView(view, R.id.textView_confirmText,"field 'textViewConfirmText'",TextView.class);
        viewConfirmText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottomLine,"field 'viewBottomLine'");
    }
    @Override
    @CallSuper
    public void unbind() {
        DynamicPhotoPickerActivity target = this.target;
        // A second unbind is rejected instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerViewImage = null;
        target.textViewReturnText = null;
        target.textViewConfirmText = null;
        target.viewBottomLine = null;
        viewReturnText.setOnClickListener(null);
        viewReturnText= null;
        viewConfirmText.setOnClickListener(null);
        viewConfirmText= null;
    }
}
