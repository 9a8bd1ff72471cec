package com.jaltevan.orangecat.commonlib.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.jaltevan.module_businesslayerlib.R;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.Map;

public abstract class BaseActivity<T> extends AppCompatActivity implements SubscriberListener {
    public Unbinder unbinder;
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public ProgressDialog pd;
    public Fragment preFragment;
    /**
     * Created on the first getComp() call. onCreate calls getComp() before initView, so subclasses
     * can add subscriptions there.
     */
    public ListCompositeDisposable listCompositeDisposable;
    /**
     * Assigned only in the toolbar branch of setContentView, so it stays null when showToolBar()
     * returns false.
     */
    public CommonToolBar toolBar;

    public void back() {
        finish();
    }

    /**
     * Empties and then disposes the composite. Afterwards isDisposed() is true, so repeat calls do
     * nothing, and getComp() keeps returning the same disposed instance rather than creating a new
     * one.
     */
    public void clear() {
        if (!getComp().isDisposed()) {
            getComp().clear();
            getComp().dispose();
        }
    }

    public abstract int getLayoutId();

    /**
     * When true, setContentView makes the status bar immersive and colors the navigation bar. When
     * false on a toolbar screen, the toolbar drops its status-bar spacer instead.
     */
    public boolean immersiveToolBar() {
        return true;
    }

    public abstract void initData();

    public abstract void initView();

    /**
     * Chooses between wrapping the layout with the shared toolbar and using the layout as the
     * whole content. It also gates each setToolBar call.
     */
    public boolean showToolBar() {
        return true;
    }

    public ListCompositeDisposable getComp() {
        if (listCompositeDisposable == null) {
            listCompositeDisposable = new ListCompositeDisposable();
        }
        return listCompositeDisposable;
    }

    public void setToolBarBg(int bgRes) {
        toolBar.setToolBarBg(bgRes);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced here before any layout is built, and again at the end of
        // setContentView.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Notched displays get a fullscreen window, which hides the status bar.
        if (QMUINotchHelper.hasNotch(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        beforeSetContentView(savedInstanceState);
        // Goes through the override below, not the plain AppCompat version.
        setContentView(getLayoutId());
        mContext = this;
        // Binding must follow setContentView, because ButterKnife looks the views up in the window
        // that was just filled.
        unbinder = ButterKnife.bind(this);
        afterSetContentView(savedInstanceState);
        // Creates the composite up front so initView and initData can add to it.
        getComp();
        initView();
        initData();
    }

    /**
     * 在setContentView之后调用
     */
    public void afterSetContentView(Bundle savedInstanceState) {

    }

    /**
     * 返回布局view之前调用
     */
    public void beforeSetContentView(Bundle savedInstanceState) {

    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View baseView;
        if (showToolBar()) {
            // Inflated without a parent. The subclass layout is then placed into the container
            // with MATCH_PARENT on both axes, so it fills the space beside the toolbar.
            baseView = LayoutInflater.from(this).inflate(R.layout.activity_base_layout, null, false);
            View dataView = LayoutInflater.from(this).inflate(layoutResID, null, false);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dataView.getRootView().setLayoutParams(rlp);
            RelativeLayout relativeLayout = baseView.getRootView().findViewById(R.id.container);
            relativeLayout.addView(dataView.getRootView());
            // The window content is set directly rather than through this override, so the call
            // does not recurse.
            getWindow().setContentView(baseView.getRootView());
            toolBar = baseView.findViewById(R.id.tool_bar);

            if (immersiveToolBar()) {
                StatusBarUtil.setStatusBar(this, false, false);
            } else {
                toolBar.setTopSpace(false);
            }

        } else {
            baseView = LayoutInflater.from(this).inflate(layoutResID, null, false);
            getWindow().setContentView(baseView.getRootView());
            if (immersiveToolBar()) {
                StatusBarUtil.setStatusBar(this, false, false);
            }
        }

        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (immersiveToolBar()) {
                getWindow().setNavigationBarColor(showNavigationBarColor());
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 底部导航栏白色
     */
    public int showNavigationBarColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    //同时修改左右文字
    public void setTitleNames(String leftName, String center, String rightName) {
        setToolBar(-1, leftName, center, -1, rightName);
    }

    //修改右边为图片
    public void setTitleImg(int leftImg, String center, int rightImg) {
        setToolBar(leftImg, null, center, rightImg, null);
    }

    //修改右图片为文字
    public void setTitleContent(int leftImg, String center, String rightName) {
        setToolBar(leftImg, null, center, -1, rightName);
    }

    /**
     * Fills only the slots it is given: an icon id of 0 or less, or a null string, leaves that
     * slot as it was. For example, setTitleNames("Back", "Edit", "Save") passes -1 for both icons,
     * so any icons already shown stay. Listeners are reinstalled on each call and forward taps to
     * the overridable onLeftClick/onRightClick.
     */
    public void setToolBar(int leftImg, String leftName, String center, int rightImg, String rightName) {
        if (showToolBar()) {
            if (leftImg > 0) {
                toolBar.setleftIcon(leftImg);
            }
            if (null != leftName) {
                toolBar.setLeftTxt(leftName);
            }
            if (null != center) {
                toolBar.setCenterTitle(center);
            }
            if (rightImg > 0) {
                toolBar.setRightIcon(rightImg);
            }
            if (rightName != null) {
                toolBar.setRightTxt(rightName);
            }
            toolBar.setLeftListener(new CommonToolBar.LeftListener() {
                @Override
                public void onclick(View view) {
                    onLeftClick(view);
                }
            });
            toolBar.setRightListener(new CommonToolBar.RightListener() {
                @Override
                public void onclick(View view) {
                    onRightClick(view);
                }
            });
        }
    }

    /**
     * By default a left tap closes the screen through back().
     */
    public void onLeftClick(View v) {
        back();
    }

    public void onRightClick(View v) {
    }

    /**
     * Does nothing once onDestroy has cleared mContext.
     */
    public void startActivity(Class<?> clazz) {
        if (mContext != null) {
            startActivity(new Intent(mContext, clazz));
        }
    }

    @Override
    public void onDestroy() {
        // Glide memory and subscriptions are released while the activity is still valid. The
        // context is then dropped so startActivity(Class) becomes a no-op, the framework teardown
        // runs, and the ButterKnife views are unbound.
        GlideLoadUtils.clearMemory(this);
        clear();
        mContext = null;
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //低内存的时候执行
        GlideLoadUtils.clearMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //低内存的时候执行
        GlideLoadUtils.trimMemory(this, level);
    }

    /**
     * Empty default for request failures; subclasses override it to react.
     */
    @Override
    public void onFail(String errorCode, int reqId, Map errorMap) {
    }
}
