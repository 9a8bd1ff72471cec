/*
 * Connects UserRewardDetailsActivity's view fields to views in its layout through ButterKnife
 * helpers and sends taps on the year row to onViewClicked. The constructor looks up six required
 * views by id. unbind nulls those fields and removes the click listener, and it may be called only
 * once.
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

public class UserRewardDetailsActivity_ViewBinding implements Unbinder {
    public UserRewardDetailsActivity target;
    public View viewYearText;

    @UiThread
    public UserRewardDetailsActivity_ViewBinding(UserRewardDetailsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserRewardDetailsActivity_ViewBinding(final UserRewardDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if its id is missing from the layout.
        target.recyclerViewRewardDetails = Utils.findRequiredViewAsType(source, R.id.recyclerView_balance_details, "field 'recyclerViewRewardDetails'", RecyclerView.class);
        target.textViewCurrentYear = Utils.findRequiredViewAsType(source, R.id.textView_currentYear, "field 'textViewCurrentYear'", TextView.class);
        target.textViewBalanceTips = Utils.findRequiredViewAsType(source, R.id.textView_balance_tips, "field 'textViewBalanceTips'", TextView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.textViewRewardIncomeEmpty = Utils.findRequiredViewAsType(source, R.id.textView_reward_income_empty, "field 'textViewRewardIncomeEmpty'", TextView.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);

        View view = Utils.findRequiredView(source, R.id.constraintLayout_yearText, "method 'onViewClicked'");
        // Kept only so unbind can detach the listener.
        viewYearText = view;
        // The debouncing listener ignores repeat taps in quick succession, so a fast double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRewardDetailsActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerViewRewardDetails = null;
        target.textViewCurrentYear = null;
        target.textViewBalanceTips = null;
        target.smartRefreshLayoutBaseList = null;
        target.textViewRewardIncomeEmpty = null;
        target.customEmptyView = null;

        // Detaching the listener drops its captured reference to the activity.
        viewYearText.setOnClickListener(null);
        viewYearText = null;
    }
}
