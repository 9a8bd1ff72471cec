/*
 * Shows the user's bookshelf: a grid of books and, above it, a pager of tab items with dot
 * indicators. initData requests both lists through UserHttpClient, and the results come back to
 * onSuccessful or onFail keyed by requestCode, 5002 for the shelf list and 5026 for the top tabs.
 * Tapping a book opens the reader with extras built from mBookList, and a long press opens the
 * edit screen with the last shelf JSON. Returning from that screen with RESULT_OK, or a
 * REFRESH_MY_BOOKSHELF event on the EventBus, reloads the shelf. isFail records whether the last
 * shelf request failed and decides what the empty view's retry does.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaltevan.model.libraries.bookdetails.ReadeBookBean;
import com.jaltevan.model.shelf.LocalBookInfoBean;
import com.jaltevan.model.user.UserBookShelfBean;
import com.jaltevan.model.user.UserBookShelfTopBean;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserBookShelfTopFragmentPagerAdapter;
import com.jaltevan.orangecat.adapter.user.UserMyBookShelfQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.view.HomeContract;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class UserBookShelfActivity extends BaseActivity implements HomeContract.BookShelfView, CustomEmptyView.OnRetryListener {

  @BindView(R.id.viewPage_bookShelf)
  public ViewPager viewPageBookShelf;

  @BindView(R.id.recyclerView_bookShelf)
  public RecyclerView recyclerViewBookShelf;

  @BindView(R.id.customEmptyView)
  public CustomEmptyView customEmptyView;

  /**
   * Built once in initView with a header view and reused afterwards.
   */
  public UserMyBookShelfQuickAdapter userMyBookShelfQuickAdapter;
  //适配器tab数据
  public List<UserBookShelfTopBean> mTopList;
  /**
   * Replaced on every shelf load. When non-empty it ends with an extra UserBookShelfBean(false)
   * added in setBookShelfData, so its size is one more than the number of books returned.
   */
  public List<UserBookShelfBean> mBookList = new ArrayList<>();
  /**
   * Serialized shelf payload from the last successful load, passed unchanged to
   * UserBookShelfEditActivity.
   */
  public String bookJson;
  /**
   * Index of the tab page last selected by the user.
   */
  public int mCurPos;
  /**
   * Kept so that a later tab load can remove the old listener before adding a new one.
   */
  private ViewPager.OnPageChangeListener mPageChangeListener;
  /**
   * Changed only by shelf (5002) responses; onRetry reloads when it is true and otherwise leaves
   * for the main screen.
   */
  public boolean isFail;

  @BindView(R.id.linearLayout_indicatorView)
  public LinearLayout linearLayoutIndicatorView;
  /**
   * Matched in onActivityResult to recognise a return from the edit screen.
   */
  public final int REQUESR_USER_BOOK_EDIT_CODE = 0x01F4;


  @Override
  public int getLayoutId() {
    return R.layout.user_book_shelf_activity;
  }

  @Override
  public void initView() {
    //顶部ViewPager默认隐藏
    viewPageBookShelf.setVisibility(View.GONE);
    setTitleImg(R.drawable.main_black_back_icon, getString(R.string.user_bookshelf_title), -1);
    // Three books per row.
    recyclerViewBookShelf.setLayoutManager(new GridLayoutManager(this, 3));
    // The null check stops a second header from being added if initView runs again.
    if (null == userMyBookShelfQuickAdapter) {
      userMyBookShelfQuickAdapter = new UserMyBookShelfQuickAdapter(-1, null, false, this);
      // The adapter draws position 0 from its header layout, as on the shelf tab.
      userMyBookShelfQuickAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.shelf_fragment_head, recyclerViewBookShelf, false));
    }
    recyclerViewBookShelf.setAdapter(userMyBookShelfQuickAdapter);
    customEmptyView.setRetryListener(this);
  }

  @Override
  public void initData() {
    // Both calls pass this activity as context and as the callback view, so their replies arrive
    // in onSuccessful and onFail.
    UserHttpClient.getInstance().getUserBookShelfTop(this, listCompositeDisposable, this, false, 1, 10);
    UserHttpClient.getInstance().getUserBookShelf(this, listCompositeDisposable, this, false);
    UMStatisticsReportUtils.Companion.getInstance().payViewClick("ShuJia_ym", this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers refreshEventBus as a subscriber; onDestroy unregisters it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    super.onSaveInstanceState(new Bundle());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }


  @Override
  public void localBookOneClick(LocalBookInfoBean bookBean) {

  }

  @Override
  public void localBookOneLongClick() {

  }

  @Override
  public void localBookManyClick(List<LocalBookInfoBean> localBooklist) {

  }

  @Override
  public void addBookClick(int positon) {
    // Hands over to MainActivity with argument 1 and closes this screen.
    MainActivity.setNewIntent(this, 1);
    finish();
  }

  @Override
  public void bookClick(int positon) {

    ReadeBookBean readeBookBean = new ReadeBookBean();
    if(!TextUtils.isEmpty(mBookList.get(positon).authorName)){
      readeBookBean.setAuthorName(mBookList.get(positon).authorName);
    }
    // Appending "" turns userId into the text stored as the author id.
    readeBookBean.setAuthorId(mBookList.get(positon).userId + "");
    if(!TextUtils.isEmpty(mBookList.get(positon).category_name_1)){
      readeBookBean.setCategory_name_1(mBookList.get(positon).category_name_1);
    }
    readeBookBean.setCategory_id_1(mBookList.get(positon).getCategoryId1());

    if(!TextUtils.isEmpty(mBookList.get(positon).category_name_2)){
      readeBookBean.setCategory_name_2(mBookList.get(positon).category_name_2);
    }
    readeBookBean.setCategory_id_2(mBookList.get(positon).getCategoryId2());

    readeBookBean.setSite(mBookList.get(positon).site);

    if(!TextUtils.isEmpty(mBookList.get(positon).getBookTitle())){
      readeBookBean.setBookName(mBookList.get(positon).getBookTitle());
    }

    Intent intent = new Intent(this,ReaderBookActivity.class);
    //书籍id
    intent.putExtra("book_id", "" + mBookList.get(positon).getBookId());
    //书籍名称
    intent.putExtra("book_title", mBookList.get(positon).getBookTitle());
    intent.putExtra("from_type", "UserBookShelfActivity");
    //书籍Content
    intent.putExtra("content_id", mBookList.get(positon).getContent_id());
    intent.putExtra("position", 19);
    intent.putExtra("order",mBookList.get(positon).read_chapter);
    intent.putExtra("auto_ai_listen", "");
    //自动阅读书籍
    intent.putExtra("auto_read_book", "false");
    //自动阅读书籍
    intent.putExtra("auto_read_book", "false");
    //阅读上报数据
    intent.putExtra("read_book_report_bean", readeBookBean);
    startActivity(intent);
  }

  @Override
  public void bookLongClick(int positon) {
    // Passes the whole shelf JSON plus the pressed index; the result comes back through
    // onActivityResult with REQUESR_USER_BOOK_EDIT_CODE.
    Intent intent = new Intent(this,UserBookShelfEditActivity.class);
    intent.putExtra("bookJson",bookJson);
    intent.putExtra("bookdelpos",positon);
    startActivityForResult(intent,REQUESR_USER_BOOK_EDIT_CODE);
  }

  /**
   * 设置书架数据
   */
  private void setBookShelfData(Object object) {
    // Round-trips the response through JSON to get a typed list, and keeps the same string in
    // bookJson for the edit screen.
    bookJson = JsonUtils.bean2Json(object);
    mBookList = JsonUtils.json2ArrayByFastJson(bookJson,UserBookShelfBean.class);
    // An empty list shows the no-data tip and stays empty. Otherwise one UserBookShelfBean(false)
    // is appended after the books, so 5 books give 6 adapter items.
    if(mBookList.size() == 0){
      customEmptyView.setNoDataTip("找书去",R.drawable.user_book_empty_icon,R.color.color_21D4CF);
    }else{
      customEmptyView.hide();
      mBookList.add(new UserBookShelfBean(false));
    }
    // The adapter data is replaced in both branches, so the old grid is cleared when the shelf
    // becomes empty.
    userMyBookShelfQuickAdapter.setNewData(mBookList);
  }

  /**
   * 设置顶部Tab数据
   * @param object
   */
  private void setBookShelfTopData(Object object) {
    // A null or empty tab list hides the pager and returns early, leaving the old listener and
    // indicators as they were.
    mTopList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(object), UserBookShelfTopBean.class);
    if (mTopList != null && mTopList.size() > 0) {
      viewPageBookShelf.setVisibility(View.VISIBLE);
    } else {
      viewPageBookShelf.setVisibility(View.GONE);
      return;
    }
    // The first tab starts checked; onPageSelected moves the flag later.
    mTopList.get(0).setCheck(true);
    UserBookShelfTopFragmentPagerAdapter pagerAdapter = new UserBookShelfTopFragmentPagerAdapter(getSupportFragmentManager(), mTopList);
    viewPageBookShelf.setAdapter(pagerAdapter);
    // The limit equals the tab count, so pages are kept alive while swiping instead of being
    // destroyed.
    viewPageBookShelf.setOffscreenPageLimit(mTopList.size());

    // Removing the earlier listener stops listeners from piling up when tabs are loaded more than
    // once.
    if (mPageChangeListener != null) {
      viewPageBookShelf.removeOnPageChangeListener(mPageChangeListener);
    }
    mPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        //当页滑走后，修改当前页选中状态
        mCurPos = position;
        // Does nothing when the selected tab is already checked. Otherwise it clears every flag,
        // checks the new tab and rebuilds the dots, so exactly one tab stays checked.
        if (!mTopList.get(mCurPos).isCheck()) {
          for (UserBookShelfTopBean bookShelfTopBean : mTopList) {
            bookShelfTopBean.setCheck(false);
          }
          mTopList.get(mCurPos).setCheck(true);
          setIndicatorView();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    };
    viewPageBookShelf.addOnPageChangeListener(mPageChangeListener);
    setIndicatorView();
  }


  private void setIndicatorView() {
    // Rebuilds from scratch with one indicator per tab, selected when its tab is checked; 3 tabs
    // with the second checked give dots off, on, off.
    linearLayoutIndicatorView.removeAllViews();
    for (UserBookShelfTopBean userBookShelfTopBean : mTopList) {
      View inflate = View.inflate(this, R.layout.user_book_shelf_indicator_item, null);
      ImageView ivOval = inflate.findViewById(R.id.imageView_oval_indicator);
      ivOval.setSelected(userBookShelfTopBean.isCheck());
      linearLayoutIndicatorView.addView(inflate);
    }
    linearLayoutIndicatorView.invalidate();
  }

  @Override
  public void onSuccessful(Object object, int requestCode,Map newTab, int code) {
    if (requestCode == 5002) {
      isFail = false;
    }
    // Only a shelf success clears isFail. An empty serialized payload is
    // ignored.
    if (!TextUtils.isEmpty(JsonUtils.bean2Json(object))) {
      if (requestCode == 5002) {
        setBookShelfData(object);
      } else if (requestCode == 5026) {
        setBookShelfTopData(object);
      }
    }
  }

  @Override
  public void onFail(String desc, int requestCode, Map newTab) {
    // A shelf failure clears the grid and shows the failure view. Any other failed request only
    // hides the tab pager.
    if (requestCode == 5002) {
      isFail = true;
      userMyBookShelfQuickAdapter.setList(null);
      customEmptyView.setFailView(desc);
    } else {
      viewPageBookShelf.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRetry() {
    // Without a failure the empty view is showing the no-data tip, so retry leads to the main
    // screen. After a failure both lists are requested again, with the shelf request taking true
    // as its fourth argument.
    if (!isFail) {
      MainActivity.setNewIntent(this, 1);
      finish();
    } else {
      UserHttpClient.getInstance().getUserBookShelfTop(this, listCompositeDisposable, this, false, 1, 10);
      UserHttpClient.getInstance().getUserBookShelf(this, listCompositeDisposable, this, true);
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the shelf list is reloaded after editing; the tabs stay as they were.
    if (requestCode == REQUESR_USER_BOOK_EDIT_CODE && resultCode == RESULT_OK) {
      UserHttpClient.getInstance().getUserBookShelf(this, listCompositeDisposable, this, false);
    }
  }


  /**
   * 订阅刷新消息
   * @param refreshEvent
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshEventBus(RefreshEvent refreshEvent) {
    // Delivered on the main thread because of ThreadMode.MAIN. Only REFRESH_MY_BOOKSHELF does
    // anything, and it reloads the shelf.
    switch (refreshEvent) {
      case REFRESH_MY_BOOKSHELF:
          //刷新页面
          if (userMyBookShelfQuickAdapter != null) {
            UserHttpClient.getInstance().getUserBookShelf(this, listCompositeDisposable, this, false);
          }
          break;
      default:
    }
  }
}
