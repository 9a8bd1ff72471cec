/*
 * Connects UserChooseSubsectionActivity's annotated fields and click handler to views in its
 * layout. The constructor looks up the title, right button and list views by id and stores them in
 * the activity's fields. It routes clicks on the right button, back icon and add button to
 * onViewClicked through debouncing listeners. unbind reverses all of this, once.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserChooseSubsectionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public UserChooseSubsectionActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    public View viewRightBtn;
    public View viewBack;
    public View viewAddSubsectionBtn;

    @UiThread
    public UserChooseSubsectionActivity_ViewBinding(UserChooseSubsectionActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserChooseSubsectionActivity_ViewBinding(final UserChooseSubsectionActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from the layout, and the string names
        // the field or method in that error.
        target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
        target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
        viewRightBtn = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so
        // onViewClicked is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerViewChooseSubsection = Utils.findRequiredViewAsType(source, R.id.recyclerView_chooseSubsection, "field 'recyclerViewChooseSubsection'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_addSubsectionBtn, "method 'onViewClicked'");
        viewAddSubsectionBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserChooseSubsectionActivity target = this.target;
        // A second unbind throws here, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewBaseTitle = null;
        target.textViewRightBtn = null;
        target.recyclerViewChooseSubsection = null;

        // Listeners are removed so these views stop holding the anonymous classes that reference
        // the activity.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddSubsectionBtn.setOnClickListener(null);
        viewAddSubsectionBtn = null;
    }
}
