/*
 * Drives an identity check screen: it shows the user's stored phone number, lets the user request
 * a verification code after passing a puzzle dialog, and submits the typed code through
 * loginOutUser. A 60-second CountDownTimer and the mState flag throttle code requests; mState is 1
 * while a request is allowed and 0 during the countdown. The puzzle dialog reports back through
 * verifySuccess, which starts the countdown, or verifyFail, which resets the get-code view.
 * Network replies arrive in onSuccessful and onFail, keyed by request code, and a successful 5047
 * reply clears the stored user data and moves on to the logout success screen.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.fragment.VerifyPuzzleDialogFragment;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

/**
 * 身份验证
 */
public class UserAuthenticationActivity extends BaseActivity implements VerifyPuzzleDialogFragment.ValidationCodeCallback, HomeContract.PuzzleView {

    @BindView(R.id.textView_bindMobile)
    public TextView textViewBindMobile;
    @BindView(R.id.editText_input_code)
    public EditText editTextInputCode;
    @BindView(R.id.textView_getCode)
    public TextView textViewGetCode;
    @BindView(R.id.textView_yzzxBtn)
    public TextView textViewYzzxBtn;
    /**
     * At 1 a tap on the get-code view opens the puzzle dialog; at 0 the tap is ignored. It is set
     * to 0 on each tick, not when the timer starts, so it blocks only once the first tick has run.
     */
    public int mState = 1;

    /**
     * The timer runs for 60 s with one tick per second, and startTimer reuses this same object.
     * After cancelTimer the field is null, so startTimer and the cancel step in sendAgginView both
     * do nothing.
     */
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows as 59s and 999 ms left shows as
            // 0s.
            int leftTime = (int) (millisUntilFinished / 1000);
            textViewGetCode.setTextColor(0xFF333333);
            textViewGetCode.setText("重新发送" + leftTime + "s");
            mState = 0;
        }

        @Override
        public void onFinish() {
            // On expiry the get-code view returns to its resendable state and mState goes back to
            // 1.
            sendAgginView();
        }
    };

    /**
     * 停止读秒
     */
    public void cancelTimer() {
        // Nulling the field after the cancel keeps any later startTimer call from restarting the
        // countdown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_authentication_activity;
    }

    @Override
    public void initData() {
        // The phone number is read from MMKVUserManager once, when the data is initialised, and is
        // not refreshed afterwards.
        textViewBindMobile.setText("已绑定手机    " + MMKVUserManager.getInstance().getUserPhone());
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "身份验证", "");
        //输入验证码逻辑
        editTextInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //文字改变时
                if (!TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    textViewYzzxBtn.setSelected(true);
                    textViewYzzxBtn.setTextColor(0xFF222222);
                } else {
                    textViewYzzxBtn.setSelected(false);
                    textViewYzzxBtn.setTextColor(0xFFFFFFFF);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @BindView fields and wires the @OnClick handler through the binding
        // class.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops timer ticks from updating views after the screen is destroyed.
        cancelTimer();
    }

    @Override
    public void onFail(String errMsg, int requestCode, Map ext) {
        switch (requestCode) {
            // Requests 5042 and 5047 surface their errors; failures of any other request are ignored.
            case 5042:
            case 5047:
                ToastUtils.showShort(errMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map ext, int serialNumber) {
        switch (requestCode) {
            case 5042:
                ToastUtils.showShort("发送成功");
                break;
            case 5047:
                UserCheckBindingPhoneBean userCheckBindingPhoneBean = (UserCheckBindingPhoneBean) data;
                // A state of -1 shows the returned message and keeps the user on this screen. Any
                // other state is treated as success.
                if (userCheckBindingPhoneBean.state == -1) {
                    ToastUtil.showMessage(userCheckBindingPhoneBean.message);
                } else {
                    ToastUtils.showShort("注销成功");
                    //清除用户信息
                    MMKVUserManager.getInstance().clearAllUserInfo();
                    //调用用户接口
                    UserHttpClient.getInstance().getUserCheck(UserAuthenticationActivity.this);
                    // The incoming intent is reused, so its extras pass on to
                    // UserLoginOutSuccessActivity. This activity then finishes, leaving the
                    // success screen in its place.
                    Intent intent = getIntent();
                    intent.setClass(UserAuthenticationActivity.this, UserLoginOutSuccessActivity.class);
                    startActivityForResult(intent, 7000);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.textView_getCode, R.id.textView_yzzxBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_getCode:
                // While the countdown runs, mState is 0 and taps on the get-code view do nothing.
                if (mState == 1) {
                    //先弹出拼图验证
                    VerifyPuzzleDialogFragment verifyDiglog = VerifyPuzzleDialogFragment.newInstance("", true, this);
                    verifyDiglog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.textView_yzzxBtn:
                //未输入验证码时提示
                if (TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                //调用接口
                UserHttpClient.getInstance().loginOutUser(this, listCompositeDisposable, this, false, editTextInputCode.getText().toString());
                break;
        }
    }

    @Override
    public void onCodeCallback(boolean status, String message) {
        // The message is shown whatever the status is.
        ToastUtil.showMessage(message);
    }

    @Override
    public void verifyFail() {
        sendAgginView();
    }

    @Override
    public void verifySuccess() {
        startTimer();
    }

    //恢复为可重新发送状态
    public void sendAgginView() {
        // Unlike cancelTimer, this keeps the timer object, so the next successful puzzle can start
        // a fresh 60-second run.
        if (timer != null) {
            timer.cancel();
        }
        textViewGetCode.setTextColor(0xFF21D4CF);
        textViewGetCode.setText("重新发送");
        mState = 1;
    }

    /**
     * 开始读秒
     */
    public void startTimer() {
        // Starting a CountDownTimer again begins the full 60 s from the top.
        if (timer != null) {
            timer.start();
        }
    }
}
