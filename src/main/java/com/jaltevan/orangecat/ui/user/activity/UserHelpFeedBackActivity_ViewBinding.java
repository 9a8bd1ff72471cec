/*
 * Connects UserHelpFeedBackActivity's annotated fields to views in its layout and routes clicks on
 * the add-picture and submit views to onViewClicked. unbind clears the fields and click listeners,
 * and may be called once per binding.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserHelpFeedBackActivity_ViewBinding implements Unbinder {
    public UserHelpFeedBackActivity target;

    public View imageViewAddPic;
    public View textViewCommitText;

    /**
     * Binds against the activity's decor view, so every bound id must exist in the window's
     * content.
     */
    @UiThread
    public UserHelpFeedBackActivity_ViewBinding(UserHelpFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHelpFeedBackActivity_ViewBinding(final UserHelpFeedBackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.editTextInputQuestionDes = Utils.findRequiredViewAsType(source, R.id.editText_input_questionDes, "field 'editTextInputQuestionDes'", EditText.class);
        target.linearLayoutImageView = Utils.findRequiredViewAsType(source, R.id.linearLayout_imageView, "field 'linearLayoutImageView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imageView_addPic, "field 'imageViewAddPic' and method 'onViewClicked'");
        target.imageViewAddPic = Utils.castView(view, R.id.imageView_addPic, "field 'imageViewAddPic'", ImageView.class);
        // Kept so unbind can detach the listener after the activity field is nulled.
        imageViewAddPic = view;
        // Debouncing wrapper drops rapid repeat clicks, so one tap cannot, for example, launch the
        // picker or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.textView_commitText, "field 'textViewCommitText' and method 'onViewClicked'");
        target.textViewCommitText = Utils.castView(view, R.id.textView_commitText, "field 'textViewCommitText'", TextView.class);
        textViewCommitText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.editTextInputQq = Utils.findRequiredViewAsType(source, R.id.editText_input_qq, "field 'editTextInputQq'", EditText.class);
        target.editTextInputMobile = Utils.findRequiredViewAsType(source, R.id.editText_input_mobile, "field 'editTextInputMobile'", EditText.class);
        target.textViewPresentation = Utils.findRequiredViewAsType(source, R.id.textView_presentation, "field 'textViewPresentation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHelpFeedBackActivity target = this.target;
        // A second unbind fails fast instead of acting on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextInputQuestionDes = null;
        target.linearLayoutImageView = null;
        target.imageViewAddPic = null;
        target.textViewCommitText = null;
        target.editTextInputQq = null;
        target.editTextInputMobile = null;
        target.textViewPresentation = null;

        // Listeners are removed through this object's own references, since the activity fields
        // were nulled above.
        imageViewAddPic.setOnClickListener(null);
        imageViewAddPic = null;
        textViewCommitText.setOnClickListener(null);
        textViewCommitText = null;
    }
}
