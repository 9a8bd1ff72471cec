/*
 * Shows a paged, refreshable vertical list of recommended character artworks, and each row opens
 * its detail screen. initData sets up the list and the refresh listener, then autoRefresh starts
 * the first load through onRefresh. Every page comes from getInsetRecommendInfo with request type
 * 80004. page and insetRecommendInfoBeans are shared by the listener and the response handlers,
 * and insetRecommendInfoBeans must mirror the adapter's rows so a tapped position maps to the
 * right bean.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.InsetRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.CharacterOfTheListAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 精选-人物风云
 */
public class CharacterOfTheActivity extends BaseActivity {

    @BindView(R.id.recyclerView_characterOfThe)
    public RecyclerView recyclerView_characterOfThe;

    @BindView(R.id.smartRefreshLayout_characterOfThe)
    public SmartRefreshLayout smartRefreshLayout_characterOfThe;

    public int page = 1;
    /**
     * Also serves as the full-page size that onSuccessful uses to decide whether more pages may
     * follow.
     */
    public final int pageSize = 10;

    public CharacterOfTheListAdapter characterOfTheListAdapter;
    /**
     * Kept in the same order as the adapter's data; the row click reads insetId from it by
     * position.
     */
    public List<InsetRecommendInfoBean.SourceBean> insetRecommendInfoBeans;

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.libraries_choiceness_character_of_the_activity;
    }

    @Override
    public void initData() {
        setTitleImg(R.drawable.main_black_back_icon, "人物风云", 0);

        //数据初始化
        insetRecommendInfoBeans = new ArrayList<>();

        //人物
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置RecyclerView布局方向
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //RecyclerView设置布局管理器
        recyclerView_characterOfThe.setLayoutManager(linearLayoutManager);
        //设置Item分割线
        recyclerView_characterOfThe.addItemDecoration(new DividerItemDecoration(mContext, LinearLayout.VERTICAL));
        //创建适配器
        characterOfTheListAdapter = new CharacterOfTheListAdapter(R.layout.libraries_choiceness_character_of_the_list_item, null);
        //将适配器设置给RecyclerView
        recyclerView_characterOfThe.setAdapter(characterOfTheListAdapter);
        // The tapped position is used directly as an index into insetRecommendInfoBeans, and its
        // insetId goes to the detail screen as a string.
        characterOfTheListAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(mContext, ArtistDetailsActivity.class);
            intent.putExtra("insetId", "" + insetRecommendInfoBeans.get(position).insetId);
            startActivity(intent);
        });

        smartRefreshLayout_characterOfThe.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page rises before the request; onFail lowers it again if the request fails.
                page++;
                //加载更多
                smartRefreshLayout_characterOfThe.setEnableLoadMore(true);
                BookNestHttpClient.getInstance().getInsetRecommendInfo(mContext, listCompositeDisposable, CharacterOfTheActivity.this, 80004, 0, page, pageSize);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh starts over at page 1 and turns load-more back on, since a short page
                // may have switched it off.
                page = 1;
                //刷新
                smartRefreshLayout_characterOfThe.setEnableLoadMore(true);
                BookNestHttpClient.getInstance().getInsetRecommendInfo(mContext, listCompositeDisposable, CharacterOfTheActivity.this, 80004, 0, page, pageSize);

            }
        });

        // autoRefresh shows the refresh animation and calls onRefresh, which sends the first page
        // request.
        smartRefreshLayout_characterOfThe.autoRefresh();
    }

    /**
     * Failures are handled the same way whatever requestType they carry, since this screen sends
     * only one kind of request.
     */
    @Override
    public void onFail(String message, int requestType, Map maps) {

        // If page 1 fails, the refresh animation stops. A failure on a later page steps the page
        // back, finishes load-more and turns it off.
        if (page == 1) {
            smartRefreshLayout_characterOfThe.finishRefresh();
        }else {
            page--;
            smartRefreshLayout_characterOfThe.finishLoadMore(false);
            smartRefreshLayout_characterOfThe.setEnableLoadMore(false);
        }
    }

    @Override
    public void onSuccessful(Object object, int requestType, Map headersMap, int code) {

        switch (requestType) {
            case 80004:

                // The response is serialized to JSON and parsed back as a SourceBean list; a null
                // result leaves the stored list and the indicators as they are.
                String json = JsonUtils.bean2Json(object);
                List<InsetRecommendInfoBean.SourceBean> currentInsetRecommendInfoBeans = JsonUtils.json2ArrayByFastJson(json, InsetRecommendInfoBean.SourceBean.class);
                if (currentInsetRecommendInfoBeans != null) {

                    // Page 1 replaces the stored beans so they stay aligned with setList below;
                    // later pages append to match addData.
                    if (page == 1) {
                        insetRecommendInfoBeans.clear();
                    }
                    insetRecommendInfoBeans.addAll(currentInsetRecommendInfoBeans);

                    // Fewer items than a full page ends paging: with pageSize 10, a page of 4
                    // gives 4 % 10 = 4, so load-more is turned off, and 0 items also turns it off.
                    if ((currentInsetRecommendInfoBeans.size() == 0) || (currentInsetRecommendInfoBeans.size() % pageSize != 0)) {
                        smartRefreshLayout_characterOfThe.setEnableLoadMore(false);
                    }

                    if (page == 1) {
                        smartRefreshLayout_characterOfThe.finishRefresh();
                        characterOfTheListAdapter.setList(currentInsetRecommendInfoBeans);
                    }else {
                        smartRefreshLayout_characterOfThe.finishLoadMore();
                        characterOfTheListAdapter.addData(currentInsetRecommendInfoBeans);
                    }
                }

                break;
            default:
                break;
        }
    }

}
