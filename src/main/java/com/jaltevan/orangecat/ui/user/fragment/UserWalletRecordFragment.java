/*
 * Shows recharge, consume or reward records as a paged list with a matching tip line, chosen by
 * the "action" argument as 0, 1 or any other value. setData sends the matching UserHttpClient
 * request for mPage, and replies come back through onSuccessful or onFail. The first load and
 * pull-to-refresh replace mWalletRecordList: the first load because the list is still null, and a
 * refresh through the isRefresh flag. Load-more raises mPage while fewer records are held than the
 * server's total, and its reply is appended. A failed later page only steps mPage back.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.user.UserWalletRecordBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserWalletRecordQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;

import java.util.List;
import java.util.Map;

public class UserWalletRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewBaseList;
    @BindView(R.id.textView_showTips)
    public TextView textViewShowTips;
    @BindView(R.id.smartRefreshLayout_recordsConsumption)
    public SmartRefreshLayout smartRefreshLayoutBaseList;

    /**
     * One-based page number sent with each request; only load-more raises it.
     */
    public int mPage = 1;
    public int mAction;
    /**
     * Null until the first successful reply; until then, load-more only closes the footer.
     */
    public List<UserWalletRecordBean> mWalletRecordList;
    public int mTotal;
    /**
     * Set by pull-to-refresh so the next successful reply replaces the list instead of appending;
     * cleared after that reply.
     */
    public boolean isRefresh;
    public UserWalletRecordQuickAdapter userWalletRecordQuickAdapter;
    public static UserWalletRecordFragment fragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_wallet_record_fragment_list;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mAction = getArguments().getInt("action", 0);
        }

        setShowTipsData();
        setData(false);
    }

    private void setData(boolean isShowLoadingView) {
        // Values other than 0 and 1 fall through to the reward record request, the same split
        // setShowTipsData uses.
        if (mAction == 0) {
            UserHttpClient.getInstance().getRechargeRecordList(mContext, listCompositeDisposable, this, isShowLoadingView, mPage);
        } else if (mAction == 1) {
            UserHttpClient.getInstance().getConsumeRecordList(mContext, listCompositeDisposable, this, isShowLoadingView, mPage);
        } else {
            UserHttpClient.getInstance().getRewardRecordList(mContext, listCompositeDisposable, this, isShowLoadingView, mPage);
        }
    }

    private void setShowTipsData() {
        if (mAction == 0) {
            textViewShowTips.setText("展示最近半年充值记录");
        } else if (mAction == 1) {
            textViewShowTips.setText("展示最近半年消费记录");
        } else {
            textViewShowTips.setText("展示最近半年打赏记录");
        }
    }

    @Override
    public void initView() {
        recyclerViewBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The action is read here as well, because the adapter built below takes it.
        if (getArguments() != null) {
            mAction = getArguments().getInt("action", 0);
        }
        if (userWalletRecordQuickAdapter == null) {
            // The adapter is built once and reused if initView runs again.
            userWalletRecordQuickAdapter = new UserWalletRecordQuickAdapter(R.layout.user_wallet_record_item, null, mAction);
        }
        recyclerViewBaseList.setAdapter(userWalletRecordQuickAdapter);

        smartRefreshLayoutBaseList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mTotal 30 and 20 records held, mPage is raised and the next page requested;
                // with 30 held, or before any reply, the footer is marked as having no more data.
                if (mWalletRecordList != null && mWalletRecordList.size() < mTotal) {
                    mPage++;
                    setData(false);
                } else {
                    smartRefreshLayoutBaseList
                            .finishLoadMore()
                            .getRefreshFooter()
                            .setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                isRefresh = true;
                setData(false);
            }
        });
    }


    @Override
    public void onSuccessful(Object data, int requestCode, Map map, int total) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only request code 5006 fills the list, and replies that serialize to an empty string are
        // ignored.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            switch (requestCode) {
                case 5006:
                    setWalletRecordData(data, total);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Failure stops the spinner and steps a load-more page back so it is requested again. The
     * current list and adapter stay as they were.
     */
    @Override
    public void onFail(String message, int requestCode, Map map) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        if (mPage > 1) {
            mPage--;
        }
    }

    private void setWalletRecordData(Object data, int total) {
        mTotal = total;
        // The list is replaced when nothing is held yet or a refresh is pending; otherwise the new
        // page is appended.
        if (mWalletRecordList == null || isRefresh) {
            mWalletRecordList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserWalletRecordBean.class);
        } else {
            mWalletRecordList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserWalletRecordBean.class));
        }
        // Clearing the flag here makes later load-more replies append.
        isRefresh = false;
        // The adapter is given the same list object each time.
        userWalletRecordQuickAdapter.setNewData(mWalletRecordList);
    }

    /**
     * The action travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment; the static field is pointed at this newest instance.
     */
    public static UserWalletRecordFragment newInstance(int action) {
        fragment = new UserWalletRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment = null;
        }
    }
}
