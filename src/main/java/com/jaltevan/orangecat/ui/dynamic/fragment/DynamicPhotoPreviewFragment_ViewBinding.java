/*
 * Binds DynamicPhotoPreviewFragment's image view and save button from the inflated layout, storing
 * each on the target and sending their clicks through debounced listeners to onViewClicked. unbind
 * clears the target's two fields, removes both listeners and throws if it is called a second time.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class DynamicPhotoPreviewFragment_ViewBinding implements Unbinder {
    public DynamicPhotoPreviewFragment target;

    /**
     * Held so unbind can detach the listeners after the target's fields are set to null.
     */
    public View view7f09024b;
    public View view7f09061c;

    @UiThread
    public DynamicPhotoPreviewFragment_ViewBinding(final DynamicPhotoPreviewFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; castView on the next line throws if the view is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.imageView_previewPhoto, "field 'imageViewPreviewPhoto' and method 'onViewClicked'");
        target.imageViewPreviewPhoto = Utils.castView(view, R.id.imageView_previewPhoto, "field 'imageViewPreviewPhoto'", ImageView.class);
        view7f09024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_savePic, "field 'textViewSavePic' and method 'onViewClicked'");
        target.textViewSavePic = Utils.castView(view, R.id.textView_savePic, "field 'textViewSavePic'", TextView.class);
        view7f09061c = view;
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
        DynamicPhotoPreviewFragment target = this.target;
        // target is nulled before the views are released, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewPreviewPhoto = null;
        target.textViewSavePic = null;

        view7f09024b.setOnClickListener(null);
        view7f09024b = null;
        view7f09061c.setOnClickListener(null);
        view7f09061c = null;
    }
}
