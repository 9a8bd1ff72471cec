/*
 * Lets the user change their avatar and nickname. initData fills the avatar and name from values
 * stored in MMKVUserManager, and initView asks the server for fresh user info. Tapping the avatar
 * or the modify-picture text opens DynamicPhotoPickerActivity. The picked image comes back in
 * onActivityResult, where the first image is compressed and uploaded. The confirm button sends the
 * edited nickname. Server replies reach this activity through onSuccessful and onFail, and the
 * integer code tells which request answered.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr;
import com.jaltevan.orangecat.commonlib.utils.BitmapUtils;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UserModifiedDataActivity extends BaseActivity {
    /**
     * Request code sent with startActivityForResult when the photo picker opens, and matched in
     * onActivityResult; results carrying any other request code are ignored.
     */
    public final int REQUESR_USER_HEAD_CODE = 1103;
    @BindView(R.id.imageViewUserHead)
    public ImageView imageViewUserHead;
    @BindView(R.id.textView_Modify_the_picture)
    public TextView textViewModifyThePicture;
    @BindView(R.id.editText_input_userName)
    public EditText editTextInputUserName;
    @BindView(R.id.textView_confirmBtn)
    public TextView textViewConfirmBtn;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    /**
     * Images returned by the picker under the "checkImageList" extra; each result replaces the
     * field, and only its first element is used.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList;


    @Override
    public int getLayoutId() {
        return R.layout.user_modified_data_activity;
    }

    @Override
    public void initData() {
        // 加载头像
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, MMKVUserManager.getInstance().getUserAvatar(), imageViewUserHead);
        // 加载昵称
        editTextInputUserName.setText(MMKVUserManager.getInstance().getUserName());
    }

    @Override
    public void initView() {
        // 请求用户信息
        UserHttpClient.getInstance().getUserInfo(this, listCompositeDisposable, this, false, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All of these must hold before anything happens: result OK, matching request code, a
        // non-null intent and a non-empty list. A cancelled or empty pick is a no-op.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESR_USER_HEAD_CODE) {
                if (data != null) {
                    mCheckImageList = data.getParcelableArrayListExtra("checkImageList");
                    if (mCheckImageList != null && mCheckImageList.size() > 0) {
                        // Only the first selected image is used, which matches the picker limit of
                        // one; it is compressed to a file before upload.
                        File mFileTemp = BitmapUtils.compressImage(mCheckImageList.get(0).getCheckFileName());
                        // 上传头像
                        UserHttpClient.getInstance().userHeadUpload(this, getComp(), this, true, mFileTemp);
                    }
                }
            }
        }
    }

    @Override
    public void onFail(String failMessage, int failCode, Map headers) {
        super.onFail(failMessage, failCode, headers);
        // Only failure code 5036 shows an extra toast here; every failure first goes through the
        // base class handling.
        if (failCode == 5036) {
            ToastUtil.showMessage(failMessage);
        }

    }

    @Override
    public void onSuccessful(Object data, int code, Map headers, int interval) {
        // For code 5035 the reply data is the uploaded avatar URL as a String, and it is shown at
        // once in the avatar view.
        if (code == 5035) {
            ToastUtils.showShort("上传头像成功~");
            String imgUrl = (String) data;
            GlideLoadUtils.getInstance().glideLoad(this, imgUrl, imageViewUserHead, false);
        } else if (code == 5036) {
            // 关闭登录相关页面
            if (ActivityMgr.getInstance().existActivity(UserLoginActivity.class))
                ActivityMgr.getInstance().finishOneActivity(UserLoginActivity.class);
            // Each screen is checked with existActivity before finishOneActivity, so nothing is
            // finished when that screen is not open.
            if (ActivityMgr.getInstance().existActivity(UserChangeMobileActivity.class))
                ActivityMgr.getInstance().finishOneActivity(UserChangeMobileActivity.class);
            // For code 5036 this screen is finished last, after the login and change-mobile
            // screens.
            finish();
        }
    }

    /**
     * The avatar image and the modify-picture text fall through to the same picker branch.
     */
    @OnClick({R.id.imageViewUserHead, R.id.textView_Modify_the_picture, R.id.textView_confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewUserHead:
            case R.id.textView_Modify_the_picture:
                // 选择头像
                Intent head = new Intent(this, DynamicPhotoPickerActivity.class);
                // "allcheckImageSize" of 1 limits the picker to one image, the single image that
                // onActivityResult reads.
                head.putExtra("allcheckImageSize", 1);
                startActivityForResult(head, REQUESR_USER_HEAD_CODE);
                break;
            case R.id.textView_confirmBtn:
                // 修改昵称
                if (editTextInputUserName.getText().toString().length() > 1) {
                    // Reached only when the nickname has two or more characters: "A" shows the
                    // format toast, while "Ab" is sent. The text is not trimmed, so two spaces
                    // also pass.
                    UserHttpClient.getInstance().updateUserName(this, listCompositeDisposable, this, false, editTextInputUserName.getText().toString());
                    // The keyboard is hidden as soon as the request is issued, not when it
                    // succeeds.
                    SoftKeyboardUtils.hideSoftKeyboard(this);
                } else
                    ToastUtils.showShort("昵称格式不对哦~");
                break;
        }
    }
}
