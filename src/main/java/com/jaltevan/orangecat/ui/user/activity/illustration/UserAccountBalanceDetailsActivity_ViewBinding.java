/*
 * Links the annotated fields and click handler of UserAccountBalanceDetailsActivity to views found
 * by id, and detaches them again in unbind. The two-argument constructor looks up each required
 * view, assigns it to the matching target field, and puts a debouncing click listener on the year
 * container that calls onViewClicked. unbind clears the target, its fields and that listener, and
 * can succeed only once per binding.
 */
package com.jaltevan.orangecat.ui.user.activity.illustration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class UserAccountBalanceDetailsActivity_ViewBinding implements Unbinder {
    public UserAccountBalanceDetailsActivity target;

    public View view7f090119;

    @UiThread
    public UserAccountBalanceDetailsActivity_ViewBinding(UserAccountBalanceDetailsActivity target) {
        // Uses the activity window's decor view as the search root, so every view in the
        // activity's layout can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAccountBalanceDetailsActivity_ViewBinding(final UserAccountBalanceDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewBalanceDetails = Utils.findRequiredViewAsType(source, R.id.recyclerView_balance_details, "field 'recyclerViewBalanceDetails'", RecyclerView.class);
        target.textViewCurrentYear = Utils.findRequiredViewAsType(source, R.id.textView_currentYear, "field 'textViewCurrentYear'", TextView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
        view = Utils.findRequiredView(source, R.id.constraintLayout_yearText, "method 'onViewClicked'");
        // Kept so unbind can remove the click listener from this same view.
        view7f090119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserAccountBalanceDetailsActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewBalanceDetails = null;
        target.textViewCurrentYear = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;

        view7f090119.setOnClickListener(null);
        view7f090119 = null;

    }
}
