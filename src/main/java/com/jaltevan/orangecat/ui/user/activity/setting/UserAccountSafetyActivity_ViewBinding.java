/*
 * Butter Knife binding for UserAccountSafetyActivity. It looks up views by id under a root view,
 * stores six TextViews in the activity's fields and routes taps on six views to onViewClicked.
 * unbind undoes both, nulling the activity fields and removing the listeners, and it can run only
 * once.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserAccountSafetyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null value marks the binding as already released.
     */
    public UserAccountSafetyActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    public View bindWxBtnView;
    public View bindQqBtnView;
    public View bindZfbBtnView;
    public View changeMobileView;
    public View signOutBtnView;
    public View loginOutBtnView;

    @UiThread
    public UserAccountSafetyActivity_ViewBinding(UserAccountSafetyActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole activity
        // layout. The content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAccountSafetyActivity_ViewBinding(final UserAccountSafetyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.textView_bindWxBtn, "field 'textViewBindWxBtn' and method 'onViewClicked'");
        target.textViewBindWxBtn = Utils.castView(view, R.id.textView_bindWxBtn, "field 'textViewBindWxBtn'", TextView.class);
        bindWxBtnView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so one tap cannot run onViewClicked twice. It passes on the tapped view so that
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_bindQQBtn, "field 'textViewBindQQBtn' and method 'onViewClicked'");
        target.textViewBindQQBtn = Utils.castView(view, R.id.textView_bindQQBtn, "field 'textViewBindQQBtn'", TextView.class);
        bindQqBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_bindZfbBtn, "field 'textViewBindZfbBtn' and method 'onViewClicked'");
        target.textViewBindZfbBtn = Utils.castView(view, R.id.textView_bindZfbBtn, "field 'textViewBindZfbBtn'", TextView.class);
        bindZfbBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound as fields only; no listener is attached.
        target.bindQQCoders = Utils.findRequiredViewAsType(source, R.id.bindQQCoders, "field 'bindQQCoders'", TextView.class);
        target.textViewUserId = Utils.findRequiredViewAsType(source, R.id.textView_userId, "field 'textViewUserId'", TextView.class);
        target.textViewUserPhone = Utils.findRequiredViewAsType(source, R.id.textView_userPhone, "field 'textViewUserPhone'", TextView.class);
        // The last three views get a listener but no field.
        view = Utils.findRequiredView(source, R.id.relativeLayout_changeMobile, "method 'onViewClicked'");
        changeMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_signOutBtn, "method 'onViewClicked'");
        signOutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_loginOutBtn, "method 'onViewClicked'");
        loginOutBtnView = view;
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
        UserAccountSafetyActivity target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field writes, so a later unbind fails the check above even
        // if a step below throws.
        this.target = null;

        target.textViewBindWxBtn = null;
        target.textViewBindQQBtn = null;
        target.textViewBindZfbBtn = null;
        target.bindQQCoders = null;
        target.textViewUserId = null;
        target.textViewUserPhone = null;

        // Removing the listeners stops the views from holding anonymous classes that reference the
        // activity.
        bindWxBtnView.setOnClickListener(null);
        bindWxBtnView = null;
        bindQqBtnView.setOnClickListener(null);
        bindQqBtnView = null;
        bindZfbBtnView.setOnClickListener(null);
        bindZfbBtnView = null;
        changeMobileView.setOnClickListener(null);
        changeMobileView = null;
        signOutBtnView.setOnClickListener(null);
        signOutBtnView = null;
        loginOutBtnView.setOnClickListener(null);
        loginOutBtnView = null;
    }
}
