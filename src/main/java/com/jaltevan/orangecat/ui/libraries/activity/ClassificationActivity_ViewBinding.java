/*
 * Connects the views of ClassificationActivity's layout to the activity's fields and routes clicks
 * on five of them to activity methods. The constructor finds each view by id under a root view,
 * casts it to the field's type and stores it on the target. The five clickable views are also kept
 * in the view7f fields so that unbind can detach their listeners later. Binding has to happen
 * after the layout is in place, and unbind may run only once, because a second call throws.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.commonlib.view.JudgeNestedScrollView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class ClassificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public ClassificationActivity target;

  /**
   * The views that get click listeners in the constructor are held here only so that unbind can
   * remove those listeners; the other bound views need no such field.
   */
  public View view7f090210;

  public View view7f0900cb;

  public View view7f0900cc;

  public View view7f090211;

  public View view7f090212;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a listener, so one lookup
    // serves the cast, the holder field and setOnClickListener.
    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.recyclerView_classificationListTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_classificationListTitle, "field 'recyclerView_classificationListTitle'", RecyclerView.class);
    target.recyclerView_classificationList = Utils.findRequiredViewAsType(source, R.id.recyclerView_classificationList, "field 'recyclerView_classificationList'", RecyclerView.class);
    target.smartRefreshLayout_classFicationList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_classFicationList, "field 'smartRefreshLayout_classFicationList'", MySmartRefreshLayout.class);
    target.drawerLayout_classification = Utils.findRequiredViewAsType(source, R.id.drawerLayout_classification, "field 'drawerLayout_classification'", DrawerLayout.class);
    target.ll_fragment_self_reserved_right = Utils.findRequiredViewAsType(source, R.id.ll_fragment_self_reserved_right, "field 'll_fragment_self_reserved_right'", RelativeLayout.class);
    target.radioGroup_workStatus = Utils.findRequiredViewAsType(source, R.id.radioGroup_workStatus, "field 'radioGroup_workStatus'", RadioGroup.class);
    target.radioButton_workStatusUnlimited = Utils.findRequiredViewAsType(source, R.id.radioButton_workStatusUnlimited, "field 'radioButton_workStatusUnlimited'", RadioButton.class);
    target.radioButton_workStatusInSerial = Utils.findRequiredViewAsType(source, R.id.radioButton_workStatusInSerial, "field 'radioButton_workStatusInSerial'", RadioButton.class);
    target.radioButton_workStatusFinished = Utils.findRequiredViewAsType(source, R.id.radioButton_workStatusFinished, "field 'radioButton_workStatusFinished'", RadioButton.class);
    target.radioGroup_updateTime = Utils.findRequiredViewAsType(source, R.id.radioGroup_updateTime, "field 'radioGroup_updateTime'", RadioGroup.class);
    target.radioButton_updateTimeUnlimited = Utils.findRequiredViewAsType(source, R.id.radioButton_updateTimeUnlimited, "field 'radioButton_updateTimeUnlimited'", RadioButton.class);
    target.radioButton_updateTimeWithinSevenDays = Utils.findRequiredViewAsType(source, R.id.radioButton_updateTimeWithinSevenDays, "field 'radioButton_updateTimeWithinSevenDays'", RadioButton.class);
    target.radioButton_updateTimeWithinThisMonth = Utils.findRequiredViewAsType(source, R.id.radioButton_updateTimeWithinThisMonth, "field 'radioButton_updateTimeWithinThisMonth'", RadioButton.class);
    // Found without a cast first, because the same view is then cast into the activity's field and
    // also kept in view7f090210 for its listener.
    view = Utils.findRequiredView(source, R.id.imageView_classFicationUpAndDown, "field 'imageView_classFicationUpAndDown' and method 'classFicationUpAndDown'");
    target.imageView_classFicationUpAndDown = Utils.castView(view, R.id.imageView_classFicationUpAndDown, "field 'imageView_classFicationUpAndDown'", ImageView.class);
    view7f090210 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // re-enable task has run on the main thread, so a quick double tap reaches
    // classFicationUpAndDown once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classFicationUpAndDown();
      }
    });
    target.recyclerView_NumberOfWords = Utils.findRequiredViewAsType(source, R.id.recyclerView_NumberOfWords, "field 'recyclerView_NumberOfWords'", RecyclerView.class);
    // The confirm and reset buttons follow the same steps as the image above: stored in a field,
    // kept in a holder, then wired to comfirm or reset.
    view = Utils.findRequiredView(source, R.id.button_reserved_comfirm, "field 'button_reserved_comfirm' and method 'comfirm'");
    target.button_reserved_comfirm = Utils.castView(view, R.id.button_reserved_comfirm, "field 'button_reserved_comfirm'", Button.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reserved_reset, "field 'button_reserved_reset' and method 'reset'");
    target.button_reserved_reset = Utils.castView(view, R.id.button_reserved_reset, "field 'button_reserved_reset'", Button.class);
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.custom_empty_view, "field 'customEmptyView'", CustomEmptyView.class);
    target.scrollViewClassification = Utils.findRequiredViewAsType(source, R.id.scrollView_classification, "field 'scrollViewClassification'", JudgeNestedScrollView.class);
    // The back and screening images get no field on the activity; they are looked up only to
    // attach listeners, and both pass the tapped view to the one shared onClick.
    view = Utils.findRequiredView(source, R.id.imageView_classificationBack, "method 'onClick'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_classificationScreening, "method 'onClick'");
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be nulled
    // after the binder has let go of the activity.
    ClassificationActivity target = this.target;
    // A null target means unbind already ran, so calling it twice fails here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so those views are no
    // longer reachable through the activity.
    target.recyclerView_classificationListTitle = null;
    target.recyclerView_classificationList = null;
    target.smartRefreshLayout_classFicationList = null;
    target.drawerLayout_classification = null;
    target.ll_fragment_self_reserved_right = null;
    target.radioGroup_workStatus = null;
    target.radioButton_workStatusUnlimited = null;
    target.radioButton_workStatusInSerial = null;
    target.radioButton_workStatusFinished = null;
    target.radioGroup_updateTime = null;
    target.radioButton_updateTimeUnlimited = null;
    target.radioButton_updateTimeWithinSevenDays = null;
    target.radioButton_updateTimeWithinThisMonth = null;
    target.imageView_classFicationUpAndDown = null;
    target.recyclerView_NumberOfWords = null;
    target.button_reserved_comfirm = null;
    target.button_reserved_reset = null;
    target.customEmptyView = null;
    target.scrollViewClassification = null;

    // The listeners must be removed because each anonymous listener captures the target activity;
    // if they stayed set, the views would keep the activity reachable. Each holder is then nulled.
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
  }
}
