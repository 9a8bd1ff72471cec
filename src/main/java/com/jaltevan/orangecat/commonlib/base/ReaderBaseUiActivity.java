/*
 * Sets up an activity on top of BaseActivity, using reader_base_ui_layout as its frame with a
 * TitlebarView title, a placeholder and a content FrameLayout. Its setContentView overloads put
 * views into that content frame instead of replacing the window content, and showFragment swaps
 * fragments into the same frame. findViewById goes through a per-id cache. Lifecycle hooks add
 * ImmersionBar status bar setup, Umeng page tracking on resume and pause, a lazily created loading
 * dialog, and extra cleanup on destroy.
 */
package com.jaltevan.orangecat.commonlib.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.jaltevan.module_businesslayerlib.R;
import com.jaltevan.orangecat.commonlib.network.LoadingDialog;
import com.jaltevan.orangecat.commonlib.utils.DisplayUtils;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.Utils;
import com.jaltevan.orangecat.commonlib.view.TitlebarView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

/**
 * Activity的公共父类
 */
public class ReaderBaseUiActivity extends BaseActivity {

    /**
     * Cache for findViewById, keyed by view id. It must exist before any findViewById call on this
     * class, which is why initView creates it first.
     */
    public SparseArray<View> mCommonViews;
    public ImmersionBar mImmersionBar;
    // 标题栏
    public TitlebarView mTitle;
    // 内容栏
    public FrameLayout mContent;
    public LoadingDialog loadingDialog;
    // 备用占位
    public FrameLayout mTitlePlaceHolder;
    public View mRoot;
    /**
     * Reset to false in onResume.
     */
    public boolean mHasSaveInstanceState;

    /**
     * 显示加载dialog
     * @param cancelable 能否取消
     */
    public void showLoading(boolean cancelable) {
        // The dialog is created once and reused. Cancelable is reapplied on each show, but a
        // dialog that is already showing keeps its current setting.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void dismissLoading() {
        // Does nothing when no dialog was created or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setContentBgColor(int color) {
        mContent.setBackgroundColor(color);
    }

    public void showFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes the fragments currently in the content frame and adds this one under
            // tag.
            transaction.replace(getContentId(), fragment, tag);
            // Commits synchronously without throwing when state has already been saved; any
            // exception is caught and printed.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TitlebarView getTitlebarView() {
        return mTitle;
    }

    public int getContentId() {
        return R.id.content;
    }

    public FrameLayout getContent() {
        return mContent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // A cached view is returned directly, and a miss asks the window and stores the result. A
        // null result is stored too, but get returns null either way, so that id is looked up
        // again next time.
        View view = mCommonViews.get(id);
        if (view == null) {
            view = super.findViewById(id);
            mCommonViews.put(id, view);
        }
        return (T) view;
    }

    public void addRightView(View view, ViewGroup.LayoutParams params) {
        mTitle.getRightContainer().addView(view, params);
    }

    public void setLeftTitle(CharSequence title) {
        mTitle.setLeftText(title);
    }

    public void setTitle(CharSequence title) {
        mTitle.setTitle(title);
    }

    public void setSubTitle(CharSequence title) {
        mTitle.setSubTitle(title);
    }

    public void hideTitlebar() {
        mTitle.setVisibility(View.GONE);
    }

    public void goneTitleback() {
        DisplayUtils.gone(mTitle.getBack());
    }

    /**
     * Always hides the title. Passing true also hides the placeholder, while false shows it so the
     * space stays reserved.
     */
    public void goneTitlebar(boolean showPlaceHolderIfGone) {
        DisplayUtils.gone(mTitle);
        mTitlePlaceHolder.setVisibility(showPlaceHolderIfGone ? View.GONE : View.VISIBLE);
    }

    public void goneTitlePlaceHolder() {
        DisplayUtils.gone(mTitlePlaceHolder);
    }

    public void goneTitlebar() {
        // Hides both the title and its placeholder.
        goneTitlebar(true);
    }

    public boolean keyboardEnable() {
        return true;
    }

    @Override
    public void initView() {
        // The cache is created here because BaseActivity.onCreate reaches initView before this
        // class's onCreate body runs, and the findViewById calls below need it.
        mCommonViews = new SparseArray<>();
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mTitlePlaceHolder = findViewById(R.id.title_place_holder);
        mRoot = findViewById(R.id.root);
        // initStatusbar reads mTitle's layout params, so mTitle must be found first.
        initStatusbar();
    }

    @Override
    public void initData() {

    }

    public boolean isNeedRemoveWindowBackground() {
        return true;
    }

    /**
     * Runs from onCreate after the base setup, initView included, has finished. It replaces the
     * view cache with an empty one, lifts the portrait lock BaseActivity set, and by default drops
     * the window background.
     */
    public void onBeforeSetContentView() {
        mCommonViews = new SparseArray<>();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (isNeedRemoveWindowBackground()) {
            getWindow().setBackgroundDrawable(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate builds the layout and calls initView and initData before the two calls
        // below.
        super.onCreate(savedInstanceState);
        onBeforeSetContentView();
        setActivityTag();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first. Then the view cache is emptied and the loading dialog
        // dismissed, so the dialog does not outlive the window.
        super.onDestroy();
        // 回收内存
        GlideLoadUtils.clearMemory(this);
        mCommonViews.clear();
        dismissLoading();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideLoadUtils.clearMemory(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面
        MobclickAgent.onPause(this);
        // Page events use the concrete subclass's name.
        MobclickAgent.onPageEnd(getClass().getName());
        // The keyboard is hidden each time the screen leaves the foreground.
        Utils.hideSoftKeyboard(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面
        mHasSaveInstanceState = false;
        MobclickAgent.onResume(this);
        // The page name is the concrete class name, matching onPageEnd in onPause so Umeng can
        // pair the two.
        MobclickAgent.onPageStart(getClass().getName());
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //低内存的时候执行
        GlideLoadUtils.trimMemory(this, level);
    }

    public String getSpecifyTag() {
        return "";
    }

    /**
     * Tags the decor view with getSpecifyTag(), which subclasses override to mark the screen.
     */
    public void setActivityTag() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setTag(getSpecifyTag());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reader_base_ui_layout;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // BaseActivity.onCreate calls this before initView assigns mContent, so mContent can be
        // null on that call.
        if (mContent != null) {
            mContent.removeAllViews();
        }
        LayoutInflater.from(this).inflate(layoutResId, mContent, true);
    }

    @Override
    public void setContentView(View view) {
        mContent.removeAllViews();
        // A view added without params fills the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContent.addView(view, params);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContent.removeAllViews();
        mContent.addView(view, params);
    }

    public void parseVipJpushChannel() {
    }

    public void initStatusbar() {
        // Status bar setup errors are printed and skipped, so the title offset below still runs.
        try {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(keyboardEnable());
            mImmersionBar.init();
            // Dark status bar icons are applied only where the device supports them, with a second
            // init to apply them.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                mImmersionBar.statusBarDarkFont(true);
                mImmersionBar.init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 标题栏下移状态栏高度
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);

        // The cast assumes mTitle sits in a LinearLayout; the top margin pushes the title below
        // the status bar.
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
        rlp.topMargin = statusBarHeight;
        mTitle.setLayoutParams(rlp);
    }

    /**
     * Empty success callback; subclasses override it to handle results.
     */
    @Override
    public void onSuccessful(Object t, int reqId, Map map, int pagingState) {

    }

}
