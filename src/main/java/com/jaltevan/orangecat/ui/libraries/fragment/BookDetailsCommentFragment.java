/*
 * Shows a paged list of comments on one book and lets the user reply to, like and delete them.
 * Requests go out through DynamicHttpClient with this fragment as the callback. Results come back
 * to onSuccessful or onFail, which branch on an integer request type. A page load either replaces
 * or appends to mCommentList, depending on isRefresh, and reports the total to the host through
 * CommentRewardNumView. Posting or deleting a comment reloads from page 1, while likes and reply
 * pages patch mCommentList in place and hand it back to the adapter.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicReplyBean;
import com.jaltevan.model.libraries.bookdetails.BookCommentListBean;
import com.jaltevan.model.libraries.bookdetails.GetBookDetailsBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicCommentQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;
import java.util.Map;

/**
 * Passed as the callback to the adapter, the publish dialog and every DynamicHttpClient request,
 * so all results and item events arrive on this instance.
 */
public class BookDetailsCommentFragment extends BaseFragment implements HomeContract.PublishCommentView, HomeContract.CommentReplyView {
    @BindView(R.id.recyclerView_baseList)
    public RecyclerView recyclerViewBaseList;
    @BindView(R.id.textView_moreComment)
    public TextView textViewMoreComment;
    @BindView(R.id.textView_emptyView)
    public TextView textViewEmptyView;
    @BindView(R.id.ImageView_emptyView)
    public ImageView ImageViewEmptyView;

    /**
     * 1-based page index. Every page asks for 2 rows, see setData.
     */
    public int mPage = 1;
    /**
     * Total row count from the last page response; it is compared with mCommentList.size() to
     * decide whether more pages exist.
     */
    public int mTotal;
    /**
     * When true, the next successful page replaces mCommentList instead of appending to it;
     * setAdapterData clears it after each page.
     */
    public boolean isRefresh = false;
    /**
     * Blocks a second openMoreReply request while one is pending; any success or failure clears
     * it.
     */
    public boolean isClick;
    /**
     * Blocks repeated taps on the more-comments view while a page request is pending.
     */
    public boolean isMoreClick;

    /**
     * Read from the "action" argument (0 if absent); 0 reports the total through commentNum, any
     * other value through rewardNum, and it is sent with every list and post request.
     */
    public int mAction;

    public HomeContract.CommentRewardNumView mView;
    public List<DynamicCommentBean> mCommentList;
    public DynamicCommentQuickAdapter dynamicCommentQuickAdapter;
    public String mBookId, mCommentId;
    public GetBookDetailsBean mBookDetailsBean;
    /**
     * Holds the most recently created instance; onDestroy sets it back to null.
     */
    public static BookDetailsCommentFragment fragment;
    public PublishCommentBottomDialog mPublishCommentBottomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.book_comment_base_fragment_list;
    }

    /**
     * Packs the book bean, comment id and action type into arguments that initData reads back
     * under the same keys.
     */
    public static BookDetailsCommentFragment newInstance(GetBookDetailsBean bean, String commentId, int type) {
        fragment = new BookDetailsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookDetailsBean", bean);
        bundle.putString("commentId", commentId);
        bundle.putInt("action", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mBookDetailsBean = (GetBookDetailsBean) getArguments().getSerializable("bookDetailsBean");
            // With no bookInfo the id stays empty, and every request method here checks for that
            // and sends nothing.
            mBookId = mBookDetailsBean.bookInfo != null ? mBookDetailsBean.bookInfo.bookId + "" : "";
            mCommentId = getArguments().getString("commentId");
            mAction = getArguments().getInt("action", 0);
            // Forces a fresh first page, so a re-run of initData replaces rather than appends.
            mPage = 1;
            isRefresh = true;
            setData(false);
        }
    }

    @Override
    public void initView() {
        recyclerViewBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept across view recreation and only rebound to the new RecyclerView.
        if (dynamicCommentQuickAdapter == null) {
            dynamicCommentQuickAdapter = new DynamicCommentQuickAdapter(R.layout.dynamic_comment_item, null, this);
        }
        recyclerViewBaseList.setAdapter(dynamicCommentQuickAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CommentRewardNumView, since setAdapterData reports counts to it;
        // any other host fails here at attach time.
        if (context instanceof HomeContract.CommentRewardNumView) {
            mView = (HomeContract.CommentRewardNumView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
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
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void onFail(String msg, int type, Map map) {
        isClick = false;
        // Undoes the page increment from onViewClicked when that list request fails, so the next
        // tap asks for the same page again; e.g. mPage 3 falls back to 2.
        if (isMoreClick && type == 8000251 && mPage > 1) {
            mPage--;
        }
        isMoreClick = false;
        switch (type) {
            case -1:
                ToastUtils.showShort(getString(R.string.comment_sensitive_words));
                break;
            case 8000251:
                // Clears the displayed rows and shows the empty view with the current user's
                // avatar; mCommentList itself is left as it was.
                dynamicCommentQuickAdapter.setList(null);
                textViewEmptyView.setVisibility(View.VISIBLE);
                ImageViewEmptyView.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance()
                        .glideMyUserHeadLoad(getContext(), MMKVUserManager.getInstance().getUserAvatar(), ImageViewEmptyView);
                break;
            default:
                ToastUtils.showShort(msg);
                break;
        }
    }

    @Override
    public void onSuccessful(Object o, int type, Map map, int pos) {
        isClick = false;
        isMoreClick = false;
        // Only responses that serialize to non-empty JSON are handled.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(o))) {
            switch (type) {
                // Deletions (4009, 2010) and a posted comment (4005) each reload the list from
                // page 1.
                case 4009:
                case 2010:
                    setCommentChangeData("删除评论成功");
                    break;
                case 4005:
                    setCommentChangeData("评论成功");
                    break;
                case 8000251:
                    setAdapterData(o, pos);
                    break;
                case 4007:
                    setLikeData(map);
                    break;
                case 4011:
                case 2009:
                    DynamicReplyBean bean = (DynamicReplyBean) o;
                    if (map != null) {
                        // outPos is the parent's index sent by openMoreReply; the new reply rows
                        // are appended to that parent's children, and childPage moves on so the
                        // next request asks for the following page.
                        int outPos = (int) map.get("outPos");
                        List<DynamicCommentBean> replayData = mCommentList.get(outPos).children;
                        replayData.addAll(bean.rows);
                        mCommentList.get(outPos).children = replayData;
                        // 当前 子评论的 页码
                        int mChildPage = mCommentList.get(outPos).childPage;
                        mCommentList.get(outPos).childPage = mChildPage + 1;
                        mCommentList.get(outPos).setTotalCommentNum(bean.getTotal());
                        mCommentList.get(outPos).isMore = bean.isIs_more();
                        dynamicCommentQuickAdapter.setNewData(mCommentList);
                        dynamicCommentQuickAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A position of -1 marks a like on a top-level comment, any other value indexes the parent's
     * children. The count is raised locally instead of being refetched: a likeNum of 5 shows as 6.
     */
    private void setLikeData(Map map) {
        ToastUtils.showShort("点赞成功");
        if (map != null) {
            int outPos = (int) map.get("outPos");
            int reviewPos = (int) map.get("position");
            int likeNum = (int) map.get("likeNum");
            if (reviewPos != -1) {
                mCommentList.get(outPos).children.get(reviewPos).setIsLike(true);
                mCommentList.get(outPos).children.get(reviewPos).setTotalLikeNum(likeNum + 1);
            } else {
                // Top-level likes use setIsLike when a book id is set and setIs_like otherwise.
                if (!TextUtils.isEmpty(mBookId)) {
                    mCommentList.get(outPos).setIsLike(true);
                } else {
                    mCommentList.get(outPos).setIs_like(true);
                }
                mCommentList.get(outPos).setTotalLikeNum(likeNum + 1);
            }
            dynamicCommentQuickAdapter.setNewData(mCommentList);
            dynamicCommentQuickAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.textView_moreComment})
    public void onViewClicked() {
        // Asks for the next page only when fewer rows are held than mTotal and no page request is
        // pending; e.g. 4 of 9 rows loaded moves mPage from 2 to 3.
        if (mCommentList != null && mCommentList.size() < mTotal && !isMoreClick) {
            mPage++;
            isMoreClick = true;
            setData(false);
        }
    }

    /**
     * Runs on each page response and updates the empty view, the host count, the list and the more
     * button. The item listeners are registered again on every page load.
     */
    private void setAdapterData(Object o, int pos) {
        BookCommentListBean bean = (BookCommentListBean) o;
        mTotal = bean.total;
        if (mTotal == 0) {
            textViewEmptyView.setVisibility(View.VISIBLE);
            ImageViewEmptyView.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance()
                    .glideMyUserHeadLoad(getContext(), MMKVUserManager.getInstance().getUserAvatar(), ImageViewEmptyView);
        } else {
            textViewEmptyView.setVisibility(View.GONE);
            ImageViewEmptyView.setVisibility(View.GONE);
        }
        if (mAction == 0) {
            mView.commentNum(mTotal);
        } else {
            mView.rewardNum(mTotal);
        }

        // Appends when a list exists and no refresh was requested, otherwise adopts the response
        // rows as the whole list.
        if (mCommentList != null && !isRefresh) {
            mCommentList.addAll(bean.rows);
        } else {
            mCommentList = bean.rows;
        }
        isRefresh = false;
        dynamicCommentQuickAdapter.setNewData(mCommentList);
        dynamicCommentQuickAdapter.setStatus(1);
        dynamicCommentQuickAdapter.notifyDataSetChanged();
        dynamicCommentQuickAdapter.addChildClickViewIds(R.id.circleImageView_userHead, R.id.view_longClick, R.id.textView_likeNum);
        dynamicCommentQuickAdapter.addChildLongClickViewIds(R.id.view_longClick);
        dynamicCommentQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Tapping a comment opens the reply dialog for that top-level comment, with a
                // child position of -1, or sends a user who is not logged in to the login screen.
                case R.id.view_longClick:
                    UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("book_detail",getActivity());
                    if (UserUtils.isLogin()) {
                        if (mPublishCommentBottomDialog == null) {
                            mPublishCommentBottomDialog = new PublishCommentBottomDialog(getContext(), this);
                        }
                        mPublishCommentBottomDialog.setCommentName(mCommentList.get(position).getUserInfo() != null ? mCommentList.get(position).getUserInfo().getUserName() : "");
                        mPublishCommentBottomDialog.setPos(position, -1);
                        mPublishCommentBottomDialog.show();
                    } else {
                        startActivity(UserLoginActivity.class);
                    }
                    break;
                case R.id.circleImageView_userHead:
                    if (mCommentList.get(position).getUserInfo() != null) {
                        Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                        intent.putExtra("mUserId", mCommentList.get(position).getUserId() + "");
                        startActivity(intent);
                    }
                    break;
                case R.id.textView_likeNum:
                    // Likes only when a book id is set and the comment is not already liked; the
                    // trailing -1 makes setLikeData treat the result as a top-level like.
                    if (!TextUtils.isEmpty(mBookId) && !mCommentList.get(position).isIsLike()) {
                        DynamicHttpClient.getInstance()
                                .setCommentLikeData(getContext(), listCompositeDisposable, this, false, mCommentList.get(position).getId() + "", 1, position, mCommentList.get(position).getTotalLikeNum(), -1);
                    }
                    break;
            }
        });

        dynamicCommentQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            View itemView = adapter.getViewByPosition(position, R.id.textView_commentContent);
            switch (view.getId()) {
                default:
                    break;
                case R.id.view_longClick:
                    String userId = UserUtils.getUserId();
                    String mCommentUserId = mCommentList.get(position).getUserId() + "";
                    // The delete popup appears only for the user's own comment, and only then is
                    // the long press consumed.
                    if (userId.equals(mCommentUserId)) {
                        showPopWindows(itemView, mCommentList.get(position).getId());
                        return true;
                    }
                    break;
            }
            // Otherwise false leaves the long press unconsumed.
            return false;
        });
        // Hides the more button once every row is loaded; e.g. 6 of 6 hides it, 4 of 6 shows it.
        if (mCommentList != null && mCommentList.size() == mTotal) {
            textViewMoreComment.setVisibility(View.GONE);
        } else {
            textViewMoreComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places a delete popup centred above the anchor view. For an anchor at x=100, 200 wide, and a
     * popup 80 wide, the popup's left edge is 100+100-40=160 and its bottom touches the anchor's
     * top.
     */
    private void showPopWindows(View v, Integer id) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.main_del_pop_layout, null);
        PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is measured before it is shown, so its width and height are known for the
        // offsets.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = popView.getMeasuredWidth();
        int offsetY = popView.getMeasuredHeight();

        final int[] location = new int[2];
        v.getLocationOnScreen(location);

        popWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - offsetX / 2,
                location[1] - offsetY);
        popWindow.update();

        String tag = (String) v.getTag();
        popView.findViewById(R.id.imageView_delComment).setOnClickListener(vi -> {
            Tracker.onClick(vi);
            // The popup is dismissed after a tap even when no delete request is sent because the
            // book id is empty.
            if (!TextUtils.isEmpty(mBookId)) {
                DynamicHttpClient.getInstance()
                        .delDynamicComment(getContext(), listCompositeDisposable, this,
                                false, id + "", 2);
            }
            if (popWindow != null) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Only book comments are fetched, and only when mBookId is set. Every page asks for 2 rows,
     * so each later page starts where the rows held end.
     */
    private void setData(boolean isShowDialog) {
        // The integer arguments are passed as they stand. onSuccessful and onFail receive the
        // result under type 8000251.
        if (!TextUtils.isEmpty(mBookId)) {
            DynamicHttpClient.getInstance()
                    .getBookCommentList(getContext(), listCompositeDisposable, this,
                            isShowDialog, mPage, 2, 2, 2, "", mCommentId, mBookId, mAction);
        }
    }

    @Override
    public void sendComment(String content, int pos, int posId, String extraData) {
        if (posId == -1) {
            if (!TextUtils.isEmpty(mBookId) && mCommentList.get(pos) != null) {
                setBookCommentReport();
                setDynamicComment(content, mCommentList.get(pos).getId() + "", mCommentList.get(pos).getTotalCommentNum(), pos);
            }
        } else {
            if (!TextUtils.isEmpty(mBookId) && mCommentList.get(pos) != null && mCommentList.get(pos).children != null) {
                setBookCommentReport();
                setDynamicComment(content, mCommentList.get(pos).children.get(posId).getId() + "", mCommentList.get(pos).children.get(posId).getTotalCommentNum(), pos);
            }
        }
    }

    private void setBookCommentReport() {
        // Reports only when bookInfo exists. A first-level category site of 1 maps to "man" and
        // any other site to "woman", and a missing category gives empty strings.
        if(mBookDetailsBean.bookInfo != null){
            UMStatisticsReportUtils.Companion.getInstance().contentComment(mBookDetailsBean.bookInfo.bookTitle,"" + mBookDetailsBean.bookInfo.bookId,
                    mBookDetailsBean.bookInfo.userId + "",mBookDetailsBean.bookInfo.authorName,"novel","",
                    mBookDetailsBean.bookInfo.category_id_1_info != null ? mBookDetailsBean.bookInfo.category_id_1_info.site == 1 ?
                            "man" : "woman" : "",
                    mBookDetailsBean.bookInfo.category_id_1_info != null ? mBookDetailsBean.bookInfo.category_id_1_info.name : "",
                    mBookDetailsBean.bookInfo.category_id_2_info != null ? mBookDetailsBean.bookInfo.category_id_2_info.name : "",getActivity());
        }
    }

    /**
     * Shows the message, then reloads page 1 in refresh mode so the list replaces the old one.
     */
    private void setCommentChangeData(String msg) {
        ToastUtils.showShort(msg);
        mPage = 1;
        isRefresh = true;
        setData(false);
    }

    private void setDynamicComment(String content, String commentId, int commentNum, int pos) {
        DynamicHttpClient.getInstance()
                .addDynamicComment(getContext(), listCompositeDisposable, this, true, mBookId, mAction, null, content, commentId, 3, commentNum, pos);
    }

    @Override
    public void setReply(DynamicCommentBean dynamicCommentBean, int childPosition) {
        UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("book_detail",getActivity());
        if (UserUtils.isLogin()) {
            if (mPublishCommentBottomDialog == null) {
                mPublishCommentBottomDialog = new PublishCommentBottomDialog(getContext(), this);
            }
            mPublishCommentBottomDialog.setCommentName(dynamicCommentBean.children.get(childPosition).getUserInfo() != null ? dynamicCommentBean.children.get(childPosition).getUserInfo().getUserName() : "");
            mPublishCommentBottomDialog.setPos(mCommentList.indexOf(dynamicCommentBean), childPosition);
            mPublishCommentBottomDialog.show();
        } else {
            startActivity(UserLoginActivity.class);
        }
    }

    @Override
    public void openMoreReply(DynamicCommentBean dynamicCommentBean) {
        // Requests one page of replies only if the parent is still in the list and no reply
        // request is pending. The parent's index travels with the request and returns as outPos.
        if (mCommentList.indexOf(dynamicCommentBean) != -1 && !isClick) {
            if (!TextUtils.isEmpty(mBookId)) {
                DynamicHttpClient.getInstance()
                        .getDynamicReplyList(getContext(), listCompositeDisposable, this, 2, dynamicCommentBean.childPage, 10, dynamicCommentBean.getId() + "", mCommentList.indexOf(dynamicCommentBean), -1);
            }
            isClick = true;
        }
    }

    @Override
    public void setLike(DynamicCommentBean dynamicCommentBean, int childPosition) {
        // Likes a child reply only if it is not already liked and its parent is still in the list;
        // the child index travels with the request as position for setLikeData.
        if (!dynamicCommentBean.children.get(childPosition).isIsLike() && mCommentList.indexOf(dynamicCommentBean) != -1 &&
                !TextUtils.isEmpty(mBookId) && !dynamicCommentBean.children.get(childPosition).isIsLike()) {
            DynamicHttpClient.getInstance()
                    .setCommentLikeData(getContext(), listCompositeDisposable, this, false, dynamicCommentBean.children.get(childPosition).getId() + "", 1, mCommentList.indexOf(dynamicCommentBean), dynamicCommentBean.children.get(childPosition).getTotalLikeNum(), childPosition);
        }
    }

    @Override
    public void setHeadView(int userId) {
        Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
        intent.putExtra("mUserId", userId + "");
        startActivity(intent);
    }

    @Override
    public void setDelView(View view, Integer id, DynamicCommentBean dynamicCommentBean, Integer childPosition) {
        showPopWindows(view, id);
    }

    /**
     * Public reload from page 1 in refresh mode.
     */
    public void setNewData() {
        mPage = 1;
        isRefresh = true;
        setData(false);
    }

    /**
     * Reloads only when the action matches this fragment's own mAction, so a refresh for the other
     * action leaves it alone.
     */
    public void refreshCommentData(int action) {
        if (mAction == action) {
            setNewData();
        }
    }
}
