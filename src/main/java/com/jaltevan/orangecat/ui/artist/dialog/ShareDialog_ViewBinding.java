/*
 * Hooks the four entries of the share panel to ShareDialog.onViewClicked through debouncing
 * listeners, and keeps each view so unbind can detach it. ShareDialog declares no bound fields, so
 * only the click routing touches the target.
 */
package com.jaltevan.orangecat.ui.artist.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * The share targets and the cancel button of ShareDialog all send taps to onViewClicked.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  public View viewShareWechat;
  public View viewShareMoments;
  public View viewShareCopyLink;
  public View viewShareCancel;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent from the bound layout, so
    // that layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.textView_shareWechat, "method 'onViewClicked'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_shareMoments, "method 'onViewClicked'");
    viewShareMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_shareCopyLink, "method 'onViewClicked'");
    viewShareCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_shareCancel, "method 'onViewClicked'");
    viewShareCancel = view;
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
    // A null target means unbind already ran, and nulling it here marks the binding as spent.
    // Unlike the menu binding, no local copy is kept because no target field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped, so later taps reach no dialog.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareMoments.setOnClickListener(null);
    viewShareMoments = null;
    viewShareCopyLink.setOnClickListener(null);
    viewShareCopyLink = null;
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
  }
}
