/*
 * Logs the user in and settles the account's state. A phone login is two requests: checkUserCode
 * (5054), and on state 1 userLogin with the phone type. WeChat, QQ and Alipay each supply an
 * identity, wrapped in a WxAuthEvent, which thirdLogin sends; Alipay first needs the server's
 * signature (5065). Every login reply (5044) goes through setLoginData, which finishes the login,
 * sends a third-party account to phone binding, or shows the message. Sending a code passes
 * through a puzzle dialog whose success starts the 60-second countdown that gates mState. EventBus
 * is registered in initView and unregistered, with the timer cancelled, in onDestroy.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.jaltevan.model.user.ALiLoginEvent;
import com.jaltevan.model.user.LoginInfoBean;
import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.model.user.UserLoginEventBean;
import com.jaltevan.model.user.WxAuthEvent;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.user.ALiLoginUtils;
import com.jaltevan.orangecat.ui.user.QqLogin;
import com.jaltevan.orangecat.ui.user.activity.setting.UserChangeMobileActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserModifiedDataActivity;
import com.jaltevan.orangecat.ui.user.fragment.VerifyPuzzleDialogFragment;
import com.jaltevan.orangecat.view.CustomeClickableSpan;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.wxapi.WxLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 登录
 * Login by phone and SMS code, or through WeChat, QQ or Alipay. The "login_tag" extra (0 when
 * absent) goes back in UserLoginEventBean after a successful login, so the screen that asked for
 * it can resume its action.
 */
public class UserLoginActivity extends BaseActivity implements VerifyPuzzleDialogFragment.ValidationCodeCallback, HomeContract.VoiceCodeView, HomeContract.PuzzleView {

    /**
     * Account types sent as the login type, the same codes the phone binding takes (0 WeChat, 1 QQ,
     * 2 Alipay, 3 phone).
     */
    public static final int LOGIN_TYPE_WX = 0;
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_ZFB = 2;
    public static final int LOGIN_TYPE_PHONE = 3;

    /**
     * Bound by findViewById in initView.
     */
    public EditText editTextInputMobile;
    public EditText editTextInputCode;
    public TextView textViewSendCode;
    public TextView textViewGainFail;
    public TextView textViewLoginBtn;
    public TextView textViewProtocol;

    /**
     * Read from the intent in initData.
     */
    public int mLoginTag;
    /**
     * Set by thirdLogin and reset by the 5054 reply; setLoginData reads it to decide whether a
     * phone binding is needed.
     */
    public int mLoginType = LOGIN_TYPE_PHONE;
    /**
     * Identity from the third-party sign-in, handed on to the phone binding when the account has
     * no phone yet. Null for phone login.
     */
    public WxAuthEvent mLoginMessage;
    /**
     * Gate for sending a code: 0 while the countdown runs, 1 when a code may be asked for.
     */
    public int mState = 1;

    /**
     * Counts 60 seconds in one-second ticks. Integer division truncates, so 59 999 ms left shows
     * "重新发送59s". Each tick holds mState at 0, so send taps do nothing until onFinish.
     */
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            textViewSendCode.setTextColor(0xff333333);
            textViewSendCode.setText("重新发送" + time + "s");
            mState = 0;
        }

        @Override
        public void onFinish() {
            sendAgginView();
        }
    };

    /**
     * QQ sign-in result: only the openid identifies the account here.
     */
    public IUiListener loginListener = new QqLogin.BaseUiListener() {
        @Override
        public void doComplete(JSONObject values) {
            try {
                // Only the openid is taken; nickname, avatar and unionid go to userLogin as empty
                // strings.
                mLoginMessage = new WxAuthEvent("", values.getString("openid"), "", "");
                thirdLogin(LOGIN_TYPE_QQ);
            } catch (JSONException e) {
                ToastUtils.showShort("QQ登录失败");
            }
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort("QQ登录失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("已取消QQ登录");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setTitleContent(R.drawable.main_black_back_icon, "登录", "");
        editTextInputMobile = findViewById(R.id.editText_input_mobile);
        editTextInputCode = findViewById(R.id.editText_input_code);
        textViewSendCode = findViewById(R.id.textView_sendCode);
        textViewGainFail = findViewById(R.id.textView_gainFail);
        textViewLoginBtn = findViewById(R.id.textView_loginBtn);
        textViewProtocol = findViewById(R.id.textView_protocol);

        // One handler serves all five clickable views, switching on the view id.
        View.OnClickListener clickListener = this::onViewClicked;
        textViewSendCode.setOnClickListener(clickListener);
        textViewLoginBtn.setOnClickListener(clickListener);
        findViewById(R.id.textView_wxLogin).setOnClickListener(clickListener);
        findViewById(R.id.textView_qqLogin).setOnClickListener(clickListener);
        findViewById(R.id.textView_zfbLogin).setOnClickListener(clickListener);

        //获取不到验证码,请点击语音验证码
        String content = getString(R.string.voice_verify_code);
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
        // The span covers the whole string and receives this activity as the voice-code view.
        contentBuilder.setSpan(new CustomeClickableSpan(mContext, CustomeClickableSpan.TYPE_VOICE_CODE, content, this),
                0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textViewGainFail.setText("获取不到验证码？");
        textViewGainFail.append(contentBuilder);
        // LinkMovementMethod makes the spans clickable, and the transparent highlight hides the
        // tap colour.
        textViewGainFail.setMovementMethod(LinkMovementMethod.getInstance());
        textViewGainFail.setHighlightColor(Color.parseColor("#00000000"));

        // 登录即代表同意《用户协议》和《隐私政策》
        String yhxy = getString(R.string.permission_login_yhxy);
        SpannableStringBuilder yhBuilder = new SpannableStringBuilder(yhxy);
        yhBuilder.setSpan(new CustomeClickableSpan(mContext, CustomeClickableSpan.TYPE_USER_AGREEMENT, yhxy),
                0, yhxy.length(), Spannable.SPAN_MARK_MARK);
        String yszc = getString(R.string.permission_login_yszc);
        SpannableStringBuilder ysBuilder = new SpannableStringBuilder(yszc);
        ysBuilder.setSpan(new CustomeClickableSpan(mContext, CustomeClickableSpan.TYPE_PRIVACY_POLICY, yszc),
                0, yszc.length(), Spannable.SPAN_MARK_MARK);
        textViewProtocol.setText("登录即代表同意");
        textViewProtocol.append(yhBuilder);
        textViewProtocol.append("和");
        textViewProtocol.append(ysBuilder);
        textViewProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        textViewProtocol.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // 0 when the extra is absent.
            mLoginTag = getIntent().getIntExtra("login_tag", 0);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_sendCode://发送验证码
                if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                // While the countdown runs (mState 0), a tap does nothing and shows no message.
                if (mState == 1) {
                    // true here and false in setVoiceCodeClick is the only difference between the
                    // two send paths.
                    VerifyPuzzleDialogFragment.newInstance(editTextInputMobile.getText().toString(), true, this)
                            .show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.textView_loginBtn://手机号登录
                if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // The code is checked first (5054); the login itself follows its reply.
                UserHttpClient.getInstance().checkUserCode(this, listCompositeDisposable, this, true,
                        editTextInputCode.getText().toString(), editTextInputMobile.getText().toString());
                break;
            case R.id.textView_wxLogin:
                WxLogin.login(mContext);
                break;
            case R.id.textView_qqLogin:
                // The outcome arrives through onActivityResult, which forwards it to
                // loginListener.
                ApplicationContext.mTencent.login(this, "all", loginListener, true);
                break;
            case R.id.textView_zfbLogin:
                // The auth info is signed by the server (5065); the Alipay sign-in follows.
                UserHttpClient.getInstance().getAliSign(this, listCompositeDisposable, this, false);
                break;
        }
    }

    /**
     * WeChat answered the authorization started by WxLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWxAuthEvent(WxAuthEvent wxAuthEvent) {
        mLoginMessage = wxAuthEvent;
        thirdLogin(LOGIN_TYPE_WX);
    }

    /**
     * Alipay answered the authorization started from the 5065 reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAliLoginEvent(ALiLoginEvent aLiLoginEvent) {
        // The Alipay auth code is sent as the openid, with the other fields empty.
        mLoginMessage = new WxAuthEvent("", aLiLoginEvent.authCode, "", "");
        thirdLogin(LOGIN_TYPE_ZFB);
    }

    /**
     * mLoginMessage must be set before this call. Phone and code are sent empty, because the
     * account is identified by the third-party fields.
     */
    private void thirdLogin(int loginType) {
        mLoginType = loginType;
        UserHttpClient.getInstance().userLogin(this, listCompositeDisposable, this, true,
                mLoginMessage.nickname, mLoginMessage.headimgurl, mLoginMessage.openid, mLoginMessage.unionid,
                loginType, "", "");
    }

    @Override
    public void onSuccessful(Object data, int code, Map map, int total) {
        switch (code) {
            case 5054://校验验证码
                // State 1 means the code was accepted. Clearing mLoginMessage drops any identity
                // left from an earlier third-party attempt.
                if (((UserCheckBindingPhoneBean) data).state == 1) {
                    mLoginType = LOGIN_TYPE_PHONE;
                    mLoginMessage = null;
                    // Only the phone number is sent, because the code has already been checked.
                    UserHttpClient.getInstance().userLogin(this, listCompositeDisposable, this, true,
                            "", "", "", "", LOGIN_TYPE_PHONE, editTextInputMobile.getText().toString(), "");
                } else {
                    ToastUtils.showShort("验证码错误");
                }
                break;
            case 5044://登录
                setLoginData((LoginInfoBean) data);
                break;
            case 5065://支付宝签名
                new ALiLoginUtils(this).authV2((String) data);
                break;
        }
    }

    /**
     * The account id is kept either way. islogin 1 ends the login; otherwise a third-party account
     * still needs a phone, which UserChangeMobileActivity binds in its bind mode (type 1).
     */
    private void setLoginData(LoginInfoBean loginInfoBean) {
        if (loginInfoBean == null) {
            ToastUtils.showShort("登录失败");
            return;
        }
        // The id is saved even when the login is not yet complete.
        MMKVUserManager.getInstance().saveUserId(loginInfoBean.user_id + "");
        MMKVUserManager.getInstance().saveUserIdForChange(loginInfoBean.user_id + "");
        if (loginInfoBean.islogin == 1) {
            MMKVUserManager.getInstance().setLoginState(1);
            loginSuccess(loginInfoBean.isFirstLogin);
        } else if (mLoginType != LOGIN_TYPE_PHONE) {
            Intent intent = new Intent(this, UserChangeMobileActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("loginType", mLoginType);
            intent.putExtra("isFirstLogin", loginInfoBean.isFirstLogin);
            intent.putExtra("loginMessage", mLoginMessage);
            startActivity(intent);
            finish();
        } else {
            // A phone login that the server did not complete shows its message, or "登录失败" when
            // there is none.
            ToastUtils.showShort(TextUtils.isEmpty(loginInfoBean.message) ? "登录失败" : loginInfoBean.message);
        }
    }

    /**
     * Refreshes the stored profile (saveMyUserInfo posts the refresh events, and the VIP head one
     * for tag 1000007) and tells the waiting screens. A first login goes on to name and avatar;
     * UserModifiedDataActivity closes this screen once the name is saved.
     */
    private void loginSuccess(int isFirstLogin) {
        ToastUtils.showShort("登录成功");
        // The tag is passed on so the refresh can post its events for the screen that asked.
        UserHttpClient.getInstance().saveMyUserInfo(ApplicationContext.context(), mLoginTag);
        EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_FOLLOW_BTN);
        EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_FOLLOW_LIST);
        // Carries the tag back to the screen that opened login, so it can resume.
        EventBus.getDefault().post(new UserLoginEventBean(mLoginTag));
        // A first login leaves this screen open; other logins close it now.
        if (isFirstLogin == 1) {
            startActivity(UserModifiedDataActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void onFail(String msg, int code, Map map) {
        // Only the three login requests show a failure; other codes pass silently.
        switch (code) {
            case 5044:
            case 5054:
            case 5065:
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Tencent needs the result forwarded so loginListener receives the QQ login outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starting the timer again restarts it from 60 seconds; it is skipped once onDestroy has
     * nulled the timer.
     */
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Cancelling first stops any further tick from setting mState back to 0.
     */
    public void sendAgginView() {
        if (timer != null) {
            timer.cancel();
        }
        textViewSendCode.setTextColor(0xff21d4cf);
        textViewSendCode.setText("重新发送");
        mState = 1;
    }

    /**
     * The puzzle passed and the code was sent; the countdown starts only then.
     */
    @Override
    public void verifySuccess() {
        startTimer();
    }

    @Override
    public void verifyFail() {
        // A failed puzzle frees the send button at once so the user can retry.
        sendAgginView();
    }

    @Override
    public void onCodeCallback(boolean success, String hint) {
        // Only the hint is shown; success is ignored, because verifySuccess starts the countdown.
        ToastUtils.showShort(hint);
    }

    /**
     * 语音验证码
     */
    @Override
    public void setVoiceCodeClick() {
        // The same checks as the SMS send button, so a voice code also waits for the countdown.
        if (TextUtils.isEmpty(editTextInputMobile.getText().toString())) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (mState == 1) {
            VerifyPuzzleDialogFragment.newInstance(editTextInputMobile.getText().toString(), false, this)
                    .show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            // Nulling the timer makes startTimer and sendAgginView skip it from then on.
            timer = null;
        }
        super.onDestroy();
    }
}
