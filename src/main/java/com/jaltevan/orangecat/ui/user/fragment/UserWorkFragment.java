/*
 * Shows a paged list of one user's works, 10 per page, with pull-to-refresh and load-more. mPage,
 * mTotal, isRefresh and mWorkList carry the paging state between requests. A refresh or retry
 * resets the page to 1 and marks the next result to replace the list, while load-more raises the
 * page and appends. Results and failures for request 5005 arrive through onSuccessful and onFail.
 * Tapping a row opens BookDetailsActivity for that book.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.user.UserWorkListBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserWorkQuickAdapter;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragment;

import java.util.List;
import java.util.Map;

/**
 * Desc:作品列表
 */
public class UserWorkFragment extends CustomFragment {

    //作品列表 fragment
    public static UserWorkFragment fragment;

    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewBaseList;

    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;

    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    //基础页码
    public int mPage = 1;
    // 总条目
    public int mTotal;
    /**
     * Read from the "userId" argument in initData and sent with every page request.
     */
    public String mUserId;

    public UserWorkQuickAdapter userWorkQuickAdapter;

    /**
     * Accumulates every loaded page. It is rebuilt on refresh and extended on load-more, and row
     * positions index into it when an item is tapped.
     */
    public List<UserWorkListBean> mWorkList;
    // 区分刷新或加载
    public boolean isRefresh;

    @Override
    public View getScrollTarget() {
        return recyclerViewBaseList;
    }

    public static UserWorkFragment newInstance(String userId) {
        fragment = new UserWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Without arguments, no request is made and the list stays empty.
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
            setData(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_base_fragment_list;
    }

    @Override
    public void initView() {
        recyclerViewBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (userWorkQuickAdapter == null) {
            userWorkQuickAdapter = new UserWorkQuickAdapter(R.layout.artist_details_head_book_item, null);
        }
        recyclerViewBaseList.setAdapter(userWorkQuickAdapter);
        // Pull-to-refresh sets isRefresh so that setAdapterData replaces the list instead of
        // appending page 1 to the old rows.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            setData(false);
        });
        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for another page only while fewer items than the total are held. With a
                // total of 25, 10 loaded leads to page 2 and 20 to page 3, and 25 shows the
                // no-more-data footer. A null list, before the first result, also shows the
                // footer.
                if (mWorkList != null && mWorkList.size() < mTotal) {
                    mPage = mPage + 1;
                    setData(false);
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });
        customEmptyView.setRetryListener(this);
    }

    private void setData(boolean isShowLoading) {
        // The page size is fixed at 10; mTotal from the response decides when load-more stops.
        UserHttpClient.getInstance().getPersonalWorkList(getContext(), listCompositeDisposable, this, isShowLoading, mPage, 10, mUserId, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onFail(String toast, int requestId, Map map) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        switch (requestId) {
            case 5005:
                // A failed load-more gives its page back, so the next attempt asks for it again.
                if (mPage > 1) {
                    mPage = mPage - 1;
                }
                // Any failure, including a failed load-more, empties the adapter while mWorkList
                // keeps its items, so the next successful page is appended to them.
                userWorkQuickAdapter.setList(null);
                if (customEmptyView != null) {
                    customEmptyView.setFailView(toast);
                }
                break;
        }
    }

    @Override
    public void onRetry() {
        // Retry starts over from page 1 and passes true for isShowLoading, unlike refresh and
        // load-more.
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    @Override
    public void onSuccessful(Object data, int requestId, Map map, int total) {
        // The null check covers a response that arrives after the views were unbound.
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            switch (requestId) {
                case 5005:
                    setAdapterData(data, total);
                    break;
            }
        }
    }

    private void setAdapterData(Object data, int total) {
        mTotal = total;
        if (customEmptyView != null) {
            // The empty tip depends on the server total, not on how many rows this page returned.
            if (total == 0) {
                customEmptyView.setNoDataTip("这儿还没作品唷o(︶︿︶)o", R.drawable.user_dynamic_work_empty_icon);
            } else {
                customEmptyView.hide();
            }
        }
        // On the first result, or after a refresh, the page becomes the whole list. Otherwise, the
        // page is appended after the rows already loaded.
        if (mWorkList == null || isRefresh) {
            mWorkList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserWorkListBean.class);
        } else {
            mWorkList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserWorkListBean.class));
        }
        // Cleared so that the next load-more result appends rather than replaces.
        isRefresh = false;
        userWorkQuickAdapter.setNewData(mWorkList);
        userWorkQuickAdapter.notifyDataSetChanged();
        // 整个item的点击事件
        userWorkQuickAdapter.addChildClickViewIds(R.id.constraintLayout_book);
        // The listener is set again on every result; it looks up the tapped position in mWorkList
        // at click time, so it always uses the current list.
        userWorkQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.constraintLayout_book){
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", "" + mWorkList.get(position).bookId);
                startActivity(intent);
            }
        });
    }
}
