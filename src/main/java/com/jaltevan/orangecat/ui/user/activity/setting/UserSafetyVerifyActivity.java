/*
 * Runs a security check before the user may change their bound phone number: it shows the stored
 * number, asks for a code, and opens UserChangeMobileActivity once the server accepts it.
 * Requesting a code, from the send button or from the voice-code link, first opens a
 * VerifyPuzzleDialogFragment. That only happens while mState is 1. The PuzzleView callbacks
 * verifySuccess and verifyFail then start the 60-second countdown or reset the button. The
 * countdown sets mState to 0 on each tick, which blocks new requests until onFinish or
 * sendAgginView sets it back to 1.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.fragment.VerifyPuzzleDialogFragment;
import com.jaltevan.orangecat.view.CustomeClickableSpan;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

public class UserSafetyVerifyActivity extends BaseActivity implements VerifyPuzzleDialogFragment.ValidationCodeCallback, HomeContract.VoiceCodeView, HomeContract.PuzzleView {

    @BindView(R.id.textView_oldMobile)
    public TextView textViewOldMobile;
    @BindView(R.id.editText_input_code)
    public EditText editTextInputCode;
    @BindView(R.id.textView_sendCode)
    public TextView textViewSendCode;
    @BindView(R.id.textView_gainFail)
    public TextView textViewGainFail;
    @BindView(R.id.textView_nextBtn)
    public TextView textViewNextBtn;
    /**
     * 1 means a new code may be requested and 0 means the countdown is running; both click paths
     * check it before opening the puzzle dialog.
     */
    public int mState = 1;// 定时器出现状态

    /**
     * 60,000 ms in total with a tick every 1,000 ms. One instance is reused by startTimer and
     * sendAgginView until cancelTimer sets it to null, after which neither of them does anything
     * to the timer.
     */
    public CountDownTimer timer =
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59,400 ms left shows as 59 s.
                int time = (int) (millisUntilFinished / 1000);
                textViewSendCode.setTextColor(0xff333333);
                textViewSendCode.setText("重新发送" + time + "s");
                // Set on every tick rather than once at start, so the button stays locked for as
                // long as ticks arrive.
                mState = 0;
            }

            @Override
            public void onFinish() {
                // Puts the button back into its clickable "resend" state when the 60 s run out.
                sendAgginView();
            }
        };

    @Override
    public int getLayoutId() {
        return R.layout.user_safety_verify_activity;
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "安全验证", "");

        editTextInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the next button is selected and darkened only while
                // the field holds text, and reverts as soon as it is emptied.
                if (!TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    textViewNextBtn.setSelected(true);
                    textViewNextBtn.setTextColor(0xff222222);
                } else {
                    textViewNextBtn.setSelected(false);
                    textViewNextBtn.setTextColor(0xffffffff);
                }
            }
        });

        String string = getString(R.string.voice_verify_code);
        // The span gets this activity as its HomeContract.VoiceCodeView; setVoiceCodeClick below
        // is that view's callback.
        CustomeClickableSpan customeClickableSpan = new CustomeClickableSpan(mContext, 5, string, this);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        // The span covers the whole voice-code string, which is appended after the plain prompt
        // text.
        stringBuilder.setSpan(customeClickableSpan, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textViewGainFail.setText("获取不到验证码？");
        textViewGainFail.append(stringBuilder);
        // Without LinkMovementMethod, touches on a ClickableSpan inside a TextView are not
        // dispatched to it.
        textViewGainFail.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接可以点击
        // A fully transparent highlight hides the coloured flash that would otherwise appear
        // behind the link when it is tapped.
        textViewGainFail.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void initData() {
        textViewOldMobile.setText("发送验证码至" + MMKVUserManager.getInstance().getUserPhone());
    }

    /**
     * 用户检查(code)
     */
    @Override
    public void onSuccessful(Object object, int code, Map headers, int errorCode) {
        // Only code 5054 is handled; any other code falls through with no effect. The cast assumes
        // that code always carries a UserCheckBindingPhoneBean.
        switch (code) {
            case 5054:// 用户检查(code)
                UserCheckBindingPhoneBean userCheckBindingPhoneBean = (UserCheckBindingPhoneBean) object;
                // Any state other than 1 is reported as a wrong code, and the user stays on this
                // screen.
                if (userCheckBindingPhoneBean.state == 1) {// 修改
                    startActivity(UserChangeMobileActivity.class);
                } else {
                    ToastUtil.showMessage("验证码错误");
                }
                break;
        }
    }

    @OnClick({R.id.textView_sendCode, R.id.textView_nextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_sendCode:
                // Taps during the countdown (mState 0) are ignored without any message.
                if (mState == 1) {
                    VerifyPuzzleDialogFragment
                        .newInstance("", true, this)
                        .show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.textView_nextBtn:
                if (!TextUtils.isEmpty(editTextInputCode.getText().toString())) {
                    // The typed code is sent unchanged; an empty field never reaches the server
                    // because of the check above.
                    UserHttpClient.getInstance().checkUserCode(this, listCompositeDisposable, this, false, editTextInputCode.getText().toString(), null);
                } else {
                    ToastUtils.showShort("请输入验证码");
                }
                break;
        }
    }

    @Override
    public void onCodeCallback(boolean data, String msg) {
        // The message is shown whatever the boolean result is.
        ToastUtil.showMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks update the views of a destroyed activity.
        cancelTimer();
    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {
        // The null check makes a second call do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 停止定时器并恢复重新发送状态
    public void sendAgginView() {
        if (timer != null) {
            // Stops a countdown that is still running when the reset comes from verifyFail; when
            // called from onFinish the timer has already ended.
            timer.cancel();
        }
        textViewSendCode.setTextColor(0xff21d4cf);
        textViewSendCode.setText("重新发送");
        // Reopens both request paths to the puzzle dialog.
        mState = 1;
    }

    // 开始定时器
    public void startTimer() {
        if (timer != null) {
            // Starts the countdown from the full 60 s.
            timer.start();
        }
    }

    @Override
    public void verifySuccess() {
        // The countdown starts only after the puzzle is passed, so a failed puzzle never locks the
        // button.
        startTimer();
    }

    @Override
    public void verifyFail() {
        sendAgginView();
    }

    @Override
    public void setVoiceCodeClick() {
        // Uses the same mState gate as the send button, but passes false where the send button
        // passes true.
        if (mState == 1) {
            VerifyPuzzleDialogFragment
                .newInstance("", false, this)
                .show(getSupportFragmentManager(), "");
        }
    }
}
