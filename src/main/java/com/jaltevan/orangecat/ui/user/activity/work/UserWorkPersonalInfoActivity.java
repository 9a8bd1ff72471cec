/*
 * Shows and submits the personal profile a user gives to work as an author (type 0) or an
 * illustrator (any other type). initView reads the type from the intent and picks the hints and
 * tips. It also reads the stored submit flag into mStatus. When mStatus is 1, initData requests
 * the saved profile; the reply reaches onSuccessful as code 5017 and fills the form. The right
 * button checks the required fields and then either saves or updates the profile. The 5016 reply
 * closes the screen, and on a first submit it also opens the matching work center.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserWorkPersonalInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.main.WebHtmlActivity;
import com.jaltevan.orangecat.ui.user.activity.UserIllustrationCenterActivity;
import com.jaltevan.orangecat.ui.user.activity.UserWorkCenterActivity;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserWorkPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.editText_input_realName)
    public EditText editTextInputRealName;
    @BindView(R.id.textView_male)
    public ImageView textViewMale;
    @BindView(R.id.editText_input_mobile)
    public EditText editTextInputMobile; //手机号码
    @BindView(R.id.editText_input_email)
    public EditText editTextInputEmail; //邮箱
    @BindView(R.id.editText_input_qq)
    public EditText editTextInputQq; //QQ
    @BindView(R.id.editText_input_address)
    public EditText editTextInputAddress; //联系地址
    @BindView(R.id.editText_input_des)
    public EditText editTextInputDes;
    @BindView(R.id.textView_desLimit)
    public TextView textViewDesLimit;
    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.view_titleLine)
    public View viewTopLine;
    @BindView(R.id.textView_zzxy)
    public TextView textViewZzxy;
    @BindView(R.id.textView_personalTips)
    public TextView textViewPersonalTips;

    /**
     * Gender is a single toggle. Selected means male and is sent as 1; unselected is sent as 2.
     */
    public boolean isMale = false;
    public UserWorkPersonalInfoBean userWorkPersonalInfoBean;

    /**
     * 0 selects the author flow, and any other value from the intent's "type" extra selects the
     * illustrator flow. The value is also passed with every request.
     */
    public int mType = 0;

    /**
     * 1 means a profile was already submitted: the profile is loaded on start and the button reads
     * "save changes". Any other value labels the button as submit. Only 0 makes the click call
     * save; other values call update. The field starts at 1 and initView overwrites it from MMKV.
     */
    public int mStatus = 1;

    @Override
    public int getLayoutId() {
        return R.layout.user_work_personal_info_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public void initData() {
        // Loads the saved profile only when mStatus is 1. The reply arrives in onSuccessful with
        // code 5017.
        if (mStatus == 1) {
            UserHttpClient.getInstance().getAuthorInfo(this, listCompositeDisposable, this, true, mType);
        }
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra leaves mType at 0, which is the author flow.
            mType = getIntent().getIntExtra("type", 0);
        }

        if (mType == 0) {
            editTextInputDes.setHint("介绍一下自己的代表作或者写作风格...");
            // Authors and illustrators each have their own submit flag, so the same screen can be
            // a first submit for one role and an edit for the other.
            mStatus = MMKVUserManager.getInstance().getUserIsSubmitAuthor();
            textViewPersonalTips.setText(getString(R.string.user_work_personal_info_tips));
            // Only the author flow sets the agreement line with highlighted text; the illustrator
            // flow leaves whatever the layout holds.
            textViewZzxy.setText(Html.fromHtml("2.提交资料即代表同意<font color='#21D4CF'>《作者协议》</font>"));
        } else {
            editTextInputDes.setHint("画过的插画名称、角色都可以写在这里");
            mStatus = MMKVUserManager.getInstance().getUserIsSubmitInset();
            textViewPersonalTips.setText(getString(R.string.user_artist_personal_info_tips));
        }

        textViewBaseTitle.setText("个人资料");
        viewTopLine.setVisibility(View.VISIBLE);
        if (mStatus == 1) {
            textViewRightBtn.setText("保存修改");
        } else {
            textViewRightBtn.setText("提交");
        }
        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(0xFF222222);
        // Dark status bar icons go over a light status bar colour. The colour is set only on API
        // 21 and later, where setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    R.color.color_F9F9F9));
        }

        // The form starts with male selected; a loaded profile can change this in setPersonalData.
        setMaleTrue();

        editTextInputDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 200. For example, typing "hello"
                // gives "5/200" in dark grey, and clearing the field gives "0/200" in light grey.
                // This watcher only counts and never trims the text. Filling the field from a
                // loaded profile fires it too.
                if (s != null) {
                    if (s.length() > 0) {
                        int index = s.length();
                        textViewDesLimit.setText(String.valueOf(index) + "/200");
                        textViewDesLimit.setTextColor(0xFF333333);
                    } else {
                        textViewDesLimit.setText("0/200");
                        textViewDesLimit.setTextColor(0xFF999999);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFail(String msg, int code, Map header) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSuccessful(Object result, int code, Map header, int id) {
        // Ignores replies whose JSON form is empty before looking at the code.
        if (TextUtils.isEmpty(JsonUtils.bean2Json(result))) {
            return;
        }
        switch (code) {
            // author info saved or updated
            case 5016:
                // An edit only confirms with a toast. A first submit posts REFRESH_MY_HEADINFO on
                // the EventBus for any subscriber, then opens the author or illustrator work
                // center according to mType. Both paths then finish this screen.
                if (mStatus == 1) {
                    ToastUtils.showShort("保存成功");
                } else {
                    EventBus.getDefault().post(RefreshEvent.REFRESH_MY_HEADINFO);
                    ToastUtils.showShort("提交成功");
                    if (mType == 0) {
                        startActivity(UserWorkCenterActivity.class);
                    } else {
                        startActivity(UserIllustrationCenterActivity.class);
                    }
                }
                finish();
                break;
            // author info loaded
            case 5017:
                setPersonalData(result);
                break;
        }
    }

    private void setPersonalData(Object result) {
        // Converts the result to JSON and back to turn whatever object the client returned into a
        // UserWorkPersonalInfoBean.
        userWorkPersonalInfoBean = JsonUtils.json2BeanByFastJson(JsonUtils.bean2Json(result), UserWorkPersonalInfoBean.class);
        editTextInputRealName.setText(userWorkPersonalInfoBean.getRealName());
        // Places the cursor after the loaded name.
        editTextInputRealName.setSelection(editTextInputRealName.getText().toString().length());
        // Only sex 1 selects male; 2 or any other value clears the toggle. This matches the 1/2
        // values sent on save.
        if (userWorkPersonalInfoBean.getSex() == 1) {
            setMaleTrue();
        } else {
            setMaleFalse();
        }
        editTextInputMobile.setText(userWorkPersonalInfoBean.getPhone());
        editTextInputEmail.setText(userWorkPersonalInfoBean.getEmail());
        editTextInputQq.setText(userWorkPersonalInfoBean.getQq());
        editTextInputAddress.setText(userWorkPersonalInfoBean.getAddress());
        editTextInputDes.setText(userWorkPersonalInfoBean.getPersonalDes());
    }

    private void setMaleFalse() {
        isMale = false;
        textViewMale.setSelected(false);
    }

    private void setMaleTrue() {
        isMale = true;
        textViewMale.setSelected(true);
    }

    @OnClick({R.id.textView_male, R.id.textView_rightBtn, R.id.textView_zzxy, R.id.imageView_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_male:
                if (!isMale) {
                    setMaleTrue();
                } else {
                    setMaleFalse();
                }
                break;
            case R.id.textView_zzxy: //作者协议
                startActivity(new Intent(UserWorkPersonalInfoActivity.this, WebHtmlActivity.class)
                        .putExtra("webUrl", "https://res.app.example/Priv/AuthorAgreement.html")
                        .putExtra("title", "作者协议"));
                break;
            case R.id.textView_rightBtn:
                // Name, mobile, email and QQ are required and checked in that order, and only the
                // first empty one gets a toast. Address and description may be empty. Emptiness is
                // the only check made here.
                if (TextUtils.isEmpty(editTextInputRealName.getText().toString())) {
                    ToastUtils.showShort("请填写您的真实姓名");
                } else if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
                    ToastUtils.showShort("请填写您的电话号码");
                } else if (TextUtils.isEmpty(editTextInputEmail.getText().toString())) {
                    ToastUtils.showShort("请填写您的邮箱");
                } else if (TextUtils.isEmpty(editTextInputQq.getText().toString())) {
                    ToastUtils.showShort("请填写您的QQ号");
                } else if (mStatus == 0) {
                    UserHttpClient.getInstance().saveAuthorInfo(this, listCompositeDisposable, this, true,
                            editTextInputEmail.getText().toString(), editTextInputQq.getText().toString(), editTextInputRealName.getText().toString(),
                            isMale ? 1 : 2, editTextInputMobile.getText().toString(), editTextInputAddress.getText().toString(), editTextInputDes.getText().toString(),
                            mType);
                } else {
                    UserHttpClient.getInstance().updateAuthorInfo(this, listCompositeDisposable, this, true,
                            editTextInputEmail.getText().toString(), editTextInputQq.getText().toString(), editTextInputRealName.getText().toString(),
                            isMale ? 1 : 2, editTextInputMobile.getText().toString(), editTextInputAddress.getText().toString(), editTextInputDes.getText().toString(),
                            mType);
                }
                // Runs on every right-button click, including when a validation toast stopped the
                // request.
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
        }
    }
}
