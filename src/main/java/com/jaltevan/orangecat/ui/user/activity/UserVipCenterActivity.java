/*
 * Shows the user's VIP state and the list of VIP plans, and turns the chosen plan and pay type
 * into an order that PaymentHelper pays. initView wires the plan list, the two pay-type buttons
 * and the open button, and initData draws the stored profile and requests the plans. The open
 * button needs a login, a selected plan and, for WeChat, the installed app; it then shows
 * UserChargeBottomDialog, whose chargeToMe or chargeToFriend callback ends in createOrder. A
 * friend's order first resolves the name, and every server reply arrives in onSuccessful keyed by
 * request code. The order reply (5030) starts the payment that matches mPayType, and zfbPaySuccess
 * shows the success dialog and reloads the profile.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserAccountOrderInfoBean;
import com.jaltevan.model.user.UserMyVipInfoBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.model.user.UserVipCenterBean;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.user.dialog.UserChargeBottomDialog;
import com.jaltevan.orangecat.ui.user.dialog.UserVipChargeSuccessDialog;
import com.jaltevan.orangecat.view.ActivityUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.PaymentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 会员中心
 * The user's VIP state and the VIP plans; a plan is bought for the user or for a friend named in
 * UserChargeBottomDialog, and paid through PaymentHelper.
 */
public class UserVipCenterActivity extends BaseActivity implements HomeContract.UserChargeView, HomeContract.PaySuccessView {

    /**
     * The login tag saveMyUserInfo answers with REFRESH_VIPHEAD_INFO.
     */
    public static final int LOGIN_TAG_VIP = 1000007;
    /**
     * Order type of a VIP purchase, and the two pay types (UserCreateOrderRequest).
     */
    public static final String ORDER_TYPE_VIP = "1";
    /**
     * Both pay types are compared with equals against mPayType, so any other string counts as
     * neither.
     */
    public static final String PAY_TYPE_WX = "3";
    public static final String PAY_TYPE_ZFB = "4";

    public ImageView imageViewUserHead;
    public TextView textViewUserName;
    public TextView textViewVipState;
    public RecyclerView recyclerViewVip;
    public TextView textViewWxPay;
    public TextView textViewZfbPay;

    public VipChargeQuickAdapter vipChargeQuickAdapter;
    /**
     * Null until the 5007 reply arrives; the item click handler uses the clicked adapter position
     * as an index into this list.
     */
    public List<UserVipCenterBean> mVipList;
    /**
     * The selected plan. It is null before plans load or when the list is empty, and createOrder
     * and zfbPaySuccess both read it.
     */
    public UserVipCenterBean mCheckBean;
    /**
     * Alipay is preselected. Only the two pay buttons change it, and it is read both when the
     * order is created and when the 5030 reply picks the payment app.
     */
    public String mPayType = PAY_TYPE_ZFB;
    public UserChargeBottomDialog userChargeBottomDialog;
    public UserVipChargeSuccessDialog userVipChargeSuccessDialog;
    public PaymentHelper mPaymentHelper;

    @Override
    public int getLayoutId() {
        return R.layout.user_vip_center_activity;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setTitleContent(R.drawable.main_black_back_icon, "会员中心", "");
        imageViewUserHead = findViewById(R.id.imageViewUserHead);
        textViewUserName = findViewById(R.id.textView_userName);
        textViewVipState = findViewById(R.id.textView_vipState);
        recyclerViewVip = findViewById(R.id.recyclerView_vip);
        textViewWxPay = findViewById(R.id.textView_wxPay);
        textViewZfbPay = findViewById(R.id.textView_zfbPay);

        recyclerViewVip.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the 5007 reply fills it.
        vipChargeQuickAdapter = new VipChargeQuickAdapter(R.layout.user_vip_charge_item, null);
        recyclerViewVip.setAdapter(vipChargeQuickAdapter);
        vipChargeQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // One plan is selected at a time.
                for (UserVipCenterBean bean : mVipList) {
                    bean.setCheck(false);
                }
                mCheckBean = mVipList.get(position);
                mCheckBean.setCheck(true);
                // Every row is redrawn because the previously selected row's position is not
                // tracked.
                vipChargeQuickAdapter.notifyDataSetChanged();
            }
        });

        // One handler serves all three buttons, and onViewClicked tells them apart by view id.
        View.OnClickListener clickListener = this::onViewClicked;
        textViewWxPay.setOnClickListener(clickListener);
        textViewZfbPay.setOnClickListener(clickListener);
        findViewById(R.id.textView_openVipBtn).setOnClickListener(clickListener);
        // Marks the default pay type before any button is pressed.
        setPayTypeView();

        // Created after the views are bound; this activity is passed in as the context and as the
        // listener argument.
        mPaymentHelper = new PaymentHelper(this, this);
    }

    @Override
    public void initData() {
        setVipHead();
        // The plan list is answered under code 5007, in onSuccessful or onFail.
        UserHttpClient.getInstance().getVipChargeList(this, listCompositeDisposable, this, true);
    }

    /**
     * The stored profile shows at once; a logged-in user's VIP state is then read (5040).
     */
    private void setVipHead() {
        // The avatar is loaded whether or not the user is logged in.
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, MMKVUserManager.getInstance().getUserAvatar(), imageViewUserHead);
        if (UserUtils.isLogin()) {
            textViewUserName.setText(MMKVUserManager.getInstance().getUserName());
            // The stored VIP text shows until the 5040 reply replaces it with the server's due
            // time.
            textViewVipState.setText(MMKVUserManager.getInstance().isVip() ? MMKVUserManager.getInstance().getUserVipEndDes() : "您还不是会员");
            UserHttpClient.getInstance().getUserVipInfo(this, listCompositeDisposable, this, false);
        } else {
            textViewUserName.setText("未登录");
            textViewVipState.setText("登录后开通会员");
        }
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
            case R.id.textView_openVipBtn:
                if (!UserUtils.isLogin()) {
                    ActivityUtils.startLoginActivity(this, LOGIN_TAG_VIP);
                    return;
                }
                // A plan without a vipId counts as no selection, because the order is created from
                // that id.
                if (mCheckBean == null || mCheckBean.getVipId() == null) {
                    ToastUtils.showShort("请选择会员套餐");
                    return;
                }
                // A WeChat payment needs the WeChat app to pay in.
                if (PAY_TYPE_WX.equals(mPayType) && !ApplicationContext.mWxApi.isWXAppInstalled()) {
                    ToastUtils.showShort("您还未安装微信客户端");
                    return;
                }
                // The dialog is built once and reused for later presses; onDestroy clears it.
                if (userChargeBottomDialog == null) {
                    userChargeBottomDialog = new UserChargeBottomDialog(this, this);
                }
                userChargeBottomDialog.show();
                break;
        }
    }

    private void setPayTypeView() {
        // mPayType holds only one of the two constants, so exactly one button is shown selected.
        textViewWxPay.setSelected(PAY_TYPE_WX.equals(mPayType));
        textViewZfbPay.setSelected(PAY_TYPE_ZFB.equals(mPayType));
    }

    @Override
    public void chargeToFriend(String userName) {
        // The friend's id comes from the name (5032); the order follows.
        UserHttpClient.getInstance().getUserInfoByName(this, listCompositeDisposable, this, true, userName);
    }

    @Override
    public void chargeToMe() {
        // Orders for the logged-in user's own id; the open button has already required a login.
        createOrder(UserUtils.getUserId());
    }

    /**
     * Needs mCheckBean to be non-null, which the open button checked before the dialog was shown.
     * The reply comes back as 5030.
     */
    private void createOrder(String userId) {
        UserHttpClient.getInstance().createOrder(this, listCompositeDisposable, this, true,
                userId, ORDER_TYPE_VIP, mPayType, null, mCheckBean.getVipId());
    }

    @Override
    public void zfbPaySuccess() {
        if (userVipChargeSuccessDialog == null) {
            userVipChargeSuccessDialog = new UserVipChargeSuccessDialog(this);
        }
        // The plan name comes from mCheckBean as it is now, so it is the plan currently selected.
        userVipChargeSuccessDialog.setDialogViewData("开通成功", "会员已开通，" + mCheckBean.getVipName() + "特权已生效");
        userVipChargeSuccessDialog.show();
        // Reads the new profile and answers with REFRESH_VIPHEAD_INFO.
        UserHttpClient.getInstance().saveMyUserInfo(ApplicationContext.context(), LOGIN_TAG_VIP);
    }

    @Override
    public void onSuccessful(Object data, int code, Map map, int total) {
        switch (code) {
            case 5040://会员信息
                UserMyVipInfoBean vipInfoBean = (UserMyVipInfoBean) data;
                if (vipInfoBean != null) {
                    GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, vipInfoBean.headimgurl, imageViewUserHead);
                    textViewUserName.setText(vipInfoBean.userName);
                    // An is_vip of 1 shows the due time, for example "会员到期时间：" followed by
                    // due_time; any other value shows the not-a-member text.
                    textViewVipState.setText(vipInfoBean.is_vip == 1 ? "会员到期时间：" + vipInfoBean.due_time : "您还不是会员");
                }
                break;
            case 5007://会员套餐
                // data arrives as an Object, so it is written to JSON and read back as a typed
                // list of plans.
                mVipList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserVipCenterBean.class);
                // Clears the old selection so a plan from an earlier list is not kept when the new
                // list is empty or null.
                mCheckBean = null;
                // The first plan starts selected.
                if (mVipList != null && mVipList.size() > 0) {
                    mCheckBean = mVipList.get(0);
                    mCheckBean.setCheck(true);
                }
                // The list may be null here when the reply held no plans.
                vipChargeQuickAdapter.setNewData(mVipList);
                break;
            case 5032://好友信息
                UserPersonalHomeHeadBean headBean = (UserPersonalHomeHeadBean) data;
                // A missing bean or user id means the name matched no user, so no order is
                // created.
                if (headBean == null || headBean.getUserId() == null) {
                    ToastUtils.showShort("没有找到该用户");
                } else {
                    createOrder(headBean.getUserId() + "");
                }
                break;
            case 5030://订单
                UserAccountOrderInfoBean orderInfoBean = (UserAccountOrderInfoBean) data;
                // The payment app follows the current mPayType, the same field createOrder sent
                // with the order.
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
        // Only failures of the plan list, order and friend lookup are shown. A failed 5040 stays
        // silent and leaves the stored profile on screen.
        switch (code) {
            case 5007:
            case 5030:
            case 5032:
                ToastUtils.showShort(msg);
                break;
        }
    }

    /**
     * A login started here (tag 1000007) or a purchase brings a new VIP head.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // Other refresh events are ignored here.
        if (event == RefreshEvent.REFRESH_VIPHEAD_INFO) {
            setVipHead();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so the bus no longer holds this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        if (userChargeBottomDialog != null) {
            // The dialog is only created once the open button has been pressed, so it may still be
            // null.
            userChargeBottomDialog.clearView();
        }
        super.onDestroy();
    }

    /**
     * VIP plans: name, price, mean monthly price and duration; the selected plan is marked.
     */
    public static class VipChargeQuickAdapter extends BaseQuickAdapter<UserVipCenterBean, BaseViewHolder> {

        public VipChargeQuickAdapter(int layoutResId, @Nullable List<UserVipCenterBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, UserVipCenterBean item) {
            // The price gets the 元 suffix, and the row's selected state mirrors isCheck, which the
            // click handler and the 5007 reply set.
            helper.setText(R.id.textView_vipName, item.getVipName())
                    .setText(R.id.textView_vipPrice, item.getPrice() + "元")
                    .setText(R.id.textView_vipMeanMoney, item.getVipChargeMeanMoney())
                    .setText(R.id.textView_vipDur, item.getVipChargeDur())
                    .getView(R.id.constraintLayout_vipView)
                    .setSelected(item.isCheck());
        }
    }
}
