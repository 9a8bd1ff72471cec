/*
 * Renders the replies under one paragraph comment. The parent DuanReviewAdapter passes the reply
 * list as data and calls setItemData to give the whole parent comment and its isMore flag. convert
 * relies on both of these being set first. Each reply gets its avatar, name, time, like state and
 * content. When a parent user name is present, the content starts with a coloured "@name" prefix.
 * The "show more" link appears only on the last reply, and only when isMore is true.
 */
package com.jaltevan.orangecat.ui.readercore.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 段评回复
 */
public class ReplayCommentAdapter extends BaseQuickAdapter<BookCommentBean.ChildrenBean, BaseViewHolder> {
    /**
     * Decides whether the last reply row shows the "show more" link; set by setItemData.
     */
    public boolean isMore;
    /**
     * Parent comment; convert reads its totalCommentNum and children, so it must be set before any
     * row is bound.
     */
    public BookCommentBean bookCommentBean;

    public ReplayCommentAdapter(int layoutResId, @Nullable List<BookCommentBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置回复内容
     */
    private void setReplyContent(@NonNull BaseViewHolder helper, BookCommentBean.ChildrenBean childrenBean) {
        // The coloured @name prefix is used only when the reply has a parent_user_name; otherwise
        // the plain content is shown.
        if (!TextUtils.isEmpty(childrenBean.parent_user_name)) {
            //设置回复用户
            String replyUserContent = "@" + childrenBean.parent_user_name + " ";
            // Example: a parent name of "Ann" and content "hi" give "@Ann hi", and the prefix
            // "@Ann " is 5 characters long.
            String contentTxt = replyUserContent + childrenBean.content;

            SpannableString spannableString = new SpannableString(contentTxt);
            // Colour in ARGB form with full alpha; it covers only the prefix range 0 to
            // replyUserContent.length().
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF21D4CF);
            spannableString.setSpan(colorSpan, 0, replyUserContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.textView_replayCommentContent, spannableString);
        } else {
            helper.setText(R.id.textView_replayCommentContent, childrenBean.content);
        }
    }

    public void setItemData(BookCommentBean bookCommentBean, boolean isMore) {
        this.isMore = isMore;
        this.bookCommentBean = bookCommentBean;
    }

    @Override
    public void convert(BaseViewHolder holder, BookCommentBean.ChildrenBean childrenBean) {
        // The link's count is the parent total minus 2; for example, a total of 7 gives
        // "展开更多5条回复".
        int moreTotal = bookCommentBean.totalCommentNum - 2;
        TextView paimeIntegral = holder.getView(R.id.textView_replayCommentLikeTotal);
        // A missing userInfo gives a null image url and an empty nickname instead of a null
        // dereference.
        GlideLoadUtils.getInstance().glideLoad(getContext(), childrenBean.userInfo != null ? childrenBean.userInfo.headimgurl : null, (ImageView) holder.getView(R.id.circleImageView_replayHeadPicture),false);
        holder.setText(R.id.textView_replayNikename, childrenBean.userInfo != null ? childrenBean.userInfo.userName : "")
                .setText(R.id.textView_replayCommentTime, childrenBean.convertCreatetime)
                .setText(R.id.textView_replayCommentContent, childrenBean.content)
                .setText(R.id.textView_replayCommentLikeTotal, childrenBean.totalLikeNum + "")
                .setText(R.id.textView_replayToMore, "展开更多" + moreTotal + "条回复");

        //设置回复的内容
        setReplyContent(holder, childrenBean);

        if (childrenBean.isLike) {
            paimeIntegral.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_item_like_icon, 0, 0);
        } else {
            paimeIntegral.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_item_unlike_icon, 0, 0);
        }
        // The adapter position is compared against the parent's children size, which is the same
        // list given as this adapter's data. For example, with 3 replies only position 2 can show
        // the link.
        if (holder.getAdapterPosition() == bookCommentBean.children.size() - 1) {
            holder.setGone(R.id.textView_replayToMore, !isMore);
        } else {
            holder.setGone(R.id.textView_replayToMore, true);
        }
    }
}
