/*
 * Connects UserIllustrationManageActivity's view fields and its click handler to views in its
 * layout through ButterKnife helpers, and undoes those links in unbind. The constructor looks up
 * each required view by id, stores it on the activity and wires the clicks. unbind may be called
 * only once, and afterwards the activity's view fields are null.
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
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class UserIllustrationManageActivity_ViewBinding implements Unbinder {
    public UserIllustrationManageActivity target;

    public View viewRightBtn;
    public View viewBack;

    @UiThread
    public UserIllustrationManageActivity_ViewBinding(UserIllustrationManageActivity target) {
        // With no source view given, every lookup runs against the window's decor view, which
        // spans the whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserIllustrationManageActivity_ViewBinding(final UserIllustrationManageActivity target, View source) {
        this.target = target;

        target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
        // The right button and the back image both forward to onViewClicked, which tells them
        // apart by view id; the debouncing listener suppresses repeated clicks in quick
        // succession.
        View view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
        target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
        // The raw view is kept so unbind can remove its listener.
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.recyclerViewArtistManage = Utils.findRequiredViewAsType(source, R.id.recyclerView_artistManage, "field 'recyclerViewArtistManage'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserIllustrationManageActivity target = this.target;
        // A second call fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.textViewBaseTitle = null;
        target.textViewRightBtn = null;

        target.recyclerViewArtistManage = null;
        target.smartRefreshLayoutBaseList = null;

        // Removing the listeners drops their captured reference to the activity.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
