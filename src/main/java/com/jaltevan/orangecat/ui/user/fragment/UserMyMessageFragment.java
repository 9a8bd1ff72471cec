/*
 * Shows one category of the user's messages as a paged list backed by UserMyMessageQuickAdapter,
 * with the category chosen by the "action" argument. Every load goes through setData to
 * UserHttpClient, which reports back to this fragment through onSuccessful or onFail. The first
 * load, pull-to-refresh and retry all reset mPage to 1, so the reply replaces mMessageList.
 * Load-more raises mPage while fewer items are held than the server's total, and its reply is
 * appended. A failed later page steps mPage back; a failed first page clears the list and shows
 * the failure in the empty view.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.user.UserMyMessageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserMyMessageQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserMyMessageFragment extends BaseFragment implements HomeContract.MyMessageItemClickView, CustomEmptyView.OnRetryListener {

    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewBaseList;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Message category read from the "action" argument, 0 when absent; it is passed to the adapter
     * and to each request, and it picks the empty-state tip.
     */
    public int mAction;
    public UserMyMessageQuickAdapter userMyMessageQuickAdapter;
    /**
     * Total item count from the last successful reply; load-more compares mMessageList.size() with
     * it.
     */
    public int mTotal;
    public List<UserMyMessageBean> mMessageList = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    public int mPage = 1;
    /**
     * Set by newInstance to the newest instance and set to null by onDestroy.
     */
    public static UserMyMessageFragment fragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_base_refresh_fragment_list;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mAction = getArguments().getInt("action", 0);
        }

        if (userMyMessageQuickAdapter == null) {
            // The adapter is built only once, so a repeated initData reuses it and its rows.
            userMyMessageQuickAdapter = new UserMyMessageQuickAdapter(-1, null, this, mAction);
        }
        recyclerViewBaseList.setAdapter(userMyMessageQuickAdapter);

        // Starting at page 1 makes the reply replace the list instead of appending to it.
        mPage = 1;
        if (mAction == 0) {
            setData(false);
        } else {
            setData(false);
        }
    }

    @Override
    public void initView() {
        recyclerViewBaseList.setLayoutManager(new LinearLayoutManager(getContext()));

        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            setData(false);
        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mTotal 25 and 20 items held, mPage is raised and the next page requested;
                // with 25 held, the footer is closed and marked as having no more data.
                if (mMessageList.size() < mTotal) {
                    mPage++;
                    setData(false);
                } else {
                    smartRefreshLayoutBaseList
                            .finishLoadMore()
                            .getRefreshFooter()
                            .setNoMoreData(true);
                }
            }
        });

        customEmptyView.setRetryListener(this);
    }

    private void setData(boolean isShowLoadingView) {
        // The fragment passes itself as the callback, with mPage and 10 as the paging values; only
        // onRetry asks for the loading view.
        UserHttpClient.getInstance().getMyMessageList(getContext(), listCompositeDisposable, this, isShowLoadingView, mAction, mPage, 10);
    }

    /*
     * 我的消息，列表点击
     * */
    @Override
    public void messageItemClick() {

    }
/*
* 获取我的消息列表，响应
* */
    @Override
    public void onSuccessful(Object data, int requestCode, Map map, int total) {
        // The views may already be nulled by unbinding when a reply arrives.
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Replies that serialize to an empty string are ignored, and only request code 5020 fills
        // the list.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            switch (requestCode) {
                case 5020:
                    setMessageData(data, total);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFail(String message, int requestCode, Map map) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // A failed later page steps the counter back and keeps the items already shown.
        if (mPage > 1) {
            mPage--;
            return;
        }
        // On a first-page failure the adapter is emptied and the message is shown in the empty view.
        userMyMessageQuickAdapter.setList(null);
        customEmptyView.setFailView(message);
    }

    private void setMessageData(Object data, int total) {
        mTotal = total;
        // A zero total shows the category's empty tip, but the list is still updated below.
        if (mTotal == 0) {
            setEmptyView();
        } else {
            customEmptyView.hide();
        }
        // Page 1 swaps in a new list object; later pages append to the current one.
        if (mPage == 1) {
            mMessageList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserMyMessageBean.class);
        } else {
            mMessageList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserMyMessageBean.class));
        }
        userMyMessageQuickAdapter.setNewData(mMessageList);
        userMyMessageQuickAdapter.notifyDataSetChanged();
    }


    /**
     * Only actions 1 to 4 set a tip; any other value leaves the empty view's tip unchanged.
     */
    private void setEmptyView() {
        switch (mAction) {
            case 1:
                customEmptyView.setNoDataTip("消息还在来的路上哦o(´^｀)o");
                break;
            case 2:
                customEmptyView.setNoDataTip("还没收到点赞哟┗( ▔, ▔ )┛");
                break;
            case 3:
                customEmptyView.setNoDataTip("还没收到打赏捏(ಥ_ಥ) ");
                break;
            case 4:
                customEmptyView.setNoDataTip("矮油,这里还是空的呢(\ufe36.\u032e\ufe36\u273d)");
                break;
        }
    }

    @Override
    public void onRetry() {
        // Retry restarts from page 1 with the loading view shown.
        mPage = 1;
        setData(true);
    }

    /**
     * The action travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static UserMyMessageFragment newInstance(int action) {
        fragment = new UserMyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment = null;
    }
}
