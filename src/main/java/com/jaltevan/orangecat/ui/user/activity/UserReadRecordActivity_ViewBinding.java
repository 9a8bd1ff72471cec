/*
 * Binds the views of UserReadRecordActivity. Each constructor looks up every required view under
 * the given root, casts it into the matching activity field, and wires the back, edit, select-all
 * and delete views to onViewClicked through DebouncingOnClickListener. Those four clickable views
 * are also kept in fields so unbind can detach their listeners. unbind nulls the activity fields
 * and listeners, and throws if called again.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;

public class UserReadRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind clears it, and that is how a repeated unbind is detected.
     */
    public UserReadRecordActivity target;

    public View view7f0901fe;
    public View view7f090618;
    public View view7f0904fa;
    public View view7f090568;

    @UiThread
    public UserReadRecordActivity_ViewBinding(UserReadRecordActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReadRecordActivity_ViewBinding(final UserReadRecordActivity target, View source) {
        this.target = target;

        View view;
        // A missing view is reported using this description, which names both the field and the
        // click method that depend on it.
        view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
        target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
        view7f0901fe = view;
        // Every debounced click is forwarded to onViewClicked, which switches on the view id, so
        // all four views share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewEditBtn' and method 'onViewClicked'");
        target.textViewEditBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewEditBtn'", TextView.class);
        view7f090618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.recyclerViewReadRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView_readRecord, "field 'recyclerViewReadRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.textView_allText, "field 'textViewAllText' and method 'onViewClicked'");
        target.textViewAllText = Utils.castView(view, R.id.textView_allText, "field 'textViewAllText'", TextView.class);
        view7f0904fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_delText, "field 'textViewDelText' and method 'onViewClicked'");
        target.textViewDelText = Utils.castView(view, R.id.textView_delText, "field 'textViewDelText'", TextView.class);
        view7f090568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
        target.smartRefreshLayoutView = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_view, "field 'smartRefreshLayoutView'", SmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReadRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second call hits the exception above.
        this.target = null;

        target.imageViewBack = null;
        target.textViewEditBtn = null;
        target.recyclerViewReadRecord = null;
        target.textViewAllText = null;
        target.textViewDelText = null;
        target.textViewBaseTitle = null;
        target.smartRefreshLayoutView = null;
        target.customEmptyView = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // back into the activity.
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
        view7f090618.setOnClickListener(null);
        view7f090618 = null;
        view7f0904fa.setOnClickListener(null);
        view7f0904fa = null;
        view7f090568.setOnClickListener(null);
        view7f090568 = null;
    }
}
