/*
 * Base screen that fixes the order of setup steps for subclasses. onCreate inflates getContentId,
 * tags the decor view, and then calls initData, the toolbar setup, initWidget, initClick and
 * processLogic, in that order. RxJava subscriptions registered through addDisposable are disposed
 * in onDestroy. A single loading dialog is created lazily and is dismissed before the activity is
 * destroyed.
 */
package com.jaltevan.orangecat.ui.readercore.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseUiActivity {
  public static final String EXTRA_TYPE_SRC = "book_source";
  public static final int INVALID_VAL = -1;

  public Toolbar mToolbar;
  public CompositeDisposable mDisposable;//管理RxJava，主要针对RxJava使用产生的内存泄露问题
  public LoadingDialog loadingDialog;


  /**
   * Layout inflated in onCreate; subclasses must return a valid layout resource.
   */
  @LayoutRes
  public abstract int getContentId();

  public void initData(Bundle savedInstanceState) {

  }

  /**
   * The toolbar is optional: layouts without R.id.toolbar skip both the action bar setup and
   * setUpToolbar.
   */
  private void initToolbar() {
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    if (mToolbar != null) {
      supportActionBar(mToolbar);
      setUpToolbar(mToolbar);
    }
  }

  public void initWidget() {

  }

  public void initClick() {

  }

  public String getSpecifyTag() {
    return "";
  }

  /**
   * Puts getSpecifyTag on the decor view, so the window can be identified by that tag; the default
   * is an empty string.
   */
  private void setActivityTag() {
    getWindow().getDecorView().setTag(getSpecifyTag());
  }

  public void processLogic() {

  }

  /**
   * The container is created on first use, so screens that never subscribe allocate nothing.
   */
  public void addDisposable(Disposable disposable) {
    if (mDisposable == null) {
      mDisposable = new CompositeDisposable();
    }
    mDisposable.add(disposable);
  }

  /**
   * The tip is used only when the dialog is first created; later calls show the same dialog with
   * the original tip.
   */
  public void showLoading(String tip) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this, tip);
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On notched screens the window is made fullscreen before setContentView, so the layout is
    // inflated under those flags.
    boolean hasNotch = QMUINotchHelper.hasNotch(this);
    if (hasNotch) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    setContentView(getContentId());
    setActivityTag();
    // initData runs before the toolbar and widget setup, so subclasses can read the saved state
    // before building views.
    initData(savedInstanceState);
    initToolbar();
    initWidget();
    initClick();
    processLogic();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    // The dialog is dismissed before the activity tears down, so its window is not left attached
    // to a destroyed activity.
    dismissLoading();
    super.onDestroy();
    // Disposing cancels every subscription added through addDisposable.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  public void parseVipJpushChannel() {
  }


  public void setUpToolbar(Toolbar actionbarStyleTextview) {

  }

  public ActionBar supportActionBar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    return getSupportActionBar();
  }

  public void startActivity(Class<? extends AppCompatActivity> clazz) {
    startActivity(new Intent(this, clazz));
  }

}
