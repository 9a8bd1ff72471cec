/*
 * Connects the ranking screen's views to its fields and routes its four tab taps to onViewClicked.
 * The activity constructor searches the window's decor view; the other constructor searches any
 * given view. Each tab is found once and then both stored on the activity and kept here, so unbind
 * can detach its listener. unbind clears every field and listener it set, and a second call
 * throws.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

/**
 * Binds the four ranking tabs, the list, its refresh layout and the empty view of
 * RankingListActivity; the tabs send taps to onViewClicked.
 */
public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public RankingListActivity target;

  public View viewRankingPopularity;
  public View viewRankingLike;
  public View viewRankingCollect;
  public View viewRankingNewBook;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // The decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once and the same view serves both the field and the click routing;
    // the description text names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.textView_rankingPopularity, "field 'textView_rankingPopularity' and method 'onViewClicked'");
    // castView checks the found view against TextView before it is stored.
    target.textView_rankingPopularity = Utils.castView(view, R.id.textView_rankingPopularity, "field 'textView_rankingPopularity'", TextView.class);
    viewRankingPopularity = view;
    // The debouncing listener drops rapid repeat taps, so switching tabs quickly does not call
    // onViewClicked twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rankingLike, "field 'textView_rankingLike' and method 'onViewClicked'");
    target.textView_rankingLike = Utils.castView(view, R.id.textView_rankingLike, "field 'textView_rankingLike'", TextView.class);
    viewRankingLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rankingCollect, "field 'textView_rankingCollect' and method 'onViewClicked'");
    target.textView_rankingCollect = Utils.castView(view, R.id.textView_rankingCollect, "field 'textView_rankingCollect'", TextView.class);
    viewRankingCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rankingNewBook, "field 'textView_rankingNewBook' and method 'onViewClicked'");
    target.textView_rankingNewBook = Utils.castView(view, R.id.textView_rankingNewBook, "field 'textView_rankingNewBook'", TextView.class);
    viewRankingNewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh layout and empty view are only fields, with no click handlers, so nothing
    // for them is kept on this binding.
    target.recyclerView_rankingList = Utils.findRequiredViewAsType(source, R.id.recyclerView_rankingList, "field 'recyclerView_rankingList'", RecyclerView.class);
    target.smartRefreshLayout_rankingList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_rankingList, "field 'smartRefreshLayout_rankingList'", MySmartRefreshLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released even if the activity itself stays
    // referenced.
    target.textView_rankingPopularity = null;
    target.textView_rankingLike = null;
    target.textView_rankingCollect = null;
    target.textView_rankingNewBook = null;
    target.recyclerView_rankingList = null;
    target.smartRefreshLayout_rankingList = null;
    target.customEmptyView = null;

    // Each anonymous listener holds the activity through target, so removing them drops those
    // references from the views.
    viewRankingPopularity.setOnClickListener(null);
    viewRankingPopularity = null;
    viewRankingLike.setOnClickListener(null);
    viewRankingLike = null;
    viewRankingCollect.setOnClickListener(null);
    viewRankingCollect = null;
    viewRankingNewBook.setOnClickListener(null);
    viewRankingNewBook = null;
  }
}
