/*
 * Lets the user enter a withdrawal amount, checks it against the balance passed in, and requests
 * the withdrawal through UserHttpClient once a method is picked in UserCrashDialog. Server results
 * arrive in onSuccessful, keyed by a method code. If the withdrawal response reports that the
 * account is not bound, a BaseTwoBtnDialog leads into a Wechat or Alipay authorization; its result
 * comes back as an EventBus event and is sent on as a bind check. mStatus records which prompt is
 * showing, so leftClick and rightBtnClick know what a button means. mBindType and the saved
 * openid/unionid or auth code carry the account into the later bind call.
 */
package com.jaltevan.orangecat.ui.user.activity.illustration;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaltevan.model.user.ALiLoginEvent;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserBindInfoBean;
import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.model.user.UserCrashBean;
import com.jaltevan.model.user.WxAuthEvent;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.DateTimeUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.user.ALiLoginUtils;
import com.jaltevan.orangecat.ui.user.dialog.UserCrashDialog;
import com.jaltevan.orangecat.view.DecimalDigitsInputFilter;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;
import com.jaltevan.orangecat.wxapi.WxLogin;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class UserCashActivity extends BaseActivity implements HomeContract.UserSexView, HomeContract.BaseDialogTwoBtnView {
    @BindView(R.id.editText_input_cashNum)
    public EditText editTextInputCashNum;
    @BindView(R.id.imageView_input_money_del)
    public ImageView imageViewInputMoneyDel;
    @BindView(R.id.textView_cash_tips)
    public TextView textViewCashTips;
    @BindView(R.id.textView_cashBtn)
    public TextView textViewCashBtn;
    @BindView(R.id.textView_cashNum)
    public TextView textViewCashNum;

    /**
     * Created on the first valid withdraw click and reused afterwards; passing this as the second
     * argument lets the dialog call back checkMale or checkFemale.
     */
    public UserCrashDialog userCrashDialog;

    /**
     * Set just before applyCrash so the 5055 handler and rightBtnClick know which account type the
     * request used; leftClick also sets it to 3.
     */
    public int mType;//0提现微信   1提现支付宝
    /**
     * Read by leftClick to choose between bindWx and bindZfb.
     */
    public int mBindType;//0微信绑定   2支付宝绑定
    /**
     * -1 while the not-bound prompt is up, 1 while the already-bound prompt is up, 2 while the
     * unbind confirmation is up. It starts at 0, so neither dialog button does anything until a
     * prompt sets it.
     */
    public int mStatus;
    /**
     * One dialog serves all prompts, with only its text changed, except that leftClick replaces it
     * with a new instance.
     */
    public BaseTwoBtnDialog baseTwoBtnDialog;

    public String account_balance;
    /**
     * Parsed on each withdraw click before validation and sent by checkMale/checkFemale.
     */
    public double inputNum;
    /**
     * Upper bound for a withdrawal; taken from the intent extra and refreshed from the 1005
     * response, and 0 when neither supplies a value.
     */
    public double canCashNum;
    public UserCrashBean userCrashBean;

    /**
     * Kept from WxAuthEvent so a later confirmed rebind can pass the same ids to bindWx.
     */
    public String wxOpenId;
    public String wxUnionid;

    /**
     * Kept from ALiLoginEvent for bindZfb.
     */
    public String zfbAuthCode;
    /**
     * Kept so setUnbindContent can quote user_name from the last bind check.
     */
    public UserCheckBindingPhoneBean userCheckBindInfoBean;//校验绑定信息
    public UserAccountInfoBean userAccountInfoBean;


    @OnClick({R.id.editText_input_cashNum, R.id.imageView_input_money_del, R.id.textView_cashBtn, R.id.textView_changeMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editText_input_cashNum:
            case R.id.textView_changeMoney:
                // Shows the cursor and moves it to the end of any existing text, so tapping the
                // field or the change link resumes editing after the prefilled amount.
                editTextInputCashNum.setCursorVisible(true);
                if (!TextUtils.isEmpty(editTextInputCashNum.getText().toString())) {
                    editTextInputCashNum.setSelection(editTextInputCashNum.getText().length());
                }
                SoftKeyboardUtils.showSoftKeyboard(editTextInputCashNum);
                break;
            case R.id.imageView_input_money_del:
                if (!TextUtils.isEmpty(editTextInputCashNum.getText().toString())) {
                    // Clearing the text fires afterTextChanged, which hides this delete icon and
                    // the over-limit tip.
                    editTextInputCashNum.setText("");
                    SoftKeyboardUtils.showSoftKeyboard(editTextInputCashNum);
                }
                break;
            case R.id.textView_cashBtn:
                // Checks run in order: empty, below 1, above canCashNum; each failure shows a
                // toast and stops. For example, with canCashNum 50, "0.5" and "60" are rejected
                // while "1" and "20" open the method dialog.
                if (!TextUtils.isEmpty(editTextInputCashNum.getText().toString())) {
                    inputNum = Double.parseDouble(editTextInputCashNum.getText().toString());
                    if (inputNum >= 1) {
                        if (inputNum > canCashNum) {
                            ToastUtils.showShort("\u5df2\u8d85\u8fc7\u53ef\u63d0\u73b0\u7684\u91d1\u989d" + DateTimeUtils.formatNumber(canCashNum) + "\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                            return;
                        }
                    } else {
                        ToastUtils.showShort("\u63d0\u73b0\u91d1\u989d\u5fc5\u987b\u5927\u4e8e1\u5143");
                        return;
                    }
                } else {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
                    return;
                }
                // Hides the keyboard so it does not cover the method dialog.
                SoftKeyboardUtils.hideSoftKeyboard(this);
                //选择提现方式
                if (null == userCrashDialog) {
                    userCrashDialog = new UserCrashDialog(this, this);
                }
                userCrashDialog.show();
                break;
        }
    }


    /**
     * Stores the ids before the bind check, because a confirmed rebind in leftClick sends the same
     * ids again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void handleWxAuthEvent(WxAuthEvent event) {
        wxOpenId = event.openid;
        wxUnionid = event.unionid;
        UserHttpClient.getInstance().checkBindWx(this, listCompositeDisposable, this, false, wxOpenId, wxUnionid);
    }


    /**
     * Same method name as the handler above; EventBus picks the handler by parameter type, so this
     * one receives only ALiLoginEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void handleWxAuthEvent(ALiLoginEvent event) {
        zfbAuthCode = event.authCode;
        UserHttpClient.getInstance().checkBindZfb(this, listCompositeDisposable, this, false, zfbAuthCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_cash_activity;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        textViewCashBtn.setSelected(true);
        setTitleContent(R.drawable.main_black_back_icon, "\u6211\u8981\u63d0\u73b0", "");
        // Allows at most two decimal places and ten characters in total.
        editTextInputCashNum.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(10)});
        editTextInputCashNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                imageViewInputMoneyDel.setVisibility(!TextUtils.isEmpty(editTextInputCashNum.getText().toString()) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(editTextInputCashNum.getText().toString())) {
                    // With canCashNum 50, typing "50.01" shows the tip and greys the button, while
                    // "50" keeps it selected. The button stays clickable, so onViewClicked repeats
                    // this check.
                    if (Double.parseDouble(editTextInputCashNum.getText().toString()) > canCashNum) {
                        textViewCashTips.setVisibility(View.VISIBLE);
                        textViewCashBtn.setSelected(false);
                        textViewCashBtn.setTextColor(0xff999999);
                    } else {
                        textViewCashTips.setVisibility(View.GONE);
                        textViewCashBtn.setSelected(true);
                        textViewCashBtn.setTextColor(0xff222222);
                    }
                } else {
                    // Resets the tip and button only if the tip was showing.
                    if (textViewCashTips.getVisibility() == View.VISIBLE) {
                        textViewCashTips.setVisibility(View.GONE);
                        textViewCashBtn.setSelected(true);
                        textViewCashBtn.setTextColor(0xff222222);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        // If the extra is absent or empty, canCashNum stays 0. The field is then prefilled with
        // the full balance, so an untouched submit asks to withdraw everything.
        if (null != getIntent()) {
            account_balance = getIntent().getStringExtra("account_balance");
            if (!TextUtils.isEmpty(account_balance))
                canCashNum = Double.parseDouble(account_balance);
        }
        editTextInputCashNum.setText(DateTimeUtils.formatNumber(canCashNum));
        textViewCashNum.setText("\u53ef\u63d0\u73b0\u91d1\u989d\uff1a" + DateTimeUtils.formatNumber(canCashNum));
        textViewCashTips.setText("\u5df2\u8d85\u8fc7\u53ef\u63d0\u73b0\u7684\u91d1\u989d" + DateTimeUtils.formatNumber(canCashNum) + "\u5143\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
    }

    @Override
    public void onSuccessful(Object json, int method, Map map, int position) {
        switch (method) {
            case 5053: {
                UserBindInfoBean bindInfoBean = (UserBindInfoBean) json;
            }
            break;
            // 5057 and 5059 share setCheckBindData; they differ only in mBindType and the prompt
            // wording.
            case 5057: {
                mBindType = 0;
                setCheckBindData((UserCheckBindingPhoneBean) json, "\u6b64\u5fae\u4fe1\u53f7\u5df2\u7ed1\u5b9a\u5728\u201c",
                        "\u201d\u4e0a\uff0c\u662f\u5426\u8981\u91cd\u65b0\u5c06\u6b64\u5fae\u4fe1\u53f7\u7ed1\u5b9a\u5230\u5f53\u524d\u7684\u8d26\u53f7\u4e0a\uff1f\u5982\u9700\u91cd\u65b0\u7ed1\u5b9a\u8bf7\u9009\u62e9\u3010\u4e0e\u539f\u8d26\u53f7\u89e3\u7ed1\u3011\u3002");
            }
            break;
            case 5059: {
                mBindType = 2;
                setCheckBindData((UserCheckBindingPhoneBean) json, "\u8be5\u652f\u4ed8\u5b9d\u8d26\u53f7\u5df2\u7ed1\u5b9a\u5728\u201c",
                        "\u201d\u4e0a\uff0c\u662f\u5426\u8981\u91cd\u65b0\u5c06\u8be5\u652f\u4ed8\u5b9d\u8d26\u53f7\u7ed1\u5b9a\u5230\u5f53\u524d\u7684\u8d26\u53f7\u4e0a\uff1f\u5982\u9700\u91cd\u65b0\u7ed1\u5b9a\u8bf7\u9009\u62e9\u3010\u4e0e\u539f\u8d26\u53f7\u89e3\u7ed1\u3011\u3002");
            }
            break;
            // Both codes end with a toast and a bind-info refresh.
            case 5058:
            case 5062: {
                ToastUtils.showShort("\u7ed1\u5b9a\u6210\u529f");
                UserHttpClient.getInstance().getUserBindInfo(this, listCompositeDisposable, this, false);
            }
            break;
            case 5065: {
                // This local shadows the field, so the field keeps the code saved from
                // ALiLoginEvent; this String is only passed to authV2.
                String zfbAuthCode = (String) json;
                ALiLoginUtils aLiLogin = new ALiLoginUtils(this);
                aLiLogin.authV2(zfbAuthCode);
            }
            break;
            case 5055: {
                userCrashBean = (UserCrashBean) json;
                //判断是否绑定微信账号支付宝
                if (TextUtils.isEmpty(userCrashBean.state) || !userCrashBean.state.equals("1")) {
                    if (null == baseTwoBtnDialog) {
                        baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
                    }
                    baseTwoBtnDialog.setTitleContent("\u8d26\u53f7\u7ed1\u5b9a",
                            "\u60a8\u8fd8\u6ca1\u7ed1\u5b9a" + (mType == 0 ? "\u5fae\u4fe1" : "\u652f\u4ed8\u5b9d") + "\u8d26\u53f7\uff0c\u7ed1\u5b9a\u540e\u53ef\u63d0\u73b0",
                            "\u6682\u4e0d\u7ed1\u5b9a",
                            "\u786e\u8ba4\u7ed1\u5b9a");
                    mStatus = -1;
                    baseTwoBtnDialog.show();
                    return;
                }
                // Success reloads account info so the balance and prefilled amount reflect the
                // withdrawal.
                ToastUtils.showShort("\u63d0\u73b0\u6210\u529f");
                UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
            }
            break;
            case 1005: {
                userAccountInfoBean = JsonUtils.getBeanForJson(json, UserAccountInfoBean.class);
                MMKVUserManager.getInstance().saveUserAccountInfo(userAccountInfoBean);
                // A null balance becomes 0. The field is reset to the new balance with the cursor
                // at its end, and the bean is posted over EventBus.
                canCashNum = null == userAccountInfoBean.accountBalance ? 0.00d : Double.parseDouble(userAccountInfoBean.accountBalance);
                editTextInputCashNum.setText(DateTimeUtils.formatNumber(canCashNum));
                editTextInputCashNum.setSelection(editTextInputCashNum.getText().length());
                EventBus.getDefault().post(userAccountInfoBean);
            }
            break;
        }
    }

    /**
     * Two independent checks; a name matches at most one of them.
     */
    private void thirdLogin(String name) {
        if (name.equals(Wechat.NAME)) {
            WxLogin.login(mContext);
        }
        if (name.equals(Alipay.NAME)) {
            UserHttpClient.getInstance().getAliSign(this, listCompositeDisposable, this, false);

        }
    }

    /**
     * Records type 1 before the request so the 5055 handler words its prompt and authorizes for
     * this type, then requests inputNum with type 1.
     */
    @Override
    public void checkFemale() {
        mType = 1;
        UserHttpClient.getInstance().applyCrash(this, listCompositeDisposable, this, false, inputNum, 1);
    }

    /**
     * Same as checkFemale but with type 0.
     */
    @Override
    public void checkMale() {
        mType = 0;
        UserHttpClient.getInstance().applyCrash(this, listCompositeDisposable, this, false, inputNum, 0);
    }

    /**
     * With mStatus 1 it opens the unbind confirmation and moves to 2. With mStatus 2 it binds
     * using the saved credentials for mBindType. Any other value does nothing.
     */
    @Override
    public void leftClick(int model) {
        switch (mStatus) {
            case 1: {
                mType = 3;//解绑
                // A fresh dialog replaces the shared one; later prompts reuse this new instance.
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
                if (mBindType == 0) {
                    setUnbindContent("\u201d\u55b5\u5e01\u548c\u6a58\u5238\u6570\u636e\u7684\u98ce\u9669\uff0c\u786e\u8ba4\u8981\u5c06\u5fae\u4fe1\u53f7");
                } else {
                    setUnbindContent("\u201d\u55b5\u5e01\u548c\u6a58\u5238\u6570\u636e\u7684\u98ce\u9669\uff0c\u786e\u8ba4\u8981\u5c06\u652f\u4ed8\u5b9d\u8d26\u53f7");
                }
                mStatus = 2;
                baseTwoBtnDialog.show();
            }
            break;
            case 2: {
                if (mBindType == 0) {
                    UserHttpClient.getInstance().bindWx(this, listCompositeDisposable, this, false, wxOpenId, wxUnionid);
                } else {
                    UserHttpClient.getInstance().bindZfb(this, listCompositeDisposable, this, false, zfbAuthCode);
                }
            }
            break;
        }
    }

    /**
     * Acts only on the not-bound prompt (-1): type 0 starts the Wechat path, any other type the
     * Alipay path.
     */
    @Override
    public void rightBtnClick(int model) {
        if (mStatus == -1) {
            if (mType == 0) {
                thirdLogin(Wechat.NAME);
            } else {
                thirdLogin(Alipay.NAME);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * State 1 counts as bound and refreshes bind info. State -1 shows a prompt with the other
     * account's user_name and balances and sets mStatus to 1. Any other state does nothing.
     */
    private void setCheckBindData(UserCheckBindingPhoneBean bean, String content1, String content2) {
        userCheckBindInfoBean = bean;
        if (userCheckBindInfoBean.state == 1) {
            ToastUtils.showShort("\u7ed1\u5b9a\u6210\u529f");
            UserHttpClient.getInstance().getUserBindInfo(this, listCompositeDisposable, this, false);
            return;
        }
        if (userCheckBindInfoBean.state == -1) {
            //绑定提示
            if (null == baseTwoBtnDialog) {
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
            }
            baseTwoBtnDialog.setTitleContent("\u7ed1\u5b9a\u63d0\u793a",
                    content1 + userCheckBindInfoBean.user_name + content2
                            + "\n\u6ce8\uff1a\u539f\u8d26\u53f7\u5f53\u524d\u4f59\u989d\u4e3a" + userCheckBindInfoBean.coin_balance + "\u55b5\u5e01\u3001"
                            + userCheckBindInfoBean.arch_balance + "\u6a58\u5238\u3002",
                    "\u4e0e\u539f\u8d26\u53f7\u89e3\u7ed1", "\u53d6\u6d88\u66f4\u6362\u7ed1\u5b9a");
            mStatus = 1;
            baseTwoBtnDialog.show();
            return;
        }

    }

    /**
     * Builds the body from a fixed prefix, user_name from the last bind check, and the supplied
     * tail. userCheckBindInfoBean is always set here, because mStatus only becomes 1 inside
     * setCheckBindData.
     */
    private void setUnbindContent(String content2) {
        baseTwoBtnDialog.setTitleContent("\u89e3\u7ed1\u63d0\u793a",
                "\u4e0e\u539f\u8d26\u53f7\u89e3\u7ed1\u540e\uff0c\u53ef\u80fd\u5b58\u5728\u65e0\u6cd5\u627e\u56de\u539f\u8d26\u53f7\u201c" + userCheckBindInfoBean.user_name + content2 + "\u4e0e\u539f\u8d26\u53f7\u89e3\u7ed1\u5e76\u7ed1\u5b9a\u5230\u5f53\u524d\u8d26\u53f7\u4e0a\u5417\uff1f",
                "\u786e\u5b9a", "\u53d6\u6d88");
    }
}
