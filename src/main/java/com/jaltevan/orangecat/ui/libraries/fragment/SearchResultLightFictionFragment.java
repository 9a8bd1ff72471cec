/*
 * Shows light-fiction search results for a query in a paged list, with pull-to-refresh, load-more,
 * a details screen per row and an add or remove bookshelf action per row. A query arrives either
 * through the arguments built by newInstance and read in initData, or later through a
 * BookSearchEventBean on EventBus. Each path resets paging and calls setData, which sends a search
 * request with this fragment as the callback. onSuccessful and onFail route each reply by its
 * request type. Search replies reach setListData, which replaces or extends the list according to
 * isRefresh. Bookshelf replies find the remembered selectBook in the current list and update its
 * isCollect flag.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevan.model.libraries.bookdetails.BookSearchEventBean;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.search.SearchResultLightFictionAadapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.Environment;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDetailCancelRequestBean;
import com.jaltevan.orangecat.commonlib.network.search.SearchHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轻小说的Fragment
 */
public class SearchResultLightFictionFragment extends BaseFragment {

    /**
     * Assigned by SearchResultLightFictionFragment_ViewBinding from the inflated layout and set
     * back to null on unbind.
     */
    @BindView(R.id.fiction_recycle_view)
    public RecyclerView fictionRecycleView;

    @BindView(R.id.smart_refresh_layout_base_list)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;

    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Null until the first search reply arrives, and set to null again after a failed search; the
     * load-more and bookshelf handlers check for null before using it.
     */
    public List<ClassifiedSearchDto> searchFictionDtoList;

    public SearchResultLightFictionAadapter searchResultLightFictionAadapter;

    public static SearchResultLightFictionFragment fragment;

    public String mSearchText;

    public String mSearchSource;

    /**
     * One-based page number sent with each search request; refresh, a new query and a failed
     * search all reset it to 1.
     */
    public int mPage = 1;

    public int selectPosition;

    private ClassifiedSearchDto selectBook;

    /**
     * Item count reported by the last search reply; load-more compares the loaded row count
     * against it.
     */
    public int total;

    /**
     * When true, the next search reply replaces the list; when false, it is appended.
     */
    public boolean isRefresh = false;


    public SearchResultLightFictionFragment() {
        // Required empty public constructor
    }

    /**
     * 加载数据
     */
    private void setData(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            // Requests page mPage with 10 items per page and tags the request with the fiction
            // search type, so its reply reaches the matching case in onSuccessful or onFail; an
            // empty query sends nothing.
            SearchHttpClient.getInstance().searchType(getContext(), listCompositeDisposable, this, false, searchText, 0, mPage, 10, Environment.API_SEARCH_TYPE_KEY_FICTION);
        }
    }

    public static SearchResultLightFictionFragment newInstance(String searchText, String source) {
        // The new instance is also kept in the static field, which onDestroy clears.
        fragment = new SearchResultLightFictionFragment();
        Bundle args = new Bundle();
        args.putString("searchText", searchText);
        args.putString("search_source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_result_light_fiction_fragment;
    }

    @Override
    public void initData() {
        // These keys must match the ones written in newInstance.
        if (getArguments() != null) {
            mSearchText = getArguments().getString("searchText");
            mSearchSource = getArguments().getString("search_source");
            if (!TextUtils.isEmpty(mSearchText))
                setData(mSearchText);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        // Starts in refresh mode, so the first reply replaces the list instead of appending to it.
        isRefresh = true;
        // The list may still be null here; setListData later hands the loaded list to the adapter
        // through setList.
        searchResultLightFictionAadapter = new SearchResultLightFictionAadapter(R.layout.libraries_result_light_fiction_item, searchFictionDtoList);
        fictionRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        fictionRecycleView.setAdapter(searchResultLightFictionAadapter);
        // Only views registered by id reach onItemChildClick, so these two ids define the
        // clickable parts of each row.
        searchResultLightFictionAadapter.addChildClickViewIds(R.id.constraint_itemView);
        searchResultLightFictionAadapter.addChildClickViewIds(R.id.imageView_addBookBtn);

        searchResultLightFictionAadapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // 收藏
                    case R.id.imageView_addBookBtn:
                        // Kept for the bookshelf reply, which updates this row if it is still listed.
                        selectPosition = position;
                        // The row object is kept, not only its index, because the list can be
                        // replaced before the bookshelf reply arrives; onSuccessful finds the row
                        // again with indexOf.
                        selectBook = searchFictionDtoList.get(position);
                        // 移除收藏
                        if (searchFictionDtoList.get(position).isCollect) {
                            // The remove request takes a list of string ids, here holding only the
                            // tapped book.
                            List<String> ids = new ArrayList<>();
                            ids.add("" + searchFictionDtoList.get(position).bookId);
                            BookDetailCancelRequestBean bookDetailCancelRequestBean = new BookDetailCancelRequestBean();
                            bookDetailCancelRequestBean.setBookIds(ids);
                            BookNestHttpClient.getInstance().delBookCase(getActivity(), listCompositeDisposable, SearchResultLightFictionFragment.this, Environment.LIBRARIES_BOOK_DETAIL_CANCEL_BOOK_COLLECTION, bookDetailCancelRequestBean);
                        } else {
                            // The book id is sent as a string together with the current user id;
                            // the reply arrives under HTTP_GET_ADD_BOOK_CASE.
                            BookNestHttpClient.getInstance().addBookCase(getActivity(), listCompositeDisposable, SearchResultLightFictionFragment.this, Environment.HTTP_GET_ADD_BOOK_CASE, "" + searchFictionDtoList.get(position).bookId, UserUtils.getUserId());
                            //添加书架埋点
                            ClassifiedSearchDto searchFictionDto = searchFictionDtoList.get(position);
                            if(searchFictionDto!=null){
                                ALiSLS.getInstance().bookCollection("" + searchFictionDto.bookId, searchFictionDto.bookName);
                            }
                        }
                        break;
                    // 详情
                    case R.id.constraint_itemView:
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        // The details screen receives the book id as a string extra under the key
                        // "bookId".
                        intent.putExtra("bookId", "" + searchFictionDtoList.get(position).bookId);
                        startActivity(intent);
                        break;
                }
            }
        });

        // A pull-to-refresh reloads from page 1 and replaces the current rows.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            setData(mSearchText);
        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(refreshLayout -> {
            // More pages are requested only while fewer rows are loaded than the reported total.
            // For example, with 20 rows and a total of 25, mPage rises from 2 to 3; once 25 or
            // more rows are loaded, or the list is null, the footer shows no more data.
            if (searchFictionDtoList != null && searchFictionDtoList.size() < total) {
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
        // The guard prevents a second registration when the view is created again for the same
        // instance; the registration is removed in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setListData(Object o, int pageTotal) {
        // Stores the total for the load-more check before the rows are merged.
        total = pageTotal;
        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        // Both the refresh and the load-more indicators are finished, since either kind of request
        // may have led to this reply.
        smartRefreshLayoutBaseList.finishRefresh();
        smartRefreshLayoutBaseList.finishLoadMore();
        customEmptyView.hide();

        // A total of zero shows the no-data tip, hides the list and reports the search as having
        // no result; any other total reports it as having results.
        if (pageTotal == 0) {
            customEmptyView.setNoDataTip("暂无搜索内容");
            fictionRecycleView.setVisibility(View.GONE);
            UMStatisticsReportUtils.Companion.getInstance().serachSuc(mSearchText,mSearchSource,"no",getActivity());
        } else {
            fictionRecycleView.setVisibility(View.VISIBLE);
            UMStatisticsReportUtils.Companion.getInstance().serachSuc(mSearchText,mSearchSource,"yes",getActivity());
        }

        // 刷新时替换列表，加载更多时追加
        if (searchFictionDtoList == null || isRefresh) {
            // The reply object is cast to a list of ClassifiedSearchDto; a null reply leaves the
            // adapter unchanged.
            searchFictionDtoList = (List<ClassifiedSearchDto>) o;
            if (searchFictionDtoList != null)
                searchResultLightFictionAadapter.setList(searchFictionDtoList);
        } else {
            // Load-more adds the new page to the end of both the field and the adapter.
            searchFictionDtoList.addAll((List<ClassifiedSearchDto>) o);
            searchResultLightFictionAadapter.addData((List<ClassifiedSearchDto>) o);
        }
    }

    @Override
    public void onFail(@Nullable String errMsg, int requestType, Map responseHeaders) {
        if (smartRefreshLayoutBaseList != null)
            smartRefreshLayoutBaseList.closeHeaderOrFooter();

        switch (requestType) {
            // 搜索结果
            case Environment.API_SEARCH_TYPE_KEY_FICTION:
                // A failed search clears the rows and the list, so the next successful reply
                // replaces the list and load-more reports no more data until then.
                searchResultLightFictionAadapter.setNewData(null);
                searchFictionDtoList = null;
                mPage = 1;
                customEmptyView.setFailView(errMsg);
                UMStatisticsReportUtils.Companion.getInstance().serachSuc(mSearchText,mSearchSource,"no",getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccessful(Object o, int requestType, Map responseHeaders, int pageTotal) {
        switch (requestType) {
            // 搜索结果
            case Environment.API_SEARCH_TYPE_KEY_FICTION:
                // pageTotal is passed on as the item total used by load-more.
                setListData(o, pageTotal);
                break;
            // 加入书架
            case Environment.HTTP_GET_ADD_BOOK_CASE:
                // Marks the row tapped last as collected if it is still listed, redraws only that
                // row and tells the bookshelf to refresh.
                selectPosition = searchFictionDtoList == null ? -1 : searchFictionDtoList.indexOf(selectBook);
                if (selectPosition >= 0) {
                    searchFictionDtoList.get(selectPosition).isCollect = true;
                    searchResultLightFictionAadapter.notifyItemChanged(selectPosition);
                }
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                ToastUtils.showShort("收藏成功");
                break;
            // 移出书架
            case Environment.LIBRARIES_BOOK_DETAIL_CANCEL_BOOK_COLLECTION:
                // Finds the remembered row again, as in the add case; if that row is gone, only
                // the bookshelf event and the toast follow.
                selectPosition = searchFictionDtoList == null ? -1 : searchFictionDtoList.indexOf(selectBook);
                if (selectPosition >= 0)
                    searchFictionDtoList.get(selectPosition).isCollect = false;
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                if (selectPosition >= 0)
                    searchResultLightFictionAadapter.notifyItemChanged(selectPosition);
                ToastUtils.showShort("取消收藏");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference set in newInstance.
        fragment = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(BookSearchEventBean bookSearchEventBean) {
        // Events with an empty key are ignored, and the current results stay on screen.
        if (!TextUtils.isEmpty(bookSearchEventBean.searchKey)) {
            mSearchText = bookSearchEventBean.searchKey;
            mSearchSource = bookSearchEventBean.searchSource;
            // A new query starts again at page 1 and replaces the current rows.
            mPage = 1;
            isRefresh = true;
            setData(mSearchText);
        }
    }
}
