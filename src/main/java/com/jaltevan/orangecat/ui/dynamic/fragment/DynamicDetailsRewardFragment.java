/*
 * Shows the paged gift records for one dynamic item, ten per page, fetched through the shared
 * dynamic HTTP client with this fragment as the callback. Replies come back in onSuccessful and
 * onFail keyed by a request type: 1008 for the list and 4006 for a like. initData reads author,
 * class id and class type from the arguments and loads page 1. Load-more raises mPage while fewer
 * records than mTotal are held. setAdapterData replaces or appends to mRewardList and reports the
 * total to the host through mView. The host Context must implement
 * HomeContract.CommentRewardNumView, or onAttach throws.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.main.MainRewardBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicRewardQuickAdapter;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragment;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;
import java.util.Map;

/**
 * describe：动态详情 礼物记录
 */
public class DynamicDetailsRewardFragment extends CustomFragment {

    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewBaseList;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Set by newInstance to the newest instance and nulled when any instance is destroyed.
     */
    public static DynamicDetailsRewardFragment fragment;
    /**
     * One-based page sent with each list request; raised before a load-more and stepped back when
     * that page fails.
     */
    public int mPage;
    public int mAuthorId;
    public int mClassId;
    public int mClassType;
    public List<MainRewardBean> mRewardList;
    public DynamicRewardQuickAdapter dynamicRewardQuickAdapter;
    public HomeContract.CommentRewardNumView mView;
    /**
     * Total count from the last list reply; load-more stops once mRewardList holds this many.
     */
    public int mTotal;
    /**
     * When true, the next list reply replaces mRewardList instead of appending to it. It is reset
     * after every list reply.
     */
    public boolean isRefresh;

    /**
     * initData reads these keys back, defaulting each to 0, so the arguments must be set before
     * the fragment is created.
     */
    public static DynamicDetailsRewardFragment newInstance(int authorId, int classId, int classType) {

        fragment = new DynamicDetailsRewardFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("authorId", authorId);
        bundle.putInt("classId", classId);
        bundle.putInt("classType", classType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_base_fragment_list;
    }

    @Override
    public View getScrollTarget() {
        return recyclerViewBaseList;
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded and mPage stays 0.
        if (getArguments() != null) {
            mPage = 1;
            mAuthorId = getArguments().getInt("authorId", 0);
            mClassId = getArguments().getInt("classId", 0);
            mClassType = getArguments().getInt("classType", 0);
            setData(false);
        }
    }

    @Override
    public void initView() {
        recyclerViewBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter survives view recreation; only the RecyclerView's layout manager and adapter
        // link are redone.
        if (dynamicRewardQuickAdapter == null) {
            dynamicRewardQuickAdapter = new DynamicRewardQuickAdapter(R.layout.dynamic_reward_item, null);
        }
        recyclerViewBaseList.setAdapter(dynamicRewardQuickAdapter);
        //不启用下拉刷新
        smartRefreshLayoutBaseList.setEnableRefresh(false);

        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with mTotal 25 and 20 records held, mPage goes from 2 to 3 and page 3
                // is requested. At 25 held, or before any list has arrived, the footer closes and
                // is marked as having no more data.
                if (mRewardList != null && mRewardList.size() < mTotal) {
                    mPage++;
                    setData(false);
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });

        customEmptyView.setRetryListener(this);
    }

    /**
     * Always asks for pages of 10 with the current mPage and ids. isShowHint is true only from
     * onRetry.
     */
    private void setData(boolean isShowHint) {
        DynamicHttpClient.getInstance()
                .getRewardList(getContext(), listCompositeDisposable, this, isShowHint, mPage, 10, mAuthorId, mClassId, mClassType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives the reward total in setAdapterData, so a Context without that
        // interface is rejected here.
        if (context instanceof HomeContract.CommentRewardNumView) {
            mView = (HomeContract.CommentRewardNumView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void onSuccessful(Object response, int type, Map param, int total) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // A reply whose JSON form is empty only closes the header or footer.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(response))) {

            switch (type) {
                //获取礼物记录列表
                case 1008:

                    setAdapterData(response, total);

                    break;
                //对礼物记录点赞
                case 4006:

                    ToastUtils.showShort("点赞成功");

                    if (param != null) {
                        // param carries the row position and its like count at request time. The
                        // shown count becomes that value plus one; for example, 4 becomes 5
                        // without a new list fetch.
                        int position = (int) param.get("position");
                        int likeNum = (int) param.get("likeNum");
                        mRewardList.get(position).isLike = true;
                        mRewardList.get(position).totalLikeNum = likeNum + 1;

                        dynamicRewardQuickAdapter.setNewData(mRewardList);
                        dynamicRewardQuickAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }

    /**
     * 适配器展示数据
     */
    private void setAdapterData(Object response, int total) {

        mTotal = total;

        if (mTotal == 0) {
            customEmptyView.setNoDataTip("觉得不错的话，大人赏个礼物吧~");
        } else {
            customEmptyView.hide();
        }

        // Called on every list reply, including appended pages, so the host always gets the server
        // total.
        mView.rewardNum(mTotal);

        // A first load or a refresh replaces the list, while a load-more page is added to its end.
        if (mRewardList == null || isRefresh) {
            mRewardList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(response), MainRewardBean.class);
        } else {
            mRewardList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(response), MainRewardBean.class));
        }

        isRefresh = false;

        dynamicRewardQuickAdapter.setNewData(mRewardList);
        dynamicRewardQuickAdapter.notifyDataSetChanged();
        // Click ids and the listener are set again on each list reply. The listener reads
        // mRewardList at click time, so positions match the current list.
        dynamicRewardQuickAdapter.addChildClickViewIds(R.id.circleImageView_userHead, R.id.textView_likeNum);
        dynamicRewardQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.circleImageView_userHead:
                        //判断具体业务启动页面
                        if (mRewardList.get(position).giveUserInfo != null) {
                            Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                            // Opens the giver's home page with userId as a string extra, only when
                            // giveUserInfo is present.
                            intent.putExtra("mUserId", mRewardList.get(position).userId + "");
                            startActivity(intent);
                        }
                        break;
                    case R.id.textView_likeNum:

                        // Rows already liked send nothing. The like shows only after a 4006 reply
                        // arrives.
                        if (!mRewardList.get(position).isLike) {
                            DynamicHttpClient.getInstance().setRewardLikeData(getContext(), listCompositeDisposable, DynamicDetailsRewardFragment.this, true,
                                    mRewardList.get(position).rewardId, position, mRewardList.get(position).totalLikeNum);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // Reached from the empty view's retry action; reloads page 1 with a hint and replaces the
        // list.
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    @Override
    public void onFail(String msg, int type, Map param) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only a failed list load clears the adapter and shows the fail view; a failed later page
        // only steps the page back. A failed like only closes the footer.
        if (type == 1008){
            // If page 3 fails, mPage returns to 2 and the rows already shown stay, so the next
            // load-more asks for page 3 again.
            if (mPage > 1) {
                mPage--;
                return;
            }
            dynamicRewardQuickAdapter.setList(null);
            customEmptyView.setFailView(msg);
        }

    }

    /**
     * 刷新礼物列表
     */
    public void setNewData() {
        // Reloads page 1 without a hint. isRefresh makes the reply replace the whole list, and the
        // host gets the new total.
        mPage = 1;

        isRefresh = true;

        setData(false);
    }
}
