/*
 * Binds the title text, the confirm button and the category grid of `UserChooseSortActivity` into
 * its fields. It routes debounced taps on the confirm button and the back image to
 * `onViewClicked`, passing the tapped view. `unbind` clears the three fields and both listeners;
 * calling it twice throws.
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

public class UserChooseSortActivity_ViewBinding implements Unbinder {
    public UserChooseSortActivity target;

    public View viewRightBtn;
    public View viewBack;

    @UiThread
    public UserChooseSortActivity_ViewBinding(UserChooseSortActivity target) {
        // Without an explicit root, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserChooseSortActivity_ViewBinding(final UserChooseSortActivity target, View source) {
        this.target = target;

        target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);

        // The confirm button needs both a field and a click handler, so it is found once and then
        // cast into the typed field.
        viewRightBtn = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
        target.textViewRightBtn = Utils.castView(viewRightBtn, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
        viewRightBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The grid is only stored in a field; it has no click wiring here.
        target.recyclerViewChooseSort = Utils.findRequiredViewAsType(source, R.id.recyclerView_chooseSort, "field 'recyclerViewChooseSort'", RecyclerView.class);

        // The back image has no field in the activity; it is found only to attach a listener, and
        // the activity tells it apart by id.
        viewBack = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
        this.viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserChooseSortActivity t = target;
        // A second call fails here because the first one nulled `target`.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.textViewBaseTitle = null;
        t.textViewRightBtn = null;
        t.recyclerViewChooseSort = null;

        // Listeners are detached before references are dropped, so later taps no longer reach the
        // activity.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
