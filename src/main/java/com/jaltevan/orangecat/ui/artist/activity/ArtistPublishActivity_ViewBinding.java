/*
 * Connects ArtistPublishActivity's views and click handling. The constructor looks up each view by
 * id in the given root and assigns it to the activity's field. For the six clickable views it sets
 * a DebouncingOnClickListener that forwards to onViewClicked, and keeps the view in a field so
 * unbind can detach it. unbind works once: it nulls the activity's view fields and its own
 * references, and any later call throws IllegalStateException.
 */
package com.jaltevan.orangecat.ui.artist.activity;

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

public class ArtistPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null value to reject a second
   * call.
   */
  public ArtistPublishActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  public View illustrationPicClick;
  public View illustrationDelClick;

  public View relationBookClick;
  public View relationBookDelClick;

  public View rightBtnClick;
  public View backClick;

  /**
   * Uses the window's decor view as the lookup root, so it needs the activity's layout to be set
   * already.
   */
  @UiThread
  public ArtistPublishActivity_ViewBinding(ArtistPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistPublishActivity_ViewBinding(final ArtistPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message naming the field and the
    // method. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView_illustrationPic, "field 'imageViewIllustrationPic' and method 'onViewClicked'");
    target.imageViewIllustrationPic = Utils.castView(view, R.id.imageView_illustrationPic, "field 'imageViewIllustrationPic'", ImageView.class);
    illustrationPicClick = view;
    // The debouncing listener ignores rapid repeat taps and forwards the others to onViewClicked
    // with the tapped view, so the switch there can use its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_illustrationDel, "field 'imageViewIllustrationDel' and method 'onViewClicked'");
    target.imageViewIllustrationDel = Utils.castView(view, R.id.imageView_illustrationDel, "field 'imageViewIllustrationDel'", ImageView.class);
    illustrationDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_relationBook, "field 'textViewRelationBook' and method 'onViewClicked'");
    target.textViewRelationBook = Utils.castView(view, R.id.textView_relationBook, "field 'textViewRelationBook'", TextView.class);
    relationBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_relationBookDel, "field 'imageViewRelationBookDel' and method 'onViewClicked'");
    target.imageViewRelationBookDel = Utils.castView(view, R.id.imageView_relationBookDel, "field 'imageViewRelationBookDel'", ImageView.class);
    relationBookDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
    target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
    rightBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextInputName = Utils.findRequiredViewAsType(source, R.id.editText_input_name, "field 'editTextInputName'", EditText.class);
    target.editTextInputDes = Utils.findRequiredViewAsType(source, R.id.editText_input_des, "field 'editTextInputDes'", EditText.class);
    target.editTextInputRoleName = Utils.findRequiredViewAsType(source, R.id.editText_input_roleName, "field 'editTextInputRoleName'", EditText.class);
    target.editTextInputRoleTag = Utils.findRequiredViewAsType(source, R.id.editText_input_roleTag, "field 'editTextInputRoleTag'", EditText.class);
    target.textViewDesLimit = Utils.findRequiredViewAsType(source, R.id.textView_desLimit, "field 'textViewDesLimit'", TextView.class);
    // The back button has no activity field and is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    backClick = view;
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
    ArtistPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field set in the constructor is cleared, so the activity no longer refers to these
    // views.
    target.imageViewIllustrationPic = null;
    target.imageViewIllustrationDel = null;
    target.textViewRelationBook = null;
    target.imageViewRelationBookDel = null;
    target.textViewBaseTitle = null;
    target.textViewRightBtn = null;
    target.editTextInputName = null;
    target.editTextInputDes = null;
    target.editTextInputRoleName = null;
    target.editTextInputRoleTag = null;
    target.textViewDesLimit = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // activity.
    illustrationPicClick.setOnClickListener(null);
    illustrationPicClick = null;
    illustrationDelClick.setOnClickListener(null);
    illustrationDelClick = null;
    relationBookClick.setOnClickListener(null);
    relationBookClick = null;
    relationBookDelClick.setOnClickListener(null);
    relationBookDelClick = null;
    rightBtnClick.setOnClickListener(null);
    rightBtnClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
