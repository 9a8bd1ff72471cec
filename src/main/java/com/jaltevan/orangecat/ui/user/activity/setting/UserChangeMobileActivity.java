/*
 * Runs the screen where the user changes the phone number tied to the account, or binds one when
 * the type extra is 1, by entering a number and a verification code. Asking for a code opens
 * VerifyPuzzleDialogFragment with this activity as its callback. A passed puzzle starts a
 * 60-second timer, and mState stays 0 until the timer ends, so no new code can be asked for. The
 * confirm button sends the code to UserHttpClient, and each reply comes back to onSuccessful or
 * onFail keyed by its order, which steps on to the bind check, the optional unbind dialog and
 * finally binding. The two-button dialog calls back into leftClick, which reads DialogType to tell
 * which prompt was showing.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserBindingPhoneBean;
import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.model.user.WxAuthEvent;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.fragment.VerifyPuzzleDialogFragment;
import com.jaltevan.orangecat.view.CustomeClickableSpan;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */
public class UserChangeMobileActivity extends BaseActivity implements VerifyPuzzleDialogFragment.ValidationCodeCallback, HomeContract.BaseDialogTwoBtnView, HomeContract.VoiceCodeView, HomeContract.PuzzleView {
    @BindView(R.id.editText_input_mobile)
    public EditText editTextInputMobile;
    @BindView(R.id.textView_sendCode)
    public TextView textViewSendCode;
    @BindView(R.id.editText_input_code)
    public EditText editTextInputCode;
    @BindView(R.id.textView_gainFail)
    public TextView textViewGainFail;
    @BindView(R.id.textView_changeBtn)
    public TextView textViewChangeBtn;
    /**
     * The send-code button and the voice-code link both check this flag. Timer ticks set it to 0
     * and sendAgginView sets it back to 1.
     */
    public int mState = 1;//0不能点击1可以点击
    /**
     * Read from the "type" extra in initData. It chooses the title, whether the voice-code line is
     * visible, which bind-check request is sent and what binding does.
     */
    public int mType = 0;// 0 换绑  1 绑定手机号
    /**
     * Created lazily in setCheckBindData and replaced in leftClick case 2. setUnbindContent writes
     * into it, so it must exist before that call.
     */
    public BaseTwoBtnDialog baseTwoBtnDialog;//友情提示

    /**
     * Counts 60 000 ms down in 1 000 ms steps. For example, 45 600 ms left gives time 45 by
     * integer division, so the label reads 重新发送45s.
     */
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            textViewSendCode.setTextColor(0xff333333);
            textViewSendCode.setText("重新发送" + time + "s");
            // Set again on every tick, so mState stays 0 for the whole countdown.
            mState = 0;
        }

        @Override
        public void onFinish() {
            // At the end the label returns to its resend look and mState goes back to 1.
            sendAgginView();
        }
    };

    /**
     * Nulling the timer after cancelling makes startTimer and sendAgginView leave it alone from
     * then on.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called only from verifySuccess, so the countdown begins only after the puzzle check passes.
     */
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Used both when the count ends and when puzzle verification fails. Cancelling first stops a
     * running count from overwriting the label on its next tick.
     */
    public void sendAgginView() {
        if (timer != null) {
            timer.cancel();
        }
        textViewSendCode.setTextColor(0xff21d4cf);
        textViewSendCode.setText("重新发送");
        mState = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_change_mobile_activity;
    }

    /**
     * These three come from the intent in initData. loginMessage may be null, and then the bind
     * requests send empty strings for its four fields.
     */
    public int isFirstLogin;
    public WxAuthEvent loginMessage;
    public int loginType;

    @Override
    public void initData() {
        // Missing int extras fall back to 0 and a missing loginMessage to null, so a plain launch
        // opens in change-number mode.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            loginType = getIntent().getIntExtra("loginType", 0);
            isFirstLogin = getIntent().getIntExtra("isFirstLogin", 0);
            loginMessage = (WxAuthEvent) getIntent().getSerializableExtra( "loginMessage");
        }

        if (mType == 0) {
            setTitleContent(R.drawable.main_black_back_icon, "更换手机号", "");
            textViewChangeBtn.setText("确认更换");
        } else {
            setTitleContent(R.drawable.main_black_back_icon, "绑定手机号", "");
            textViewChangeBtn.setText("立即绑定");
        }

        if (mType ==1){
            // INVISIBLE keeps the voice-code line's space in the layout while hiding it in bind
            // mode.
            textViewGainFail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so no later tick writes to the views of a destroyed screen.
        cancelTimer();
    }

    @Override
    public void rightBtnClick(int mType) {

    }

    /**
     * leftClick branches on this value: 2 is set when the bind check refuses and 1 when the unbind
     * prompt is filled in.
     */
    public int DialogType;//1解绑 2弹窗
    /**
     * Kept from the last bind check so the unbind prompt can name the old account's user_name.
     */
    public UserCheckBindingPhoneBean userCheckBindingPhoneBean;

    /**
     * 检查是否可绑定
     *
     * @param userCheckBindingPhoneBean
     */
    private void setCheckBindData(UserCheckBindingPhoneBean userCheckBindingPhoneBean, String s1, String s2) {
        // With state 1 it binds at once using the phone from the reply. With state -1 it fills the
        // dialog from s1, the old account name, s2 and that account's two balances. Any other
        // state does nothing.
        this.userCheckBindingPhoneBean = userCheckBindingPhoneBean;
        if (userCheckBindingPhoneBean.state == 1) {//可绑定
            ToastUtils.showShort("绑定成功");
            binding(this.userCheckBindingPhoneBean.phone);
        } else if (userCheckBindingPhoneBean.state == -1) {//不可绑定
            // Marks the refusal dialog, so its left button leads to the unbind prompt.
            DialogType = 2;
            if (baseTwoBtnDialog == null) {
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
            }
            baseTwoBtnDialog.setTitleContent("绑定提示", s1 +
                    userCheckBindingPhoneBean.user_name + s2 +
                    "\n注：原账号当前余额为" + userCheckBindingPhoneBean.coin_balance + "喵币、" + userCheckBindingPhoneBean.arch_balance + "橘券。", "与原账号解绑", "取消更换绑定");
            baseTwoBtnDialog.show();
        }
    }

    /**
     * 解绑提示
     *
     * @param s
     */
    private void setUnbindContent(String s) {
        // Reached only from leftClick case 2, after setCheckBindData stored the bean and a fresh
        // dialog was made. Setting 1 here makes the next left click send the bind request.
        DialogType = 1;
        baseTwoBtnDialog.setTitleContent("解绑提示", "与原账号解绑后，可能存在无法找回原账号“" +
                userCheckBindingPhoneBean.user_name + s
                + "与原账号解绑并绑定到当前账号上吗？", "确定", "取消");
    }


    @Override
    public void initView() {
        // The button's selected state and text color follow the code field. Typing one character
        // selects it, and clearing the field deselects it.
        editTextInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    textViewChangeBtn.setSelected(true);
                    textViewChangeBtn.setTextColor(0xff222222);
                } else {
                    textViewChangeBtn.setSelected(false);
                    textViewChangeBtn.setTextColor(0xffffffff);
                }
            }
        });

        //获取不到验证码,请点击语音验证码
        String content = mContext.getResources().getString(R.string.voice_verify_code);
        // The span gets this activity, which implements HomeContract.VoiceCodeView.
        CustomeClickableSpan customeClickableSpan = new CustomeClickableSpan(mContext, 5, content, this);
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
        // The span covers only the string resource. Because that text is appended after the plain
        // question, only the appended part is clickable.
        contentBuilder.setSpan(customeClickableSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textViewGainFail.setText("获取不到验证码？");
        textViewGainFail.append(contentBuilder);
        // LinkMovementMethod lets the ClickableSpan receive taps. The fully transparent highlight
        // keeps a pressed span from getting a colored background.
        textViewGainFail.setMovementMethod(LinkMovementMethod.getInstance());
        textViewGainFail.setHighlightColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.textView_sendCode, R.id.textView_changeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_sendCode://发送验证码
                // Sending needs a non-empty number that differs from the phone saved in
                // MMKVUserManager, and mState must be 1.
                if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (MMKVUserManager.getInstance().getUserPhone().equals(editTextInputMobile.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }


                // While counting down, taps do nothing and show no message.
                if (mState == 1) {
                    // The puzzle dialog gets the number and true. It reports back through
                    // verifySuccess, verifyFail and onCodeCallback.
                    VerifyPuzzleDialogFragment verifyPuzzleDialogFragment = VerifyPuzzleDialogFragment.newInstance(editTextInputMobile.getText().toString(), true, this);
                    verifyPuzzleDialogFragment.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.textView_changeBtn://更换绑定
                if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }

                // Both fields must be non-empty. The reply is handled in onSuccessful or onFail.
                UserHttpClient.getInstance().checkUserCode(this, listCompositeDisposable, this, true, editTextInputCode.getText().toString(),editTextInputMobile.getText().toString());
                break;
        }
    }

    @Override
    public void onSuccessful(Object data, int order, Map result, int requestId) {
        switch (order) {
            case 5042://发送完毕请注意查收
                ToastUtils.showShort("发送成功");
                break;
            case 5054://校验验证码
                // A reply state other than 1 only shows 验证码错误. Bind mode calls
                // getUserCheckbindingphone2 with the login message's nickname, avatar, openid and
                // unionid when present. Change mode calls getUserCheckbindingphone with only the
                // number and code.
                if (((UserCheckBindingPhoneBean) data).state == 1) {
                    if (mType == 1) {
                        if (this.loginMessage != null) {
                            UserHttpClient.getInstance()
                                    .getUserCheckbindingphone2(this, listCompositeDisposable, this, true,
                                            editTextInputMobile.getText().toString(),
                                            editTextInputCode.getText().toString(),
                                            loginMessage.nickname,
                                            loginMessage.headimgurl,
                                            loginMessage.openid,
                                            loginMessage.unionid,
                                            loginType);
                        } else {
                            UserHttpClient.getInstance().getUserCheckbindingphone2(this, this.listCompositeDisposable, this, true,
                                    editTextInputMobile.getText().toString(), editTextInputCode.getText().toString(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    loginType);
                        }
                    } else {
                        UserHttpClient.getInstance().getUserCheckbindingphone(this, this.listCompositeDisposable, this, true,
                                editTextInputMobile.getText().toString(), editTextInputCode.getText().toString());
                    }
                } else
                    ToastUtil.showMessage("验证码错误");
                break;

            case 5063://检查可否绑定
                // s1 and s2 wrap the old account name, giving 此手机号已绑定在“name”上，是否要重新… in the
                // dialog.
                setCheckBindData((UserCheckBindingPhoneBean) data, "此手机号已绑定在“", "”上，是否要重新将此手机号绑定到当前的账号上？如需重新绑定请选择【与原账号解绑】。");
                break;

            case 5064://绑定成功
                UserBindingPhoneBean userBindingPhoneBean = (UserBindingPhoneBean) data;
                // The phone in the reply, not the text field, is passed on to binding.
                binding(userBindingPhoneBean.phone);
                break;

            case 5001://手机登录刷新个人信息
                // Saves the user info and posts both refresh events before leaving. isFirstLogin 1
                // opens UserModifiedDataActivity, otherwise MainActivity.setNewIntent gets 3.
                // Either way this screen finishes.
                UserPersonalHomeHeadBean personalHomeHeadBean = (UserPersonalHomeHeadBean) data;
                MMKVUserManager.getInstance().saveUserInfo(personalHomeHeadBean);
                EventBus.getDefault().post(RefreshEvent.REFRESH_USERINFO);
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                if (isFirstLogin == 1) {
                    startActivity(new Intent(this, UserModifiedDataActivity.class));
                } else {
                    MainActivity.setNewIntent(this, 3);
                }
                finish();
                break;
        }
    }

    /**
     * 请确认该账户已绑定手机 可以直接换绑定手机
     *
     * @param phone
     */
    private void binding(String phone) {
        if (mType == 1) {//如果是手机号登陆的则除了绑定手机号还要重新登陆 如果是别的登陆方式则只绑定手机号即可
            MMKVUserManager.getInstance().setLoginState(1);//修改登陆状态为手机登陆
            // Bind mode keeps the screen open here. Finishing is left to the 5001 branch of
            // onSuccessful.
            UserHttpClient.getInstance().getUserInfo(this, listCompositeDisposable, this, false, "");
        } else {
            // Change mode saves the number locally and closes UserSafetyVerifyActivity if it is on
            // the stack. It then posts CHANGE_THE_PHONE_NUMBER and finishes.
            MMKVUserManager.getInstance().saveUserPhone(phone);
            if (ActivityMgr.getInstance().existActivity(UserSafetyVerifyActivity.class)) {
                ActivityMgr.getInstance().finishOneActivity(UserSafetyVerifyActivity.class);
            }
            EventBus.getDefault().post(RefreshEvent.CHANGE_THE_PHONE_NUMBER);
            finish();
        }

    }

    @Override
    public void onFail(String msg, int order, Map result) {
        // Failures of the 5054 code check and of 5001 show the message as well.
        switch (order) {
            case 5054://校验验证码
            case 5001://刷新个人信息
            case 5042://发送验证码
            case 5063://检查可否绑定
            case 5064://绑定失败
                ToastUtils.showShort(msg);
                break;
        }
    }

    public BaseTwoBtnDialog unbundleHintDialog;

    @Override
    public void leftClick(int homeId) {
        // Any DialogType other than 1 or 2 makes the left button do nothing here.
        switch (DialogType) {
            case 1://确认解绑
                if (this.loginMessage != null) {
                    // The bind request sends the number without the code. loginType goes with it
                    // in both branches.
                    UserHttpClient.getInstance().getUserBindingphone2(this, listCompositeDisposable, this, false,
                            editTextInputMobile.getText().toString(),
                            loginMessage.nickname,
                            loginMessage.headimgurl,
                            loginMessage.openid,
                            loginMessage.unionid,
                            loginType);
                } else {
                    UserHttpClient.getInstance().getUserBindingphone2(this, listCompositeDisposable, this, false,
                            editTextInputMobile.getText().toString(), "", "", "", "", loginType);
                }
                break;
            case 2://弹窗
                // A new dialog replaces the field each time. setUnbindContent fills it and sets
                // DialogType to 1 before it is shown.
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
                setUnbindContent("”喵币和橘券数据的风险，确认要将手机号");
                baseTwoBtnDialog.show();
                break;
        }
    }

    @Override
    public void verifySuccess() {
        // The countdown starts only once the puzzle is passed.
        startTimer();
    }

    @Override
    public void verifyFail() {
        // A failed puzzle resets the label and lets the user ask again at once.
        sendAgginView();
    }

    @Override
    public void onCodeCallback(boolean status, String message) {
        // Shows the message whatever status is.
        ToastUtil.showMessage(message);
    }

    /**
     * 语音验证码
     */
    @Override
    public void setVoiceCodeClick() {
        // Uses the same checks as the send-code button. During the countdown nothing happens at
        // all, and the puzzle dialog gets false where the button passes true.
        if (mState == 1) {
            if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }
            if (MMKVUserManager.getInstance().getUserPhone().equals(editTextInputMobile.getText().toString())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }

            if (mState == 1) {
                VerifyPuzzleDialogFragment verifyPuzzleDialogFragment = VerifyPuzzleDialogFragment.newInstance(editTextInputMobile.getText().toString(), false, this);
                verifyPuzzleDialogFragment.show(getSupportFragmentManager(), "");
            }
        }
    }
}
