/*
 * Connects UserVipChargeSuccessDialog to its layout by filling the title and content TextView
 * fields and routing debounced taps on the dialog button to onViewClicked. unbind, allowed once,
 * nulls those fields and detaches the listener.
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

public class UserVipChargeSuccessDialog_ViewBinding implements Unbinder {
    public UserVipChargeSuccessDialog target;

    public View view2131297651;

    @UiThread
    public UserVipChargeSuccessDialog_ViewBinding(UserVipChargeSuccessDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if an id is missing or not a TextView, so the layout must contain
        // both views.
        target.textViewDialogTitle = Utils.findRequiredViewAsType(source, R.id.textView_dialogTitle, "field 'textViewDialogTitle'", TextView.class);
        target.textViewDialogContent = Utils.findRequiredViewAsType(source, R.id.textView_dialogContent, "field 'textViewDialogContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_dialogBtn, "method 'onViewClicked'");
        view2131297651 = view;
        // Rapid repeat taps are ignored until the next frame, and the listener drops the tapped
        // view because onViewClicked takes none.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVipChargeSuccessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing the bindings twice.
        this.target = null;

        target.textViewDialogTitle = null;
        target.textViewDialogContent = null;

        // Detaching the listener lets the button stop referring to the dialog.
        view2131297651.setOnClickListener(null);
        view2131297651 = null;
    }
}
