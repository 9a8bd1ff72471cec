/*
 * Runs the first-launch guide screen. Shortly after start it shows a protocol dialog, and at the
 * same time it asks the server for the new-user jump settings, which arrive in onSuccessful. The
 * dialog callbacks, keyed by dialogType, form a chain. Accepting type 1 leads to a storage
 * explanation (type 2), then the system permission request, then a phone-state explanation (type
 * 3), then navigation. Refusing type 2 or 3 shows a type 4 warning. Navigation uses state and
 * selectNewUserStartJumpBean to pick between MainActivity and the sex-choice screen.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaltevan.model.main.SelectNewUserStartJumpBean;
import com.jaltevan.model.user.MessageBean;
import com.jaltevan.model.user.UserGetAssignOpenRecommendBean;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSexChoiceActivity;
import com.jaltevan.orangecat.ui.user.dialog.UserPermissionDialog;
import com.jaltevan.orangecat.ui.user.dialog.UserProtrolDialog;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

public class UserGuideActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView {
    public String[] PERMISSIONS_APPNEED = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    /**
     * The result handler does not check this code, and any result, granted or not, moves on to the
     * phone-state dialog.
     */
    public int REQUEST_CODE_STORAGE = 100;
    public UserPermissionDialog userPermissionDialog;
    /**
     * True while the storage step is current and false once the phone-state dialog is shown; it
     * picks the warning text and what setRefuseJudge does next.
     */
    public boolean isFirst;
    public Handler mHandler;
    public UserProtrolDialog userProtrolDialog;
    /**
     * Starts at 2, so if the server reply has not set it, the state == 1 test fails and navigation
     * goes to UserSexChoiceActivity without reading the bean.
     */
    public int state = 2;
    public SelectNewUserStartJumpBean selectNewUserStartJumpBean;
    public MessageBean messageBean;//推送跳转信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void initData() {
        messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
        mHandler = new Handler();
        // 添加协议弹框
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                userProtrolDialog = new UserProtrolDialog(UserGuideActivity.this, UserGuideActivity.this);
                userProtrolDialog.show();
            }
        }, 100);
        // The reply comes back through onSuccessful, which fills in state and the jump bean.
        UserHttpClient.getInstance().getSelectNewUserStartJump(this, getComp(), this);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops the pending protocol-dialog runnable so it cannot show a dialog on a destroyed
            // activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void setPermission() {
        // Only the storage permission is checked; if it is already granted, the whole system
        // request is skipped.
        if (ContextCompat.checkSelfPermission(UserGuideActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //未授权，申请授权
            //权限申请：一次性申请多个危险权限
            ActivityCompat.requestPermissions(UserGuideActivity.this, PERMISSIONS_APPNEED, REQUEST_CODE_STORAGE);
        } else {
            // 设置二次权限弹框
            setSecondPermission(false, 3, "允许橘子猫获取手机状态权限", "不允许", "允许");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 设置二次权限弹框
        setSecondPermission(false, 3, "允许橘子猫获取手机状态权限", "不允许", "允许");
    }


    /**
     * dialogInfo must hold at least three strings, used by the calls as content and two button
     * labels; fewer throws ArrayIndexOutOfBoundsException. A new dialog is built on every call.
     */
    private void setSecondPermission(boolean isFirst, int type, String... dialogInfo) {
        this.isFirst = isFirst;
        UserPermissionDialog dialog = new UserPermissionDialog(this, this, type);
        dialog.setContent(dialogInfo[0], dialogInfo[1], dialogInfo[2]);
        dialog.show();
    }

    @Override
    public void leftClick(int dialogType) {
        if (dialogType == 1) {// 退出
            finish();
        } else if (dialogType == 4) {// 拒绝协议或者拒绝设置权限框
            setRefuseJudge();
        } else { // 设置权限不再提醒之后的弹框
            // The warning dialog is created once and reused; only its text changes between the
            // storage and phone-state cases.
            if (userPermissionDialog == null) {
                userPermissionDialog = new UserPermissionDialog(this, this, 4);
            }
            if (isFirst) {
                userPermissionDialog.setContent("如果您不允许手机储存权限的获取，可能无法正常使用橘子猫", "关闭", "去授权");
            } else {
                userPermissionDialog.setContent("如果您不允许手机状态权限的获取，可能无法正常使用橘子猫", "关闭", "去授权");
            }
            userPermissionDialog.show();
        }
    }

    @Override
    public void rightBtnClick(int dialogType) {

        if (dialogType == 1) {// 第一次协议弹框时
            setSecondPermission(true, 2, "允许橘子猫获取手机储存权限", "不允许", "允许");
        } else if (dialogType == 2) {// 二次权限弹框时
            setPermission();
        } else if (dialogType == 4) {
            setRefuseJudge();
        } else {
            // state 为 1 且未选择偏好时进入首页，否则进入性别选择页
            if (state == 1 && selectNewUserStartJumpBean.is_select_preference == 0) {
                Intent intent = new Intent(this, MainActivity.class);
                UserGetAssignOpenRecommendBean jumps = new UserGetAssignOpenRecommendBean();
                jumps.jumpId = selectNewUserStartJumpBean.jumpId;
                jumps.jumpUrl = selectNewUserStartJumpBean.jumpUrl;

                // The jump id and URL go in as the "jumps" extra, and the push message is
                // forwarded only if the launch intent carried one.
                intent.putExtra("jumps", jumps);
                if (null != messageBean) {
                    intent.putExtra("messageBean", messageBean);
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                startActivity(intent);
            } else {
                startActivity(UserSexChoiceActivity.class);
            }
            // Finishing removes the guide from the back stack, so Back does not return to it.
            finish();
        }
    }

    // 拒绝后：先补弹手机状态权限框，之后再跳转
    private void setRefuseJudge() {
        // After the storage warning either button still shows the phone-state dialog; after the
        // phone-state warning it goes straight to navigation.
        if (isFirst) {
            setSecondPermission(false, 3, "允许橘子猫获取手机状态权限", "不允许", "允许");
        } else {
            // state 为 1 且未选择偏好时进入首页，否则进入性别选择页
            if (state == 1 && selectNewUserStartJumpBean.is_select_preference == 0) {
                Intent intent = new Intent(this, MainActivity.class);
                UserGetAssignOpenRecommendBean jumps = new UserGetAssignOpenRecommendBean();
                jumps.jumpId = selectNewUserStartJumpBean.jumpId;
                jumps.jumpUrl = selectNewUserStartJumpBean.jumpUrl;

                intent.putExtra("jumps", jumps);
                if (null != messageBean) {
                    intent.putExtra("messageBean", messageBean);
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                startActivity(intent);
            } else {
                startActivity(UserSexChoiceActivity.class);
            }
            finish();
        }
    }

    @Override
    public void onSuccessful(Object jsonBean, int status, Map map, int flag) {
        // Only status 30005 updates the fields; any other status leaves state at its current
        // value.
        if (status == 30005) {
            selectNewUserStartJumpBean = (SelectNewUserStartJumpBean) jsonBean;
            this.state = selectNewUserStartJumpBean.state;
        }
    }

}
