/*
 * Shows illustration search results as a two-column staggered grid. Tapping a picture opens its
 * details, and tapping the like icon on a picture not yet liked sends a like request. The search
 * request, its paging state (mPage, isRefresh, total) and the replace-or-append handling of
 * replies work as in the author results. onSuccessful also accepts ARTIST_LIKE replies, which
 * carry back the row position and the earlier count so that one row can be marked as liked. A
 * BookSearchEventBean restarts the search at page 1.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jaltevan.model.libraries.bookdetails.BookSearchEventBean;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.search.SearchResultIllustrationAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.Environment;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.network.search.SearchHttpClient;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 插画的Fragment
 */
public class SearchResultIllustrationFragment extends BaseFragment {

    /**
     * The generated binding fills these views after inflation and unbind sets them back to null.
     */
    @BindView(R.id.fiction_recycle_view)
    public RecyclerView fictionRecycleView;

    @BindView(R.id.smart_refresh_layout_base_list)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;

    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Rows shown now; null before the first list reply and after a failure. Clicks and like
     * replies index it by position.
     */
    public List<ClassifiedSearchDto> searchIllustrationDtoList;

    /**
     * Created in initView, possibly over a null list.
     */
    public SearchResultIllustrationAdapter searchResultIllustrationAdapter;

    /**
     * The current key; when it is empty, setData sends nothing.
     */
    public String mSearchText;

    /**
     * 1-based page; reset to 1 by refresh, a new key or a failure, and increased only by load
     * more.
     */
    public int mPage = 1;

    /**
     * Total from the last successful reply, which load more compares with the number of loaded
     * rows.
     */
    public int total;

    /**
     * True makes the next reply replace the list; only load more sets it to false.
     */
    public boolean isRefresh = false;

    public SearchResultIllustrationFragment() {
        // Required empty public constructor
    }

    /**
     * 加载数据 (search type 1 is illustrations)
     */
    private void setData(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            // Sends mPage with a count of 10; replies tagged API_SEARCH_TYPE_KEY_ILLUSTRATION go
            // to setListData.
            SearchHttpClient.getInstance().searchType(getContext(), listCompositeDisposable, this, false, searchText, 1, mPage, 10, Environment.API_SEARCH_TYPE_KEY_ILLUSTRATION);
        }
    }

    /**
     * The key is stored in the arguments under "searchText" for initData.
     */
    public static SearchResultIllustrationFragment newInstance(String searchText) {
        SearchResultIllustrationFragment fragment = new SearchResultIllustrationFragment();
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
        // Without arguments or a key, nothing is requested until a search event arrives.
        if (getArguments() != null) {
            mSearchText = getArguments().getString("searchText");
            if (!TextUtils.isEmpty(mSearchText))
                setData(mSearchText);
        }
    }

    @Override
    public void initView() {
        // The first reply replaces the list.
        isRefresh = true;
        searchResultIllustrationAdapter = new SearchResultIllustrationAdapter(R.layout.artist_recommend_item, searchIllustrationDtoList);
        // Two columns of pictures whose heights follow each image.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to close
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        fictionRecycleView.setLayoutManager(layoutManager);
        fictionRecycleView.setAdapter(searchResultIllustrationAdapter);
        // 插画详情
        searchResultIllustrationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ArtistDetailsActivity.class);
            // The illustration id is passed as a string extra.
            intent.putExtra("insetId", "" + searchIllustrationDtoList.get(position).insetId);
            startActivity(intent);
        });
        // 点赞，只能单向操作
        searchResultIllustrationAdapter.addChildClickViewIds(R.id.imageView_artistLikeNum);
        searchResultIllustrationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imageView_artistLikeNum) {
                if (!searchIllustrationDtoList.get(position).isLike) {
                    // Sends the id, the row position and the current like count; onSuccessful
                    // reads the position and count back from the reply's map.
                    ArtistHttpClient.getInstance().setLikeData(getContext(), listCompositeDisposable, this, false,
                            searchIllustrationDtoList.get(position).insetId, position, searchIllustrationDtoList.get(position).likeNum);
                }
            }
        });

        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            setData(mSearchText);
        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(refreshLayout -> {
            // Another page only while fewer rows are loaded than the last reply's total.
            if (searchIllustrationDtoList != null && searchIllustrationDtoList.size() < total) {
                // Example: total 30 with 20 rows loaded asks for page 3; with 30 rows loaded, the
                // footer shows no more data.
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
        // The check avoids registering twice if the view is created again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setListData(Object o, int pageTotal) {
        // Stored first, so load more uses this reply's total.
        total = pageTotal;
        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        smartRefreshLayoutBaseList.finishRefresh();
        smartRefreshLayoutBaseList.finishLoadMore();
        customEmptyView.hide();

        // A total of 0 shows the no-data tip and hides the grid.
        if (pageTotal == 0) {
            customEmptyView.setNoDataTip("暂无搜索内容");
            fictionRecycleView.setVisibility(View.GONE);
        } else {
            fictionRecycleView.setVisibility(View.VISIBLE);
        }

        // 刷新时替换列表，加载更多时追加
        if (searchIllustrationDtoList == null || isRefresh) {
            // A null reply leaves the list null, so the next reply replaces it again.
            searchIllustrationDtoList = (List<ClassifiedSearchDto>) o;
            if (searchIllustrationDtoList != null)
                searchResultIllustrationAdapter.setList(searchIllustrationDtoList);
        } else {
            // On load more, the page is added to both the field and the adapter.
            searchIllustrationDtoList.addAll((List<ClassifiedSearchDto>) o);
            searchResultIllustrationAdapter.addData((List<ClassifiedSearchDto>) o);
        }
    }

    @Override
    public void onFail(@Nullable String errMsg, int requestType, Map responseHeaders) {
        // On failure, the header and footer always close, but only a search failure clears the
        // rows and returns to page 1.
        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        if (requestType == Environment.API_SEARCH_TYPE_KEY_ILLUSTRATION) {
            searchResultIllustrationAdapter.setNewData(null);
            searchIllustrationDtoList = null;
            mPage = 1;
            customEmptyView.setFailView(errMsg);
        }
    }

    @Override
    public void onSuccessful(Object o, int requestType, Map responseHeaders, int pageTotal) {
        if (requestType == Environment.API_SEARCH_TYPE_KEY_ILLUSTRATION) {
            setListData(o, pageTotal);
        } else if (requestType == Environment.ARTIST_LIKE && responseHeaders != null) {
            // The request carried the row and its count from before the like.
            int pos = (int) responseHeaders.get("position");
            if (searchIllustrationDtoList != null && pos < searchIllustrationDtoList.size()) {
                searchIllustrationDtoList.get(pos).isLike = true;
                searchIllustrationDtoList.get(pos).likeNum = (int) responseHeaders.get("likeNum") + 1;
                // Redraws only that cell.
                searchResultIllustrationAdapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the grid can be updated directly.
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
