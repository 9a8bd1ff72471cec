/*
 * Shows the comment thread for either a dynamic post or an artwork and loads top-level comments
 * ten per page. The client is chosen by which id initData derived from the arguments, and the
 * dynamic id is checked first. Every request reports back through onSuccessful or onFail, which
 * switch on the numeric function code to update mCommentList and redraw
 * DynamicCommentQuickAdapter. Reply, like, expand and delete actions first record list positions
 * in fields such as addCommentOutPos, delCommentOutPos and delCommentChildrenPos, and the matching
 * success branch reads them, so they must be set before each request. The comment total is pushed
 * to the host through mView after list loads, top-level deletes and local inserts.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.model.dynamic.DynamicReplyBean;
import com.jaltevan.model.user.UserInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicCommentQuickAdapter;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for both the adapter and the publish dialog, which are constructed with
 * this fragment and call back into its reply, like, delete and expand methods.
 */
public class DynamicDetailsCommentFragment extends CustomFragment implements HomeContract.PublishCommentView, HomeContract.CommentReplyView {

    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewBaseList;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * 评论数回调
     **/
    public HomeContract.CommentRewardNumView mView;

    /**
     * Page of top-level comments last requested. Load-more increments it before requesting, and a
     * failed load-more rolls it back.
     */
    public int mPage = 1;

    /**
     * Top-level comments on screen, each holding its loaded replies in children. It stays null
     * until the first successful load or local insert, grows on load-more and is replaced on a
     * refresh.
     */
    public List<DynamicCommentBean> mCommentList;

    /**
     * Created on the first reply tap and reused after that; its view is cleared in onDestroy.
     */
    public PublishCommentBottomDialog mPublishCommentBottomDialog;

    public DynamicCommentQuickAdapter dynamicCommentQuickAdapter;

    /**
     * 是否点击（二级评论展开）
     **/
    public boolean isClick;

    /**
     * 动态Id
     **/
    public String mDynamicId;
    /**
     * 作品Id
     **/
    public String mInsetId;

    /**
     * Server total after a list load. A local top-level add or delete moves it up or down by one.
     */
    public int mTotal;

    /**
     * Top-level index the next reply belongs to. sendComment sets it and the add-comment success
     * branch reads it.
     */
    public int addCommentOutPos;

    /**
     * Delete popup currently shown; each long press replaces it with a new instance.
     */
    public PopupWindow mPopWindow;

    public DynamicRecommendBean mDynamicDetailsBean;
    public ArtistRecommendBean mInsetDetailsBean;
    public String mCommentId;
    /**
     * When true, the next list load replaces mCommentList instead of appending to it. onRetry and
     * setNewData() set it, and every list load clears it.
     */
    public boolean isRefresh = false;
    /**
     * Top-level index of the comment being deleted, taken from the long-press position or from
     * indexOf. It can be -1, and the delete branch then does nothing.
     */
    public int delCommentOutPos;
    /**
     * Index of the reply within its parent's children for a reply delete; null marks a top-level
     * delete.
     */
    public Integer delCommentChildrenPos;
    /**
     * Most recent instance created by newInstance; onDestroy sets it back to null.
     */
    public static DynamicDetailsCommentFragment fragment;
    /**
     * Name passed with the last sendComment, copied onto the new reply as parent_user_name when it
     * is non-empty.
     */
    public String mCommentName;

    public DynamicDetailsCommentFragment() {
    }

    /**
     * Packs both beans and the comment id into the arguments for initData to read. Either bean may
     * be null, and the one that is present selects dynamic or artwork mode.
     */
    public static DynamicDetailsCommentFragment newInstance(DynamicRecommendBean dynamicDetailsBean, ArtistRecommendBean insetDetailsBean, String commentId) {
        fragment = new DynamicDetailsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamicDetailsBean", dynamicDetailsBean);
        bundle.putSerializable("insetDetailsBean", insetDetailsBean);
        bundle.putString("commentId", commentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollTarget() {
        return recyclerViewBaseList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_base_fragment_list;
    }

    @Override
    public void initData() {
        // Ids are built by string concatenation, so a present bean always yields a non-empty id.
        // If both beans are present, the dynamic id wins in setData.
        if (getArguments() != null) {
            mDynamicDetailsBean = (DynamicRecommendBean) getArguments().getSerializable("dynamicDetailsBean");
            if (mDynamicDetailsBean != null)
                mDynamicId = mDynamicDetailsBean.getDynamicId() + "";

            mInsetDetailsBean = (ArtistRecommendBean) getArguments().getSerializable("insetDetailsBean");
            if (mInsetDetailsBean != null)
                mInsetId = mInsetDetailsBean.getInsetId() + "";

            mCommentId = getArguments().getString("commentId");

            mPage = 1;
            setData(false);
        }
    }

    /**
     * Requests page mPage with a page size of 10 and forwards isRetry to the client. When neither
     * id is set, nothing is requested and the list stays empty.
     */
    private void setData(boolean isRetry) {
        if (!TextUtils.isEmpty(mDynamicId)) {
            // Inside this branch mDynamicId is non-empty, so the conditional argument always
            // evaluates to 3.
            DynamicHttpClient.getInstance().getCommentList(getContext(), listCompositeDisposable, this, isRetry, mPage, 10, 2, !TextUtils.isEmpty(mDynamicId) ? 3 : 2, mDynamicId, mCommentId, "", null);
        } else if (!TextUtils.isEmpty(mInsetId)) {
            ArtistHttpClient.getInstance().getCommentList(getContext(), listCompositeDisposable, this, isRetry, mPage, 10, 2, mInsetId, mCommentId);
        }
    }

    @Override
    public void initView() {
        recyclerViewBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (dynamicCommentQuickAdapter == null) {
            dynamicCommentQuickAdapter = new DynamicCommentQuickAdapter(R.layout.dynamic_comment_item, null, this);
        }
        recyclerViewBaseList.setAdapter(dynamicCommentQuickAdapter);

        // Pull-to-refresh is off; only the load-more footer drives paging.
        smartRefreshLayoutBaseList.setEnableRefresh(false);
        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages exist while fewer comments are held than the server total. For
                // example, 20 loaded of 25 requests page 3; otherwise the footer closes and is
                // marked as having no more data.
                if (mCommentList != null && mCommentList.size() < mTotal) {
                    ++mPage;
                    setData(false);
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });
        // Retry taps on the fail view come back to onRetry.
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CommentRewardNumView because comment counts are pushed
        // to it. Any other host fails at attach time with a RuntimeException.
        if (context instanceof HomeContract.CommentRewardNumView) {
            mView = (HomeContract.CommentRewardNumView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach mView is null, and the branches that call mView.commentNum rely on the
        // fragment still being attached.
        mView = null;
    }


    @Override
    public void onSuccessful(Object data, int funName, Map map, int total) {
        // Clears the reply-expansion guard on any response so openMoreReply can send again.
        isClick = false;
        // 结束刷新或加载
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }

        // A payload that serializes to an empty string stops handling here, after the footer has
        // been closed.
        if (TextUtils.isEmpty(JsonUtils.bean2Json(data)))
            return;

        // Codes come in pairs, and both codes of a pair are handled identically.
        switch (funName) {
            case 2004:
            case 4004:
                setAdapterData(data, total);
                break;
            case 2005:
            case 4005:
                // The new reply is put at the head of the children of the top-level comment at
                // addCommentOutPos, and the list is created if needed. Nothing is shown when
                // mCommentList is empty or the index is out of range, and mTotal is left unchanged
                // here.
                DynamicCommentBean newComment = (DynamicCommentBean) data;
                if (newComment != null) {
                    if (!TextUtils.isEmpty(mCommentName))
                        newComment.parent_user_name = mCommentName;
                    // Fills in the author fields with the current user so the reply renders before
                    // any reload.
                    setUserInfoBean(newComment);
                    customEmptyView.hide();
                    if (mCommentList != null && mCommentList.size() > 0) {
                        // 二级评论
                        if (addCommentOutPos < mCommentList.size()) {
                            DynamicCommentBean mComment = mCommentList.get(addCommentOutPos);
                            List<DynamicCommentBean> children = mComment.children;
                            if (children != null) {
                                children.add(0, newComment);
                            } else {
                                children = new ArrayList<>();
                                children.add(0, newComment);
                                mComment.children = children;
                            }
                        }
                        dynamicCommentQuickAdapter.setNewData(mCommentList);
                        dynamicCommentQuickAdapter.setStatus(!TextUtils.isEmpty(mDynamicId) ? 1 : 2);
                        dynamicCommentQuickAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 4007:
                setLikeData(map);
                break;
            case 2009:
            case 4011:
                DynamicReplyBean replyBean = (DynamicReplyBean) data;
                // outPos is the top-level index that openMoreReply sent. On reply page 1 the
                // server rows replace children, which drops replies added locally; later pages
                // append. childPage then advances, for example from 1 to 2, so the next expand
                // asks for the following page.
                if (map != null) {
                    int pos = (int) map.get("outPos");
                    List<DynamicCommentBean> childrenList = mCommentList.get(pos).children;
                    if (mCommentList.get(pos).childPage == 1)
                        childrenList = replyBean.rows;
                    else
                        childrenList.addAll(replyBean.rows);
                    mCommentList.get(pos).children = childrenList;
                    mCommentList.get(pos).childPage += 1;
                    // Reply total and the more-replies flag come from the server so the adapter
                    // can decide whether to offer further expansion.
                    mCommentList.get(pos).setTotalCommentNum(replyBean.getTotal());
                    mCommentList.get(pos).isMore=replyBean.isIs_more();
                    dynamicCommentQuickAdapter.setNewData(mCommentList);
                    dynamicCommentQuickAdapter.notifyDataSetChanged();
                }
                break;
            case 2010:
            case 4009:
                ToastUtils.showShort("删除评论成功");
                if (mCommentList != null && mCommentList.size() > 0) {
                    // A non-null delCommentChildrenPos means a reply was deleted. It is removed
                    // from the parent's children only while the index is still in range, and
                    // mTotal stays the same.
                    if (delCommentChildrenPos != null && delCommentOutPos != -1 && delCommentOutPos < mCommentList.size()) {
                        List<DynamicCommentBean> children = mCommentList.get(delCommentOutPos).children;
                        if (delCommentChildrenPos < children.size()) {
                            children.remove(children.get(delCommentChildrenPos));
                            dynamicCommentQuickAdapter.setNewData(mCommentList);
                            dynamicCommentQuickAdapter.setStatus(!TextUtils.isEmpty(mDynamicId) ? 1 : 2);
                            dynamicCommentQuickAdapter.notifyDataSetChanged();
                        }

                    } else if (delCommentOutPos != -1 && delCommentOutPos < mCommentList.size()) {
                        // Top-level delete: the row at delCommentOutPos is dropped and the total
                        // shown goes down by one.
                        mCommentList.remove(delCommentOutPos);
                        dynamicCommentQuickAdapter.setNewData(mCommentList);
                        dynamicCommentQuickAdapter.setStatus(!TextUtils.isEmpty(mDynamicId) ? 1 : 2);
                        dynamicCommentQuickAdapter.notifyDataSetChanged();
                        // After a delete the count shown is the total less the removed comment.
                        mTotal--;
                        mView.commentNum(mTotal);
                    }
                }
                break;
        }
    }


    @Override
    public void onFail(String errorMsg, int funName, Map map) {
        // Clears the reply-expansion guard so a failed reply request does not block later taps.
        isClick = false;
        // 结束刷新或加载
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }

        if (funName == -1) {
            // 含敏感词
            ToastUtils.showShort(getString(R.string.comment_sensitive_words));
        } else if (funName == 2004 || funName == 4004) {
            // A failed load-more rolls mPage back, so a failed page 3 leaves it at 2 and the next
            // load-more asks for page 3 again. A failed first page clears the adapter and shows
            // the fail view with its retry.
            if (mPage > 1) {
                --mPage;
                ToastUtils.showShort(errorMsg);
            } else {
                dynamicCommentQuickAdapter.setList(null);
                customEmptyView.setFailView(errorMsg);
            }
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    /**
     * mTotal takes the server total on every page. The parsed page is appended unless no list
     * exists yet or a refresh is pending, in which case it replaces the list. The payload is
     * turned back into DynamicCommentBean items by a JSON round trip.
     */
    private void setAdapterData(Object data, int total) {
        mTotal = total;
        if (mTotal == 0) {
            // 暂无数据
            customEmptyView.setNoDataTextResTip("还没有人发现这里，快来吐槽吧～", MMKVUserManager.getInstance().getUserAvatar());
        } else {
            customEmptyView.hide();
        }

        mView.commentNum(mTotal);
        if (mCommentList != null && !isRefresh) {
            mCommentList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), DynamicCommentBean.class));
        } else {
            mCommentList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), DynamicCommentBean.class);
        }

        isRefresh = false;

        dynamicCommentQuickAdapter.setNewData(mCommentList);
        dynamicCommentQuickAdapter.setStatus(!TextUtils.isEmpty(mDynamicId) ? 1 : 2);
        dynamicCommentQuickAdapter.notifyDataSetChanged();
        // Click ids and both listeners are registered again on every page load. The listeners read
        // mCommentList when a click happens, so they always see the current list.
        dynamicCommentQuickAdapter.addChildClickViewIds(R.id.circleImageView_userHead, R.id.view_longClick, R.id.textView_likeNum, R.id.textView_openOutReply);
        dynamicCommentQuickAdapter.addChildLongClickViewIds(R.id.view_longClick);
        dynamicCommentQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.circleImageView_userHead:
                    // Opens the author's home page only when the comment carries user info.
                    if (mCommentList != null && mCommentList.get(position).getUserInfo() != null) {
                        Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                        intent.putExtra("mUserId", mCommentList.get(position).getUserId() + "");
                        startActivity(intent);
                    }

                    break;
                case R.id.view_longClick:
                    // 统计评论点击
                    UMStatisticsReportUtils.Companion.getInstance().commentClickReprot(!TextUtils.isEmpty(mDynamicId) ? "dongtai_detail" :
                            "art_detail", getActivity());

                    // Tapping the comment body opens the reply dialog for logged-in users, with
                    // childPos -1 marking a reply to the top-level comment itself. Logged-out
                    // users go to login instead.
                    if (UserUtils.isLogin()) {
                        if (mPublishCommentBottomDialog == null)
                            mPublishCommentBottomDialog = new PublishCommentBottomDialog(getContext(), this);
                        mPublishCommentBottomDialog.setCommentName(mCommentList.get(position).getUserInfo() != null ? mCommentList.get(position).getUserInfo().getUserName() : "");
                        mPublishCommentBottomDialog.setPos(position, -1);
                        mPublishCommentBottomDialog.show();
                    } else {
                        startActivity(UserLoginActivity.class);
                    }
                    break;
                case R.id.textView_openOutReply:
                    if (mCommentList != null) {
                        openMoreReply(mCommentList.get(position));
                    }
                    break;
                case R.id.textView_likeNum:
                    // A like is sent only if the comment is not already liked. Dynamic mode checks
                    // isIsLike and sends type 1, artwork mode checks isIs_like and sends type 2.
                    // position becomes outPos, and the trailing -1 marks a top-level like for
                    // setLikeData.
                    if (!TextUtils.isEmpty(mDynamicId) && !mCommentList.get(position).isIsLike()) {
                        DynamicHttpClient.getInstance().setCommentLikeData(getContext(), listCompositeDisposable, this, false, mCommentList.get(position).getId() + "", 1, position, mCommentList.get(position).getTotalLikeNum(), -1);
                    } else if (!TextUtils.isEmpty(mInsetId) && !mCommentList.get(position).isIs_like()) {
                        DynamicHttpClient.getInstance().setCommentLikeData(getContext(), listCompositeDisposable, this, false, mCommentList.get(position).getId() + "", 2, position, mCommentList.get(position).getTotalLikeNum(), -1);
                    }
                    break;
            }
        });

        // 长按删除评论
        dynamicCommentQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // The popup is anchored on the comment text view of the pressed row.
            View parent = adapter.getViewByPosition(position, R.id.textView_commentContent);
            if (view.getId() == R.id.view_longClick) {
                // Only the current user's own comments get the delete popup, with
                // delCommentChildrenPos set to null to mark a top-level delete. Returning true
                // consumes the long press either way.
                if (UserUtils.getUserId().equals(mCommentList.get(position).getUserId() + "")) {
                    // 是本人的才能删除
                    delCommentOutPos = position;
                    delCommentChildrenPos = null;
                    showPopWindows(parent, mCommentList.get(position).getId());
                }
            }
            return true;
        });

    }

    @Override
    public void onRetry() {
        // Starts again from page 1 with isRefresh set, so the result replaces the list instead of
        // being appended to it.
        mPage = 1;
        isRefresh = true;
        setData(true);
    }

    @Override
    public void openMoreReply(DynamicCommentBean dynamicCommentBean) {
        if (dynamicCommentBean != null) {
            // Requests the comment's next reply page only if the comment is still in the list and
            // no reply request is pending. isClick blocks repeat taps until onSuccessful or onFail
            // clears it. The list index travels as outPos, so the reply-page branch knows which
            // comment receives the rows.
            if (mCommentList.indexOf(dynamicCommentBean) != -1 && !isClick) {
                if (!TextUtils.isEmpty(mDynamicId)) {
                    DynamicHttpClient.getInstance().getDynamicReplyList(getContext(), listCompositeDisposable, this, 0, dynamicCommentBean.childPage, 10,
                            dynamicCommentBean.getId() + "", mCommentList.indexOf(dynamicCommentBean), -1);
                } else if (!TextUtils.isEmpty(mInsetId)) {
                    ArtistHttpClient.getInstance().getArtistReplyList(getContext(), listCompositeDisposable, this, 0, dynamicCommentBean.childPage, 10,
                            dynamicCommentBean.getId() + "", mCommentList.indexOf(dynamicCommentBean), -1);
                }
                isClick = true;
            }
        }
    }

    @Override
    public void sendComment(String publishContent, int pos, int childPos, String commentName) {
        // Analytics values come from whichever bean is present, falling back to empty strings when
        // neither supplies one.
        UMStatisticsReportUtils.Companion.getInstance().contentComment(mDynamicDetailsBean != null ? "动态" : mInsetDetailsBean != null ? mInsetDetailsBean.getInsetTitle() : "",
                mDynamicDetailsBean != null ? "" + mDynamicDetailsBean.getDynamicId() : mInsetDetailsBean == null ? "" : mInsetDetailsBean.getInsetId() + "",
                mDynamicDetailsBean != null ? "" + mDynamicDetailsBean.getUserId() : mInsetDetailsBean == null ? "" : "" + mInsetDetailsBean.getUserId(),
                mDynamicDetailsBean != null && mDynamicDetailsBean.getCatUser() != null ? mDynamicDetailsBean.getCatUser().getUserName() : mInsetDetailsBean != null && mInsetDetailsBean.getUserInfo() != null ? mInsetDetailsBean.getUserInfo().getUserName() : "",
                mDynamicDetailsBean != null ? "dongtai" : "art",
                "", "", "", "", getActivity());

        // Recorded before the request so the success branch places the reply under top-level
        // comment pos, including when the target is itself a reply.
        addCommentOutPos = pos;
        mCommentName = commentName;

        // childPos -1 targets the top-level comment. Otherwise the target is children[childPos],
        // its id and counts are sent, and pos still names the thread.
        if (childPos == -1) {
            if (!TextUtils.isEmpty(mDynamicId)) {
                setDynamicComment(mCommentList.get(pos).getDynamicId(), publishContent, mCommentList.get(pos).getId() + "", mCommentList.get(pos).getTotalCommentNum(), pos);
            } else if (!TextUtils.isEmpty(mInsetId)) {
                setInsetComment(mCommentList.get(pos).getInsetId(), publishContent, mCommentList.get(pos).getId() + "", mCommentList.get(pos).getTotalCommentNum());
            }
        } else {
            // 二级评论
            if (!TextUtils.isEmpty(mDynamicId)) {
                setDynamicComment(mCommentList.get(pos).children.get(childPos).getDynamicId(), publishContent, mCommentList.get(pos).children.get(childPos).getId() + "", mCommentList.get(pos).children.get(childPos).getTotalCommentNum(), pos);
            } else if (!TextUtils.isEmpty(mInsetId)) {
                setInsetComment(mCommentList.get(pos).children.get(childPos).getInsetId(), publishContent, mCommentList.get(pos).children.get(childPos).getId() + "", mCommentList.get(pos).children.get(childPos).getTotalCommentNum());
            }
        }
    }

    /**
     * Likes a reply: pos is the reply's index in mCommentBean.children, the parent's list index
     * becomes outPos, and pos is sent as the child index that setLikeData reads back. Both modes
     * check isIsLike on the reply and differ only in the type sent, 1 or 2.
     */
    @Override
    public void setLike(DynamicCommentBean mCommentBean, int pos) {
        // 二级评论点赞
        if (!TextUtils.isEmpty(mDynamicId) && !mCommentBean.children.get(pos).isIsLike() && mCommentList.indexOf(mCommentBean) != -1) {
            DynamicHttpClient.getInstance().setCommentLikeData(getContext(), listCompositeDisposable, this, false, mCommentBean.children.get(pos).getId() + "", 1, mCommentList.indexOf(mCommentBean), mCommentBean.children.get(pos).getTotalLikeNum(), pos);
        } else if (!TextUtils.isEmpty(mInsetId) && !mCommentBean.children.get(pos).isIsLike() && mCommentList.indexOf(mCommentBean) != -1) {
            DynamicHttpClient.getInstance().setCommentLikeData(getContext(), listCompositeDisposable, this, false, mCommentBean.children.get(pos).getId() + "", 2, mCommentList.indexOf(mCommentBean), mCommentBean.children.get(pos).getTotalLikeNum(), pos);
        }
    }

    /**
     * Opens the home page of the user whose avatar was tapped inside a reply row.
     */
    @Override
    public void setHeadView(int userId) {
        Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
        intent.putExtra("mUserId", userId + "");
        startActivity(intent);
    }

    /**
     * Records the positions for a delete started from the adapter. If the parent is no longer in
     * the list, indexOf gives -1 and the success branch does nothing; a null childPos turns this
     * into a top-level delete.
     */
    @Override
    public void setDelView(View mParent, Integer commentId, DynamicCommentBean openCommentBean, Integer childPos) {
        delCommentOutPos = mCommentList.indexOf(openCommentBean);
        delCommentChildrenPos = childPos;
        showPopWindows(mParent, commentId);
    }

    /**
     * Opens the reply dialog addressed to children[pos], passing the parent's list index and the
     * reply index in the (pos, childPos) order that sendComment expects.
     */
    @Override
    public void setReply(DynamicCommentBean mCommentBean, int pos) {
        // 统计评论点击
        UMStatisticsReportUtils.Companion.getInstance().commentClickReprot(!TextUtils.isEmpty(mDynamicId) ? "dongtai_detail" :
                "art_detail", getActivity());

        if (UserUtils.isLogin()) {
            if (mPublishCommentBottomDialog == null)
                mPublishCommentBottomDialog = new PublishCommentBottomDialog(getContext(), this);
            mPublishCommentBottomDialog.setCommentName(mCommentBean.children.get(pos).getUserInfo() != null ? mCommentBean.children.get(pos).getUserInfo().getUserName() : "");
            mPublishCommentBottomDialog.setPos(mCommentList.indexOf(mCommentBean), pos);
            mPublishCommentBottomDialog.show();
        } else {
            startActivity(UserLoginActivity.class);
        }
    }

    /**
     * The dynamic request also carries pos, while the success branch places the reply using
     * addCommentOutPos.
     */
    private void setDynamicComment(int dynamicId, String publishContent, String commentId, int totalCommentNum, int pos) {
        DynamicHttpClient.getInstance().addDynamicComment(getContext(), listCompositeDisposable, this, true, "", null, dynamicId, publishContent, commentId, 3, totalCommentNum, pos);
    }

    /**
     * The artwork request carries no position, so placing the new reply depends only on
     * addCommentOutPos.
     */
    private void setInsetComment(int insetId, String publishContent, String commentId, int totalCommentNum) {
        ArtistHttpClient.getInstance().addArtistComment(getContext(), listCompositeDisposable, this, true, insetId, publishContent, commentId, totalCommentNum);
    }

    /**
     * Reads back outPos, position (a child index or -1) and likeNum as sent with the request. It
     * sets the local count to likeNum + 1 without refetching, so 4 becomes 5.
     */
    private void setLikeData(Map map) {
        ToastUtils.showShort("点赞成功");
        if (map != null) {
            int position = (int) map.get("outPos");
            int childrenPos = (int) map.get("position");
            int totalLikeNum = (int) map.get("likeNum");

            if (childrenPos != -1) {
                mCommentList.get(position).children.get(childrenPos).setIsLike(true);
                mCommentList.get(position).children.get(childrenPos).setTotalLikeNum(++totalLikeNum);
            } else {
                if (!TextUtils.isEmpty(mDynamicId)) {
                    mCommentList.get(position).setIsLike(true);
                } else {
                    mCommentList.get(position).setIs_like(true);
                }
                mCommentList.get(position).setTotalLikeNum(++totalLikeNum);
            }

            dynamicCommentQuickAdapter.setNewData(mCommentList);
            dynamicCommentQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Measures the unattached popup with UNSPECIFIED specs to get its size, then centres it above
     * the anchor at x = anchorLeft + anchorWidth/2 - popupWidth/2 and y = anchorTop - popupHeight.
     * An anchor at (100, 600), 200 wide, with an 80×40 popup gives (160, 560). The popup is
     * focusable with a transparent background so that a touch outside it dismisses it.
     */
    private void showPopWindows(View mParent, Integer commentId) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.main_del_pop_layout, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        mParent.getLocationOnScreen(location);
        mPopWindow.showAtLocation(mParent, Gravity.NO_GRAVITY, (location[0] + mParent.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
        mPopWindow.update();
        // Sends the delete for the current mode and dismisses the popup at once without waiting.
        // The result arrives in onSuccessful, which uses the positions recorded before the popup
        // opened.
        contentView.findViewById(R.id.imageView_delComment).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (!TextUtils.isEmpty(mDynamicId)) {
                DynamicHttpClient.getInstance().delDynamicComment(getContext(), listCompositeDisposable, this, false, commentId + "", 3);
            } else if (!TextUtils.isEmpty(mInsetId)) {
                ArtistHttpClient.getInstance().delArtistComment(getContext(), listCompositeDisposable, this, false, commentId + "");

            }
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * Fills in the new comment's author from local user storage so it renders like a loaded
     * comment. It gets the "刚刚" time label, the user id parsed from UserUtils (or 0 when empty)
     * and a UserInfoBean with VIP rank, avatar, name and identity.
     */
    private void setUserInfoBean(DynamicCommentBean newComment) {
        newComment.convertCreatetime = "刚刚";
        newComment.setUserId(!TextUtils.isEmpty(UserUtils.getUserId()) ? Integer.parseInt(UserUtils.getUserId()) : 0);

        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(!TextUtils.isEmpty(UserUtils.getUserId()) ? Integer.parseInt(UserUtils.getUserId()) : 0);
        userInfoBean.isVip = MMKVUserManager.getInstance().getUserVipRank();
        userInfoBean.setHeadimgurl(MMKVUserManager.getInstance().getUserAvatar());
        userInfoBean.setUserName(MMKVUserManager.getInstance().getUserName());
        userInfoBean.setIdentity(MMKVUserManager.getInstance().getUserIdentity());
        newComment.setUserInfo(userInfoBean);
    }

    /**
     * Inserts a new top-level comment at the head of the list. The shown count grows by one.
     */
    public void setNewData(DynamicCommentBean newComment) {
        if (newComment != null) {
            setUserInfoBean(newComment);
            customEmptyView.hide();
            // Creates the list when none has loaded yet, so a comment posted before the first page
            // arrives still shows.
            if (mCommentList == null) {
                mCommentList = new ArrayList<>();
            }
            mCommentList.add(0, newComment);
            dynamicCommentQuickAdapter.setNewData(mCommentList);
            dynamicCommentQuickAdapter.setStatus(!TextUtils.isEmpty(mDynamicId) ? 1 : 2);
            dynamicCommentQuickAdapter.notifyDataSetChanged();
            mTotal++;
            mView.commentNum(mTotal);
        }
    }

    /**
     * Reloads from page 1 and replaces the list once the response arrives; unlike onRetry, it
     * passes isRetry as false.
     */
    public void setNewData() {
        mPage = 1;
        isRefresh = true;
        setData(false);
    }


}
