/*
 * Binds UserSexDialog to its layout by looking up the male and female TextViews once each. Each
 * view is cast into the dialog's field and given a debounced click listener that forwards the
 * tapped view to onViewClicked, whose id switch tells the two apart. unbind nulls both fields and
 * removes both listeners, and may run only once.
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

public class UserSexDialog_ViewBinding implements Unbinder {
    public UserSexDialog target;

    public View view2131297724;
    public View view2131297668;

    @UiThread
    public UserSexDialog_ViewBinding(UserSexDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the message names both.
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.textView_male, "field 'textViewMale' and method 'onViewClicked'");
        target.textViewMale = Utils.castView(view, R.id.textView_male, "field 'textViewMale'", TextView.class);
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets the shared handler branch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_female, "field 'textViewFemale' and method 'onViewClicked'");
        target.textViewFemale = Utils.castView(view, R.id.textView_female, "field 'textViewFemale'", TextView.class);
        view2131297668 = view;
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
        UserSexDialog target = this.target;
        // Nulling target marks the bindings cleared, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // setSexCheck and onViewClicked dereference these fields, so they must not run after
        // unbind.
        target.textViewMale = null;
        target.textViewFemale = null;

        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131297668.setOnClickListener(null);
        view2131297668 = null;
    }
}
