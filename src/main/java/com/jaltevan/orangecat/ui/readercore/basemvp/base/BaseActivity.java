/*
 * Runs a fixed setup sequence in onCreate. It requests fullscreen on screens with a notch, sets
 * the subclass layout and tags the window decor view. It then calls initData, toolbar setup,
 * initWidget, initClick and processLogic, in that order. It also owns a loading dialog and a
 * CompositeDisposable, both created on first use and released in onDestroy.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.base.BaseUiActivity;
import com.jaltevan.orangecat.ui.readercore.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends BaseUiActivity {
    public static final String EXTRA_TYPE_SRC = "book_source";
    public static final int INVALID_VAL = -1;
    public Toolbar mToolbar;
    public LoadingDialog loadingDialog;
    public CompositeDisposable mDisposable;

    public abstract @LayoutRes int getContentId();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen is requested only when QMUINotchHelper reports a notch on this device.
        if (QMUINotchHelper.hasNotch(this)){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(getContentId());
        // The setup methods run after setContentView, so their findViewById calls see the inflated
        // layout. initData runs before the toolbar and widget setup, so subclasses can read the
        // saved state there first.
        setActivityTag();
        initData(bundle);
        initToolbar();
        initWidget();
        initClick();
        processLogic();
    }

    /**
     * 初始化数据
     */
    public void initData(Bundle savedInstanceState) {

    }

    private void initToolbar() {
        // The toolbar is optional: layouts without R.id.toolbar skip both the action bar setup and
        // setUpToolbar.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            supportActionBar(mToolbar);
            setUpToolbar(mToolbar);
        }
    }

    public ActionBar supportActionBar(@NonNull Toolbar toolbar) {
        setSupportActionBar(toolbar);
        return getSupportActionBar();
    }

    public void setUpToolbar(Toolbar toolbar) {

    }

    private void setActivityTag() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Subclasses choose this tag by overriding getSpecifyTag.
        decorView.setTag(getSpecifyTag());
    }

    public String getSpecifyTag() {
        return "";
    }

    /**
     * 初始化Widget
     */
    public void initWidget() {

    }

    /**
     * 设置相关点击事件
     */
    public void initClick() {

    }

    /**
     * 逻辑操作
     */
    public void processLogic() {

    }


    public void startActivity(Class<? extends AppCompatActivity> clz) {
        startActivity(new Intent(this, clz));
    }

    public void showLoading(String message){
        // The dialog is built once, with the first message. Later calls reuse it, so the message
        // argument is used only when the dialog is first created.
        if (null == loadingDialog){
            loadingDialog = new LoadingDialog(this,message);
        }
        // The isShowing check avoids calling show on a dialog that is already visible.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void dismissLoading(){
        Dialog dialog = loadingDialog;
        if(dialog != null && dialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void addDisposable(Disposable disposable) {
        // Created on first use, so an activity that never adds a subscription never allocates one.
        if (mDisposable == null){
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is going away. Tracked subscriptions are disposed afterwards so their results no
        // longer reach the destroyed activity.
        dismissLoading();
        super.onDestroy();
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }
}
