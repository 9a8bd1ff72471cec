/*
 * Shows topics in a vertical list inside a pull-to-refresh layout, asking
 * BookNestHttpClient.getSubjectList for pageSize topics at a time. initData sets the refresh and
 * load-more listener and then calls autoRefresh, so the first request goes out only after initView
 * has built the adapter. Replies come back to this activity through onSuccessful and onFail. These
 * read the shared page field to choose between replacing and appending, and total to decide
 * whether load more stays on. A failed later page steps page back, so the next pull asks for it
 * again.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.SpecialTopicAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetSubjectListBean;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 专题列表: the topics page by page; a topic opens its web page (SpecialTopicAdapter).
 */
public class SpecialTopicActivity extends BaseActivity {

    @BindView(R.id.recyclerView_lightFictionSpecial)
    public RecyclerView recyclerView_lightFictionSpecial;
    @BindView(R.id.smartRefreshLayout_specialTopic)
    public MySmartRefreshLayout smartRefreshLayout_specialTopic;

    public SpecialTopicAdapter specialTopicAdapter;
    //分页加载
    public int page = 1;
    public final int pageSize = 10;
    /**
     * Total from the last reply; more pages are asked for while fewer topics are shown.
     */
    public int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.libraries_special_topic_activity;
    }

    @Override
    public void initView() {
        setTitleImg(R.drawable.main_black_back_icon, "专题", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_lightFictionSpecial.setLayoutManager(linearLayoutManager);
        recyclerView_lightFictionSpecial.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_24));
        // The adapter starts with no data; the first reply fills it through setList.
        specialTopicAdapter = new SpecialTopicAdapter(R.layout.libraries_special_topic_item, null);
        recyclerView_lightFictionSpecial.setAdapter(specialTopicAdapter);
    }

    @Override
    public void initData() {
        smartRefreshLayout_specialTopic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Load more may have been switched off when the last page arrived; a refresh
                // starts over, so it is turned on again.
                smartRefreshLayout_specialTopic.setEnableLoadMore(true);
                BookNestHttpClient.getInstance().getSubjectList(mContext, listCompositeDisposable, SpecialTopicActivity.this, page, pageSize);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With total 25: after pages 1 and 2 the list holds 20 < 25, so page becomes 3;
                // once it holds 25, the pull ends with no more data.
                if (specialTopicAdapter.getData().size() < total) {
                    page++;
                    BookNestHttpClient.getInstance().getSubjectList(mContext, listCompositeDisposable, SpecialTopicActivity.this, page, pageSize);
                } else {
                    smartRefreshLayout_specialTopic.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // autoRefresh fires onRefresh, which asks for the first page.
        smartRefreshLayout_specialTopic.autoRefresh();
    }

    @Override
    public void onSuccessful(Object object, int tag, Map map, int total) {
        // Replies with any other tag are ignored.
        if (tag == 1011) {
            // Each reply overwrites total, so the latest count governs onLoadMore.
            this.total = total;
            // The reply object is turned back into JSON and parsed as a list of topics; a null
            // result is allowed for below.
            List<GetSubjectListBean> subjectList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(object), GetSubjectListBean.class);
            if (page == 1) {
                smartRefreshLayout_specialTopic.finishRefresh();
                specialTopicAdapter.setList(subjectList);
            } else {
                smartRefreshLayout_specialTopic.finishLoadMore();
                if (subjectList != null) specialTopicAdapter.addData(subjectList);
            }
            // Stopping on an empty page as well keeps a total the list can never reach from asking
            // for empty pages without end.
            if (subjectList == null || subjectList.size() == 0 || specialTopicAdapter.getData().size() >= total) {
                //加载完毕，关闭上拉加载
                smartRefreshLayout_specialTopic.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onFail(String str, int tag, Map map) {
        // A failed later page goes back to the page that was shown.
        if (page == 1) {
            // The false argument marks the refresh as failed; page is already 1, so there is
            // nothing to step back.
            smartRefreshLayout_specialTopic.finishRefresh(false);
        } else {
            // Stepping back keeps page equal to the last page that arrived, so the next pull asks
            // for the failed page again.
            page--;
            smartRefreshLayout_specialTopic.finishLoadMore(false);
        }
    }
}
