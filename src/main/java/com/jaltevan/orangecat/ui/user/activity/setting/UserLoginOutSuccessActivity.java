/*
 * Closing screen after account deletion. Every way out — the return button, the title's left
 * button or the system back key — goes through setLibraryJump. That method closes the settings,
 * account-safety and authentication screens, sends MainActivity a new intent with 1 and finishes.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;

import butterknife.OnClick;

import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr;

import java.util.Map;

/**
 * 注销结束地址
 */
public class UserLoginOutSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_login_out_success_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "账号注销", "");
    }

    @OnClick({R.id.textView_returnBookBtn})
    public void onViewClicked() {
        setLibraryJump();
    }

    private void setLibraryJump() {
        // Finishing these three screens first keeps back navigation from MainActivity from
        // returning into the deleted account's settings.
        ActivityMgr.getInstance().finishOneActivity(UserSettingActivity.class);
        ActivityMgr.getInstance().finishOneActivity(UserAccountSafetyActivity.class);
        ActivityMgr.getInstance().finishOneActivity(UserAuthenticationActivity.class);
        MainActivity.setNewIntent(this, 1);
        finish();

    }

    @Override
    public void onSuccessful(Object data, int order, Map result, int requestId) {

    }


    @Override
    public void onLeftClick(View view) {
        setLibraryJump();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run and back takes the same
        // route as the button.
        setLibraryJump();
    }
}
