/*
 * Connects UserCashActivity's layout views to its fields and sends clicks from four views to
 * onViewClicked, which tells them apart by view id. Those four views are kept so unbind can remove
 * their listeners. The one-argument constructor searches the window's decor view. unbind clears
 * the activity's fields and listeners and may run only once.
 */
package com.jaltevan.orangecat.ui.user.activity.illustration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * 提现
 */
public class UserCashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public UserCashActivity target;
    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    public View view7f09016d;
    public View view7f090226;
    public View view7f09052a;
    public View view7f090536;

    @UiThread
    public UserCashActivity_ViewBinding(UserCashActivity target) {
        // Using the decor view as the root lets the lookup find ids anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCashActivity_ViewBinding(final UserCashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.editText_input_cashNum, "field 'editTextInputCashNum' and method 'onViewClicked'");
        target.editTextInputCashNum = Utils.castView(view, R.id.editText_input_cashNum, "field 'editTextInputCashNum'", EditText.class);
        view7f09016d = view;
        // Every click listener forwards to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_input_money_del, "field 'imageViewInputMoneyDel' and method 'onViewClicked'");
        target.imageViewInputMoneyDel = Utils.castView(view, R.id.imageView_input_money_del, "field 'imageViewInputMoneyDel'", ImageView.class);
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; no click listener.
        target.textViewCashTips = Utils.findRequiredViewAsType(source, R.id.textView_cash_tips, "field 'textViewCashTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_cashBtn, "field 'textViewCashBtn' and method 'onViewClicked'");
        target.textViewCashBtn = Utils.castView(view, R.id.textView_cashBtn, "field 'textViewCashBtn'", TextView.class);
        view7f09052a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textViewCashNum = Utils.findRequiredViewAsType(source, R.id.textView_cashNum, "field 'textViewCashNum'", TextView.class);
        // Click only; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.textView_changeMoney, "method 'onViewClicked'");
        view7f090536 = view;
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
        UserCashActivity target = this.target;
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared.");

        // Cleared first so a second unbind fails the null check above.
        this.target = null;

        target.editTextInputCashNum = null;
        target.imageViewInputMoneyDel = null;
        target.textViewCashTips = null;
        target.textViewCashBtn = null;
        target.textViewCashNum = null;

        // Removing the listeners drops each anonymous listener's captured reference to the
        // activity.
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f09052a.setOnClickListener(null);
        view7f09052a = null;
        view7f090536.setOnClickListener(null);
        view7f090536 = null;


    }
}
