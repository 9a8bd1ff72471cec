/*
 * Shows the user's two balances, a grid of recharge options and a pay-type choice, then drives a
 * recharge through a bottom dialog, an order request and a payment flow. initView wires the views
 * and registers with EventBus; initData shows the cached balances from MMKV at once and requests
 * fresh ones and the option list. Server replies come back through onSuccessful keyed by request
 * code: 5008 fills the grid, and an order reply (5030) is handed to PaymentHelper. A finished
 * Alipay payment and a REFRESH_MY_ACCOUNTINFO event both re-read the balance (1005), which is
 * cached, shown and re-posted.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaltevan.model.user.UserAccountChargeBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserAccountOrderInfoBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserChargeQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.user.dialog.UserChargeBottomDialog;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.PaymentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 我的钱包
 * Balances (喵币 and 橘券), the coin recharge options and the charge itself, for the user or for a
 * friend named in UserChargeBottomDialog. The title's right text opens the records.
 */
public class UserMyWalletActivity extends BaseActivity implements HomeContract.UserChargeView, HomeContract.PaySuccessView {

    /**
     * Order type of a coin recharge, and the two pay types (UserCreateOrderRequest).
     */
    public static final String ORDER_TYPE_CHARGE = "2";
    public static final String PAY_TYPE_WX = "3";
    public static final String PAY_TYPE_ZFB = "4";

    public TextView textViewMbNum;
    public TextView textViewJqNum;
    public RecyclerView recyclerViewCharge;
    public TextView textViewWxPay;
    public TextView textViewZfbPay;

    public UserChargeQuickAdapter userChargeQuickAdapter;
    /**
     * Holds the beans the adapter shows; item clicks index into it by adapter position, so it must
     * be the list last passed to setNewData.
     */
    public List<UserAccountChargeBean> mChargeList;
    /**
     * The option being paid for; null until the list arrives, or when the list is empty, which the
     * charge button treats as nothing selected.
     */
    public UserAccountChargeBean mCheckBean;
    /**
     * Starts as Alipay; setPayTypeView mirrors it onto the two pay text views.
     */
    public String mPayType = PAY_TYPE_ZFB;
    /**
     * Created on the first charge tap and shown again on later taps; onDestroy clears it.
     */
    public UserChargeBottomDialog userChargeBottomDialog;
    public PaymentHelper mPaymentHelper;

    @Override
    public int getLayoutId() {
        return R.layout.user_my_wallet_activity;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setTitleContent(R.drawable.main_black_back_icon, "我的钱包", "记录");
        textViewMbNum = findViewById(R.id.textView_mbNum);
        textViewJqNum = findViewById(R.id.textView_jqNum);
        recyclerViewCharge = findViewById(R.id.recyclerView_charge);
        textViewWxPay = findViewById(R.id.textView_wxPay);
        textViewZfbPay = findViewById(R.id.textView_zfbPay);

        // Three options per row, so six options fill two rows.
        recyclerViewCharge.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with no data; the list arrives with code 5008.
        userChargeQuickAdapter = new UserChargeQuickAdapter(R.layout.user_charge_item, null);
        recyclerViewCharge.setAdapter(userChargeQuickAdapter);
        userChargeQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // One option is selected at a time.
                for (UserAccountChargeBean bean : mChargeList) {
                    bean.selected = false;
                }
                // Example: tapping position 2 of three options clears all three flags, marks the
                // third bean and redraws the whole grid so the old highlight goes away.
                mCheckBean = mChargeList.get(position);
                mCheckBean.selected = true;
                userChargeQuickAdapter.notifyDataSetChanged();
            }
        });

        // The three taps share one handler that switches on the view id.
        View.OnClickListener clickListener = this::onViewClicked;
        textViewWxPay.setOnClickListener(clickListener);
        textViewZfbPay.setOnClickListener(clickListener);
        findViewById(R.id.textView_chargeBtn).setOnClickListener(clickListener);
        setPayTypeView();

        mPaymentHelper = new PaymentHelper(this, this);
    }

    @Override
    public void initData() {
        // Cached values are shown at once so the balances are not blank while the request runs.
        setBalance(MMKVUserManager.getInstance().getMbNum(), MMKVUserManager.getInstance().getJqNum());
        // Only a logged-in user has an account to read; the charge list is fetched either way.
        if (UserUtils.isLogin()) {
            UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
        }
        UserHttpClient.getInstance().getAccountChargeList(this, listCompositeDisposable, this, true);
    }

    /**
     * 记录
     */
    @Override
    public void onRightClick(View v) {
        startActivity(UserWalletRecordActivity.class);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_wxPay:
                mPayType = PAY_TYPE_WX;
                setPayTypeView();
                break;
            case R.id.textView_zfbPay:
                mPayType = PAY_TYPE_ZFB;
                setPayTypeView();
                break;
            case R.id.textView_chargeBtn:
                // Login is checked first, so a guest is sent to log in before any other message
                // can appear.
                if (!UserUtils.isLogin()) {
                    startActivity(UserLoginActivity.class);
                    return;
                }
                if (mCheckBean == null || mCheckBean.getRechargeId() == null) {
                    ToastUtils.showShort("请选择充值金额");
                    return;
                }
                // A WeChat charge needs the WeChat app to pay in.
                if (PAY_TYPE_WX.equals(mPayType) && !ApplicationContext.mWxApi.isWXAppInstalled()) {
                    ToastUtils.showShort("您还未安装微信客户端");
                    return;
                }
                // The dialog answers through chargeToMe or chargeToFriend.
                if (userChargeBottomDialog == null) {
                    userChargeBottomDialog = new UserChargeBottomDialog(this, this);
                }
                userChargeBottomDialog.show();
                break;
        }
    }

    private void setPayTypeView() {
        // With mPayType holding one of the two constants, one view is selected and the other
        // cleared.
        textViewWxPay.setSelected(PAY_TYPE_WX.equals(mPayType));
        textViewZfbPay.setSelected(PAY_TYPE_ZFB.equals(mPayType));
    }

    private void setBalance(String mbNum, String jqNum) {
        textViewMbNum.setText(mbNum);
        textViewJqNum.setText(jqNum);
    }

    @Override
    public void chargeToFriend(String userName) {
        // The friend's id comes from the name (5032); the order follows.
        UserHttpClient.getInstance().getUserInfoByName(this, listCompositeDisposable, this, true, userName);
    }

    @Override
    public void chargeToMe() {
        createOrder(UserUtils.getUserId());
    }

    /**
     * Uses the selected option and pay type at the time of the call; for a friend they are read
     * when the name lookup returns. The rechargeId is sent as a string, so 12 becomes "12".
     */
    private void createOrder(String userId) {
        UserHttpClient.getInstance().createOrder(this, listCompositeDisposable, this, true,
                userId, ORDER_TYPE_CHARGE, mPayType, mCheckBean.getRechargeId() + "", -1);
    }

    @Override
    public void zfbPaySuccess() {
        ToastUtils.showShort("充值成功");
        UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
    }

    @Override
    public void onSuccessful(Object data, int code, Map map, int total) {
        switch (code) {
            // Balance reply: cached for the next initData, shown as text, and posted so other
            // EventBus subscribers get the new bean.
            case 1005://账户余额
                UserAccountInfoBean accountInfoBean = (UserAccountInfoBean) data;
                if (accountInfoBean != null) {
                    MMKVUserManager.getInstance().saveUserAccountInfo(accountInfoBean);
                    setBalance(accountInfoBean.coinBalance + "", accountInfoBean.archBalance + "");
                    EventBus.getDefault().post(accountInfoBean);
                }
                break;
            case 5008://充值列表
                // The reply is turned into JSON and parsed back into a typed list; mCheckBean is
                // reset so it never points into the replaced list. An empty list leaves it null.
                mChargeList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserAccountChargeBean.class);
                mCheckBean = null;
                // The first option starts selected.
                if (mChargeList != null && mChargeList.size() > 0) {
                    mCheckBean = mChargeList.get(0);
                    mCheckBean.selected = true;
                }
                userChargeQuickAdapter.setNewData(mChargeList);
                break;
            case 5032://好友信息
                UserPersonalHomeHeadBean headBean = (UserPersonalHomeHeadBean) data;
                // An unknown name gives no id, so no order is created.
                if (headBean == null || headBean.getUserId() == null) {
                    ToastUtils.showShort("没有找到该用户");
                } else {
                    createOrder(headBean.getUserId() + "");
                }
                break;
            case 5030://订单
                UserAccountOrderInfoBean orderInfoBean = (UserAccountOrderInfoBean) data;
                // The pay type chosen on screen decides which payment flow the returned order goes
                // to.
                if (PAY_TYPE_WX.equals(mPayType)) {
                    mPaymentHelper.startWechatPay(orderInfoBean);
                } else {
                    mPaymentHelper.startAliPay(orderInfoBean);
                }
                break;
        }
    }

    @Override
    public void onFail(String msg, int code, Map map) {
        // Balance failures (1005) show nothing, so the cached balance stays on screen.
        switch (code) {
            case 5008:
            case 5030:
            case 5032:
                ToastUtils.showShort(msg);
                break;
        }
    }

    /**
     * A login or a changed account brings new balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // A guest gets no request, as in initData.
        if (event == RefreshEvent.REFRESH_MY_ACCOUNTINFO && UserUtils.isLogin()) {
            UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from calling refreshEventBus on a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (userChargeBottomDialog != null) {
            userChargeBottomDialog.clearView();
        }
        super.onDestroy();
    }
}
