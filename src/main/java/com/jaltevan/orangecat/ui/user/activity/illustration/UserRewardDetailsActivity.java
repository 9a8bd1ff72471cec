/*
 * Lists the user's reward income for a chosen year as a single page of up to 12 rows. The year
 * label drives each request: initView fills it with the current year, setData turns it into a date
 * parameter, and picking another year reloads. Responses arrive in onSuccessful or onFail, and
 * isRefresh decides whether the results replace or extend mList. The empty-state text and
 * pull-to-refresh then follow whether any rows came back.
 */
package com.jaltevan.orangecat.ui.user.activity.illustration;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jaltevan.model.user.UserRewardDetailsBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserAccountBalanceQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.PickerUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserRewardDetailsActivity extends BaseActivity implements CustomEmptyView.OnRetryListener {
    @BindView(R.id.recyclerView_balance_details)
    public RecyclerView recyclerViewRewardDetails;
    @BindView(R.id.textView_currentYear)
    public TextView textViewCurrentYear;
    @BindView(R.id.textView_balance_tips)
    public TextView textViewBalanceTips;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.textView_reward_income_empty)
    public TextView textViewRewardIncomeEmpty;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    public UserAccountBalanceQuickAdapter userAccountBalanceQuickAdapter;
    public List<UserRewardDetailsBean> mList;
    public int mTotal, mPage;
    /**
     * Set before each reload so the next response replaces mList rather than appending to it;
     * cleared once a response is applied.
     */
    public boolean isRefresh;
    public String mDate;

    @Override
    public int getLayoutId() {
        return R.layout.user_account_balance_details_activity;
    }

    @Override
    public void initData() {
        mPage = 1;
        setData(false);
    }

    private void setData(boolean isNeedDialog) {
        // Turns the year label into a date string: a label of YYYY年 becomes YYYY-10-01. Because it
        // reads the label, it relies on initView having filled the label before the first request.
        mDate = textViewCurrentYear.getText().toString().replace("年", "-10-01");
        UserHttpClient.getInstance().getRewardIncomeList(this, listCompositeDisposable, this, isNeedDialog, mPage, 12, mDate);
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "打赏收入", "");
        textViewBalanceTips.setVisibility(View.GONE);
        recyclerViewRewardDetails.setLayoutManager(new LinearLayoutManager(this));
        if (userAccountBalanceQuickAdapter == null) {
            userAccountBalanceQuickAdapter = new UserAccountBalanceQuickAdapter(R.layout.user_balance_details_item, null, 1);
        }
        recyclerViewRewardDetails.setAdapter(userAccountBalanceQuickAdapter);

        // Formats the current time as the year followed by 年, the same form that setData strips
        // back off.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
        Date date = new Date(System.currentTimeMillis());
        textViewCurrentYear.setText(sdf.format(date));

        smartRefreshLayoutBaseList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                isRefresh = true;
                setData(false);
            }
        });
        // Load-more is off, so only page 1 is ever requested and mPage stays 1.
        smartRefreshLayoutBaseList.setEnableLoadMore(false);
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void onFail(String msg, int requestCode, Map hashMap) {
        // Only a failure of the reward-list request clears the rows and shows the retry view;
        // other failures just stop the spinner.
        if (requestCode == 5027) {
            userAccountBalanceQuickAdapter.setList(null);
            customEmptyView.setFailView(msg);
        }

        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
    }

    @Override
    public void onRetry() {
        // Retry reloads page 1 with a loading dialog, replacing whatever rows remain.
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map hashMap, int total) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only the reward-list response is applied; an empty serialised payload leaves the screen
        // unchanged.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data)) && requestCode == 5010) {
            setAdapterData(data, total);
        }
    }

    private void setAdapterData(Object data, int total) {
        customEmptyView.hide();
        mTotal = total;
        // On the first load mList is null, so it is built from the response. Each reload path in
        // this class sets isRefresh first, so those reloads replace the list rather than append to
        // it.
        if (mList != null && !isRefresh) {
            mList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserRewardDetailsBean.class));
        } else {
            mList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserRewardDetailsBean.class);
        }
        isRefresh = false;
        userAccountBalanceQuickAdapter.setNewData(mList);

        // With no rows, the empty text shows and pull-to-refresh is turned off, which leaves the
        // year picker and retry as the only ways to reload.
        if (mList != null && mList.size() > 0) {
            textViewRewardIncomeEmpty.setVisibility(View.GONE);
            smartRefreshLayoutBaseList.setEnableRefresh(true);
        } else {
            textViewRewardIncomeEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayoutBaseList.setEnableRefresh(false);
        }
    }

    @OnClick(R.id.constraintLayout_yearText)
    public void onViewClicked() {
        PickerUtil.MyDatePicker(this, textViewCurrentYear, () -> {
            // Reads the label the pick set. If it is empty, no reload is started.
            String year = textViewCurrentYear.getText().toString();
            if (!TextUtils.isEmpty(year)) {
                mPage = 1;
                isRefresh = true;
                setData(false);
            }
        });
    }
}
