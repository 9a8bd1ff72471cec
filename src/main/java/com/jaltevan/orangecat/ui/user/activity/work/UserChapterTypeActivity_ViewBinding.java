/*
 * Binds the two chapter-type options of `UserChapterTypeActivity` to its fields and routes
 * debounced taps on both to `onViewClicked`. The clicked view is passed along. Each option view is
 * kept here so `unbind` can detach its listener. Unbinding clears the activity fields and both
 * listeners, and fails if called twice.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserChapterTypeActivity_ViewBinding implements Unbinder {
    public UserChapterTypeActivity target;

    public View viewChapterMainBody;
    public View viewChapterPersonalDesign;

    @UiThread
    public UserChapterTypeActivity_ViewBinding(UserChapterTypeActivity target) {
        // The one-argument form searches the window's decor view for the option views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserChapterTypeActivity_ViewBinding(final UserChapterTypeActivity target, View source) {
        this.target = target;

        // Each option needs both a field and a click handler, so the view is found once here and
        // then cast into the typed field.
        viewChapterMainBody = Utils.findRequiredView(source, R.id.textView_chapter_main_body, "field 'textViewChapterMainBody' and method 'onViewClicked'");
        target.textViewChapterMainBody = Utils.castView(viewChapterMainBody, R.id.textView_chapter_main_body, "field 'textViewChapterMainBody'", TextView.class);
        // The debouncing listener drops a second tap that comes in before the first has been
        // processed. This keeps the selection from finishing the activity twice.
        viewChapterMainBody.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so `onViewClicked` can tell the two
                // options apart by id.
                target.onViewClicked(p0);
            }
        });

        viewChapterPersonalDesign = Utils.findRequiredView(source, R.id.textView_chapter_personal_design, "field 'textViewChapterPersonalDesign' and method 'onViewClicked'");
        target.textViewChapterPersonalDesign = Utils.castView(viewChapterPersonalDesign, R.id.textView_chapter_personal_design, "field 'textViewChapterPersonalDesign'", TextView.class);
        // The second option gets its own listener wired in exactly the same way as the first.
        viewChapterPersonalDesign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserChapterTypeActivity t = target;
        if (t == null) {
            // Calling `unbind` again after it has already cleared `target` throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.textViewChapterMainBody = null;
        t.textViewChapterPersonalDesign = null;

        // Listeners are detached before the view references are dropped, so later taps no longer
        // reach the activity.
        viewChapterMainBody.setOnClickListener(null);
        viewChapterMainBody = null;
        viewChapterPersonalDesign.setOnClickListener(null);
        viewChapterPersonalDesign = null;
    }
}
