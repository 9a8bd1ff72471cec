/*
 * Shows a paged, pull-to-refresh list of dynamic posts: one user's own posts when a userId
 * argument is present, otherwise the recommend feed. setData sends each list request through the
 * HTTP clients, which call back onSuccessful or onFail with a type code, and onSuccessful hands
 * each code to its own handler. mPage and isRefresh are shared by all reload paths (pull, retry,
 * event bus): each sets page 1 and isRefresh so that the next list result replaces the rows
 * instead of appending to them. Row taps open screens or the reward and comment dialogs, whose
 * callbacks send requests; those results carry the row position back and patch mRecommendList at
 * that index. EventBus registration happens in onCreateView and ends in onDestroy; events reload
 * the list or patch one row found by dynamic id.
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicRecommendQuickAdapter;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.richeditor.utils.LogUtil;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.util.QuickClickUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragment;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicRecommendFragment extends CustomFragment implements HomeContract.PublishCommentView, HomeContract.RewardView {
    /**
     * Static handle that newInstance points at each instance it builds; onDestroy of any instance
     * sets it back to null.
     */
    public static DynamicRecommendFragment fragment;
    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewRecommend;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * One-based page index. Load-more raises it, every reload path resets it to 1, and a failed
     * later page steps it back.
     */
    public int mPage = 1;
    public DynamicRecommendQuickAdapter dynamicRecommendQuickAdapter;
    /**
     * Rows as parsed from list results, indexed by adapter position in every click and result
     * handler, so it must stay in step with the adapter's data. It is null until the first list
     * result arrives.
     */
    public List<DynamicRecommendBean> mRecommendList;
    /**
     * When true, the next list result replaces mRecommendList; setAdapterData then clears it so
     * that later pages append.
     */
    public boolean isRefresh = false;
    public int mAction;
    /**
     * A non-empty value selects the personal list request and changes how an avatar tap behaves.
     */
    public String mUserId;
    public HomeContract.MainScrollListener mView;
    /**
     * Last direction reported to mView, so mainScroll fires once per change of scroll direction
     * rather than on every scroll event.
     */
    public boolean isShowOrHide = true;

    @Override
    public void initData() {
        // The first load runs only when arguments were set. isRefresh is set first so that the
        // result fills an empty list.
        if (getArguments() != null) {
            mAction = getArguments().getInt("action", 1);
            mUserId = getArguments().getString("userId");
            isRefresh = true;
            setData(false);
        }
    }

    /* Load Data */
    private void setData(boolean retry) {
        // Both requests ask for ten rows per page; retry is passed through unchanged.
        if (!TextUtils.isEmpty(mUserId)) {
            UserHttpClient.getInstance().getPersonalDynamicList(getContext(), listCompositeDisposable, this, retry, mPage, 10, mUserId);
        } else {
            DynamicHttpClient.getInstance().getRecommendList(getContext(), listCompositeDisposable, this, retry, mPage, 10);
        }
    }

    @Override
    public void initView() {
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        // An adapter that already exists is kept and reattached, so rows it already holds survive
        // the view being rebuilt.
        if (dynamicRecommendQuickAdapter == null) {
            dynamicRecommendQuickAdapter = new DynamicRecommendQuickAdapter(R.layout.dynamic_recommend_item, null);
        }
        recyclerViewRecommend.setAdapter(dynamicRecommendQuickAdapter);
        smartRefreshLayoutBaseList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging continues only while the empty view reports status 4 and fewer rows are
                // held than mTotal. For example, with mTotal 25 and 20 rows held, mPage goes to 3;
                // once 25 rows are held, the footer is marked as having no more data.
                if (customEmptyView.getEmptyStatus() == 4) {
                    if (mRecommendList != null && mRecommendList.size() < mTotal) {
                        mPage += 1;
                        setData(false);
                    } else {
                        smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                    }
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                isRefresh = true;
                setData(false);
            }
        });

        // Taps on the empty view's retry control reach onRetry.
        customEmptyView.setRetryListener(this);

        recyclerViewRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, the first downward scroll (dy > 0) calls mainScroll(false) and
                // flips the flag, so further downward scrolls do nothing until an upward one calls
                // mainScroll(true). With no listener set, the flag never changes.
                if (dy > 0 && isShowOrHide) {
                    if (mView != null) {
                        isShowOrHide = false;
                        mView.mainScroll(false);
                    }
                } else if (dy < 0 && !isShowOrHide) {
                    if (mView != null) {
                        isShowOrHide = true;
                        mView.mainScroll(true);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_base_fragment_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for the same fragment, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static DynamicRecommendFragment newInstance(int action, String userId) {
        // The userId is stored as given; a null or empty value later selects the recommend feed.
        fragment = new DynamicRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSuccessful(Object t, int type, Map data, int mTotal) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
            LogUtil.v("PRETTYLOGGER--NET", String.valueOf(smartRefreshLayoutBaseList.getState()));
        }

        if (!TextUtils.isEmpty(JsonUtils.bean2Json(t))) {
            if (type == 4001) {
                setAdapterData(t, mTotal);
            } else if (type == 4003) {
                if (data != null) {
                    // The map holds the position and like count sent with the like request, as
                    // boxed ints. The row then shows the sent count plus one: 7 becomes 8.
                    int position = (int) data.get("position");
                    int likeNum = (int) data.get("likeNum");
                    mRecommendList.get(position).setLike(true);
                    mRecommendList.get(position).setLikeNum(likeNum + 1);
                    dynamicRecommendQuickAdapter.setList(mRecommendList);
                    dynamicRecommendQuickAdapter.notifyDataSetChanged();
                }
            } else if (type == 1002) {
                getRewardData(t);
            } else if (type == 1005) {
                // The reward dialog opens on an account result only while isRewardSuccess is
                // false. Once a paid reward sets it, later account results only store the data.
                MMKVUserManager.getInstance().saveUserAccountInfo((UserAccountInfoBean) t);
                if (!isRewardSuccess) {
                    mRewardBottomDialog.show();
                }
            } else if (type == 1006) {
                setRewardSuccess(data);
            } else if (type == 4005) {
                setCommentSuccess(data);
            }
        }
    }

    @Override
    public void onFail(String message, int type, Map data) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }

        // A failed list load empties the adapter and shows the fail view with the message; a
        // failed later page only steps the page back. Other failed requests only toast a
        // non-empty message.
        if (type == 4001) {
            // For example, if page 3 fails, mPage returns to 2, so the next load-more asks for
            // page 3 again.
            if (mPage > 1) {
                mPage--;
                return;
            }
            if (dynamicRecommendQuickAdapter != null) {
                dynamicRecommendQuickAdapter.setList(null);
            }
            if (customEmptyView != null) {
                customEmptyView.setFailView(message);
            }
        } else {
            if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
        }
    }

    @Override
    public void onRetry() {
        // A retry reloads from page 1 like a pull-to-refresh, but passes retry=true to the
        // request.
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    /**
     * Server total for the current list, compared with the held row count to decide whether
     * load-more may continue.
     */
    public int mTotal;

    private void setAdapterData(Object t, int total) {
        mTotal = total;
        // A total of 0 shows the no-data tip in place of the list; any other total hides the empty
        // view.
        if (mTotal == 0) {
            customEmptyView.setNoDataTip("还没有动态哩＼(☆o☆)／", R.drawable.user_dynamic_work_empty_icon);
        } else {
            customEmptyView.hide();
        }

        // On append, the same JSON is parsed once for mRecommendList and once more for the
        // adapter, so both grow by the same rows. On replace, the adapter is given mRecommendList
        // itself.
        if (mRecommendList != null && !(isRefresh)) {
            mRecommendList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(t), DynamicRecommendBean.class));
            dynamicRecommendQuickAdapter.addData(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(t), DynamicRecommendBean.class));
        } else {
            mRecommendList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(t), DynamicRecommendBean.class);
            dynamicRecommendQuickAdapter.setList(mRecommendList);
        }

        isRefresh = false;

        // The child click ids and the listener are set again after every list result, not only
        // once.
        dynamicRecommendQuickAdapter.addChildClickViewIds(R.id.linearLayout_commentNumView, R.id.circleImageView_userHead, R.id.constraintLayout_dynamic_item_view, R.id.linearLayout_likeView, R.id.imageView_rewardIcon, R.id.relativeLayout_bookView);

        dynamicRecommendQuickAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            Intent intent;
            // The position is the adapter position, used directly as an index into mRecommendList.
            switch (view.getId()) {
                case R.id.constraintLayout_dynamic_item_view:
                    // The detail screen opens only when QuickClickUtils.isFastClick returns true.
                    if (QuickClickUtils.INSTANCE.isFastClick()) {
                        intent = new Intent(getContext(), DynamicDetailsActivity.class);
                        // The bean carries its row index into the detail screen.
                        mRecommendList.get(position).setPos(position);
                        intent.putExtra("mDetailsHeadBean", mRecommendList.get(position));
                        startActivity(intent);
                    }
                    break;
                case R.id.circleImageView_userHead:
                    // On the personal list, a row without catUser opens nothing; on the feed, the
                    // profile opens with whatever getCatUser returns, null included.
                    if (!TextUtils.isEmpty(mUserId)) {
                        if (mRecommendList.get(position).getCatUser() != null) {
                            intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                            intent.putExtra("mHeadBean", mRecommendList.get(position).getCatUser());
                            startActivity(intent);
                        }
                    } else {
                        intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                        intent.putExtra("mHeadBean", mRecommendList.get(position).getCatUser());
                        startActivity(intent);
                    }
                    break;
                case R.id.imageView_rewardIcon:
                    // The row's user id is turned into a string before it is compared, so a row
                    // user id of 42 matches a logged-in id of "42".
                    if (UserUtils.getUserId().equals("" + mRecommendList.get(position).getUserId())) {
                        ToastUtils.showShort("不可以打赏自己哟~");
                        return;
                    }
                    // The dialog is built once, for the first item tapped, and its reward list is
                    // requested on each tap until it has loaded. Every tap, the first included,
                    // retargets its uid, position, id and reward count to the tapped row.
                    if (mRewardBottomDialog == null) {
                        mRewardBottomDialog = new RewardBottomDialog(getContext(), this, mRecommendList.get(position).getUserId(), mRecommendList.get(position).getDynamicId(), 2, mRecommendList.get(position).getRewardNum());
                    }
                    if (mRewardList == null) {
                        DynamicHttpClient.getInstance().getRewardDialogData(getContext(), listCompositeDisposable, this, false, 1, 8);
                    }
                    mRewardBottomDialog.setmRewardUid(mRecommendList.get(position).getUserId());
                    mRewardBottomDialog.setmPostion(position);
                    mRewardBottomDialog.setmClassId(mRecommendList.get(position).getDynamicId());
                    mRewardBottomDialog.setmRewardTotalNum(mRecommendList.get(position).getRewardNum());
                    if (mRewardList != null) {
                        UMStatisticsReportUtils.Companion.getInstance().payViewClick("tip_fuceng", getContext());
                        mRewardBottomDialog.show();
                    }
                    break;
                case R.id.linearLayout_likeView:
                    // The heart animation plays on every tap. The like request goes out only for a
                    // row not yet liked, and carries the position and current count that return in
                    // the type 4003 data.
                    PeriscopeLayout mPeriscopeLayout = (PeriscopeLayout) adapter.getViewByPosition(position, R.id.periscopeLayout_likeIcon);
                    mPeriscopeLayout.addHeart();
                    if (mRecommendList != null && !mRecommendList.get(position).isLike()) {
                        DynamicHttpClient.getInstance().setLikeData(getContext(), listCompositeDisposable, this, false, mRecommendList.get(position).getDynamicId(), position, mRecommendList.get(position).getLikeNum());
                    }
                    break;
                case R.id.linearLayout_commentNumView:
                    UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("dongtai_detail", getActivity());
                    if (UserUtils.isLogin()) {
                        // The comment dialog is built once and reused. setPos points it at the
                        // tapped row, and the dialog's send reaches sendComment with that
                        // position.
                        if (mPublishCommentBottomDialog == null)
                            mPublishCommentBottomDialog = new PublishCommentBottomDialog(getContext(), this);
                        mPublishCommentBottomDialog.setPos(position, -1);
                        mPublishCommentBottomDialog.show();
                    } else {
                        startActivity(UserLoginActivity.class);
                    }
                    break;
                case R.id.relativeLayout_bookView:
                    if (QuickClickUtils.INSTANCE.isFastClick()) {
                        // The book id travels as a string extra.
                        intent = new Intent(mContext, BookDetailsActivity.class);
                        intent.putExtra("bookId", mRecommendList.get(position).getBookId() + "");
                        startActivity(intent);
                    }
                    break;
            }
        });
    }

    /**
     * The map holds the comment count and position sent with the request, so the row shows the
     * sent count plus one.
     */
    private void setCommentSuccess(Map data) {
        ToastUtils.showShort("评论成功");
        if (data != null) {
            int mTotalCommentNum = (int) data.get("commentNum");
            int mCurrentPostion = (int) data.get("position");
            mRecommendList.get(mCurrentPostion).setCommentNum(mTotalCommentNum + 1);
            dynamicRecommendQuickAdapter.setList(mRecommendList);
            dynamicRecommendQuickAdapter.notifyDataSetChanged();
        }
    }

    /* Refresh Event Bus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // Only REFRESH_DYNAMIC_LIST reloads the list, from page 1 with replacement; other events
        // are ignored.
        switch (event) {
            case REFRESH_DYNAMIC_LIST:
                mPage = 1;
                isRefresh = true;
                setData(false);
                break;
            default:
                break;
        }
    }

    /* Refresh Event Bus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(DynamicRecommendBean bean) {
        // Refresh type 0 applies a like, 1 a comment count and any other type a reward count, each
        // as sent. Only the row of the same dynamic changes; a list without it is left alone.
        if (mRecommendList == null) return;
        int pos = -1;
        // If several rows share the dynamic id, the last matching index is the one patched.
        for (int i = 0; i < mRecommendList.size(); i++) {
            if (mRecommendList.get(i).getDynamicId() == bean.getDynamicId()) pos = i;
        }
        if (pos == -1) return;
        if (bean.getRefreshType() == 0) {
            mRecommendList.get(pos).setLike(true);
            int mLikeNum = bean.getLikeNum();
            mRecommendList.get(pos).setLikeNum(mLikeNum);
            dynamicRecommendQuickAdapter.setList(mRecommendList);
            dynamicRecommendQuickAdapter.notifyDataSetChanged();
        } else if (bean.getRefreshType() == 1) {
            mRecommendList.get(pos).setCommentNum(bean.getCommentNum());
            dynamicRecommendQuickAdapter.setList(mRecommendList);
            dynamicRecommendQuickAdapter.notifyDataSetChanged();
        } else {
            mRecommendList.get(pos).setRewardNum(bean.getRewardNum());
            dynamicRecommendQuickAdapter.setList(mRecommendList);
            dynamicRecommendQuickAdapter.notifyDataSetChanged();
        }
    }

    /* Comment */
    public PublishCommentBottomDialog mPublishCommentBottomDialog;

    @Override
    public void sendComment(String content, int mPostion, int type, String classType) {
        if (mRecommendList.get(mPostion) != null) {
            DynamicRecommendBean mDynamicRecommendBean = mRecommendList.get(mPostion);
            UMStatisticsReportUtils.Companion.getInstance().contentComment("动态", mDynamicRecommendBean.getDynamicId() + "", mDynamicRecommendBean.getUserId() + "", mDynamicRecommendBean.getCatUser() != null ? mDynamicRecommendBean.getCatUser().getUserName() : "", "dongtai", "", "", "", "", getActivity());
            DynamicHttpClient.getInstance().addDynamicComment(getContext(), listCompositeDisposable, this, false, "", null, mRecommendList.get(mPostion).getDynamicId(), content, "", 3, mRecommendList.get(mPostion).getCommentNum(), mPostion);
        }
    }

    /* Reward */
    public List<MainRewardDialogBean> mRewardList;
    public RewardBottomDialog mRewardBottomDialog;
    /**
     * Costs from the last rewardBtn call, kept so that setRewardSuccess knows whether the reward
     * spent anything.
     */
    public int mJqCost, mMbCost;
    /**
     * Once true, account results no longer open the reward dialog.
     */
    public boolean isRewardSuccess;

    @Override
    public void rewardBtn(int jqCost, int mbCost, int mRewardCostCoin, int reward, int totalRewardNum, int targetId, int targetType, int position, int authorId) {
        mJqCost = jqCost;
        mMbCost = mbCost;
        UserHttpClient.getInstance().rewardUserGift(getContext(), listCompositeDisposable, this, false, mRewardCostCoin, reward, totalRewardNum, targetId, targetType, position, authorId);
    }

    @Override
    public void chargeBtn() {
    }

    private void setRewardSuccess(Map data) {
        ToastUtils.showShort("打赏成功");
        if (data != null) {
            // The map holds the row's reward count at request time and the amount just given. For
            // example, 5 and 2 make the row show 7.
            int mCurrentClickRewardNum = (int) data.get("rewardNum");
            int mRewardNum = (int) data.get("num");
            int mCurrentPostion = (int) data.get("position");
            mRecommendList.get(mCurrentPostion).setRewardNum(mCurrentClickRewardNum + mRewardNum);
            dynamicRecommendQuickAdapter.setList(mRecommendList);
            dynamicRecommendQuickAdapter.notifyDataSetChanged();
        }
        // Only a reward that cost something re-fetches the account balance.
        if (mJqCost > 0 || mMbCost > 0) {
            isRewardSuccess = true;
            UserHttpClient.getInstance().getUserAccountInfo(getContext(), listCompositeDisposable, this, false);
        }
    }

    private void getRewardData(Object t) {
        // The parsed list is cached, so later reward taps skip the list request. When it is
        // non-null, an account fetch follows, and its type 1005 result opens the dialog.
        mRewardList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(t), MainRewardDialogBean.class);
        if (mRewardList != null) {
            mRewardBottomDialog.setRewardList(mRewardList);
            UserHttpClient.getInstance().getUserAccountInfo(getContext(), listCompositeDisposable, this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The comment dialog is told to clear its view when the fragment is destroyed.
        if (mPublishCommentBottomDialog != null) {
            mPublishCommentBottomDialog.clearView();
        }
        // The static handle is cleared whichever instance is destroyed.
        if (fragment != null) {
            fragment = null;
        }
        // Unregistering here pairs with the guarded register in onCreateView, so events stop
        // reaching this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View getScrollTarget() {
        return recyclerViewRecommend;
    }

    /**
     * Does nothing before the view is bound or after it is unbound.
     */
    public void scrollTop() {
        if (recyclerViewRecommend != null) {
            recyclerViewRecommend.smoothScrollToPosition(0);
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public DynamicRecommendFragment setMainFragmentScrollListener(HomeContract.MainScrollListener mView) {
        this.mView = mView;
        return this;
    }
}
