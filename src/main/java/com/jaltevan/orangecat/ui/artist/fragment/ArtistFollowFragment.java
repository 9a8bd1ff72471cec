/*
 * Shows a two-column staggered grid of artworks from the follow-list request, with an optional
 * horizontal header of followed users above it. setData sends two requests together, and both
 * answers return through onSuccessful, which routes by dataType: 2002 fills or extends
 * mFollowList, 1001 builds or removes the header, and 2003 applies a like. Paging state is shared
 * through mPage, isRefresh and mTotal. The refresh paths set isRefresh so the next artwork answer
 * replaces the rows instead of appending. EventBus events either patch one row by position or
 * trigger a reload, and scrolling asks a MainScrollListener to hide or show a floating view.
 */
package com.jaltevan.orangecat.ui.artist.fragment;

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.model.dynamic.DynamicFollowHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.artist.ArtistRecommendQuickAdapter;
import com.jaltevan.orangecat.adapter.dynamic.DynamicFollowHeadQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.interfacebehavior.MainScrollListener;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.StaggeredDividerItemDecoration;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Decription:  插画栏目 关注收藏
 */

public class ArtistFollowFragment extends BaseFragment  implements
        CustomEmptyView.OnRetryListener {

    /**
     * ArtistFollowFragment_ViewBinding assigns these three views and its unbind sets them back to
     * null, which is why onSuccessful, onFail and scrollTop check them for null before use.
     */
    @BindView(R.id.recyclerView_follow)
    public RecyclerView recyclerViewFollow;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Built once in initView and kept across view recreation because of the null check there.
     */
    public ArtistRecommendQuickAdapter artistFollowQuickAdapter;
    /**
     * Stays null until a non-empty head list arrives and addHeaderView creates it;
     * setFollowHeadData checks for that.
     */
    public DynamicFollowHeadQuickAdapter artistFollowHeadQuickAdapter;
    public RecyclerView recyclerViewFollowHead;
    /**
     * Set by newInstance and cleared in onDestroy.
     */
    public static ArtistFollowFragment fragment;
    public View mFollowHeadView;
    /**
     * Null until the first artwork answer. Click handlers index it by adapter position and
     * refreshEventBus indexes it by getPos(), so it must stay in step with the adapter's rows.
     */
    public List<ArtistRecommendBean> mFollowList;
    public List<DynamicFollowHeadBean> mFollowHeadList = new ArrayList<>();
    public MainScrollListener mainScrollListener;

    /**
     * One-based page of the artwork list; every call site fixes the page size at 20.
     */
    public int mPage = 1;
    /**
     * While true, the next artwork answer replaces the rows, and setFollowArtistData then clears
     * it. In onFail, a false value with a non-null list marks a failed next page.
     */
    public boolean isRefresh = false;
    /**
     * Total artwork count from the latest answer, compared against the rows held before loading
     * more.
     */
    public int mTotal;
    //判断悬浮窗的消失或显示
    public boolean isShowOrHide = true;
    /**
     * 关注发生变化时，在onResume中重新加载数据
     */
    public boolean isChange;

    public ArtistFollowFragment() {

    }
    public static ArtistFollowFragment newInstance() {
        fragment = new ArtistFollowFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.artist_follow_fragment;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initView() {
        recyclerViewFollow.setHasFixedSize(true);
        // Two vertical columns.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
//        设置间隙
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewFollow.setLayoutManager(staggeredGridLayoutManager);
//        关闭条目动画
        recyclerViewFollow.setItemAnimator(null);
        // Without this guard, each repeated initView would stack another decoration and widen the
        // 8-unit gaps.
        if (recyclerViewFollow.getItemDecorationCount() == 0) {
            recyclerViewFollow.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 8));
        }
        if (artistFollowQuickAdapter == null) {
            artistFollowQuickAdapter = new ArtistRecommendQuickAdapter(R.layout.artist_recommend_item, null);
        }
        recyclerViewFollow.setAdapter(artistFollowQuickAdapter);

        recyclerViewFollow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image requests pause while the list moves and resume when it settles idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(ArtistFollowFragment.this).resumeRequests();
                } else {
                    Glide.with(ArtistFollowFragment.this).pauseRequests();
                }
                // GAP_HANDLING_NONE stops the manager from closing gaps by itself, so span
                // assignments are recomputed on every scroll-state change.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy hides the view and negative dy shows it. The flag flips only when a
                // listener is set, so with none it keeps its value and mainScroll is never called.
                if (dy > 0 && isShowOrHide) {//向下滑动
                    //父类Fragment设置滚动监听
                    if (mainScrollListener != null) {
                        isShowOrHide = false;
                        mainScrollListener.mainScroll(false);
                    }
                } else if (dy < 0 && !isShowOrHide) {//向上滑动
                    //父类Fragment设置滚动监听
                    if (mainScrollListener != null) {
                        isShowOrHide = true;
                        mainScrollListener.mainScroll(true);
                    }
                }
            }
        });

        // Pull-to-refresh restarts from page 1 and fetches both lists.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            setData(false);
        });
        smartRefreshLayoutBaseList.setOnLoadMoreListener(refreshLayout -> {
            // With mTotal 45 and 40 rows held, mPage goes from 2 to 3. With 45 rows held, or with
            // no list yet, the footer is marked as having no more data.
            if (mFollowList != null && mFollowList.size() < mTotal) {
                mPage++;
                // Only the artwork list is fetched here. Its answer arrives as 2002 with isRefresh
                // false, so the rows are appended.
                ArtistHttpClient.getInstance().getFollowList(getContext(), listCompositeDisposable, this,
                        false, mPage, 20);
            } else {
                smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
            }
        });
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void initData() {
        // mPage keeps its current value, which starts at 1.
        isRefresh = true;
        setData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again on the same instance while it is still registered, and
        // EventBus throws when asked to register a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册EventBus
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null)
            fragment = null;
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccessful(Object body, int dataType, Map params, int mTotal) {
        // The header and footer close for every answer, before the body is checked.
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // A body that serializes to null or empty text changes nothing else.
        if (TextUtils.isEmpty(JsonUtils.bean2Json(body))) return;
        switch (dataType) {
            case 2002: {
                setFollowArtistData(body, mTotal);
                break;
            }
            case 1001: {
                setFollowHeadData(body);
                break;
            }
            case 2003: {
                if (params != null) {
                    // params carry the row index and the like count that was sent. The count is
                    // raised by one locally, so 7 becomes 8.
                    int pos = (int) params.get("position");
                    int likeNum = (int) params.get("likeNum");
                    mFollowList.get(pos).setLike(true);
                    mFollowList.get(pos).setLikeNum(likeNum + 1);
                    artistFollowQuickAdapter.setNewData(mFollowList);
                    artistFollowQuickAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    private void setFollowArtistData(Object body, int mTotal) {
        this.mTotal = mTotal;
        // A total of 0 shows the empty tip; any other total hides the empty view.
        if (mTotal == 0)
            customEmptyView.setNoDataTip("还没有发布插画呢\u0669(๑`н´๑)۶", R.drawable.user_artist_empty_icon);
        else
            customEmptyView.hide();
        // The replace branch parses the body once. The append branch parses it separately for
        // mFollowList and for the adapter.
        if (mFollowList == null || isRefresh) {
            mFollowList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(body), ArtistRecommendBean.class);
            artistFollowQuickAdapter.setList(mFollowList);
        } else {
            mFollowList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(body), ArtistRecommendBean.class));
            artistFollowQuickAdapter.addData(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(body), ArtistRecommendBean.class));
        }
        isRefresh = false;
        // The click ids and the listener are set again on every artwork answer, not only the first
        // one.
        artistFollowQuickAdapter.addChildClickViewIds(R.id.constraintLayout_artist_item, R.id.imageView_artistHead, R.id.imageView_artistLikeNum);
        artistFollowQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.constraintLayout_artist_item: {
                        Intent intent = new Intent(getContext(), ArtistDetailsActivity.class);
                        // The stored index is what refreshEventBus later reads through getPos() to
                        // find this row.
                        mFollowList.get(position).setPos(position);
                        intent.putExtra("mDetailsHeadBean", (Serializable) mFollowList.get(position));
                        startActivity(intent);
                        break;
                    }
                    case R.id.imageView_artistHead: {
                        if (mFollowList.get(position).getUserInfo() != null) {
                            Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                            intent.putExtra("mHeadBean", mFollowList.get(position).getUserInfo());
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.imageView_artistLikeNum: {
                        // The header takes adapter position 0, so the row's view sits at position
                        // + 1. Without a header, no heart is animated.
                        if (adapter.hasHeaderLayout()) {
                            PeriscopeLayout periscopeLayout;
                            if ((periscopeLayout = (PeriscopeLayout) adapter.getViewByPosition(position + 1, R.id.periscopeLayout_likeIcon)) != null) {
                                periscopeLayout.addHeart();
                            }
                        }
                        // The request is sent only for rows not yet liked. Its answer returns as
                        // 2003 with position and likeNum in params.
                        if (!mFollowList.get(position).isLike()) {
                            ArtistHttpClient.getInstance().setLikeData(getContext(), listCompositeDisposable, ArtistFollowFragment.this,
                                    false, mFollowList.get(position).getInsetId(), position, mFollowList.get(position).getLikeNum());
                        }
                        break;
                    }
                }
            }
        });
    }

    private void setFollowHeadData(Object body) {
        // The head list is always replaced. A non-empty result adds the header, which happens only
        // while none is shown. An empty result removes the header view if one was built.
        if ((mFollowHeadList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(body), DynamicFollowHeadBean.class)).size() > 0) {
            addHeaderView();
        } else {
            if (mFollowHeadView != null) {
                artistFollowQuickAdapter.removeHeaderView(mFollowHeadView);
                mFollowHeadView = null;
            }
        }
        // While no header adapter exists, the head list is stored but not shown.
        if (artistFollowHeadQuickAdapter != null) {
            artistFollowHeadQuickAdapter.setNewData(mFollowHeadList);
            artistFollowHeadQuickAdapter.addChildClickViewIds(R.id.linearLayout_followHeadView);
            artistFollowHeadQuickAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
                Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                // The user id is passed as a string.
                intent.putExtra("mUserId", mFollowHeadList.get(position).getUserId() + "");
                startActivity(intent);
            }));
        }
    }

    @Override
    public void onFail(String msg, int dataType, Map params) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        switch (dataType) {
            case 2002: {
                // Only a failed first or refreshed artwork list clears the rows and shows the failure
                // view. A failed next page steps the page back. Other failures only close the header
                // and footer.
                if (mFollowList != null && !isRefresh) {
                    // For example, a failed page 3 sets mPage back to 2, so the next load-more
                    // asks for page 3 again.
                    mPage--;
                    break;
                }
                artistFollowQuickAdapter.setNewData(null);
                customEmptyView.setFailView(msg);
                break;
            }
        }
    }

    @Override
    public void onRetry() {
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    /**
     * The head request always asks for page 1, size 20, for the current user, and it always passes
     * false. The artwork request uses mPage and isHide. The two answers can arrive in either
     * order.
     */
    private void setData(boolean isHide) {
        UserHttpClient.getInstance().getUserFollowList(getContext(), listCompositeDisposable, this, false,
                1, 20, UserUtils.getUserId());
        ArtistHttpClient.getInstance().getFollowList(getContext(), listCompositeDisposable, this, isHide, mPage, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // REFRESH_CHANGE_FOLLOW sets isChange, so the reload waits for the next resume and runs
        // once.
        if (isChange) {
            mPage = 1;
            isRefresh = true;
            setData(false);
        }
        isChange = false;
    }

    private void addHeaderView() {
        // The header is inflated only once and reused until an empty head result drops it.
        if (mFollowHeadView == null) {
            mFollowHeadView = LayoutInflater.from(mContext).inflate(R.layout.artist_follow_head_layout, null);
            recyclerViewFollowHead = mFollowHeadView.findViewById(R.id.recyclerView_followHead);
            recyclerViewFollowHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (artistFollowHeadQuickAdapter == null)
                artistFollowHeadQuickAdapter = new DynamicFollowHeadQuickAdapter(R.layout.dynamic_follow_head_item, null);
            recyclerViewFollowHead.setAdapter(artistFollowHeadQuickAdapter);
            artistFollowQuickAdapter.addHeaderView(mFollowHeadView);
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(ArtistRecommendBean bean) {
        // Type 0 marks the row liked and shows the sent count, which the details page already
        // raised. Type 1 copies the comment count. Both index mFollowList by getPos().
        if (bean.getRefreshType() == 0) {
            mFollowList.get(bean.getPos()).setLike(true);
            mFollowList.get(bean.getPos()).setLikeNum(bean.getLikeNum());
            artistFollowQuickAdapter.setNewData(mFollowList);
            artistFollowQuickAdapter.notifyDataSetChanged();
        } else if (bean.getRefreshType() == 1) {
            mFollowList.get(bean.getPos()).setCommentNum(bean.getCommentNum());
            artistFollowQuickAdapter.setNewData(mFollowList);
            artistFollowQuickAdapter.notifyDataSetChanged();
        } else {
            // Any other refresh type copies the reward count.
            mFollowList.get(bean.getPos()).setRewardNum(bean.getRewardNum());
            artistFollowQuickAdapter.setNewData(mFollowList);
            artistFollowQuickAdapter.notifyDataSetChanged();
        }
    }

    public void scrollTop() {
        if (recyclerViewFollow != null) {
            // Does nothing once the views are unbound.
            recyclerViewFollow.smoothScrollToPosition(0);
        }
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    public BaseFragment setMainFragmentScrollListener(MainScrollListener mainScrollListener) {
        this.mainScrollListener = mainScrollListener;
        return this;
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent refreshType) {
        switch (refreshType) {
            // Artist list and edit events reload both the head list and the artwork list from page
            // 1.
            case REFRESH_ARTIST_LIST:
            case REFRESH_ARTIST_EDIT: {
                mPage = 1;
                isRefresh = true;
                setData(false);
                break;
            }
            // This refetches the artworks from page 1 with a size of 20 and replaces the list.
            case REFRESH_FOLLOW_LIST: {
                mPage = 1;
                isRefresh = true;
                ArtistHttpClient.getInstance()
                        .getFollowList(getContext(), listCompositeDisposable, this, false, mPage, 20);
                break;
            }
            case REFRESH_CHANGE_FOLLOW: {
                isChange = true;
                break;
            }
            case REFRESH_LOGIN_FOLLOW_LIST: {
                // Ignored until initView has created the adapter, so a login event before view
                // setup triggers no request.
                if (artistFollowQuickAdapter != null) {
                    mPage = 1;
                    isRefresh = true;
                    setData(false);
                }
                break;
            }
        }
    }
}
