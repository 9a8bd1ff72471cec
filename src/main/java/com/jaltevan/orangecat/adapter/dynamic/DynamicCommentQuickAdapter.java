/*
 * Binds top-level comments, each with an optional nested list of replies. convert fills the author
 * row and like state. It then either shows the loaded replies in a fresh DynamicReplyQuickAdapter
 * or shows or hides an expand-replies label. Reply clicks and long presses go back to the
 * HomeContract.CommentReplyView given at construction, together with the parent comment and the
 * reply's index.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.view.HomeContract;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import java.util.List;

public class DynamicCommentQuickAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    /**
     * Receives every reply action from the nested lists, so it must be non-null before any reply
     * is clicked.
     */
    public HomeContract.CommentReplyView mView;
    /**
     * Read on each bind: 1 reads isIsLike and any other value reads isIs_like, so setStatus takes
     * effect only when rows are rebound.
     */
    public int mStatus;

    public DynamicCommentQuickAdapter(int layoutResId, @Nullable List<DynamicCommentBean> data, HomeContract.CommentReplyView mView) {
        super(layoutResId, data);
        this.mView = mView;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final DynamicCommentBean item) {
        // Counts replies not yet loaded: a total of 5 with 2 children gives 3, and null children
        // use the full total. The number appears only in the expand label, which is shown only
        // when there are no children and isMore is set.
        int childrenSize = item.getTotalCommentNum();
        if (null != item.children) {
            childrenSize = childrenSize - item.children.size();
        }
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.getUserInfo() != null ? item.getUserInfo().getHeadimgurl() : "", (ImageView) helper.getView(R.id.circleImageView_userHead));
        // The composite tag stays visible only when user info exists and isVip is exactly 1.
        helper.setText(R.id.app_bar_title, item.getUserInfo() != null ? item.getUserInfo().getUserName() : "")
                .setText(R.id.textView_commentDate, item.convertCreatetime)
                .setText(R.id.textView_commentContent, item.getContent())
                .setText(R.id.textView_likeNum, item.getTotalLikeNum() + "")
                .setText(R.id.textView_openOutReply, "展开" + childrenSize + "条回复")
                .setGone(R.id.textView_composite_tag, null == item.getUserInfo() || item.getUserInfo().isVip != 1);
        helper.getView(R.id.textView_likeNum).setSelected(mStatus == 1 ? item.isIsLike() : item.isIs_like());

        // String.valueOf never yields an empty string, so only the null check decides this branch.
        // Identities 1 and 3 show imageView_isV, and 2 and 3 show app_bar_add; any value outside 0
        // to 3 leaves both badges as this holder last showed them.
        if (null != item.getUserInfo() && !TextUtils.isEmpty(String.valueOf(item.getUserInfo().getIdentity()))) {
            switch (item.getUserInfo().getIdentity()) {
                case 0:
                    helper.setGone(R.id.imageView_isV, true)
                            .setGone(R.id.app_bar_add, true);
                    break;
                case 1:
                    helper.setVisible(R.id.imageView_isV, true)
                            .setGone(R.id.app_bar_add, true);
                    break;
                case 2:
                    helper.setGone(R.id.imageView_isV, true)
                            .setVisible(R.id.app_bar_add, true);
                    break;
                case 3:
                    helper.setVisible(R.id.imageView_isV, true)
                            .setVisible(R.id.app_bar_add, true);
                    break;
            }
        } else {
            helper.setGone(R.id.imageView_isV, true)
                    .setGone(R.id.app_bar_add, true);
        }

        RecyclerView mReplyRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView_comment_reply);
        if (null != item.children && item.children.size() > 0) {
            helper.setGone(R.id.textView_openOutReply, true);
            mReplyRecyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and a new reply adapter are made on every bind, so no reply
            // state carries over to another comment in a recycled row.
            mReplyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            final DynamicReplyQuickAdapter mReplyAdapter = new DynamicReplyQuickAdapter(R.layout.dynamic_reply_item, null);
            mReplyRecyclerView.setAdapter(mReplyAdapter);
            mReplyAdapter.setOutBean(item);
            mReplyAdapter.setNewData(item.children);
            mReplyAdapter.notifyDataSetChanged();
            // Only these view ids reach the click listener, and only view_longClick reaches the
            // long-press listener.
            mReplyAdapter.addChildClickViewIds(R.id.circleImageView_userHead, R.id.view_longClick, R.id.textView_likeNum, R.id.textView_openReply);
            mReplyAdapter.addChildLongClickViewIds(R.id.view_longClick);
            mReplyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // position is the reply's index in the nested adapter and is used directly as
                    // an index into item.children. An avatar click forwards only when that reply
                    // has user info. Reply and like pass the parent comment and the index, while
                    // expand passes only the parent.
                    switch (view.getId()) {
                        case R.id.circleImageView_userHead://头像
                            if (null != item.children.get(position).getUserInfo()) {
                                mView.setHeadView(item.children.get(position).getUserId());
                            }
                            break;
                        case R.id.view_longClick://回复
                            mView.setReply(item, position);
                            break;
                        case R.id.textView_likeNum://喜欢
                            mView.setLike(item, position);
                            break;
                        case R.id.textView_openReply://展开
                            mView.openMoreReply(item);
                            break;
                    }
                }
            });

            mReplyAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    View v = adapter.getViewByPosition(position, R.id.textView_commentContent);
                    // The reply's user id is turned into a string before it is compared with
                    // UserUtils.getUserId(). Only the current user's own reply, long-pressed on
                    // view_longClick, opens the delete view with the reply's content view and id.
                    String userId = String.valueOf(item.children.get(position).getUserId());
                    if (view.getId() == R.id.view_longClick && userId.equals(UserUtils.getUserId())) {
                        mView.setDelView(v, item.children.get(position).getId(), item, position);
                        return true;
                    }
                    // Otherwise returns false, so the long press is not consumed.
                    return false;
                }
            });
        } else {
            // With no loaded replies the nested list is hidden, and the expand label appears only
            // when the comment is flagged as having more.
            if (item.isMore) {//判断是否是更多评论
                helper.setVisible(R.id.textView_openOutReply, true);
                mReplyRecyclerView.setVisibility(View.GONE);
            } else {
                helper.setGone(R.id.textView_openOutReply, true);
                mReplyRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
