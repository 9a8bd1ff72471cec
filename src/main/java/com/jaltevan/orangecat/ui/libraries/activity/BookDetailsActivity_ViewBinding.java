/*
 * Looks up the book details screen's views under a root view, stores each in a field of the
 * activity, and gives thirteen of them a click listener that forwards to the activity's single
 * onClick method. All binding happens once, in the constructor, on the UI thread, and each lookup
 * throws if its id is missing or the view has the wrong type. For every view that gets a listener,
 * this object keeps its own reference in one of the view7f… fields so that unbind can detach the
 * listener later. unbind nulls every activity field filled here, removes all thirteen listeners,
 * and may run only once per instance.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.commonlib.view.TextViewExpandableAnimation;
import com.jaltevan.orangecat.view.ObservableScrollView;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

/**
 * Implements the library's Unbinder, so the owner can release every binding through that one
 * interface without knowing the field list.
 */
public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled first thing in unbind; unbind uses a null here to
   * detect that it has already run.
   */
  public BookDetailsActivity target;

  /**
   * Holds a view that received a click listener in the constructor, kept only so unbind can remove
   * that listener; each view7f… field below plays the same role for one clickable view.
   */
  public View view7f0902c7;

  public View view7f090204;

  public View view7f0902c9;

  public View view7f090089;

  public View view7f0903f3;

  public View view7f090202;

  public View view7f090560;

  public View view7f090587;

  public View view7f090203;

  public View view7f090598;

  public View view7f0905b2;

  public View view7f0905f3;

  public View view7f090205;

  /**
   * Binds against the activity window's decor view, so ids are searched in the whole window; the
   * activity's layout must already be set, or every required lookup throws.
   */
  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view to search; target is final because every anonymous click listener below
   * captures it and calls its onClick.
   */
  @UiThread
  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view: it is stored untyped in a view7f… field and
    // given a listener, while a cast copy goes into the activity.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text is used only to name the field in the exception message when the view is absent or of
    // another type.
    target.shapeImageView_bookDetailBookImage = Utils.findRequiredViewAsType(source, R.id.shapeImageView_bookDetailBookImage, "field 'shapeImageView_bookDetailBookImage'", ShapeableImageView.class);
    target.textView_bookDetailsTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailsTitle, "field 'textView_bookDetailsTitle'", TextView.class);
    target.textView_bookDetailsAuthorName = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailsAuthorName, "field 'textView_bookDetailsAuthorName'", TextView.class);
    target.textView_detailsBookClassfication = Utils.findRequiredViewAsType(source, R.id.textView_detailsBookClassfication, "field 'textView_detailsBookClassfication'", TextView.class);
    target.textView_detailsBookSerialDetails = Utils.findRequiredViewAsType(source, R.id.textView_detailsBookSerialDetails, "field 'textView_detailsBookSerialDetails'", TextView.class);
    target.textView_hotNumber = Utils.findRequiredViewAsType(source, R.id.textView_hotNumber, "field 'textView_hotNumber'", TextView.class);
    // Clickable fields are bound in two steps: findRequiredView returns a plain View for the
    // listener and the view7f… field, then castView checks and casts the same object for the typed
    // activity field.
    view = Utils.findRequiredView(source, R.id.textView_concise_evaluation, "field 'textView_concise_evaluation' and method 'onClick'");
    target.textView_concise_evaluation = Utils.castView(view, R.id.textView_concise_evaluation, "field 'textView_concise_evaluation'", TextView.class);
    view7f090560 = view;
    // The debouncing listener drops a click that follows an accepted one too quickly and passes
    // the rest to doClick, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the activity's one onClick must branch on the view's
        // id to tell the thirteen sources apart.
        target.onClick(p0);
      }
    });
    // Same two-step lookup as above; this view ends up in view7f090587 and is released at the
    // matching point in unbind.
    view = Utils.findRequiredView(source, R.id.textView_fineEvaluation, "field 'textView_fineEvaluation' and method 'onClick'");
    target.textView_fineEvaluation = Utils.castView(view, R.id.textView_fineEvaluation, "field 'textView_fineEvaluation'", TextView.class);
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener: the activity only reads this pager, so no view7f… field is needed
    // for it.
    target.viewPagerBookComment = Utils.findRequiredViewAsType(source, R.id.viewPager_bookComment, "field 'viewPagerBookComment'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout_bookDetailLastChapter, "field 'relativeLayout_bookDetailLastChapter' and method 'onClick'");
    target.relativeLayout_bookDetailLastChapter = Utils.castView(view, R.id.relativeLayout_bookDetailLastChapter, "field 'relativeLayout_bookDetailLastChapter'", RelativeLayout.class);
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relativeLayoutAuthorView and linearLayoutAuthorView are separate ids; only the linear one is
    // clickable, the relative one is just stored.
    target.relativeLayoutAuthorView = Utils.findRequiredViewAsType(source, R.id.relativeLayout_authorView, "field 'relativeLayoutAuthorView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_authorView, "field 'linearLayoutAuthorView' and method 'onClick'");
    target.linearLayoutAuthorView = Utils.castView(view, R.id.linearLayout_authorView, "field 'linearLayoutAuthorView'", LinearLayout.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayoutInterestView = Utils.findRequiredViewAsType(source, R.id.relativeLayout_interestView, "field 'relativeLayoutInterestView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_likeNum, "field 'textViewLikeNum' and method 'onClick'");
    target.textViewLikeNum = Utils.castView(view, R.id.textView_likeNum, "field 'textViewLikeNum'", TextView.class);
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as ObservableScrollView, so a layout that puts a plain scroll view under this id fails
    // the type check here.
    target.scrollViewBookDetails = Utils.findRequiredViewAsType(source, R.id.scrollView_bookDetails, "field 'scrollViewBookDetails'", ObservableScrollView.class);
    // findRequiredView without a class does no cast, so any view type in the layout under this id
    // is accepted.
    target.viewBookDetailsWhite = Utils.findRequiredView(source, R.id.view_bookDetailsWhite, "field 'viewBookDetailsWhite'");
    view = Utils.findRequiredView(source, R.id.imageView_bookDetailsWhiteBack, "field 'imageViewBookDetailsWhiteBack' and method 'onClick'");
    target.imageViewBookDetailsWhiteBack = Utils.castView(view, R.id.imageView_bookDetailsWhiteBack, "field 'imageViewBookDetailsWhiteBack'", ImageView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textViewTopBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_topBookTitle, "field 'textViewTopBookTitle'", TextView.class);
    target.periscopeLayoutLike1 = Utils.findRequiredViewAsType(source, R.id.periscopeLayout_like1, "field 'periscopeLayoutLike1'", PeriscopeLayout.class);
    target.recyclerView_mayBeInterested = Utils.findRequiredViewAsType(source, R.id.recyclerView_mayBeInterested, "field 'recyclerView_mayBeInterested'", RecyclerView.class);
    target.relativeLayout_bookDetailsWhiteTitle = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bookDetailsWhiteTitle, "field 'relativeLayout_bookDetailsWhiteTitle'", RelativeLayout.class);
    target.relativeLayout_bookDetailBg = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bookDetailBg, "field 'relativeLayout_bookDetailBg'", ImageView.class);
    target.textView_bookDetailsTag1 = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailsTag1, "field 'textView_bookDetailsTag1'", TextView.class);
    target.textView_bookDetailsTag2 = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailsTag2, "field 'textView_bookDetailsTag2'", TextView.class);
    target.textView_detailsDes = Utils.findRequiredViewAsType(source, R.id.textView_detailsDes, "field 'textView_detailsDes'", TextViewExpandableAnimation.class);
    target.textView_bookDetailsNewestCharpter = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailsNewestCharpter, "field 'textView_bookDetailsNewestCharpter'", TextView.class);
    target.textView_bookNewestData = Utils.findRequiredViewAsType(source, R.id.textView_bookNewestData, "field 'textView_bookNewestData'", TextView.class);
    target.shapeImageView_bookDetailAuthorImage = Utils.findRequiredViewAsType(source, R.id.shapeImageView_bookDetailAuthorImage, "field 'shapeImageView_bookDetailAuthorImage'", ShapeableImageView.class);
    target.texView_bookDetailAuthorName = Utils.findRequiredViewAsType(source, R.id.texView_bookDetailAuthorName, "field 'texView_bookDetailAuthorName'", TextView.class);
    target.imageView_bookDetailAuthorIdentity = Utils.findRequiredViewAsType(source, R.id.imageView_bookDetailAuthorIdentity, "field 'imageView_bookDetailAuthorIdentity'", ImageView.class);
    target.textView_bookDetailAuthorBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailAuthorBookTitle, "field 'textView_bookDetailAuthorBookTitle'", TextView.class);
    target.textView_bookDetailAuthorFans = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailAuthorFans, "field 'textView_bookDetailAuthorFans'", TextView.class);
    target.textView_bookDetailAuthorRealFans = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailAuthorRealFans, "field 'textView_bookDetailAuthorRealFans'", TextView.class);
    target.textView_bookDetailAuthorMiaoCoin = Utils.findRequiredViewAsType(source, R.id.textView_bookDetailAuthorMiaoCoin, "field 'textView_bookDetailAuthorMiaoCoin'", TextView.class);
    // Each clickable view needs its own listener object because each one is also stored in its own
    // view7f… field for later removal.
    view = Utils.findRequiredView(source, R.id.imageView_bookDetailCollection, "field 'imageView_bookDetailCollection' and method 'onClick'");
    target.imageView_bookDetailCollection = Utils.castView(view, R.id.imageView_bookDetailCollection, "field 'imageView_bookDetailCollection'", TextView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_illustratorSetMore, "field 'textView_illustratorSetMore' and method 'onClick'");
    target.textView_illustratorSetMore = Utils.castView(view, R.id.textView_illustratorSetMore, "field 'textView_illustratorSetMore'", TextView.class);
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailsDes = Utils.findRequiredViewAsType(source, R.id.detailsDes, "field 'detailsDes'", LinearLayout.class);
    // Like viewBookDetailsWhite, these two are kept as plain views with no type check.
    target.view_bottomLine = Utils.findRequiredView(source, R.id.view_bottomLine, "field 'view_bottomLine'");
    target.linearLayout_bottomView = Utils.findRequiredView(source, R.id.linearLayout_bottomView, "field 'linearLayout_bottomView'");
    target.linearLayout_bookInformationMore = Utils.findRequiredViewAsType(source, R.id.linearLayout_bookInformationMore, "field 'linearLayout_bookInformationMore'", LinearLayout.class);
    target.textView_bookCareateTime = Utils.findRequiredViewAsType(source, R.id.textView_bookCareateTime, "field 'textView_bookCareateTime'", TextView.class);
    target.textView_bookDisclaimers = Utils.findRequiredViewAsType(source, R.id.textView_bookDisclaimers, "field 'textView_bookDisclaimers'", TextView.class);
    target.relativeLayout_bookDetalis = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bookDetalis, "field 'relativeLayout_bookDetalis'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_bookDetailsWhiteShare, "field 'imageView_bookDetailsWhiteShare' and method 'onClick'");
    target.imageView_bookDetailsWhiteShare = Utils.castView(view, R.id.imageView_bookDetailsWhiteShare, "field 'imageView_bookDetailsWhiteShare'", ImageView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customEmptyView_bookDetailEmpty = Utils.findRequiredViewAsType(source, R.id.customEmptyView_bookDetailEmpty, "field 'customEmptyView_bookDetailEmpty'", CustomEmptyView.class);
    // Views bound only for a click have no activity field; the message names just the method, and
    // the view is reachable only through view7f0902c9 until unbind.
    view = Utils.findRequiredView(source, R.id.linearLayout_bookDetailsComment, "method 'onClick'");
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views follow the same click-only pattern, each held in its own view7f…
    // field.
    view = Utils.findRequiredView(source, R.id.textView_readNow, "method 'onClick'");
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_lookkall, "method 'onClick'");
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_bookDetailReward, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so an overriding subclass must call this version, or the listeners set here
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call finds null
    // and throws instead of running against a released activity.
    BookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code that reads them after
    // unbind gets null rather than a stale view.
    target.shapeImageView_bookDetailBookImage = null;
    target.textView_bookDetailsTitle = null;
    target.textView_bookDetailsAuthorName = null;
    target.textView_detailsBookClassfication = null;
    target.textView_detailsBookSerialDetails = null;
    target.textView_hotNumber = null;
    target.textView_concise_evaluation = null;
    target.textView_fineEvaluation = null;
    target.viewPagerBookComment = null;
    target.relativeLayout_bookDetailLastChapter = null;
    target.relativeLayoutAuthorView = null;
    target.linearLayoutAuthorView = null;
    target.relativeLayoutInterestView = null;
    target.textViewLikeNum = null;
    target.scrollViewBookDetails = null;
    target.viewBookDetailsWhite = null;
    target.imageViewBookDetailsWhiteBack = null;
    target.textViewTopBookTitle = null;
    target.periscopeLayoutLike1 = null;
    target.recyclerView_mayBeInterested = null;
    target.relativeLayout_bookDetailsWhiteTitle = null;
    target.relativeLayout_bookDetailBg = null;
    target.textView_bookDetailsTag1 = null;
    target.textView_bookDetailsTag2 = null;
    target.textView_detailsDes = null;
    target.textView_bookDetailsNewestCharpter = null;
    target.textView_bookNewestData = null;
    target.shapeImageView_bookDetailAuthorImage = null;
    target.texView_bookDetailAuthorName = null;
    target.imageView_bookDetailAuthorIdentity = null;
    target.textView_bookDetailAuthorBookTitle = null;
    target.textView_bookDetailAuthorFans = null;
    target.textView_bookDetailAuthorRealFans = null;
    target.textView_bookDetailAuthorMiaoCoin = null;
    target.imageView_bookDetailCollection = null;
    target.textView_illustratorSetMore = null;
    target.detailsDes = null;
    target.view_bottomLine = null;
    target.linearLayout_bottomView = null;
    target.linearLayout_bookInformationMore = null;
    target.textView_bookCareateTime = null;
    target.textView_bookDisclaimers = null;
    target.relativeLayout_bookDetalis = null;
    target.imageView_bookDetailsWhiteShare = null;
    target.customEmptyView_bookDetailEmpty = null;

    // Each listener holds the activity through the captured target; it is removed before the field
    // is nulled, because the field is the only reference through which it can be reached, and
    // reversing the two lines would throw a NullPointerException.
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
  }
}
