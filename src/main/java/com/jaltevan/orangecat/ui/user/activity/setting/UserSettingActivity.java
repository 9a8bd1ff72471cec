/*
 * Shows the settings list: six fixed labels, whose click positions lead to other screens, a
 * cache-clearing dialog or a version check. The rows are filled only after showCacheSize adds up
 * the image cache and chapter text folders on a background thread and posts the formatted size
 * back to the main thread. Clearing goes through a BaseTwoBtnDialog, whose right-button callback
 * deletes both caches and sets the size to empty. The version check compares the server's version
 * number with the installed version code.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevan.model.main.CheckNewVersionBean;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserSettingQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager;
import com.jaltevan.orangecat.ui.readercore.utils.FileUtils;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.dialog.UploadDialog;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UserSettingActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView {
    @BindView(R.id.recyclerView_setting)
    public RecyclerView recyclerViewSetting;
    public UserSettingQuickAdapter userSettingQuickAdapter;
    /**
     * The order of these labels must match positions 0 to 5 in the click switch.
     */
    public ArrayList<String> mList;
    public BaseTwoBtnDialog baseTwoBtnDialog;
    /**
     * Null until the background measurement finishes and empty after clearing; the cache-clear tap
     * treats both as nothing to clear. Written on an io thread and read on the main thread.
     */
    public String mCacheSize;

    @Override
    public int getLayoutId() {
        return R.layout.user_my_setting_activity;
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "设置", "");

        recyclerViewSetting.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        if (userSettingQuickAdapter == null) {
            // Starts with no data; rows appear only when showCacheSize posts mList.
            userSettingQuickAdapter = new UserSettingQuickAdapter(R.layout.user_setting_item, null);
        }
        recyclerViewSetting.setAdapter(userSettingQuickAdapter);

        // mList is assigned below before the posted main-thread task can run, because that task
        // waits until the current main-thread work, including this method, has finished.
        showCacheSize();

        mList = new ArrayList<>();
        mList.add("推送消息设置");
        mList.add("账号与安全");
        mList.add("关于我们");
        mList.add("阅读设置");
        mList.add("清理缓存");
        mList.add("检查版本更新");
        // Only clicks on the constraint_setting child view of each row reach the listener below.
        userSettingQuickAdapter.addChildClickViewIds(R.id.constraint_setting);
        userSettingQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (position) {
                    case 0:// 推送消息设置
                        startActivity(UserPushSettingActivity.class);
                        break;
                    case 1:// 账号与安全
                        if (UserUtils.isLogin()) {
                            // Reuses the intent that launched this screen, so its extras carry
                            // over to the account screen.
                            Intent intent = getIntent();
                            intent.setClass(UserSettingActivity.this, UserAccountSafetyActivity.class);
                            startActivityForResult(intent, 7000);
                        } else {
                            Intent intent = new Intent(UserSettingActivity.this, UserLoginActivity.class);
                            intent.putExtra("login_tag", 1);
                            startActivity(intent);
                        }
                        break;
                    case 2:// 关于我们
                        startActivity(UserAboutOrangecatActivity.class);
                        break;
                    case 3:// 阅读设置
                        startActivity(UserReadSettingActivity.class);
                        break;
                    case 4:// 清理缓存
                        // TextUtils.isEmpty also covers null, so a tap made before the size is
                        // known shows the "already clean" toast.
                        if (!TextUtils.isEmpty(mCacheSize)) {
                            if (baseTwoBtnDialog == null) {
                                // Created once and reused; passing this activity as the dialog
                                // view makes rightBtnClick and leftClick the button callbacks.
                                baseTwoBtnDialog = new BaseTwoBtnDialog(UserSettingActivity.this, UserSettingActivity.this, 2);
                            }
                            baseTwoBtnDialog.setTitleContent("提示", "确定要清除缓存吗？");
                            baseTwoBtnDialog.show();
                        } else {
                            ToastUtils.showShort("已经很干净了呢(*^▽^*)");
                        }
                        break;
                    case 5:// 检查版本更新
                        // onSuccessful below does not check the request code, so every successful
                        // reply here is read as version info.
                        UserHttpClient.getInstance().getNewsAppVersion(UserSettingActivity.this, listCompositeDisposable, UserSettingActivity.this, 30004);
                        break;
                }
            }
        });
    }

    // 检查App最新版本号信息
    @Override
    public void onSuccessful(Object object, int code, Map headers, int errorCode) {
        // A null reply is read as no newer version.
        if (object == null) {
            ToastUtils.showShort("当前已是最新版本");
        } else {
            CheckNewVersionBean checkNewVersionBean = (CheckNewVersionBean) object;
            // A server version of 0 counts as none. Otherwise an update needs a strictly greater
            // number: server 105 against installed 104 opens the dialog, while 104 against 104
            // shows the "already latest" toast.
            if (checkNewVersionBean.getVersionNumber() != 0 && checkNewVersionBean.getVersionNumber() > getLocalVersionName()) {// 有更新
                // When an update exists but notes or the release URL are empty, nothing at all is
                // shown.
                if (!TextUtils.isEmpty(checkNewVersionBean.getNotes()) && !TextUtils.isEmpty(checkNewVersionBean.getRealeseUrl())) {
                    UploadDialog uploadDialog = new UploadDialog(this);
                    uploadDialog.show();
                    uploadDialog.setDownLoadContent(checkNewVersionBean.getNotes(), checkNewVersionBean.getRealeseUrl(), checkNewVersionBean.getIsForceUpgrade(), checkNewVersionBean.getVersions());
                }
            } else {
                ToastUtils.showShort("当前已是最新版本");
            }
        }
    }

    /**
     * Returns the installed version code, not the name. The int versionCode field is used below
     * API 28, and getLongVersionCode from 28 on. If the package lookup fails the result is 0, so
     * any positive server version then counts as newer.
     */
    public long getLocalVersionName() {
        long longCode = 0;
        if (Build.VERSION.SDK_INT < 28) {
            PackageManager manager = this.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                longCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PackageManager manager = this.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                longCode = info.getLongVersionCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return longCode;
    }

    /**
     * 显示缓存大小
     */
    private void showCacheSize() {
        // Walking the folders is disk work, so it runs on the io scheduler; the adapter update is
        // posted back because views must be changed on the main thread.
        Schedulers.io().scheduleDirect(() -> {
            long size = FileUtils.getFolderSize(new File(FileUtils.getCacheDir(ApplicationContext.context()), "imgcache"));
            // The total is the image cache folder plus the chapter text folder.
            size += FileUtils.getFolderSize(new File(ChapterCacheManager.getInstance().getPathDataTxt()));
            mCacheSize = FileUtils.getFormatSize(size);

            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                userSettingQuickAdapter.setCacheSize(mCacheSize);
                userSettingQuickAdapter.setNewData(mList);
                userSettingQuickAdapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void rightBtnClick(int type) {
        // Clears both locations counted in showCacheSize.
        GlideLoadUtils.clearDiskCache(this);
        FileUtils.deleteFolderFile(ChapterCacheManager.getInstance().getPathDataTxt(), true);

        // An empty size makes the next cache-clear tap show the "already clean" toast instead of
        // the dialog.
        mCacheSize = "";
        userSettingQuickAdapter.setCacheSize(mCacheSize);
        userSettingQuickAdapter.setNewData(mList);
        userSettingQuickAdapter.notifyDataSetChanged();

        ToastUtils.showShort("清理成功");
    }

    @Override
    public void leftClick(int tag) {

    }
}
