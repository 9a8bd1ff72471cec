/*
 * Connects UserPreferenceJumpActivity's recycler view, finish button and two background images to
 * the layout. It routes clicks on the finish button and the skip text to onViewClicked. Clickable
 * views are kept here so unbind can detach their listeners. unbind clears target first, and any
 * call after the first throws.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserPreferenceJumpActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null marks the bindings as cleared.
     */
    public UserPreferenceJumpActivity target;
    public View textViewFinishBtnView;
    public View textViewJumpView;

    @UiThread
    public UserPreferenceJumpActivity_ViewBinding(UserPreferenceJumpActivity target) {
        // Searches the window's decor view, which covers the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPreferenceJumpActivity_ViewBinding(final UserPreferenceJumpActivity target, View source) {
        this.target = target;

        View view;
        // The grid has no click binding, so only the field is set.
        target.recyclerViewPreferenceSetting = Utils.findRequiredViewAsType(source, R.id.recyclerView_preference_setting, "field 'recyclerViewPreferenceSetting'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.textView_finishBtn, "field 'textViewFinishBtn' and method 'onViewClicked'");
        target.textViewFinishBtn = Utils.castView(view, R.id.textView_finishBtn, "field 'textViewFinishBtn'", TextView.class);
        textViewFinishBtnView = view;
        // The debouncing listener passes one click through until the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPreferenceBg = Utils.findRequiredViewAsType(source, R.id.viewPreferenceBg, "field 'viewPreferenceBg'", ImageView.class);
        target.imageviewPreferenceHeadBg = Utils.findRequiredViewAsType(source, R.id.imageview_PreferenceHeadBg, "field 'imageviewPreferenceHeadBg'", ImageView.class);
        // The skip text has no field in the activity, so only its listener is set, and the view is
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.textView_jump, "method 'onViewClicked'");
        textViewJumpView = view;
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
        UserPreferenceJumpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind call throw above.
        this.target = null;

        target.recyclerViewPreferenceSetting = null;
        target.textViewFinishBtn = null;
        target.viewPreferenceBg = null;
        target.imageviewPreferenceHeadBg = null;

        // Detaching both listeners stops the views from holding references back to the activity.
        textViewFinishBtnView.setOnClickListener(null);
        textViewFinishBtnView = null;
        textViewJumpView.setOnClickListener(null);
        textViewJumpView = null;
    }
}
