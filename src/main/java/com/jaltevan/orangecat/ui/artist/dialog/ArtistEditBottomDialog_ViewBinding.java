/*
 * Connects the inflated menu layout to an ArtistEditBottomDialog. The constructor looks up each
 * entry by id and stores the edit and delete views in the dialog's fields. It gives every entry a
 * debouncing listener that calls onViewClicked and keeps its own references so unbind can detach
 * them later.
 */
package com.jaltevan.orangecat.ui.artist.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * The edit, delete and cancel entries of ArtistEditBottomDialog send taps to onViewClicked; edit
 * and delete are also kept as fields.
 */
public class ArtistEditBottomDialog_ViewBinding implements Unbinder {
  public ArtistEditBottomDialog target;

  public View viewEditDetails;
  public View viewDelDetails;
  public View viewEditCancel;

  @UiThread
  public ArtistEditBottomDialog_ViewBinding(final ArtistEditBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the bound
    // layout, so all three ids must exist there.
    view = Utils.findRequiredView(source, R.id.textView_editDetails, "field 'textViewEditDetails' and method 'onViewClicked'");
    target.textViewEditDetails = Utils.castView(view, R.id.textView_editDetails, "field 'textViewEditDetails'", TextView.class);
    viewEditDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_delDetails, "field 'textViewDelDetails' and method 'onViewClicked'");
    target.textViewDelDetails = Utils.castView(view, R.id.textView_delDetails, "field 'textViewDelDetails'", TextView.class);
    viewDelDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel entry has no field on the dialog, so only this binding keeps its view.
    view = Utils.findRequiredView(source, R.id.textView_editCancel, "method 'onViewClicked'");
    viewEditCancel = view;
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
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled. Nulling it marks the binding as spent, and a second unbind throws.
    ArtistEditBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEditDetails = null;
    target.textViewDelDetails = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    viewEditDetails.setOnClickListener(null);
    viewEditDetails = null;
    viewDelDetails.setOnClickListener(null);
    viewDelDetails = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
  }
}
