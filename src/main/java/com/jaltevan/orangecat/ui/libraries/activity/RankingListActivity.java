/*
 * Shows one of four book rankings as a paged list with pull-to-refresh and load-more. initData
 * picks the starting ranking and installs the refresh listener, then calls selectRanking, which
 * clears the list and starts loading page 1. Each load asks BookNestHttpClient for one page of the
 * current ranking's style. Replies arrive in onSuccessful and onFail, which ignore any tag that
 * differs from the current style. They then replace the list on page 1 or append to it on later
 * pages. page, total and mCurrent are shared by the tab handler, the refresh callbacks and the
 * reply handlers.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendPageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.PopularityListAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 排行榜: four rankings, one shown at a time. The "jump" extra (0 to 3, as banner jump types 7 to
 * 10 send it) picks the ranking shown first; without it the first one shows.
 */
public class RankingListActivity extends BaseActivity implements CustomEmptyView.OnRetryListener {

    /**
     * The recommendation style of each ranking, in tab order: popularity, likes, collections and
     * new books. Each request is tagged with its style, so a reply for a ranking that is no longer
     * shown is dropped.
     */
    public static final int[] RANKING_STYLES = {10, 11, 12, 13};

    @BindView(R.id.textView_rankingPopularity)
    public TextView textView_rankingPopularity;
    @BindView(R.id.textView_rankingLike)
    public TextView textView_rankingLike;
    @BindView(R.id.textView_rankingCollect)
    public TextView textView_rankingCollect;
    @BindView(R.id.textView_rankingNewBook)
    public TextView textView_rankingNewBook;
    @BindView(R.id.recyclerView_rankingList)
    public RecyclerView recyclerView_rankingList;
    @BindView(R.id.smartRefreshLayout_rankingList)
    public MySmartRefreshLayout smartRefreshLayout_rankingList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Tabs in the same order as RANKING_STYLES, so a tab's index is also its ranking index; filled
     * in initView.
     */
    public TextView[] rankingTabs;
    public PopularityListAdapter popularityListAdapter;
    /**
     * Index into RANKING_STYLES of the ranking shown.
     */
    public int mCurrent = 0;
    //分页加载
    public int page = 1;
    /**
     * Books asked for per request; the load-more check compares the books shown against total
     * rather than counting pages.
     */
    public final int pageSize = 10;
    /**
     * Total from the last reply; more pages are asked for while fewer books are shown.
     */
    public int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.libraries_ranking_list_activity;
    }

    @Override
    public void initView() {
        setTitleImg(R.drawable.main_black_back_icon, "排行榜", 0);
        // The order here must match RANKING_STYLES, because selectRanking and onViewClicked use
        // one index for both arrays.
        rankingTabs = new TextView[]{textView_rankingPopularity, textView_rankingLike, textView_rankingCollect, textView_rankingNewBook};
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_rankingList.setLayoutManager(linearLayoutManager);
        recyclerView_rankingList.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_24));
        // The adapter starts with no data; rows come only from onSuccessful.
        popularityListAdapter = new PopularityListAdapter(R.layout.libraries_light_fiction_popularity_list_item, null);
        recyclerView_rankingList.setAdapter(popularityListAdapter);
        //进入书籍详情
        popularityListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);
            // bookId is sent as a string, built by concatenating it with an empty string.
            intent.putExtra("bookId", "" + popularityListAdapter.getData().get(position).bookId);
            intent.putExtra("position", 10);
            startActivity(intent);
        });
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void initData() {
        int jump = getIntent().getIntExtra("jump", 0);
        // A missing or out-of-range extra, such as 5 or -1, leaves mCurrent unchanged, which is 0
        // on a fresh start.
        if (jump >= 0 && jump < RANKING_STYLES.length) {
            mCurrent = jump;
        }
        // The listener is installed before selectRanking, because autoRefresh in selectRanking
        // reaches getRankingList through onRefresh.
        smartRefreshLayout_rankingList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, since onSuccessful may
                // have turned it off for an earlier, fully loaded list.
                page = 1;
                smartRefreshLayout_rankingList.setEnableLoadMore(true);
                getRankingList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With total 25 and 20 books shown, page goes up and page 3 is requested; with 25
                // shown, the footer reports no more data.
                if (popularityListAdapter.getData().size() < total) {
                    page++;
                    getRankingList();
                } else {
                    smartRefreshLayout_rankingList.finishLoadMoreWithNoMoreData();
                }
            }
        });
        selectRanking(mCurrent);
    }

    /**
     * Shows the ranking at index: marks its tab, empties the list and loads its first page.
     */
    public void selectRanking(int index) {
        mCurrent = index;
        for (int i = 0; i < rankingTabs.length; i++) {
            rankingTabs[i].setSelected(i == index);
            // Opaque dark grey marks the selected tab and light grey the others; bold weight also
            // marks the selected tab.
            rankingTabs[i].setTextColor(i == index ? 0xFF333333 : 0xFF999999);
            rankingTabs[i].setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Clearing the list keeps the previous ranking's books from showing and makes the size
        // check in onLoadMore count only the new ranking.
        popularityListAdapter.setList(null);
        // Ending any refresh or load-more of the previous ranking first leaves the layout idle
        // before autoRefresh is called.
        smartRefreshLayout_rankingList.finishRefresh();
        smartRefreshLayout_rankingList.finishLoadMore();
        // If autoRefresh does not start a refresh and returns false, the same reset as onRefresh
        // is done here so page 1 still loads.
        if (!smartRefreshLayout_rankingList.autoRefresh()) {
            page = 1;
            smartRefreshLayout_rankingList.setEnableLoadMore(true);
            getRankingList();
        }
    }

    private void getRankingList() {
        // The style is read from mCurrent when the request is made and passed twice; replies carry
        // it back as the tag that onSuccessful and onFail check.
        int style = RANKING_STYLES[mCurrent];
        BookNestHttpClient.getInstance().getBookRecommendPage(mContext, listCompositeDisposable, this, style, style, page, pageSize);
    }

    @OnClick({R.id.textView_rankingPopularity, R.id.textView_rankingLike, R.id.textView_rankingCollect, R.id.textView_rankingNewBook})
    public void onViewClicked(View view) {
        for (int i = 0; i < rankingTabs.length; i++) {
            // Tapping the tab already shown matches no index and does nothing, so the list is not
            // reloaded.
            if (rankingTabs[i] == view && i != mCurrent) {
                selectRanking(i);
            }
        }
    }

    @Override
    public void onSuccessful(Object object, int tag, Map map, int total) {
        // A reply for a ranking left earlier is dropped. For example, if the user switches from
        // style 10 to 11 while a style-10 page is loading, its tag 10 no longer matches.
        if (tag != RANKING_STYLES[mCurrent]) {
            return;
        }
        // Every reply overwrites total, and onLoadMore compares the shown count against it.
        this.total = total;
        customEmptyView.hide();
        // The reply object is turned into JSON and parsed back into a list of beans.
        List<GetBookRecommendPageBean> rankingList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(object), GetBookRecommendPageBean.class);
        if (page == 1) {
            smartRefreshLayout_rankingList.finishRefresh();
            popularityListAdapter.setList(rankingList);
            // An empty first page shows the no-data tip in the empty view.
            if (rankingList == null || rankingList.size() == 0) {
                customEmptyView.setNoDataTip("暂无上榜书籍");
            }
        } else {
            smartRefreshLayout_rankingList.finishLoadMore();
            if (rankingList != null) popularityListAdapter.addData(rankingList);
        }
        // Load-more stops after an empty page or once the list reaches total. For example, with
        // total 23 and 10 per page, page 3 brings the list to 23 and ends it.
        if (rankingList == null || rankingList.size() == 0 || popularityListAdapter.getData().size() >= total) {
            //加载完毕，关闭上拉加载
            smartRefreshLayout_rankingList.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFail(String msg, int tag, Map map) {
        if (tag != RANKING_STYLES[mCurrent]) {
            return;
        }
        // A failed first page shows the fail view, whose retry goes through onRetry.
        if (page == 1) {
            smartRefreshLayout_rankingList.finishRefresh(false);
            customEmptyView.setFailView(msg != null ? msg : "加载失败");
        } else {
            // A failed later page goes back to the page that was shown.
            page--;
            // Passing false ends the footer as failed; the next pull asks again for the page that
            // failed, because page was decremented.
            smartRefreshLayout_rankingList.finishLoadMore(false);
        }
    }

    @Override
    public void onRetry() {
        // Retry goes through the refresh listener, so page resets to 1 and load-more is re-enabled
        // before the request.
        smartRefreshLayout_rankingList.autoRefresh();
    }
}
