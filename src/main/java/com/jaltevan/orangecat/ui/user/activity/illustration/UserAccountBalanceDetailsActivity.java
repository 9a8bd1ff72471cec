/*
 * Shows a paged list of account balance records for a chosen year, loaded ten per page through
 * UserHttpClient. initView sets up the list, the year label and the pull-to-refresh and load-more
 * listeners. initData, refresh, retry and picking a year all restart at page 1, while load-more
 * moves mPage forward. Results come back through onSuccessful or onFail: for request type 5027
 * they either merge the parsed records into mList or roll the page back and show a failure view.
 * The year label text is shared state that sets the date filter of every request.
 */
package com.jaltevan.orangecat.ui.user.activity.illustration;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserAccountBalanceDetailsActivity extends BaseActivity implements CustomEmptyView.OnRetryListener {
    @BindView(R.id.recyclerView_balance_details)
    public RecyclerView recyclerViewBalanceDetails;
    @BindView(R.id.textView_currentYear)
    public TextView textViewCurrentYear;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * 1-based page sent with each request; reset to 1 on initial load, refresh, retry and year
     * pick, and stepped back by onFail after a failed later page.
     */
    public int mPage; //页面索引值
    /**
     * Total record count reported with the last successful response; load-more compares it with
     * mList.size() to decide whether another page exists.
     */
    public int mTotal; //数据总条数
    public UserAccountBalanceQuickAdapter userAccountBalanceQuickAdapter; //数据展示适配器
    public List<UserRewardDetailsBean> mList = new ArrayList<>(); // 源数据

    @Override
    public int getLayoutId() {
        return R.layout.user_account_balance_details_activity;
    }

    @Override
    public void initData() {
        mPage = 1;
        setData(false);
    }


    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "账户余额明细", "");
        recyclerViewBalanceDetails.setLayoutManager(new LinearLayoutManager(this));
        // Created only once and empty, so repeated initView calls reuse the same adapter; records
        // are supplied later by setAdapterData.
        if (userAccountBalanceQuickAdapter == null)
            userAccountBalanceQuickAdapter = new UserAccountBalanceQuickAdapter(R.layout.user_balance_details_item, null, 0);
        recyclerViewBalanceDetails.setAdapter(userAccountBalanceQuickAdapter);

        // 设置年份
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年"); // 年份格式
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // setData later turns this "yyyy年" text into the request's date parameter, so the label
        // format and that conversion must stay in step.
        textViewCurrentYear.setText(sdf.format(curDate));


        smartRefreshLayoutBaseList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                setData(false);
            }


        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            @SuppressLint("RestrictedApi")
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mTotal 25, pages 1 and 2 leave 20 items, so page 3 is requested; once all
                // 25 are loaded the footer is closed and marked as having no more data.
                if (mList.size() < mTotal) {
                    mPage++;
                    setData(false);
                } else
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);


            }
        });

        customEmptyView.setRetryListener(this);

    }

    /**
     * 设置数据
     *
     * @param isShowLoading 是否显示加载状态
     */
    private void setData(boolean isShowLoading) {
        // Requests 10 records per page; a label such as "YYYY年" becomes "YYYY-10-01" as the date
        // argument.
        UserHttpClient.getInstance().getBanlanceDetailsList(this, listCompositeDisposable, this,
                isShowLoading, mPage, 10, textViewCurrentYear.getText().toString().replace("年", "-10-01"));
    }


    @Override
    public void onSuccessful(Object bean, int requestType, Map params, int Total) {

        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();

        // The header or footer is already closed above, so an empty response still stops the
        // spinner before it is ignored.
        if (TextUtils.isEmpty(JsonUtils.bean2Json(bean))) return;

        switch (requestType) {
            case 5027:
                setAdapterData(bean, Total);
                break;
        }
    }

    @Override
    public void onFail(String error, int requestType, Map params) {

        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();

        switch (requestType) {
            case 5027:
                // Stepping back keeps mPage on the last loaded page, so the next load-more asks
                // for the failed page again; page 1 is never taken below 1.
                if (mPage > 1) mPage--;
                // Clears the displayed rows on any failure, including a failed later page, and
                // covers them with the error view.
                userAccountBalanceQuickAdapter.setList(null);
                customEmptyView.setFailView(error);
                break;


        }

    }

    private void setAdapterData(Object bean, int total) {
        mTotal = total;
        // A reported total of 0 shows the empty tip; any other total hides the placeholder even if
        // the parsed list is empty.
        if (mTotal == 0)
            customEmptyView.setNoDataTip("这里空荡荡呢～", R.drawable.user_account_details_empty_icon);
        else customEmptyView.hide();
        // Page 1 replaces mList with a freshly parsed list, while later pages append to it, so a
        // refresh drops any rows loaded before it.
        if (mPage == 1)
            mList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(bean), UserRewardDetailsBean.class);
        else
            mList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(bean), UserRewardDetailsBean.class));

        userAccountBalanceQuickAdapter.setNewData(mList);
    }


    @Override
    public void onRetry() {
        mPage = 1;
        setData(true);
    }

    @OnClick({R.id.constraintLayout_yearText})
    public void onViewClicked() {
        PickerUtil.MyDatePicker(this, textViewCurrentYear, () -> {
            // Once a year is picked, the list reloads from page 1 when the year label is not empty.
            if (!TextUtils.isEmpty(textViewCurrentYear.getText().toString())) {
                mPage =1;
                setData(false);
            }
        });
    }

}
