/*
 * Binds the replies under one parent comment. setOutBean stores the parent in mItemBean, and its
 * total count and loaded children decide the "展开N条回复" label, which can show only on the last reply
 * row. convert fills avatar, name, date, like count, VIP and identity badges, and setReplyContent
 * colours the @-mention prefix.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class DynamicReplyQuickAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {
    /**
     * While mItemBean is null, openSum stays 0 and the expand label is hidden on every row.
     */
    public DynamicCommentBean mItemBean;

    public DynamicReplyQuickAdapter(int layoutResId, @Nullable List<DynamicCommentBean> data) {
        super(layoutResId, data);
    }

    public void setOutBean(DynamicCommentBean outBean) {
        mItemBean = outBean;
    }

    /*
     * 显示评论内容
     * */
    private void setReplyContent(@NonNull BaseViewHolder helper, DynamicCommentBean item) {
        // The highlighted prefix is "@" plus parent_user_name and a space, used only when the
        // reply has a parent_user_name. Only that prefix is coloured.
        if (!TextUtils.isEmpty(item.parent_user_name)) {
            String name = "@" + item.parent_user_name + " ";
            String content = name + item.getContent();
            SpannableString sp = new SpannableString(content);
            sp.setSpan(new ForegroundColorSpan(0xFF21D4CF), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.textView_commentContent, sp);
        } else {
            helper.setText(R.id.textView_commentContent, item.getContent());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicCommentBean item) {
        // The remaining count is total minus loaded children: a total of 10 with 3 children loaded
        // gives "展开7条回复".
        int openSum = 0;
        if (mItemBean != null) {
            openSum = mItemBean.getTotalCommentNum();
        }
        if (mItemBean != null) {
            List<DynamicCommentBean> children = mItemBean.children;
            if (children != null) {
                openSum = openSum - children.size();
            }
        }
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.getUserInfo() != null ? item.getUserInfo().getHeadimgurl() : "", helper.getView(R.id.circleImageView_userHead));
        // The like count's own selected state shows whether the current user liked this reply.
        helper
                .setText(R.id.textView_sendName, item.getUserInfo() != null ? item.getUserInfo().getUserName() : "")
                .setText(R.id.textView_commentDate, item.convertCreatetime)
                .setText(R.id.textView_likeNum, (item.getTotalLikeNum() + ""))
                .setText(R.id.textView_openReply, ("展开" + openSum + "条回复"))
                .setGone(R.id.imageView_userStatusLevel, (item.getUserInfo() == null) || item.getUserInfo().isVip != 1)
                .getView(R.id.textView_likeNum)
                .setSelected(item.isIsLike());

        setReplyContent(helper, item);

        // The row position is compared with the size of mItemBean.children, not with this
        // adapter's own data; only that last row shows the label, and only while isMore is true.
        if (mItemBean != null && mItemBean.children != null &&
                helper.getAdapterPosition() == (mItemBean.children.size() - 1)) {
            helper.setGone(R.id.textView_openReply, !mItemBean.isMore);
        } else {
            helper.setGone(R.id.textView_openReply, true);
        }

        // Unlike the feed cards, identity 0 here hides only the badges; values outside 0–3 leave
        // the recycled holder's badges unchanged.
        if (item.getUserInfo() != null && !TextUtils.isEmpty(String.valueOf(item.getUserInfo().getIdentity()))) {
            int identity = item.getUserInfo().getIdentity();
            switch (identity) {
                case 0:
                    helper.setGone(R.id.imageView_identityAuthor, true).setGone(R.id.imageView_identityOfficial, true);
                    break;
                case 1:
                    helper.setVisible(R.id.imageView_identityAuthor, true).setGone(R.id.imageView_identityOfficial, true);
                    break;
                case 2:
                    helper.setGone(R.id.imageView_identityAuthor, true).setVisible(R.id.imageView_identityOfficial,true);
                    break;
                case 3:
                    helper.setVisible(R.id.imageView_identityAuthor,true).setVisible(R.id.imageView_identityOfficial,true);
                    break;
                default:
                    break;
            }
        } else {
            helper.setGone(R.id.imageView_identityAuthor, true).setGone(R.id.imageView_identityOfficial,true);
        }
    }
}
