/*
 * Connects the activity's view fields and its click handler to views found inside a source view,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as the
 * source. Each lookup is required, so a missing view or one of the wrong type makes ButterKnife's
 * Utils throw. Both clickable views send their clicks to onViewClicked through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.ReboundScrollView;

public class UserMyFeedBackActivity_ViewBinding implements Unbinder {
    public UserMyFeedBackActivity target;

    /**
     * These clickable views are kept so unbind can detach their listeners.
     */
    public View view7f0901f1;
    public View view7f090265;

    @UiThread
    public UserMyFeedBackActivity_ViewBinding(UserMyFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMyFeedBackActivity_ViewBinding(final UserMyFeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerView_feedback, "field 'recyclerViewFeedback'", RecyclerView.class);
        target.editTextReplyContent = Utils.findRequiredViewAsType(source, R.id.editText_replyContent, "field 'editTextReplyContent'", EditText.class);
        target.scrollViewFeedback = Utils.findRequiredViewAsType(source, R.id.scrollView_feedback, "field 'scrollViewFeedback'", ReboundScrollView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_base_list, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        // Both ids share one handler; onViewClicked tells them apart by getId.
        view = Utils.findRequiredView(source, R.id.imageView_addPic, "method 'onViewClicked'");
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_sendMessage, "method 'onViewClicked'");
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMyFeedBackActivity target = this.target;
        // target is cleared before anything else, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewFeedback = null;
        target.editTextReplyContent = null;
        target.scrollViewFeedback = null;
        target.smartRefreshLayoutBaseList = null;

        // Clearing the listeners stops these views from holding the activity through their click
        // callbacks.
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
    }
}
