/*
 * Attaches a debounced click listener from the layout's right button to
 * UserPublishSuccessDialog.onViewClicked, which takes no argument. It keeps that button so unbind
 * can detach it, and fills no fields of the dialog.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserPublishSuccessDialog_ViewBinding implements Unbinder {
    public UserPublishSuccessDialog target;

    public View view2131297655;

    @UiThread
    public UserPublishSuccessDialog_ViewBinding(final UserPublishSuccessDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the right button id, and the quoted text names the method in
        // the message.
        view = Utils.findRequiredView(source, R.id.textView_dialogRightBtn, "method 'onViewClicked'");
        view2131297655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped because the dialog's handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPublishSuccessDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131297655.setOnClickListener(null);
        view2131297655 = null;
    }
}
