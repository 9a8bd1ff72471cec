/*
 * Shows one page of search results at a time in a vertical list, and opens a user's home page when
 * a row is tapped. A request goes out with the key from the arguments or from a
 * BookSearchEventBean. The reply comes back through onSuccessful or onFail, and only replies
 * tagged with requestKey() are handled. mPage, isRefresh and total carry the paging state between
 * the request and its reply: a refresh or a new key replaces the list, and load more appends to
 * it. Subclasses change only searchType, requestKey and createAdapter.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltevan.model.libraries.bookdetails.BookSearchEventBean;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.adapter.libraries.search.SearchResultAuthorAadapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.Environment;
import com.jaltevan.orangecat.commonlib.network.search.SearchHttpClient;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 作者的Fragment
 */
public class SearchResultAuthorFragment extends BaseFragment {

    /**
     * The generated binding fills these views once the layout from getLayoutId is inflated, and
     * unbind sets them back to null.
     */
    @BindView(R.id.fiction_recycle_view)
    public RecyclerView fictionRecycleView;

    @BindView(R.id.smart_refresh_layout_base_list)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;

    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Rows shown now; null until the first reply that carries a list, and null again after a
     * failure. Item clicks index it by adapter position, so it must stay in step with the
     * adapter's rows.
     */
    public List<ClassifiedSearchDto> searchAuthorDtoList;

    /**
     * Built by createAdapter in initView, so a subclass can supply its own row binding.
     */
    public BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> searchResultAuthorAadapter;

    /**
     * The current key, from the arguments or the latest event; when it is empty, setData sends
     * nothing.
     */
    public String mSearchText;

    /**
     * 1-based page sent with each request; refresh, a new key and a failure all reset it to 1, and
     * only load more increases it.
     */
    public int mPage = 1;

    /**
     * Total from the last successful reply; load more compares the number of loaded rows with it.
     */
    public int total;

    /**
     * Tells setListData whether a reply replaces the list (true) or appends to it (false, set only
     * by load more).
     */
    public boolean isRefresh = false;

    public SearchResultAuthorFragment() {
        // Required empty public constructor
    }

    /** The search type (2 is authors) and the request key it answers under. */
    protected int searchType() {
        return 2;
    }

    /**
     * onSuccessful and onFail ignore any reply whose requestType differs from this value, so a
     * subclass must return the key its own requests carry.
     */
    protected int requestKey() {
        return Environment.API_SEARCH_TYPE_KEY_AUTHOR;
    }

    /**
     * Called from initView, where the list passed in may still be null; rows arrive later through
     * setList or addData.
     */
    protected BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> createAdapter() {
        return new SearchResultAuthorAadapter(R.layout.search_result_author_item, searchAuthorDtoList);
    }

    /**
     * 加载数据
     */
    private void setData(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            // Sends mPage with a count of 10; the answer arrives later in onSuccessful or onFail,
            // tagged with requestKey().
            SearchHttpClient.getInstance().searchType(getContext(), listCompositeDisposable, this, false, searchText, searchType(), mPage, 10, requestKey());
        }
    }

    /**
     * The key travels in the arguments under "searchText", which initData reads back.
     */
    public static SearchResultAuthorFragment newInstance(String searchText) {
        SearchResultAuthorFragment fragment = new SearchResultAuthorFragment();
        Bundle args = new Bundle();
        args.putString("searchText", searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_result_light_fiction_fragment;
    }

    @Override
    public void initData() {
        // With no arguments or an empty key nothing is requested, and the list waits for a search
        // event.
        if (getArguments() != null) {
            mSearchText = getArguments().getString("searchText");
            if (!TextUtils.isEmpty(mSearchText))
                setData(mSearchText);
        }
    }

    @Override
    public void initView() {
        // The first reply must replace rather than append.
        isRefresh = true;
        searchResultAuthorAadapter = createAdapter();
        fictionRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        fictionRecycleView.setAdapter(searchResultAuthorAadapter);
        // 作者（插画师）主页
        searchResultAuthorAadapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), UserPersonalHomeActivity.class);
            // The user id goes out as a string, built by concatenation with "".
            intent.putExtra("mUserId", "" + searchAuthorDtoList.get(position).userId);
            startActivity(intent);
        });

        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            setData(mSearchText);
        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(refreshLayout -> {
            // Another page only while fewer rows are loaded than the last reply's total.
            if (searchAuthorDtoList != null && searchAuthorDtoList.size() < total) {
                // Example: total 25 with 20 rows loaded moves from page 2 to page 3; once 25 rows
                // are loaded, the footer is marked as having no more data instead.
                isRefresh = false;
                mPage++;
                setData(mSearchText);
            } else {
                smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check stops a second registration when the view is created again; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setListData(Object o, int pageTotal) {
        // Stored first, so the next load more compares against this reply's total.
        total = pageTotal;
        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        smartRefreshLayoutBaseList.finishRefresh();
        smartRefreshLayoutBaseList.finishLoadMore();
        customEmptyView.hide();

        // A total of 0 shows the no-data tip and hides the list.
        if (pageTotal == 0) {
            customEmptyView.setNoDataTip("暂无搜索内容");
            fictionRecycleView.setVisibility(View.GONE);
        } else {
            fictionRecycleView.setVisibility(View.VISIBLE);
        }

        // 刷新时替换列表，加载更多时追加
        if (searchAuthorDtoList == null || isRefresh) {
            // The reply is cast to a list of rows; a null reply leaves the list null, so the next
            // reply replaces it again.
            searchAuthorDtoList = (List<ClassifiedSearchDto>) o;
            if (searchAuthorDtoList != null)
                searchResultAuthorAadapter.setList(searchAuthorDtoList);
        } else {
            // The load-more branch adds the new page to both the field and the adapter.
            searchAuthorDtoList.addAll((List<ClassifiedSearchDto>) o);
            searchResultAuthorAadapter.addData((List<ClassifiedSearchDto>) o);
        }
    }

    @Override
    public void onFail(@Nullable String errMsg, int requestType, Map responseHeaders) {
        // Header and footer close on any failure. Only this tab's key clears the rows and resets
        // mPage, so the next request starts from page 1.
        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        if (requestType == requestKey()) {
            searchResultAuthorAadapter.setNewData(null);
            searchAuthorDtoList = null;
            mPage = 1;
            customEmptyView.setFailView(errMsg);
        }
    }

    @Override
    public void onSuccessful(Object o, int requestType, Map responseHeaders, int pageTotal) {
        if (requestType == requestKey()) {
            setListData(o, pageTotal);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views and the adapter can be touched here. Every registered
     * subscriber receives the event, so each result tab searches the same key under its own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(BookSearchEventBean bookSearchEventBean) {
        // A new key starts again at page 1 and replaces the list.
        if (!TextUtils.isEmpty(bookSearchEventBean.searchKey)) {
            mSearchText = bookSearchEventBean.searchKey;
            mPage = 1;
            isRefresh = true;
            setData(mSearchText);
        }
    }
}
