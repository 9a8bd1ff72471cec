/*
 * Shows the signed-in user's id and phone, and lets the user bind or unbind WeChat, QQ and Alipay,
 * change the phone number or sign out. initData requests bind info, and that result fills in the
 * phone and the three bind buttons. Tapping a bind button either opens an unbind dialog or starts
 * platform auth; the auth result arrives through EventBus or the QQ listener and is sent on as a
 * check-bind request. Each UserHttpClient success comes back to onSuccessful keyed by a code. Each
 * dialog button comes back to leftClick or rightBtnClick, which read mType to know which dialog
 * was shown and mBindType to know which platform is being rebound.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.jaltevan.model.user.ALiLoginEvent;
import com.jaltevan.model.user.UserBindInfoBean;
import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.model.user.WxAuthEvent;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserSettingQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.user.ALiLoginUtils;
import com.jaltevan.orangecat.ui.user.QqLogin;
import com.jaltevan.orangecat.ui.user.dialog.UserLoginOutDialog;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.wxapi.WxLogin;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */

public class UserAccountSafetyActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView {


    /**
     * Filled in by UserAccountSafetyActivity_ViewBinding. The three bind buttons also serve as
     * status labels, whose text is set by setViewData.
     */
    @BindView(R.id.textView_bindWxBtn)
    public TextView textViewBindWxBtn;
    @BindView(R.id.textView_bindQQBtn)
    public TextView textViewBindQQBtn;
    @BindView(R.id.textView_bindZfbBtn)
    public TextView textViewBindZfbBtn;
    @BindView(R.id.bindQQCoders)
    public TextView bindQQCoders;
    @BindView(R.id.textView_userId)
    public TextView textViewUserId;
    @BindView(R.id.textView_userPhone)
    public TextView textViewUserPhone;
    public UserLoginOutDialog userLoginOutDialog;
    /**
     * zfbAuthCode, qqOpenId, wxOpenId and wxUnionid hold the last auth result. They are kept in
     * fields because leftClick sends them again in the bind request once the user confirms a
     * rebind.
     */
    public String zfbAuthCode;
    /**
     * Null until the first bind-info result arrives. onViewClicked reads it without a null check,
     * which relies on the bind buttons staying hidden until then.
     */
    public UserBindInfoBean userBindInfoBean;
    public BaseTwoBtnDialog baseTwoBtnDialog;
    public BaseTwoBtnDialog unbundleDialog;
    /**
     * Result of the last check-bind call. setUnbindContent reads its user_name, so it must be set
     * before the second rebind dialog is built.
     */
    public UserCheckBindingPhoneBean userCheckBindInfoBean;
    public String qqOpenId;
    public String wxOpenId;
    public String wxUnionid;
    /**
     * Platform of the pending rebind: 0 WeChat, 1 QQ, 2 Alipay. It is set in onSuccessful just
     * before setCheckBindData.
     */
    public int mBindType;
    public int unbundleType;//0：微信 1：QQ，2：支付宝
    public Platform platform;

    @Override
    public int getLayoutId() {
        return R.layout.user_account_safety_activity;
    }

    /**
     * QQ login callback. The SDK invokes it from Tencent.onActivityResultData in onActivityResult,
     * and it passes the openid on to the QQ check-bind request.
     */
    public IUiListener loginListener = new QqLogin.BaseUiListener() {
        @Override
        public void doComplete(JSONObject values) {
            // A missing openid key throws JSONException. The exception is only printed, so no
            // check request is sent.
            try {
                qqOpenId = values.getString("openid");
                UserHttpClient.getInstance().checkBindQq(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, qqOpenId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void ChangPhoneEvent(RefreshEvent refreshEvent) {
        // Reads the phone back from MMKV, so whoever posts this event must have saved the new
        // number first.
        if (refreshEvent == RefreshEvent.CHANGE_THE_PHONE_NUMBER) {
            textViewUserPhone.setText(MMKVUserManager.getInstance().getUserPhone());
        }
    }

    /**
     * Receives the WeChat auth result after WxLogin.login. Both ids are stored for a possible
     * later bindWx call from leftClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void handleWxAuthEvent(WxAuthEvent wxAuthEvent) {
        wxOpenId = wxAuthEvent.openid;
        wxUnionid = wxAuthEvent.unionid;
        UserHttpClient.getInstance().checkBindWx(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, wxOpenId, wxUnionid);
    }


    /**
     * Same method name but a different parameter type. EventBus dispatches by event type, so this
     * method receives only ALiLoginEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void handleWxAuthEvent(ALiLoginEvent aLiLoginEvent) {
        zfbAuthCode = aLiLoginEvent.authCode;
        UserHttpClient.getInstance().checkBindZfb(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, zfbAuthCode);
    }


    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. Without registration, none of the three
        // subscriber methods receive events.
        EventBus.getDefault().register(this);
        setTitleContent(R.drawable.main_black_back_icon, "账号与安全", "");
        // INVISIBLE views receive no touches, so the buttons cannot be tapped until setBindInfo
        // shows them with userBindInfoBean already set.
        textViewBindWxBtn.setVisibility(View.INVISIBLE);
        textViewBindQQBtn.setVisibility(View.INVISIBLE);
        textViewBindZfbBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Only starts auth; the result comes back later through EventBus, loginListener or
     * onSuccessful. A name that matches none of the three platforms does nothing.
     */
    public void userBindInfo(String type) {
        if (type.equals(Wechat.NAME)) {
            WxLogin.login(mContext);
        }
        if (type.equals(QQ.NAME)) {
            ApplicationContext.mTencent.login(this, "all", loginListener, true);
        }
        if (type.equals(Alipay.NAME)) {
            // Alipay first needs a signed auth string from the server. Auth starts only when that
            // string reaches onSuccessful.
            UserHttpClient.getInstance().getAliSign(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false);
        }
    }


    @Override
    public void initData() {
        textViewUserId.setText(UserUtils.getUserId());
        textViewUserPhone.setText(MMKVUserManager.getInstance().getUserPhone());
        UserHttpClient.getInstance().getUserBindInfo(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, true);
    }

    public UserSettingQuickAdapter userSettingQuickAdapter;

    @Override
    public void onSuccessful(Object model, int code, Map map, int position) {
        switch (code) {
            case 5053:
                userBindInfoBean = (UserBindInfoBean) model;
                setBindInfo();
                break;
            // After a bind or unbind succeeds, bind info is fetched again so the button labels
            // follow the server state.
            case 5058:
            case 5061:
            case 5062:
                ToastUtils.showShort("绑定成功");
                UserHttpClient.getInstance().getUserBindInfo(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false);
                break;
            case 5056:
                ToastUtils.showShort("解绑成功");
                UserHttpClient.getInstance().getUserBindInfo(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false);
                break;
            // For check-bind results, mBindType records the platform so that leftClick later calls
            // the matching bind method. The two strings are placed around the other account's
            // name.
            case 5057:
                mBindType = 0;
                setCheckBindData((UserCheckBindingPhoneBean) model,
                        "此微信号已绑定在“",
                        "”上，是否要重新将此微信号绑定到当前的账号上？如需重新绑定请选择【与原账号解绑】。");
                break;
            case 5059:
                mBindType = 2;
                setCheckBindData((UserCheckBindingPhoneBean) model,
                        "该支付宝账号已绑定在“",
                        "”上，是否要重新将该支付宝账号绑定到当前的账号上？如需重新绑定请选择【与原账号解绑】。");
                break;
            case 5060:
                mBindType = 1;
                setCheckBindData((UserCheckBindingPhoneBean) model,
                        "此QQ号已绑定在“",
                        "”上，是否要重新将此QQ号绑定到当前的账号上？如需重新绑定请选择【与原账号解绑】。");
                break;
            // The model is the signed string requested by getAliSign. It is passed to
            // ALiLoginUtils.authV2 to start Alipay auth.
            case 5065:
                String authInfo = (String) model;
                ALiLoginUtils alipay = new ALiLoginUtils(this);
                alipay.authV2(authInfo);
                break;
        }
    }

    /**
     * State 1 is treated as a finished bind: a success toast and a refresh. State -1 opens the
     * conflict dialog, and any other state shows nothing. Example: a WeChat id owned by user_name
     * Ann with coin_balance 10 and arch_balance 3 gives 此微信号已绑定在“Ann”上…, then a new line with
     * 注：原账号当前余额为10喵币、3橘券。
     */
    private void setCheckBindData(UserCheckBindingPhoneBean checkBindingPhoneBean, String one, String two) {
        userCheckBindInfoBean = checkBindingPhoneBean;
        if (userCheckBindInfoBean.state == 1) {
            ToastUtils.showShort("绑定成功");
            UserHttpClient.getInstance().getUserBindInfo(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false);
        } else if (userCheckBindInfoBean.state == -1) {
            // mType 2 makes leftClick show the second confirmation, and makes rightBtnClick report
            // failure and close the screen.
            mType = 2;
            baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
            baseTwoBtnDialog.setTitleContent("绑定提示",
                    one + userCheckBindInfoBean.user_name + two + "\n" +
                            "注：原账号当前余额为" + userCheckBindInfoBean.coin_balance +
                            "喵币、" + userCheckBindInfoBean.arch_balance + "橘券。",
                    "与原账号解绑",
                    "取消更换绑定");
            baseTwoBtnDialog.show();
        }

    }

    /**
     * Tells which BaseTwoBtnDialog is showing: 1 sign-out, 2 first rebind prompt, 3 rebind
     * confirmation, 4 unbind.
     */
    public int mType;

    @OnClick({R.id.textView_bindWxBtn, R.id.textView_bindQQBtn, R.id.textView_bindZfbBtn,
            R.id.textView_loginOutBtn, R.id.textView_signOutBtn, R.id.relativeLayout_changeMobile})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_bindWxBtn:
                setBindData(userBindInfoBean.wxOpenId, 0, Wechat.NAME);
                break;
            case R.id.textView_bindQQBtn:
                setBindData(userBindInfoBean.qqOpenId, 1, QQ.NAME);
                break;
            case R.id.textView_bindZfbBtn:
                setBindData(userBindInfoBean.alOpenId, 2, Alipay.NAME);
                break;
            case R.id.relativeLayout_changeMobile:
                startActivity(UserSafetyVerifyActivity.class);
                break;
            case R.id.textView_loginOutBtn:
                // Built once and reused, whereas the sign-out dialog below is rebuilt on every
                // tap.
                if (userLoginOutDialog == null)
                    userLoginOutDialog = new UserLoginOutDialog(this, this);
                userLoginOutDialog.show();
                break;
            case R.id.textView_signOutBtn:
                // For this dialog, rightBtnClick with mType 1 clears the user data and closes the
                // screen.
                mType = 1;
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 1);
                baseTwoBtnDialog.show();
                break;
        }
    }

    //0：微信 1：QQ，2：支付宝
    private void setBindData(String bindInfoBaseId, int type, String bindType) {
        // The id is read as a flag, and only "1" opens the unbind dialog. Example: wxOpenId "1"
        // sets unbundleType 0 and asks 是否要解绑微信, while "0", empty or null starts WeChat auth.
        if (userBindInfoBean != null && !TextUtils.isEmpty(bindInfoBaseId) && bindInfoBaseId.equals("1")) {
            mType = 4;
            // Built once and reused, with its text replaced on each tap.
            if (unbundleDialog == null)
                unbundleDialog = new BaseTwoBtnDialog(this, this, 2);
            if (type == 0) {
                unbundleType = 0;
                setUnbundleDialogContent("是否要解绑微信");
            } else if (type == 1) {
                unbundleType = 1;
                setUnbundleDialogContent("是否要解绑QQ");
            } else {
                unbundleType = 2;
                setUnbundleDialogContent("是否要解绑支付宝");
            }
            unbundleDialog.show();
        } else userBindInfo(bindType);
    }


    //设置解绑弹框
    private void setUnbindContent(String type) {
        // Builds the text around the conflicting account's name; type supplies the closing quote.
        // Example: user_name Ann on WeChat gives …无法找回原账号“Ann”喵币和橘券数据的风险，确认要将微信号与原账号解绑并绑定到当前账号上吗？
        baseTwoBtnDialog.setTitleContent("解绑提示", "与原账号解绑后，可能存在无法找回原账号“" + userCheckBindInfoBean.user_name + type + "与原账号解绑并绑定到当前账号上吗？", "确定", "取消");
    }

    //设置解绑弹框
    private void setUnbundleDialogContent(String type) {
        unbundleDialog.setTitleContent("解绑提示", type);
    }

    //设置是否能换绑
    private void setViewData(String bindAccount, TextView textView) {
        // Empty or "0" shows 去绑定 with the view selected. Any other value shows 解绑 with the view
        // not selected.
        if (TextUtils.isEmpty(bindAccount) || bindAccount.equals("0")) {
            textView.setText("去绑定");
            textView.setSelected(true);
        } else {
            textView.setText("解绑");
            textView.setSelected(false);
        }
    }

    //设置绑定信息
    private void setBindInfo() {
        textViewUserPhone.setText(userBindInfoBean.phone);
        // Cached so that ChangPhoneEvent and the next initData show the same number.
        MMKVUserManager.getInstance().saveUserPhone(userBindInfoBean.phone);
        textViewBindWxBtn.setVisibility(View.VISIBLE);
        textViewBindQQBtn.setVisibility(View.VISIBLE);
        textViewBindZfbBtn.setVisibility(View.VISIBLE);
        setViewData(userBindInfoBean.wxOpenId, textViewBindWxBtn);
        setViewData(userBindInfoBean.qqOpenId, textViewBindQQBtn);
        setViewData(userBindInfoBean.alOpenId, textViewBindZfbBtn);
    }

    @Override
    public void leftClick(int i) {
        if (mType == 2) {
            mType = 3;
            baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
            if (mBindType == 0) {
                setUnbindContent("”喵币和橘券数据的风险，确认要将微信号");
            } else if (mBindType == 1) {
                setUnbindContent("”喵币和橘券数据的风险，确认要将QQ号");
            } else {
                setUnbindContent("”喵币和橘券数据的风险，确认要将支付宝账号");
            }
            baseTwoBtnDialog.show();
        } else if (mType == 3) {
            if (mBindType == 0) {
                UserHttpClient.getInstance().bindWx(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, wxOpenId, wxUnionid);
            } else if (mBindType == 1) {
                UserHttpClient.getInstance().bindQQ(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, qqOpenId);
            } else {
                UserHttpClient.getInstance().bindZfb(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, zfbAuthCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Hands the result to the QQ SDK so it can deliver the login result to loginListener.
        // Without this call doComplete does not run.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void rightBtnClick(int i) {
        if (i == 1) {
            if (mType == 1) {
                // Stored user data is cleared before the screen finishes. UserSettingActivity is
                // also finished if it is still open.
                MMKVUserManager.getInstance().clearAllUserInfo();
                UserHttpClient.getInstance().getUserCheck(this);
                ToastUtils.showShort("退出登录成功");
                finish();
                if (ActivityMgr.getInstance().existActivity(UserSettingActivity.class)) {
                    ActivityMgr.getInstance().finishOneActivity(UserSettingActivity.class);
                }
            } else if (mType == 2) {
                ToastUtils.showShort("绑定失败");
                finish();
            } else if (mType == 4) {
                UserHttpClient.getInstance().unbindInfo(UserAccountSafetyActivity.this, listCompositeDisposable, UserAccountSafetyActivity.this, false, unbundleType);
            }
        } else if (i == 2) {
            Intent intent = getIntent();
            intent.setClass(this, UserAuthenticationActivity.class);
            startActivityForResult(intent, 7000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
