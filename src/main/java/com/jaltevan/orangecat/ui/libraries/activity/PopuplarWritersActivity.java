/*
 * Shows a paged, pull-to-refresh list of popular writers, where tapping one opens that writer's
 * personal home page. Pulling down resets page to 1 and asks for the first page, and pulling up
 * raises page and asks for the next one. Both requests use tag 80003 and land in onSuccessful or
 * onFail, which end the refresh or the load-more animation depending on whether page is 1.
 * authorRecommendInfosourceList mirrors the adapter's rows so that a tapped position can be turned
 * into a user id. initData ends with autoRefresh, which starts the first load.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.AuthorRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.PopuplarWritersListAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 人气写手列表
 */
public class PopuplarWritersActivity extends BaseActivity {

    @BindView(R.id.recyclerView_popuplarWriters)
    public RecyclerView recyclerView_popuplarWriters;
    @BindView(R.id.smartRefreshLayout_popuplarWriters)
    public MySmartRefreshLayout smartRefreshLayout_popuplarWriters;

    public PopuplarWritersListAdapter popuplarWritersAdapter;
    /**
     * Gathers every page loaded since the last refresh; onRefresh clears it so its positions line
     * up with the adapter again.
     */
    public List<AuthorRecommendInfoBean.SourceBean> authorRecommendInfosourceList;
    //分页加载
    public int page = 1;
    /**
     * A page with fewer rows than pageSize is taken to be the last one.
     */
    public final int pageSize = 10;
    @Override
    public void initData() {
        authorRecommendInfosourceList = new ArrayList<>();
        setTitleImg(R.drawable.main_black_back_icon,"人气写手",0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_popuplarWriters.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive through setList or addData in onSuccessful.
        popuplarWritersAdapter = new PopuplarWritersListAdapter(R.layout.libraries_choiceness_popuplar_writers_list_item, null);
        recyclerView_popuplarWriters.setAdapter(popuplarWritersAdapter);

        //点击写手进入其个人主页
        popuplarWritersAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(PopuplarWritersActivity.this, UserPersonalHomeActivity.class);
            // The position indexes the gathered list, which matches the adapter only while both
            // hold the same rows in the same order.
            intent.putExtra("mUserId", authorRecommendInfosourceList.get(position).userId + "");
            startActivity(intent);
        });

        smartRefreshLayout_popuplarWriters.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent, and onFail lowers it again if that
                // page cannot be loaded.
                page++;
                smartRefreshLayout_popuplarWriters.setEnableLoadMore(true);
                BookNestHttpClient.getInstance().getAuthorRecommendInfo(mContext, listCompositeDisposable, PopuplarWritersActivity.this, 80003, 2, page, pageSize);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                smartRefreshLayout_popuplarWriters.setEnableLoadMore(true);
                // The gathered rows are cleared before page 1 is requested, so its reply starts
                // the list over.
                if (authorRecommendInfosourceList != null && authorRecommendInfosourceList.size() != 0) {
                    authorRecommendInfosourceList.clear();
                }
                BookNestHttpClient.getInstance().getAuthorRecommendInfo(mContext, listCompositeDisposable, PopuplarWritersActivity.this, 80003, 2, page, pageSize);
            }
        });
        // This runs the refresh listener above, so the first page is loaded through onRefresh.
        smartRefreshLayout_popuplarWriters.autoRefresh();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.libraries_choiceness_popuplar_writers_activity;
    }

    @Override
    public void onSuccessful(Object object, int tag,Map map,int tag2) {
        if(tag == 80003){
            // The response object is written to JSON and parsed back as a SourceBean list, and a
            // null result is skipped.
            List<AuthorRecommendInfoBean.SourceBean> authorRecommendInfoList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(object),AuthorRecommendInfoBean.SourceBean.class);
            if (authorRecommendInfoList != null) {
                authorRecommendInfosourceList.addAll(authorRecommendInfoList);
                // With pageSize 10, a page of 10 rows leaves load more on, while 7 rows or 0 rows
                // turn it off. If the last page holds exactly 10 rows, the next request returns 0
                // rows and turns it off then.
                if(authorRecommendInfoList.size() == 0 || authorRecommendInfoList.size() % pageSize != 0){
                    //加载完毕，关闭上拉加载
                    smartRefreshLayout_popuplarWriters.setEnableLoadMore(false);
                }
                // Page 1 replaces the adapter's contents and later pages are appended, which keeps
                // the adapter in step with the gathered list.
                if(page == 1){
                    smartRefreshLayout_popuplarWriters.finishRefresh();
                    popuplarWritersAdapter.setList(authorRecommendInfoList);
                }else{
                    smartRefreshLayout_popuplarWriters.finishLoadMore();
                    popuplarWritersAdapter.addData(authorRecommendInfoList);
                }
            }
        }
    }

    @Override
    public void onFail(String str,int tag,Map map) {
        // A failed first page only ends the refresh. A failed later page undoes the page
        // increment, ends the load and turns load more off.
        if(page == 1){
            smartRefreshLayout_popuplarWriters.finishRefresh();
        }else{
            page--;
            smartRefreshLayout_popuplarWriters.finishLoadMore();
            smartRefreshLayout_popuplarWriters.setEnableLoadMore(false);
        }
    }
}
