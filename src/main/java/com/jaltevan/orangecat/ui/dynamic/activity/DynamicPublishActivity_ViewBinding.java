/*
 * Looks up the publish screen's views by id and stores them in fields of a DynamicPublishActivity,
 * and sends clicks on five of those views to its single onViewClicked method. The constructor
 * finds each view under a root view, which is the window's decor view when only the activity is
 * given, and casts it to the field's type. The five clickable views are also kept in this object
 * so that unbind can remove their listeners. unbind nulls every field it set on the activity,
 * detaches the listeners, and may run only once per binding.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null once unbind has run, and that null is
     * what makes a second unbind fail.
     */
    public DynamicPublishActivity target;

    /**
     * The clickable views are held here so unbind can clear their listeners; for the back and
     * book-delete views this is the only reference kept, because no activity field holds them.
     */
    public View addImageClickView;
    public View relationBookClickView;
    public View publishBtnClickView;
    public View backClickView;
    public View bookDelClickView;

    @UiThread
    public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
        // Using the decor view as the root lets every id in the window be found, so the content
        // layout has to be inflated before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
        this.target = target;

        // One local is reused for each view that needs both a field and a click listener.
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted
        // description names the field and method in that error; castView then checks that the view
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.textView_addImage, "field 'textViewAddImage' and method 'onViewClicked'");
        target.textViewAddImage = Utils.castView(view, R.id.textView_addImage, "field 'textViewAddImage'", TextView.class);
        addImageClickView = view;
        // A DebouncingOnClickListener drops a click that comes in before its re-enable step has
        // run on the main thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method with the clicked view, so the activity
                // has to tell the actions apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_relationBook, "field 'textViewRelationBook' and method 'onViewClicked'");
        target.textViewRelationBook = Utils.castView(view, R.id.textView_relationBook, "field 'textViewRelationBook'", TextView.class);
        relationBookClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editTextInputDynamic = Utils.findRequiredViewAsType(source, R.id.editText_input_dynamic, "field 'editTextInputDynamic'", EditText.class);
        // The publish button field is bound to the textView_rightBtn id, so renaming either one
        // means updating this lookup.
        view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewPublishBtn' and method 'onViewClicked'");
        target.textViewPublishBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewPublishBtn'", TextView.class);
        publishBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handling; they are only looked up and cast into the activity's
        // fields.
        target.linearLayoutImageView = Utils.findRequiredViewAsType(source, R.id.linearLayout_imageView, "field 'linearLayoutImageView'", LinearLayout.class);
        target.relativeLayoutRelationBook = Utils.findRequiredViewAsType(source, R.id.relativeLayout_relationBook, "field 'relativeLayoutRelationBook'", RelativeLayout.class);
        target.relativeLayoutPublishContent = Utils.findRequiredViewAsType(source, R.id.relativeLayout_publishContent, "field 'relativeLayoutPublishContent'", RelativeLayout.class);
        target.textViewInputProgress = Utils.findRequiredViewAsType(source, R.id.textView_input_progress, "field 'textViewInputProgress'", TextView.class);
        target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
        target.textViewBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookTitle, "field 'textViewBookTitle'", TextView.class);
        target.imageViewBookPic = Utils.findRequiredViewAsType(source, R.id.imageView_bookPic, "field 'imageViewBookPic'", ImageView.class);
        target.textViewBookAuthor = Utils.findRequiredViewAsType(source, R.id.textView_bookAuthor, "field 'textViewBookAuthor'", TextView.class);
        // The back and book-delete views get a listener but no activity field, so their
        // descriptions mention only the method.
        view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_bookDel, "method 'onViewClicked'");
        bookDelClickView = view;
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
        DynamicPublishActivity target = this.target;
        // Because target is cleared first, a second call finds null and throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to views after teardown.
        target.textViewAddImage = null;
        target.textViewRelationBook = null;
        target.editTextInputDynamic = null;
        target.textViewPublishBtn = null;
        target.linearLayoutImageView = null;
        target.relativeLayoutRelationBook = null;
        target.relativeLayoutPublishContent = null;
        target.textViewInputProgress = null;
        target.textViewBaseTitle = null;
        target.textViewBookTitle = null;
        target.imageViewBookPic = null;
        target.textViewBookAuthor = null;

        // Each listener is removed before its view reference is dropped, so a click after unbind
        // can no longer reach the activity.
        addImageClickView.setOnClickListener(null);
        addImageClickView = null;
        relationBookClickView.setOnClickListener(null);
        relationBookClickView = null;
        publishBtnClickView.setOnClickListener(null);
        publishBtnClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        bookDelClickView.setOnClickListener(null);
        bookDelClickView = null;
    }
}
