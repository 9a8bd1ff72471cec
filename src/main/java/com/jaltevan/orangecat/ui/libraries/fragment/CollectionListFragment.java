/*
 * Shows a paged list of recommended books with pull-to-refresh and load-more. initData sets up the
 * list and listeners and requests page 1 through getOrangeGirlRecommend. onSuccessful converts
 * each response into GetBookRecommendPageBean items, then either replaces the adapter's rows (page
 * 1) or appends them, and keeps a held copy in bookRecommendPageBeanList for row taps and the
 * load-more check against total. page is raised before a load-more request and lowered again in
 * onFail, and a failure with nothing loaded switches to the empty view, whose retry repeats the
 * current page.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendPageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.CollectionListAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收藏排行全本收藏或 追书人数
 * @noinspection ALL
 */
public class CollectionListFragment extends BaseFragment implements CustomEmptyView.OnRetryListener {

    /**
     * Shown with the failure message only when nothing has loaded; hidden on every success.
     */
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;
    @BindView(R.id.recyclerView_collectionList)
    public RecyclerView recyclerView_collectionList;
    public CollectionListAdapter collectionListAdapter;
    @BindView(R.id.smartRefreshLayout_collectionList)
    public MySmartRefreshLayout smartRefreshLayout_collectionList;
    /**
     * Held copy of the loaded rows, used for row taps and compared with total before loading more.
     */
    public List<GetBookRecommendPageBean> bookRecommendPageBeanList;

    /**
     * 1-based page number; page 1 decides both whether a response replaces or appends and which
     * refresh state to finish.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * Total row count reported by the most recent response.
     */
    public int total = 0;


    @Override
    public int getLayoutId() {
        return R.layout.libraries_choiceness_ranking_collection_list_fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        bookRecommendPageBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_collectionList.setLayoutManager(linearLayoutManager);
        recyclerView_collectionList.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_24));
        // Starts with no rows; they arrive through setList and addData in onSuccessful.
        collectionListAdapter = new CollectionListAdapter(R.layout.libraries_light_fiction_popularity_list_item, null);
        recyclerView_collectionList.setAdapter(collectionListAdapter);
        collectionListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the held list, so it must hold the same books in the same order
                // as the adapter.
                if (bookRecommendPageBeanList != null && bookRecommendPageBeanList.size() > 0) {
                    Intent intent = new Intent(mContext, BookDetailsActivity.class);
                    intent.putExtra("bookId", "" + bookRecommendPageBeanList.get(position).bookId);
                    intent.putExtra("position", 10);
                    startActivity(intent);
                }
            }
        });

        smartRefreshLayout_collectionList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on after an empty or final
                // page switched it off.
                page = 1;
                smartRefreshLayout_collectionList.setEnableLoadMore(true);
                // The 0 and 10 before page are passed unchanged on every request in this class.
                BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, CollectionListFragment.this, 0, 10, page, pageSize);
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: total 25 with 20 held requests the next page; 25 or more held marks the
                // footer as having no more data.
                if (bookRecommendPageBeanList != null && bookRecommendPageBeanList.size() < total) {
                    page++;
                    smartRefreshLayout_collectionList.setEnableLoadMore(true);
                    BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, CollectionListFragment.this,  0, 10, page, pageSize);
                } else {
                    // finishLoadMore ends the footer's loading state before it is marked as having
                    // no more data.
                    smartRefreshLayout_collectionList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });

        BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, CollectionListFragment.this, 0, 10, page, pageSize);
        customEmptyView.setRetryListener(this);

    }

    @Override
    public void onSuccessful(Object T, int flag, Map data, int total) {
        // Updated from every success, including later pages, so the load-more check uses the
        // latest count.
        this.total = total;
        customEmptyView.hide();
        // Round-trips through JSON to turn the untyped response object into typed beans.
        String jsonString = JsonUtils.fastBean2Json(T);
        List<GetBookRecommendPageBean> getBookRecommendPageBeans = JsonUtils.json2ArrayByFastJson(jsonString, GetBookRecommendPageBean.class);
        // page tells which loading state to end: the pull-to-refresh header or the load-more
        // footer.
        if (page == 1) {
            smartRefreshLayout_collectionList.finishRefresh();
        } else {
            smartRefreshLayout_collectionList.finishLoadMore();
        }
        if (getBookRecommendPageBeans != null) {
            // An empty page switches load-more off until the next refresh.
            if (getBookRecommendPageBeans.size() == 0) {
                smartRefreshLayout_collectionList.setEnableLoadMore(false);
            } else {
                if (page == 1) {
                    // Page 1 empties the held list before addAll below refills it, and setList
                    // replaces the adapter's rows.
                    bookRecommendPageBeanList.clear();
                    collectionListAdapter.setList(getBookRecommendPageBeans);
                } else {
                    // Checked before this page is counted: if the held rows already reach total,
                    // load-more is switched off and this page is not added to the adapter.
                    if (bookRecommendPageBeanList.size() >= total) {
                        smartRefreshLayout_collectionList.setEnableLoadMore(false);
                    } else {
                        collectionListAdapter.addData(getBookRecommendPageBeans);
                    }
                }
            }
            // The held list grows with every non-null response (page 1 starts it anew). onLoadMore
            // compares its size with total.
            bookRecommendPageBeanList.addAll(getBookRecommendPageBeans);

        }

    }

    @Override
    public void onFail(String msg, int flag, Map data) {
        // With rows already on screen a failure leaves them visible instead of showing the empty
        // view.
        if (bookRecommendPageBeanList == null || bookRecommendPageBeanList.size() == 0) {
            customEmptyView.setFailView(msg);
        }
        if (page == 1) {
            smartRefreshLayout_collectionList.finishRefresh();
        } else {
            // Rolls page back so the next load-more asks for the same page, e.g. a failed page 3
            // leaves page at 2 and the next attempt requests 3 again.
            page--;
            // finishLoadMore(false) ends the footer's loading state and marks that load as failed.
            smartRefreshLayout_collectionList.finishLoadMore(false);
        }
    }

    @Override
    public void onRetry() {
        // Repeats the request for the current page, which is 1 when the first load failed.
        BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, CollectionListFragment.this,  0, 10, page, pageSize);
    }
}
