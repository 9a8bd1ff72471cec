/*
 * Looks up the book-search list, keyword input and empty-state view by id and stores them in
 * DynamicRelationBookActivity's fields; unbind nulls them again.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;

public class DynamicRelationBookActivity_ViewBinding implements Unbinder {
    public DynamicRelationBookActivity target;

    @UiThread
    public DynamicRelationBookActivity_ViewBinding(DynamicRelationBookActivity target) {
        // The decor view is used as the root, so the content layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicRelationBookActivity_ViewBinding(DynamicRelationBookActivity target, View source) {
        this.target = target;

        // A lookup fails during construction if its id is missing or the view has a different
        // type, so the layout and fields must match.
        target.recyclerViewBookSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_bookSearch, "field 'recyclerViewBookSearch'", RecyclerView.class);
        target.editTextInputBook = Utils.findRequiredViewAsType(source, R.id.editText_input_book, "field 'editTextInputBook'", EditText.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicRelationBookActivity target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewBookSearch = null;
        target.editTextInputBook = null;
        target.customEmptyView = null;
    }
}
