/*
 * Loads the profile on start and again on every return to the screen, shows it, and sends each
 * save from the screen's current state. Sex is chosen in UserSexDialog, whose checkMale or
 * checkFemale save at once when the value changes. A new background is picked and cropped in
 * DynamicPhotoPickerActivity, compressed, uploaded (5037), shown and then saved. Replies arrive in
 * onSuccessful by request code, and a successful save (5028) refreshes the stored profile.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltevan.model.user.UserPersonalInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.BitmapUtils;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserModifiedDataActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSexChoiceActivity;
import com.jaltevan.orangecat.ui.user.dialog.UserSexDialog;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import java.io.File;
import java.util.Map;

/**
 * 个人资料
 * The user's profile entries: avatar and nickname (edited in UserModifiedDataActivity), sex,
 * reading preference (UserSexChoiceActivity), home background and description. Sex, description and
 * background are saved together through updateUserInfo.
 */
public class UserPersonalInfoActivity extends BaseActivity implements HomeContract.UserSexView {

    /**
     * Picker launch for the home background; the picker crops it (mode 1100, 2:1) and hands back the
     * cropped image as "cropUri".
     */
    public final int REQUESR_USER_BG_CODE = 1104;
    public final int CROP_USER_BG = 1100;

    public ImageView imageViewUserHead;
    public TextView textViewUserName;
    public TextView textViewUserSex;
    public ImageView imageViewPersonalBg;
    public EditText editTextUserDes;

    /**
     * Null until the first profile reply; setPersonalInfo uses that to fill the description only
     * once.
     */
    public UserPersonalInfoBean mPersonalInfoBean;
    public UserSexDialog userSexDialog;
    /**
     * 1 male, 2 female, as UserSexDialog reads it.
     */
    public int mSex;
    /**
     * Sent with every save, so a sex or description save keeps the current background; the upload
     * reply replaces it.
     */
    public String mBackgroundUrl;

    @Override
    public int getLayoutId() {
        return R.layout.user_personal_info_activity;
    }

    @Override
    public void initView() {
        // The right text 保存 leads to onRightClick.
        setTitleContent(R.drawable.main_black_back_icon, "个人资料", "保存");
        imageViewUserHead = findViewById(R.id.imageViewUserHead);
        textViewUserName = findViewById(R.id.textView_userName);
        textViewUserSex = findViewById(R.id.textView_userSex);
        imageViewPersonalBg = findViewById(R.id.imageView_personalBg);
        editTextUserDes = findViewById(R.id.editText_userDes);

        View.OnClickListener clickListener = this::onViewClicked;
        findViewById(R.id.constraint_userHead).setOnClickListener(clickListener);
        findViewById(R.id.constraint_userName).setOnClickListener(clickListener);
        findViewById(R.id.constraint_userSex).setOnClickListener(clickListener);
        findViewById(R.id.constraint_userPreference).setOnClickListener(clickListener);
        findViewById(R.id.constraint_personalBg).setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        UserHttpClient.getInstance().getUserPersonalInfo(this, listCompositeDisposable, this, true);
    }

    /**
     * Back from the avatar and nickname screen: those two are read again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        UserHttpClient.getInstance().getUserPersonalInfo(this, listCompositeDisposable, this, false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraint_userHead:
            case R.id.constraint_userName:
                startActivity(UserModifiedDataActivity.class);
                break;
            case R.id.constraint_userSex:
                if (userSexDialog == null) {
                    userSexDialog = new UserSexDialog(this, this);
                }
                // The dialog is reused, and it is given the current sex on each show so its check
                // follows changes made since it was built.
                userSexDialog.setSexCheck(mSex);
                userSexDialog.show();
                break;
            case R.id.constraint_userPreference:
                // Any tag other than 1 fetches the current preference and saves with the finish
                // button, then just closes.
                Intent preference = new Intent(this, UserSexChoiceActivity.class);
                preference.putExtra("sex_choice_tag", 2);
                startActivity(preference);
                break;
            case R.id.constraint_personalBg:
                Intent bg = new Intent(this, DynamicPhotoPickerActivity.class);
                // Extras read by the picker: an image count and the crop mode above.
                bg.putExtra("allcheckImageSize", 1);
                bg.putExtra("isheadcrop", CROP_USER_BG);
                // The result comes back in onActivityResult under REQUESR_USER_BG_CODE.
                startActivityForResult(bg, REQUESR_USER_BG_CODE);
                break;
        }
    }

    /**
     * 保存
     */
    @Override
    public void onRightClick(View v) {
        SoftKeyboardUtils.hideSoftKeyboard(this);
        saveUserInfo();
    }

    /**
     * The description is read from the field at call time, so a sex change also saves whatever
     * description is typed.
     */
    private void saveUserInfo() {
        UserHttpClient.getInstance().updateUserInfo(this, listCompositeDisposable, this, true,
                mSex, editTextUserDes.getText().toString(), mBackgroundUrl);
    }

    @Override
    public void checkFemale() {
        userSexDialog.cancel();
        // Saves only on a change, so picking the sex already set just closes the dialog. Example:
        // mSex 0, tap female, mSex becomes 2, the text shows 女, and one save is sent.
        if (mSex != 2) {
            mSex = 2;
            setSexText();
            saveUserInfo();
        }
    }

    @Override
    public void checkMale() {
        userSexDialog.cancel();
        if (mSex != 1) {
            mSex = 1;
            setSexText();
            saveUserInfo();
        }
    }

    private void setSexText() {
        // Any value other than 1 or 2, such as 0, shows 未设置.
        textViewUserSex.setText(mSex == 2 ? "女" : mSex == 1 ? "男" : "未设置");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or no data leaves the background as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESR_USER_BG_CODE && data != null) {
            Uri cropUri = data.getParcelableExtra("cropUri");
            if (cropUri != null) {
                // A missing cropUri or a failed compression ends silently, without a message.
                File file = BitmapUtils.compressImage(cropUri.getPath());
                if (file != null) {
                    // 上传主页背景
                    UserHttpClient.getInstance().userHomeBgUpload(this, getComp(), this, true, file);
                }
            }
        }
    }

    @Override
    public void onSuccessful(Object data, int code, Map map, int total) {
        switch (code) {
            case 5034://个人资料
                setPersonalInfo((UserPersonalInfoBean) data);
                break;
            case 5037://背景图上传完成
                // The uploaded image's address becomes the background, and a save with it is sent
                // right away.
                mBackgroundUrl = (String) data;
                GlideLoadUtils.getInstance().glideMyUserHomeLoad(this, mBackgroundUrl, imageViewPersonalBg);
                saveUserInfo();
                break;
            case 5028://保存成功
                ToastUtils.showShort("保存成功");
                // Stores the new profile and posts REFRESH_USERINFO for the home page.
                UserHttpClient.getInstance().saveMyUserInfo(this, 0);
                break;
        }
    }

    /**
     * The description is filled on the first read only, so a re-read after the nickname screen
     * keeps what the user is typing.
     */
    private void setPersonalInfo(UserPersonalInfoBean bean) {
        if (bean == null) {
            return;
        }
        boolean first = mPersonalInfoBean == null;
        mPersonalInfoBean = bean;
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, bean.head_url, imageViewUserHead);
        textViewUserName.setText(bean.user_name);
        // Sex and background follow the server on every read, so local values that were not saved
        // are overwritten.
        mSex = bean.sex;
        setSexText();
        mBackgroundUrl = bean.backgroundUrl;
        GlideLoadUtils.getInstance().glideMyUserHomeLoad(this, mBackgroundUrl, imageViewPersonalBg);
        if (first) {
            editTextUserDes.setText(bean.personalDes);
        }
    }

    @Override
    public void onFail(String msg, int code, Map map) {
        // Failures with other codes show nothing.
        switch (code) {
            case 5028:
            case 5034:
            case 5037:
                ToastUtils.showShort(msg);
                break;
        }
    }
}
