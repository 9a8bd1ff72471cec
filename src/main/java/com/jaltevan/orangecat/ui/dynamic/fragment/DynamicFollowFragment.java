/*
 * Shows the feed of followed users: a horizontal strip of followed accounts above a paged vertical
 * list of their posts, inside a scroll view with pull-to-refresh and load-more. Requests go
 * through DynamicHttpClient and UserHttpClient with this fragment as the callback, and results
 * come back to onSuccessful or onFail keyed by an integer id: 4002 list page, 1001 head strip,
 * 4003 like, 1002 reward options, 1005 account info, 1006 reward, 4005 comment. The shared fields
 * mPage, isRefresh and mTotal decide whether a list response replaces or appends rows and whether
 * load-more asks for another page. Rewarding runs as a chain: a tap asks for reward options, their
 * arrival asks for account info, and the account-info response opens the dialog. EventBus events
 * from other screens patch counts on a row or trigger reloads; the fragment registers in
 * onCreateView and unregisters in onDestroy.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.dynamic.DynamicFollowHeadBean;
import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicFollowHeadQuickAdapter;
import com.jaltevan.orangecat.adapter.dynamic.DynamicRecommendQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.util.QuickClickUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.ObservableScrollView;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页关注
 */
public class DynamicFollowFragment extends BaseFragment implements HomeContract.PublishCommentView, HomeContract.RewardView, CustomEmptyView.OnRetryListener {
    @BindView(R.id.recyclerView_followHead)
    public RecyclerView recyclerViewFollowHead;
    @BindView(R.id.recyclerView_follow)
    public RecyclerView recyclerViewFollow;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.CustomEmptyView)
    public CustomEmptyView customEmptyView;
    @BindView(R.id.scrollView_follow)
    public ObservableScrollView scrollViewFollow;

    /**
     * Created on the first reward tap and shared by all rows; each later tap retargets it to the
     * tapped row rather than building a new dialog.
     */
    public RewardBottomDialog mRewardBottomDialog;
    /**
     * Created on the first comment tap by a logged-in user and reused afterwards; onDestroy calls
     * clearView on it.
     */
    public PublishCommentBottomDialog mPublishCommentBottomDialog;
    public DynamicFollowHeadQuickAdapter dynamicFollowHeadQuickAdapter;
    public DynamicRecommendQuickAdapter dynamicFollowQuickAdapter;
    /**
     * Rows backing the post adapter. Adapter positions and the "position" values returned in mData
     * index straight into this list, so it must stay in step with the adapter's rows.
     */
    public List<DynamicRecommendBean> mFollowList = new ArrayList<>();
    public List<DynamicFollowHeadBean> mFollowHeadList;
    /**
     * Stays null until reward options arrive; while it is null a reward tap requests them instead
     * of showing the dialog.
     */
    public List<MainRewardDialogBean> mRewardList;
    /**
     * One-based page index for the post list, reset to 1 by every refresh path and stepped back
     * when a later page fails.
     */
    public int mPage = 1;
    /**
     * True means the next list response replaces all rows, false means it is appended. getData and
     * the refresh paths set it, and setFollowDynamicData clears it after each list response, so
     * load-more responses append.
     */
    public boolean isRefresh = false;

    /**
     * Receives mainScroll(false) or mainScroll(true) as the scroll direction changes; scroll
     * events are ignored while it is null.
     */
    public HomeContract.MainScrollListener mView;
    /**
     * Costs of the last reward sent through rewardBtn; setRewardSuccess reloads account info only
     * if either is above zero.
     */
    public int mJqCost;
    public int mMbCost;
    /**
     * Set just before the post-reward account reload; while true, an account-info response does
     * not reopen the reward dialog.
     */
    public boolean isRewardSuccess = false;
    /**
     * Set by a REFRESH_CHANGE_FOLLOW event and consumed by onResume, which reloads and then clears
     * it.
     */
    public boolean isChange;

    /**
     * Holds the instance made by the most recent newInstance call; onDestroy sets it back to null.
     */
    public static DynamicFollowFragment fragment;
    /**
     * Total row count reported by the last list response; load-more compares the loaded row count
     * against it.
     */
    public int mTotal;

    public static DynamicFollowFragment newInstance() {
        fragment = new DynamicFollowFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_follow_fragment;
    }

    @Override
    public void initView() {
        // The strip stays hidden until head data arrives; setFollowHeadData then shows it or
        // removes it depending on whether any entries came back.
        recyclerViewFollowHead.setVisibility(View.INVISIBLE);
        recyclerViewFollowHead.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Adapters are built only when null, so when the view is recreated the existing adapters
        // and their rows are reattached.
        if (dynamicFollowHeadQuickAdapter == null) {
            dynamicFollowHeadQuickAdapter = new DynamicFollowHeadQuickAdapter(R.layout.dynamic_follow_head_item, null);
        }
        recyclerViewFollowHead.setAdapter(dynamicFollowHeadQuickAdapter);

        recyclerViewFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        if (dynamicFollowQuickAdapter == null) {
            dynamicFollowQuickAdapter = new DynamicRecommendQuickAdapter(R.layout.dynamic_recommend_item, null);
        }
        recyclerViewFollow.setAdapter(dynamicFollowQuickAdapter);

        // Pull-to-refresh restarts from page 1 and reloads both the head strip and the post list.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            getData(false);
        });

        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested only when the empty view reports status 4 and fewer
                // rows are loaded than mTotal; otherwise the footer is marked as having no more
                // data. For example, with mTotal 25 and 20 rows loaded on page 2, mPage becomes 3
                // and ten more rows are requested.
                if (customEmptyView.getEmptyStatus() == 4) {
                    if (mFollowList.size() < mTotal) {
                        mPage = mPage + 1;
                        // This request leaves isRefresh unchanged and skips the head strip, so its
                        // response is appended to the existing rows.
                        DynamicHttpClient.getInstance().getFollowList(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, mPage, 10, UserUtils.getUserId());
                    } else {
                        smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                    }
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });

        //失败重试
        customEmptyView.setRetryListener(this);

        //监听主界面滚动
        scrollViewFollow.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                LogUtils.logi("新的y=====" + t + "旧的y======" + oldt);
                // A growing offset (scrolling down) hides the main UI once and a shrinking one
                // shows it once; isShowOrHide stops the call repeating on every scroll step in the
                // same direction.
                if (t > oldt && isShowOrHide) {
                    if (mView != null) {
                        isShowOrHide = false;
                        mView.mainScroll(false);
                    }
                } else if (t < oldt && !isShowOrHide) {
                    if (mView != null) {
                        isShowOrHide = true;
                        mView.mainScroll(true);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load runs without a loading indicator and starts from the current mPage, which
        // is 1 on a new fragment.
        getData(false);

    }

    /**
     * Sends two independent requests whose responses may arrive in either order. The head strip
     * always asks for page 1 with size 10, while the post list uses mPage; mIsLoading applies only
     * to the list request. Setting isRefresh here makes the list response replace the rows.
     */
    private void getData(boolean mIsLoading) {
        isRefresh = true;
        //头部数据
        UserHttpClient.getInstance().getUserFollowList(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, 1, 10, UserUtils.getUserId());
        //列表数据
        DynamicHttpClient.getInstance().getFollowList(getContext(), listCompositeDisposable, DynamicFollowFragment.this, mIsLoading, mPage, 10, UserUtils.getUserId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This registers once per fragment instance, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPublishCommentBottomDialog != null) {
            mPublishCommentBottomDialog.clearView();
        }
        if (fragment != null) {
            fragment = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接口请求错误
     */
    @Override
    public void onFail(String strMsg, int strId, Map mData) {
        // Every failure closes the header or footer so the refresh spinner stops, whatever the
        // request was.
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only a failed list request (4002) switches to the fail view and clears the rows; a
        // failed later page only steps the page back. Other failures only close the header or
        // footer.
        if (strId == 4002) {
            // For example, if page 3 fails, mPage returns to 2, so the next load-more asks for
            // page 3 again while the rows already shown stay.
            if (mPage > 1) {
                mPage--;
                return;
            }
            if (recyclerViewFollowHead != null) {
                recyclerViewFollowHead.setVisibility(View.GONE);
            }
            // A failed first page empties the adapter and hides the head strip before the fail
            // view is shown.
            dynamicFollowQuickAdapter.setList(null);
            if (customEmptyView != null) {
                customEmptyView.setFailView(strMsg);
            }
        }
    }

    /**
     * 接口请求成功
     */
    @Override
    public void onSuccessful(Object mStrData, int strId, Map mData, int mTotal) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // A response whose data serializes to null or empty text is dropped for every id without
        // touching any state.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(mStrData))) {
            if (strId == 4002) {
                setFollowDynamicData(mStrData, mTotal);
            } else if (strId == 1001) {
                setFollowHeadData(mStrData);
            } else if (strId == 4003) {
                if (mData != null) {
                    // The like request stored the row index and the like count it had when sent,
                    // so the row becomes liked with that count plus one, e.g. 7 becomes 8.
                    int position = (int) mData.get("position");
                    int dynamicLikeNum = (int) mData.get("likeNum");
                    mFollowList.get(position).setLike(true);
                    mFollowList.get(position).setLikeNum(dynamicLikeNum + 1);
                    // Resetting the same list and notifying redraws every row; the same pattern
                    // follows the reward, comment and event updates below.
                    dynamicFollowQuickAdapter.setList(mFollowList);
                    dynamicFollowQuickAdapter.notifyDataSetChanged();
                }
            } else if (strId == 1002) {
                getRewardData(mStrData);
            } else if (strId == 1005) {
                //储存用户最新的账户信息
                MMKVUserManager.getInstance().saveUserAccountInfo((UserAccountInfoBean) mStrData);
                //重新显示打赏
                if (!isRewardSuccess) {
                    // Reached through getRewardData after reward options load; the freshly saved
                    // account info is in place before the dialog opens.
                    mRewardBottomDialog.show();
                }

            } else if (strId == 1006) {
                setRewardSuccess(mData);
            } else if (strId == 4005) {
                setCommentSuccess(mData);
            }
        }
    }

    //加载关注列表
    private void setFollowDynamicData(Object mStrData, int mTotal) {
        // Keeps the response's total for load-more, and a total of zero shows the no-data tip
        // instead of hiding the empty view.
        this.mTotal=mTotal;
        if (customEmptyView != null) {
            if(mTotal==0){
                customEmptyView.setNoDataTip("还没有动态哩＼(☆o☆)／",R.drawable.user_dynamic_work_empty_icon);
            }else{
                customEmptyView.hide();
            }
        }
        if (isRefresh) {
            // On refresh the parsed list replaces mFollowList as a new object and is handed to the
            // adapter.
            mFollowList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(mStrData), DynamicRecommendBean.class);
            dynamicFollowQuickAdapter.setList(mFollowList);
        } else {
            // When appending, the response is parsed twice: one copy extends mFollowList and
            // another is passed to the adapter's addData.
            mFollowList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(mStrData), DynamicRecommendBean.class));
            dynamicFollowQuickAdapter.addData(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(mStrData), DynamicRecommendBean.class));
        }
        isRefresh = false;

        // These click bindings are set again on every list response; setOnItemChildClickListener
        // swaps in this listener each time.
        dynamicFollowQuickAdapter.addChildClickViewIds(R.id.imageView_dynamicComment, R.id.circleImageView_userHead, R.id.constraintLayout_dynamic_item_view, R.id.imageView_likeIcon, R.id.imageView_rewardIcon);
        dynamicFollowQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // 点赞
                case R.id.imageView_likeIcon:
                    // The heart animation plays on every tap, but the like request is sent only
                    // for a row that is not liked yet.
                    PeriscopeLayout periscopeLayout = (PeriscopeLayout) adapter.getViewByPosition(position, R.id.periscopeLayout_likeIcon);
                    //点赞并请求
                    periscopeLayout.addHeart();
                    // 点完赞后要更改数据
                    if (mFollowList != null && !mFollowList.get(position).isLike()) {
                        // Passes the row index and current like count, which return in mData with
                        // the 4003 response.
                        DynamicHttpClient.getInstance().setLikeData(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, mFollowList.get(position).getDynamicId(), position, mFollowList.get(position).getLikeNum());
                    }
                    break;
                // 评论
                case R.id.imageView_dynamicComment:
                    // 动态详情评论按钮
                    UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("dongtai_detail",getActivity());
                    // The statistics call above runs for every tap, logged in or not; a logged-out
                    // user is sent to the login screen instead of getting the dialog.
                    if (UserUtils.isLogin()) {
                        if (mPublishCommentBottomDialog == null) {
                            mPublishCommentBottomDialog = new PublishCommentBottomDialog(getContext(), DynamicFollowFragment.this);
                        }
                        // The row index given to the dialog here is what sendComment later uses to
                        // find the post.
                        mPublishCommentBottomDialog.setPos(position, -1);
                        mPublishCommentBottomDialog.show();
                    } else {
                        startActivity(UserLoginActivity.class);
                    }

                    break;
                // 打赏
                case R.id.imageView_rewardIcon:
                    //打赏自己的情况
                    if (UserUtils.getUserId().equals(mFollowList.get(position).getUserId() + "")) {
                        ToastUtils.showShort("不可以打赏自己哟~");
                        return;
                    }
                    // The first tap creates the dialog, and any tap without reward options requests
                    // 8 of them. The dialog then opens through getRewardData and the account-info
                    // response, not through this branch.
                    if (mRewardBottomDialog == null) {
                        mRewardBottomDialog = new RewardBottomDialog(getContext(), DynamicFollowFragment.this, mFollowList.get(position).getUserId(), mFollowList.get(position).getDynamicId(), 2,mFollowList.get(position).getRewardNum());
                    }
                    if (mRewardList == null) {
                        DynamicHttpClient.getInstance().getRewardDialogData(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, 1, 8);
                    }

                    // Every tap, the first included, retargets the dialog to the tapped item.
                    mRewardBottomDialog.setmRewardUid(mFollowList.get(position).getUserId());
                    mRewardBottomDialog.setmPostion(position);
                    mRewardBottomDialog.setmClassId(mFollowList.get(position).getDynamicId());
                    mRewardBottomDialog.setmRewardTotalNum(mFollowList.get(position).getRewardNum());
                    // On the first tap mRewardList is still null, so the dialog is not shown here;
                    // it opens after the options and account info arrive.
                    if (mRewardList != null) {
                        UMStatisticsReportUtils.Companion.getInstance().payViewClick("tip_fuceng",getContext());
                        mRewardBottomDialog.show();
                    }
                    break;
                // 个人主页
                case R.id.circleImageView_userHead:
                    // Navigation happens only when QuickClickUtils.isFastClick returns true; taps
                    // on rows without a catUser do nothing.
                    if (QuickClickUtils.INSTANCE.isFastClick()) {
                        if (mFollowList.get(position).getCatUser() != null) {
                            Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                            // The whole user bean goes to the profile screen under "mHeadBean",
                            // whereas the head strip passes only a user id.
                            intent.putExtra("mHeadBean", mFollowList.get(position).getCatUser());
                            startActivity(intent);
                        }
                    }
                    break;
                // 动态简介
                case R.id.constraintLayout_dynamic_item_view:
                    if (QuickClickUtils.INSTANCE.isFastClick()) {
                        Intent intent = new Intent(getContext(), DynamicDetailsActivity.class);
                        // The bean carries its row index into the detail screen.
                        mFollowList.get(position).setPos(position);
                        intent.putExtra("mDetailsHeadBean", mFollowList.get(position));
                        startActivity(intent);
                    }
                    break;
                default:
            }
        });
    }

    //加载关注头部
    private void setFollowHeadData(Object mStrData) {
        // The head list is replaced on every response; an empty result removes the strip from
        // layout with GONE.
        mFollowHeadList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(mStrData), DynamicFollowHeadBean.class);
        if (mFollowHeadList.size() > 0) {
            recyclerViewFollowHead.setVisibility(View.VISIBLE);
        } else {
            recyclerViewFollowHead.setVisibility(View.GONE);
        }
        dynamicFollowHeadQuickAdapter.setNewData(mFollowHeadList);
        dynamicFollowHeadQuickAdapter.addChildClickViewIds(R.id.linearLayout_followHeadView);
        dynamicFollowHeadQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
            // The user id is sent as a string under "mUserId".
            intent.putExtra("mUserId", mFollowHeadList.get(position).getUserId() + "");
            startActivity(intent);
        });


    }
    //关注有变化时重新刷新列表
    @Override
    public void onResume() {
        super.onResume();
        // Follow changes made elsewhere are applied when the fragment resumes, reloading from page
        // 1 including the head strip.
        if (isChange) {
            mPage = 1;
            isRefresh = true;
            getData(false);
        }
        isChange = false;
    }

    //打赏成功之后
    private void setRewardSuccess(Map mData) {
        // The success toast is shown even when mData is missing and no row is updated.
        ToastUtils.showShort("打赏成功");
        if (mData != null) {
            // The new reward count is the count at request time plus the amount sent, e.g. 5 plus
            // 3 gives 8.
            int mRewardNum = (int) mData.get("rewardNum");
            int num = (int) mData.get("num");
            int position = (int) mData.get("position");
            mFollowList.get(position).setRewardNum(mRewardNum + num);
            dynamicFollowQuickAdapter.setList(mFollowList);
            dynamicFollowQuickAdapter.notifyDataSetChanged();
        }
        // isRewardSuccess is set before the account reload so that the 1005 response updates
        // stored balances without reopening the dialog.
        if (mJqCost > 0 || mMbCost > 0) {
            isRewardSuccess = true;
            UserHttpClient.getInstance().getUserAccountInfo(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false);
        }
    }

    /**
     * 点击重试
     */
    @Override
    public void onRetry() {
        // Same as pull-to-refresh except that the list request shows a loading indicator.
        mPage = 1;
        isRefresh = true;
        getData(true);
    }

    //滚动时通知主界面显示或隐藏
    public boolean isShowOrHide = true;

    //获取打赏弹窗的数据
    private void getRewardData(Object mStrData) {
        // Relies on mRewardBottomDialog already existing, since the only request for these options
        // is made after the reward tap creates the dialog. The account-info request sent here
        // leads to the 1005 response that opens the dialog.
        mRewardList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(mStrData), MainRewardDialogBean.class);
        if (mRewardList != null) {
            mRewardBottomDialog.setRewardList(mRewardList);
            UserHttpClient.getInstance().getUserAccountInfo(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false);
        }
    }

    //更新动态列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        switch (event) {
            // Reloads only once the adapter exists, i.e. after initView has run.
            case REFRESH_LOGIN_FOLLOW_LIST:
                if (dynamicFollowQuickAdapter != null) {
                    mPage = 1;
                    isRefresh = true;
                    getData(false);
                }
                break;
            case REFRESH_CHANGE_FOLLOW:
                // Only marks the change; the reload waits for onResume.
                isChange = true;
                break;
            case REFRESH_DYNAMIC_LIST:
                mPage = 1;
                isRefresh = true;
                // Reloads only the post list from page 1; the head strip keeps its entries.
                DynamicHttpClient.getInstance().getFollowList(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, mPage, 10, UserUtils.getUserId());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(DynamicRecommendBean mBean) {
        // Refresh type 0 updates likes, 1 updates comments, and anything else updates rewards.
        // Counts are taken as sent, not incremented, on the row of the same dynamic; a list
        // without it is left alone.
        int pos = -1;
        // Scans the whole list; if a post id appears more than once, the last matching row is
        // updated.
        for (int i = 0; i < mFollowList.size(); i++) {
            if (mFollowList.get(i).getDynamicId() == mBean.getDynamicId()) pos = i;
        }
        if (pos == -1) return;
        if (mBean.getRefreshType() == 0) {
            mFollowList.get(pos).setLike(true);
            int likeNum = mBean.getLikeNum();
            mFollowList.get(pos).setLikeNum(likeNum);
            dynamicFollowQuickAdapter.setList(mFollowList);
            dynamicFollowQuickAdapter.notifyDataSetChanged();
        } else if (mBean.getRefreshType() == 1) {
            int commentNum = mBean.getCommentNum();
            mFollowList.get(pos).setCommentNum(commentNum);
            dynamicFollowQuickAdapter.setList(mFollowList);
            dynamicFollowQuickAdapter.notifyDataSetChanged();
        } else {
            int rewardNum = mBean.getRewardNum();
            mFollowList.get(pos).setRewardNum(rewardNum);
            dynamicFollowQuickAdapter.setList(mFollowList);
            dynamicFollowQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty; nothing happens when this callback fires.
     */
    @Override
    public void chargeBtn() {
    }

    //打赏
    @Override
    public void rewardBtn(int mJqCost, int mMbCost, int uid, int mType, int categoryType, int mPostion, int mRewardNum, int mUserId, int mClassId) {
        // Stores the costs so setRewardSuccess can decide whether to reload account info.
        this.mJqCost = mJqCost;
        this.mMbCost = mMbCost;
        // The row index and current reward count travel with the request and come back in mData
        // for the 1006 response.
        UserHttpClient.getInstance().rewardUserGift(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, uid, mType, categoryType, mPostion, mRewardNum, mUserId, mClassId);
    }

    //发送评论详情
    @Override
    public void sendComment(String commentResult, int commentNum, int mType, String mUserId) {
        // commentNum is used here as the row index in mFollowList, not as a count.
        if (mFollowList.get(commentNum) != null) {
            DynamicRecommendBean mDate = mFollowList.get(commentNum);
            // Reports the post id, its author id and the author's name, or empty text when the row
            // has no catUser.
            UMStatisticsReportUtils.Companion.getInstance().contentComment("动态",""+mDate.getDynamicId(),""+mDate.getUserId(),mDate.getCatUser()!=null?mDate.getCatUser().getUserName():"","dongtai","","","","",getActivity());
            //发表评论请求
            DynamicHttpClient.getInstance().addDynamicComment(getContext(), listCompositeDisposable, DynamicFollowFragment.this, false, "", null, mFollowList.get(commentNum).getDynamicId(), commentResult, "", 3, mFollowList.get(commentNum).getCommentNum(), commentNum);
        }
    }

    //发表评论成功刷新
    private void setCommentSuccess(Map mData) {
        ToastUtils.showShort("评论成功");
        if (mData != null) {
            int mCommentNum = (int) mData.get("commentNum");
            int position = (int) mData.get("position");
            // The row's count becomes the count at request time plus one, e.g. 12 becomes 13.
            mFollowList.get(position).setCommentNum(mCommentNum + 1);
            dynamicFollowQuickAdapter.setList(mFollowList);
            dynamicFollowQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns this so the listener can be chained onto newInstance().
     */
    public DynamicFollowFragment setMainFragmentScrollListener(HomeContract.MainScrollListener vScrollView) {
        mView = vScrollView;
        return this;
    }
//回到头部
    public void scrollTop() {
        if(recyclerViewFollow!=null){
            // Does nothing before the view is bound or after it is unbound, when the field is
            // null.
            recyclerViewFollow.smoothScrollToPosition(0);
        }
    }
}
