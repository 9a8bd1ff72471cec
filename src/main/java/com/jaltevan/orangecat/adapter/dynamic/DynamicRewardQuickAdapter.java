/*
 * Binds reward records: the giver's avatar and name, a sentence built as "打赏" + giveNum + "个" +
 * propName + "给" + gainUserName, and a like count whose selected state follows isLike.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.main.MainRewardBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class DynamicRewardQuickAdapter extends BaseQuickAdapter<MainRewardBean, BaseViewHolder> {
    public DynamicRewardQuickAdapter(int layoutResId, @Nullable List<MainRewardBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MainRewardBean item) {
        // The avatar falls back to "" when either giveUserInfo or its headimgurl is null; the name
        // falls back only when giveUserInfo is null.
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.giveUserInfo != null && item.giveUserInfo.headimgurl != null ? item.giveUserInfo.headimgurl : "", helper.getView(R.id.circleImageView_userHead));
        helper
                .setText(R.id.textView_sendName, (item.giveUserInfo != null ? item.giveUserInfo.userName : ""))
                .setText(R.id.textView_commentContent, ("打赏" + item.giveNum + "个" + item.propName + "给" + item.gainUserName))
                .setText(R.id.textView_likeNum, (item.totalLikeNum + ""));
        // The like state is shown by selecting the count TextView itself, set on every bind so
        // recycled rows reflect this record.
        View viewLike = helper.getView(R.id.textView_likeNum);
        viewLike.setSelected(item.isLike);
    }
}
