/*
 * Connects UserModifiedDataActivity's view fields to the layout and routes clicks on the avatar
 * image, the modify-picture text and the confirm button to onViewClicked. The two-argument
 * constructor looks up each required view under source and casts it to the field's type. For each
 * clickable view it also keeps a reference here, so unbind can detach its listener. unbind works
 * once; a second call throws because target is already cleared.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserModifiedDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    public UserModifiedDataActivity target;

    /**
     * Kept apart from the activity's field so unbind can still remove the listener after that
     * field is nulled.
     */
    public View imageViewUserHeadView;
    public View textViewModifyThePictureView;
    public View textViewConfirmBtnView;



    @UiThread
    public UserModifiedDataActivity_ViewBinding(UserModifiedDataActivity target) {
        // Uses the window's decor view as the search root, so the IDs are looked up across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserModifiedDataActivity_ViewBinding(final UserModifiedDataActivity target, View source) {
        this.target = target;

        View view;
        // If the ID is absent, findRequiredView fails and puts this description in its error
        // message.
        view = Utils.findRequiredView(source, R.id.imageViewUserHead, "field 'imageViewUserHead' and method 'onViewClicked'");
        target.imageViewUserHead = Utils.castView(view, R.id.imageViewUserHead, "field 'imageViewUserHead'", ImageView.class);
        imageViewUserHeadView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_Modify_the_picture, "field 'textViewModifyThePicture' and method 'onViewClicked'");
        target.textViewModifyThePicture = Utils.castView(view, R.id.textView_Modify_the_picture, "field 'textViewModifyThePicture'", TextView.class);
        textViewModifyThePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name field has no click handler, so it is bound directly and no separate view
        // reference is kept.
        target.editTextInputUserName = Utils.findRequiredViewAsType(source, R.id.editText_input_userName, "field 'editTextInputUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textView_confirmBtn, "field 'textViewConfirmBtn' and method 'onViewClicked'");
        target.textViewConfirmBtn = Utils.castView(view, R.id.textView_confirmBtn, "field 'textViewConfirmBtn'", TextView.class);
        textViewConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The nickname label is also bound without a listener or a kept reference.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserModifiedDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call to unbind hits the exception above.
        this.target = null;

        target.imageViewUserHead = null;
        target.textViewModifyThePicture = null;
        target.editTextInputUserName = null;
        target.textViewConfirmBtn = null;
        target.tvNickname = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference target.
        imageViewUserHeadView.setOnClickListener(null);
        imageViewUserHeadView = null;
        textViewModifyThePictureView.setOnClickListener(null);
        textViewModifyThePictureView = null;
        textViewConfirmBtnView.setOnClickListener(null);
        textViewConfirmBtnView = null;
    }
}
