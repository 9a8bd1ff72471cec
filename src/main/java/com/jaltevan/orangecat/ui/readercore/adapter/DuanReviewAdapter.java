/*
 * Binds each top-level paragraph comment to its row and builds a nested reply list for it inside
 * the same row. For every bound row, convert fills in the avatar, name, time, text and like state.
 * It then creates a fresh ReplayCommentAdapter over that comment's children list and wires click
 * and long-click handlers on the reply rows. Those handlers turn reply taps into calls on the
 * DuanReviewReplayListener given to the constructor, passing both the outer row position and the
 * inner reply position. The only other effect is opening the replier's home page from the avatar.
 */
package com.jaltevan.orangecat.ui.readercore.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.interfacebehavior.DuanReviewReplayListener;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;

import java.util.List;

public class DuanReviewAdapter extends BaseQuickAdapter<BookCommentBean, BaseViewHolder> {
    /**
     * Receives every reply interaction; each handler checks it for null, so a null listener makes
     * taps do nothing except avatar navigation.
     */
    public DuanReviewReplayListener duanReviewReplayListener;
    /**
     * Replaced on every convert call, so it refers only to the reply adapter of the most recently
     * bound row.
     */
    public ReplayCommentAdapter replayCommentAdapter;

    public DuanReviewAdapter(int layoutResId, @Nullable List<BookCommentBean> data,DuanReviewReplayListener duanReviewReplayListener) {
        super(layoutResId, data);
        this.duanReviewReplayListener=duanReviewReplayListener;
    }

    @Override
    public void convert(BaseViewHolder holder, BookCommentBean bookCommentBean) {
        TextView paimeIntegral = holder.getView(R.id.textView_commentLikeTotal);
        GlideLoadUtils.getInstance().glideLoad(getContext(), bookCommentBean.userInfo.headimgurl, (ImageView) holder.getView(R.id.circleImageView_headPicture),false);
        holder.setText(R.id.textView_nikename, bookCommentBean.userInfo.userName);
        holder.setText(R.id.textView_commentTime, bookCommentBean.convertCreatetime);
        holder.setText(R.id.textView_commentContent, bookCommentBean.content);
        holder.setText(R.id.textView_commentLikeTotal, bookCommentBean.totalLikeNum + "");
        // An already-liked comment shows the filled icon and has its like count disabled, so the
        // user cannot like it a second time.
        if (bookCommentBean.isLike) {
            paimeIntegral.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_item_like_icon, 0, 0);
            paimeIntegral.setEnabled(false);
        } else {
            paimeIntegral.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_item_unlike_icon, 0, 0);
            paimeIntegral.setEnabled(true);
        }

        RecyclerView recyclerViewCommentReply = holder.getView(R.id.recyclerView_comment_reply);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewCommentReply.setLayoutManager(linearLayoutManager);
        // The children list is handed over as the adapter's data, and the click handlers below
        // index into it with the inner position.
        replayCommentAdapter = new ReplayCommentAdapter(R.layout.bookreade_duan_review_replay_item, bookCommentBean.children);
        // Must come before setAdapter, because ReplayCommentAdapter.convert reads the comment's
        // totalCommentNum and children size from this data.
        replayCommentAdapter.setItemData(bookCommentBean, bookCommentBean.isMore);
        recyclerViewCommentReply.setAdapter(replayCommentAdapter);
        // Child clicks are delivered only for view ids registered here; each id has a case in the
        // click listener below.
        replayCommentAdapter.addChildClickViewIds(R.id.constraint_replyView
                , R.id.circleImageView_replayHeadPicture
                , R.id.textView_replayCommentLikeTotal
                , R.id.textView_replayToMore);
        //长按
        replayCommentAdapter.addChildLongClickViewIds(R.id.constraint_replyView);

        //长按--删除自己的回复
        replayCommentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (duanReviewReplayListener != null) {
                    // Resolves the content TextView of the pressed reply so the listener can
                    // anchor its delete UI on it.
                    View concealOrDelView = adapter.getViewByPosition(position, R.id.textView_replayCommentContent);
                    String userId = String.valueOf(bookCommentBean.children.get(position).userId);
                    switch (view.getId()) {
                        case R.id.constraint_replyView:
                            // Only the current user's own reply starts the delete flow. For
                            // example, a reply with userId 42 starts it only when
                            // UserUtils.getUserId() returns "42".
                            if (userId.equals(UserUtils.getUserId())){
                                duanReviewReplayListener.setDelView(concealOrDelView,bookCommentBean.children.get(position).id);
                                // Returning true consumes the long press, so the reply's ordinary
                                // click does not also fire.
                                return true;
                            }
                            break;
                        default:
                            break;

                    }

                }

                // Otherwise returning false leaves the long press unconsumed, so on release the
                // ordinary click on the same view can still fire.
                return false;
            }
        });

        // holder.getLayoutPosition() is read at click time, giving the outer comment's current row
        // rather than its row when it was bound.
        replayCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.circleImageView_replayHeadPicture:
                    // Navigation is skipped when the reply has no userInfo, matching the null-safe
                    // avatar loading in ReplayCommentAdapter.
                    if (bookCommentBean.children.get(position).userInfo != null) {
                        Intent personalIntent4 = new Intent(getContext(), UserPersonalHomeActivity.class);
                        // The user id is passed as a string extra under "mUserId".
                        personalIntent4.putExtra("mUserId", bookCommentBean.children.get(position).userId+"");
                        getContext().startActivity(personalIntent4);

                    }
                    break;
                case R.id.constraint_replyView:
                    if (duanReviewReplayListener != null) {
                        duanReviewReplayListener.duanReviewReplayComment(holder.getLayoutPosition(), position, bookCommentBean.children.get(position));
                    }
                    break;
                case R.id.textView_replayCommentLikeTotal:
                    if (duanReviewReplayListener != null) {
                        duanReviewReplayListener.duanReviewReplayGiveLike(holder.getLayoutPosition(), position, bookCommentBean.children.get(position));
                    }
                    break;
                case R.id.textView_replayToMore:
                    if (duanReviewReplayListener != null) {
                        duanReviewReplayListener.duanReviewSeeMore(holder.getLayoutPosition(), position, bookCommentBean.children.get(position));
                    }
                    break;
                default:
                    break;
            }
        });

    }

    public void refreshChildData(boolean isMore) {

    }
}
