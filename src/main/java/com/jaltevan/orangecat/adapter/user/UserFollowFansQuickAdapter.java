/*
 * Binds follow and fan list rows with the user name, the personal description, the avatar and a
 * follow button styled by the follow relation. The name gets search-keyword highlighting when the
 * row came from a match. The button is hidden on the row whose id equals UserUtils.getUserId.
 */
package com.jaltevan.orangecat.adapter.user;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.dynamic.DynamicFollowHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.view.MatcherSearch;

import java.util.List;

public class UserFollowFansQuickAdapter extends BaseQuickAdapter<DynamicFollowHeadBean, BaseViewHolder> {

    public UserFollowFansQuickAdapter(int layoutResId, @Nullable List<DynamicFollowHeadBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicFollowHeadBean item) {
        TextView textView_userName = (TextView) helper.getView(R.id.textView_userName);
        // Highlighting needs isMatch plus a non-empty name and key. Otherwise the plain name is
        // set, which also replaces any highlighted text left in a recycled view.
        if (item.isMatch && !TextUtils.isEmpty(item.getUserName()) && !TextUtils.isEmpty(item.key)) {
            textView_userName.setText(MatcherSearch.matcherSearchText(getContext().getResources().getColor(R.color.color_21D4CF), item.getUserName(), item.key));
        } else {
            textView_userName.setText(item.getUserName());
        }
        // String concatenation turns the item's id into text so it can be compared with the String
        // from UserUtils.getUserId; when the two are equal, the follow button is hidden.
        helper.setText(R.id.textView_personalDes, item.getPersonalDes())
                //是自己时不显示关注按钮
                .setGone(R.id.textView_followBtn, UserUtils.getUserId().equals(item.getUserId() + ""));
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.getHeadimgurl(), (ImageView) helper.getView(R.id.circleImageView_userHead));
        // is_follow 0 gets the follow-invite style with dark text, 1 the already-following style,
        // and 2 the mutual-follow style, the last two in grey. Each case sets background, colour
        // and label together, so a recycled button takes on the whole new look.
        switch (item.getIs_follow()) {
            case 0: {
                helper.setBackgroundResource(R.id.textView_followBtn, R.drawable.user_add_follow_btn)
                        .setTextColorRes(R.id.textView_followBtn, R.color.color_222222)
                        .setText(R.id.textView_followBtn, "关注");
            }
            break;
            //已关注状态
            case 1: {
                helper.setBackgroundResource(R.id.textView_followBtn, R.drawable.user_have_follow_btn)
                        .setTextColorRes(R.id.textView_followBtn, R.color.color_999999)
                        .setText(R.id.textView_followBtn, "已关注");
            }
            break;
            //互相关注状态
            case 2: {
                helper.setBackgroundResource(R.id.textView_followBtn, R.drawable.user_each_follow_btn)
                        .setTextColorRes(R.id.textView_followBtn, R.color.color_999999)
                        .setText(R.id.textView_followBtn, "互相关注");
            }
            break;
        }
    }

}
