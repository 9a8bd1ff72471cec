/*
 * Wires a UserProtrolDialog to its inflated layout. The constructor stores the dialog, fills its
 * content TextView and sets debounced click listeners on the right and left buttons, and both
 * listeners forward the tapped view to onViewClicked. unbind reverses this once, clearing the
 * field and the listeners.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserProtrolDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees null and throws.
     */
    public UserProtrolDialog target;

    public View view2131297655;
    public View view2131297654;

    @UiThread
    public UserProtrolDialog_ViewBinding(UserProtrolDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed variant throw if the id is absent or of the wrong type,
        // and the quoted text goes into the error message.
        target.textViewDialogContent2 = Utils.findRequiredViewAsType(source, R.id.textView_dialogContent2, "field 'textViewDialogContent2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_dialogRightBtn, "method 'onViewClicked'");
        view2131297655 = view;
        // The debouncing listener ignores further taps until it is re-enabled on the next frame,
        // so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_dialogLeftBtn, "method 'onViewClicked'");
        view2131297654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProtrolDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast instead of touching views that
        // are already released.
        this.target = null;

        target.textViewDialogContent2 = null;

        // Removing the listeners drops the reference to the dialog that the anonymous classes hold
        // through the views.
        view2131297655.setOnClickListener(null);
        view2131297655 = null;
        view2131297654.setOnClickListener(null);
        view2131297654 = null;
    }
}
