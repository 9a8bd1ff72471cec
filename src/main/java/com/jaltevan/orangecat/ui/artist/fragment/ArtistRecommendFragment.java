/*
 * Shows a two-column staggered list of artwork loaded from the server 20 items per page, either
 * the recommended list when mAction is 1 or one user's list when another action comes with a
 * userId. Requests go through setData, and replies come back through onSuccessful and onFail,
 * where action 2001 carries a page of list data and action 2003 carries the result of a like.
 * isRefresh decides whether a page replaces or extends mRecommendList, and mTotal decides whether
 * load-more asks for another page. EventBus events reload the list or copy a like made elsewhere
 * into the matching row. Scroll direction is passed to a MainScrollListener so the host can show
 * or hide its bar.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.artist.ArtistRecommendQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.interfacebehavior.MainScrollListener;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.StaggeredDividerItemDecoration;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragment;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistRecommendFragment extends CustomFragment {

    @BindView(R.id.recyclerView_artistList)
    public RecyclerView recyclerViewRecommend;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    public ArtistRecommendQuickAdapter artistRecommendQuickAdapter;
    public List<ArtistRecommendBean> mRecommendList;
    /**
     * One-based page number, reset to 1 by pull-to-refresh, retry and the refresh event, and
     * raised by load-more.
     */
    public int mPage = 1;
    /**
     * newInstance stores the most recently created instance here and onDestroy clears it.
     */
    public static ArtistRecommendFragment fragment;
    public MainScrollListener mainScrollListener;
    public int mAction;
    public String mUserId;
    /**
     * When true the next list result replaces mRecommendList instead of appending to it;
     * setAdapterData sets it back to false.
     */
    public boolean isRefresh = false;
    /**
     * Records whether the listener was last told to show, so mainScroll is called only when the
     * scroll direction changes.
     */
    public boolean isShowOrHide = true;
    /**
     * Total item count reported with the last list result, compared with the loaded size before
     * loading more.
     */
    public int mTotal;


    public static ArtistRecommendFragment newInstance(int action, String userId) {
        fragment = new ArtistRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment = null;
        }
        // Balances the register call made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.artist_fragment_list;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // A missing "action" defaults to 1, the recommended list; without any arguments
            // nothing is loaded here.
            mAction = getArguments().getInt("action", 1);
            mUserId = getArguments().getString("userId");
            setData(false);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        recyclerViewRecommend.setHasFixedSize(true);
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the layout manager does not move items to close gaps; span
        // assignments are invalidated on scroll state changes instead.
        staggeredGridLayoutManager.setGapStrategy(0);
        recyclerViewRecommend.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewRecommend.setItemAnimator(null);
        // initView can run again on the same RecyclerView, and this check stops a second spacing
        // decoration from being added.
        if (recyclerViewRecommend.getItemDecorationCount() == 0) {
            recyclerViewRecommend.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 8));
        }

        // The adapter is kept across view recreation so the loaded items survive.
        if (artistRecommendQuickAdapter == null) {
            artistRecommendQuickAdapter = new ArtistRecommendQuickAdapter(R.layout.artist_recommend_item, null);
        }
        artistRecommendQuickAdapter.setHasStableIds(true);
        recyclerViewRecommend.setAdapter(artistRecommendQuickAdapter);
        recyclerViewRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pause image loading while the list is moving
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(ArtistRecommendFragment.this).resumeRequests();
                } else {
                    Glide.with(ArtistRecommendFragment.this).pauseRequests();
                }
                // Makes the layout manager recompute which column each item goes in.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling down with dy = 12 while isShowOrHide is true hides the
                // bar once; further downward scrolls change nothing until an upward scroll with dy
                // < 0 shows it again.
                if (dy > 0 && isShowOrHide) {
                    if (mainScrollListener != null) {
                        isShowOrHide = false;
                        mainScrollListener.mainScroll(false);
                    }
                } else if (dy < 0 && !isShowOrHide) {
                    if (mainScrollListener != null) {
                        isShowOrHide = true;
                        mainScrollListener.mainScroll(true);
                    }
                }
            }
        });

        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            // The reply will replace the list rather than be appended to it.
            isRefresh = true;
            setData(false);
        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(refreshLayout -> {
            // For example, 20 loaded items with mTotal 45 request page 2; once 45 are loaded, or
            // if nothing was loaded yet, the footer is marked as having no more data.
            if (mRecommendList != null && mRecommendList.size() < mTotal) {
                mPage++;
                setData(false);
            } else {
                smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
            }
        });

        customEmptyView.setRetryListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Page size is fixed at 20; when mAction is not 1 and mUserId is empty no request is sent.
     */
    private void setData(boolean flag) {
        if (mAction == 1) {
            ArtistHttpClient.getInstance().getRecommendList(getContext(), listCompositeDisposable, this, flag, mPage, 20);
        } else if (!TextUtils.isEmpty(mUserId)) {
            UserHttpClient.getInstance().getPersonalArtistList(getContext(), listCompositeDisposable, this, flag, mPage, 20, mUserId, 0);
        }
    }

    @Override
    public void onSuccessful(Object data, int action, Map data2, int total) {
        if (smartRefreshLayoutBaseList != null) {
            // The refresh header and load-more footer are closed for every reply; the null check
            // covers a reply that arrives after the views are unbound.
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // A reply whose payload serializes to empty JSON is ignored.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            if (action == 2001) {
                setAdapterData(data, total);
            } else if (action == 2003) {
                if (data2 != null) {
                    // The reply carries the row position and the like count sent with the request,
                    // so a count of 7 becomes 8 in the row.
                    int pos = (int) data2.get("position");
                    int likeNum = (int) data2.get("likeNum");
                    mRecommendList.get(pos).setLike(true);
                    mRecommendList.get(pos).setLikeNum(likeNum + 1);
                    artistRecommendQuickAdapter.setList(mRecommendList);
                    artistRecommendQuickAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setAdapterData(Object data, int total) {
        mTotal = total;
        // A total of 0 shows the empty tip; any other total hides the empty view.
        if (total == 0) {
            customEmptyView.setNoDataTip("还没有发布插画呢٩(๑`н´๑)۶", R.drawable.user_artist_empty_icon);
        } else {
            customEmptyView.hide();
        }

        // Load-more appends the parsed page to both mRecommendList and the adapter, each getting a
        // list parsed from the payload on its own; a first load or a refresh replaces
        // mRecommendList and hands it to the adapter.
        if (mRecommendList != null && !isRefresh) {
            mRecommendList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), ArtistRecommendBean.class));
            artistRecommendQuickAdapter.addData(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), ArtistRecommendBean.class));
        } else {
            mRecommendList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), ArtistRecommendBean.class);
            artistRecommendQuickAdapter.setList(mRecommendList);
        }
        isRefresh = false;

        artistRecommendQuickAdapter.addChildClickViewIds(R.id.constraintLayout_artist_item, R.id.imageView_artistHead, R.id.imageView_artistLikeNum);
        artistRecommendQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.constraintLayout_artist_item:
                    Intent intent = new Intent(getContext(), ArtistDetailsActivity.class);
                    // The position is stored on the item so the details screen can send it back.
                    mRecommendList.get(position).setPos(position);
                    intent.putExtra("mDetailsHeadBean", mRecommendList.get(position));
                    startActivity(intent);
                    break;
                case R.id.imageView_artistHead:
                    // In a user's list, a row without user info ignores the avatar tap; otherwise
                    // the personal home opens with that row's user info.
                    if (!TextUtils.isEmpty(mUserId)
                            && mRecommendList.get(position).getUserInfo() == null) {
                        break;
                    }
                    intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                    intent.putExtra("mHeadBean", mRecommendList.get(position).getUserInfo());
                    startActivity(intent);
                    break;
                case R.id.imageView_artistLikeNum:
                    PeriscopeLayout periscopeLayout = (PeriscopeLayout) adapter.getViewByPosition(position, R.id.periscopeLayout_likeIcon);
                    // The heart animation plays on every tap, but the like request is sent only
                    // for a row not yet liked; its reply arrives as action 2003.
                    periscopeLayout.addHeart();
                    if (!mRecommendList.get(position).isLike()) {
                        ArtistHttpClient.getInstance().setLikeData(getContext(), listCompositeDisposable, this, false, mRecommendList.get(position).getInsetId(), position, mRecommendList.get(position).getLikeNum());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onRetry() {
        // Reloads from page 1, like pull-to-refresh, but passes true as the request flag.
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        switch (event) {
            case REFRESH_ARTIST_LIST:
                mPage = 1;
                isRefresh = true;
                setData(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(ArtistRecommendBean recommendBean) {
        // Only the row of the same artwork changes; a list without it is left alone.
        int pos = -1;
        // Matches by insetId and keeps the last matching index; a null list gives no match.
        for (int i = 0; mRecommendList != null && i < mRecommendList.size(); i++) {
            if (mRecommendList.get(i).getInsetId() == recommendBean.getInsetId()) pos = i;
        }
        // An event without an inset URL changes nothing.
        if (pos != -1 && !TextUtils.isEmpty(recommendBean.getInsetUrl())) {
            mRecommendList.get(pos).setLike(true);
            // The details page posts the count it already raised.
            mRecommendList.get(pos).setLikeNum(recommendBean.getLikeNum());
            artistRecommendQuickAdapter.setList(mRecommendList);
            artistRecommendQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the parent screen on a double tap; does nothing once the views are unbound.
     */
    public void scrollTop() {
        if (recyclerViewRecommend != null) {
            recyclerViewRecommend.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onFail(String data, int action, Map data2) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only a failed list load clears the rows and shows the failure view; a failed like only
        // closes the header and footer.
        if (action == 2001) {
            artistRecommendQuickAdapter.setNewData(null);
            if (mRecommendList != null) {
                mRecommendList.clear();
            }
            customEmptyView.setFailView(data);
        }
    }

    @Override
    public View getScrollTarget() {
        return recyclerViewRecommend;
    }

    /**
     * Returns this fragment so the call can be chained where the fragment is created.
     */
    public BaseFragment setMainFragmentScrollListener(MainScrollListener listener) {
        this.mainScrollListener = listener;
        return this;
    }
}
