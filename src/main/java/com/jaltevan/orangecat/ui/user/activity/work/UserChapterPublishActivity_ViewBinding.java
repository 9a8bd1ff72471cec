/*
 * Connects the publish activity's four chapter `TextView` fields to views found under a root view.
 * It also routes debounced taps on the commit button to `onViewClicked`. `unbind` clears those
 * fields and the listener, and it may run only once per binding.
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

public class UserChapterPublishActivity_ViewBinding implements Unbinder {
    public UserChapterPublishActivity target;

    public View viewCommitBtn;

    @UiThread
    public UserChapterPublishActivity_ViewBinding(UserChapterPublishActivity target) {
        // With no explicit root, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserChapterPublishActivity_ViewBinding(final UserChapterPublishActivity target, View source) {
        this.target = target;

        target.textViewBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookTitle, "field 'textViewBookTitle'", TextView.class);
        target.textViewChapterType = Utils.findRequiredViewAsType(source, R.id.textView_chapter_type, "field 'textViewChapterType'", TextView.class);
        target.textViewChapterNum = Utils.findRequiredViewAsType(source, R.id.textView_chapter_num, "field 'textViewChapterNum'", TextView.class);
        target.textViewChapterCurrent = Utils.findRequiredViewAsType(source, R.id.textView_chapter_current, "field 'textViewChapterCurrent'", TextView.class);

        // The commit button is looked up only to attach its listener; the activity has no field
        // for it.
        viewCommitBtn = Utils.findRequiredView(source, R.id.textView_commitBtn, "method 'onViewClicked'");
        viewCommitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // `target` is the final constructor parameter, so the listener keeps calling the
                // activity it was bound to even after the `target` field is cleared.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserChapterPublishActivity t = target;
        if (t == null) {
            // A second call to `unbind` fails here, because `target` was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // `target` is cleared before anything else, so any later call hits the check above.
        target = null;

        t.textViewBookTitle = null;
        t.textViewChapterType = null;
        t.textViewChapterNum = null;
        t.textViewChapterCurrent = null;

        // The listener is removed before the reference is dropped, so a tap after unbinding no
        // longer reaches the activity.
        viewCommitBtn.setOnClickListener(null);
        viewCommitBtn = null;
    }
}
