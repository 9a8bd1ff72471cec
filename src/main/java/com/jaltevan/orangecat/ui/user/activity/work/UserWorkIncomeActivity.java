/*
 * Shows the user's account balance on an income page whose title and tip depend on the "type"
 * extra: 0 for author tips, any other value for illustrator tips. The page links to cash-out,
 * balance details and tip details screens. The balance comes from a request sent in initData and
 * from UserAccountInfoBean objects posted on EventBus. Both paths save the bean through
 * MMKVUserManager and show its accountBalance. The bus registration made in onCreate is removed in
 * onDestroy.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserAccountBalanceDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserCashActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserRewardDetailsActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class UserWorkIncomeActivity extends BaseActivity {
    @BindView(R.id.textView_accountNum)
    public TextView textViewAccountNum;
    @BindView(R.id.textView_rewardTips)
    public TextView textViewRewardTips;

    /**
     * Read from the "type" extra in initView; 0 selects the author texts, any other value the
     * illustrator texts.
     */
    public int mType;
    /**
     * Null until the first reply or event arrives; until then the cash button does nothing.
     */
    public UserAccountInfoBean mUserAccountInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.user_work_income_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        UserHttpClient.getInstance().getUserAccountInfo(this,
                listCompositeDisposable, this, false);
    }

    @Override
    public void initView() {
        if (null != getIntent()) {
            mType = getIntent().getIntExtra("type", 0);
        }
        if (mType == 0) {
            setTitleContent(R.drawable.main_black_back_icon, "作者打赏分成", "");
            textViewRewardTips.setText("粉丝打赏小说后作者获得收入明细");
        } else {
            setTitleContent(R.drawable.main_black_back_icon, "插画师收入分成", "");
            textViewRewardTips.setText("粉丝打赏插画后插画师获得收入明细");
        }
    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map baseMap, int position) {
        // requestCode is not checked, so any successful reply is parsed as account info.
        mUserAccountInfoBean = JsonUtils.getBeanForJson(data, UserAccountInfoBean.class);
        MMKVUserManager.getInstance().saveUserAccountInfo(mUserAccountInfoBean);
        // A null balance is shown as empty text instead of "null".
        textViewAccountNum.setText(mUserAccountInfoBean.accountBalance == null ? "" : mUserAccountInfoBean.accountBalance);
    }

    @OnClick({R.id.textView_cashBtn, R.id.relativeLayout_accountDetails,
            R.id.relativeLayout_rewardDetails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_cashBtn:
                // Without loaded account info there is no balance to pass on, so the click is
                // dropped.
                if (mUserAccountInfoBean == null) {
                    break;
                }
                Intent intent = new Intent(this, UserCashActivity.class);
                // The balance string is passed to the cash screen under "account_balance".
                intent.putExtra("account_balance", mUserAccountInfoBean.accountBalance);
                startActivity(intent);
                break;
            case R.id.relativeLayout_accountDetails:
                startActivity(UserAccountBalanceDetailsActivity.class);
                break;
            case R.id.relativeLayout_rewardDetails:
                startActivity(UserRewardDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserAccountInfoBean userAccountInfoBean) {
        // Null events are ignored; others replace the stored bean and the shown balance, just as a
        // reply does.
        if (userAccountInfoBean != null) {
            MMKVUserManager.getInstance().saveUserAccountInfo(userAccountInfoBean);
            mUserAccountInfoBean = userAccountInfoBean;
            textViewAccountNum.setText(userAccountInfoBean.accountBalance == null ? "" : userAccountInfoBean.accountBalance);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
