/*
 * Binds the reward prop grid: each prop's name, icon, coin cost and arch cost, with an outline on
 * the prop marked isCheck.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class MainRewardDialogQuickAdapter extends BaseQuickAdapter<MainRewardDialogBean, BaseViewHolder> {
    public MainRewardDialogQuickAdapter(int layoutResId, @Nullable List<MainRewardDialogBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MainRewardDialogBean item) {
        // Positions 0 and 1 show the arch cost, 2 and 3 keep its space but hide it, and 4 and
        // above drop it entirely; position 3, for example, gives INVISIBLE.
        helper.getView(R.id.textView_jqNum).setVisibility(helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1 ? View.VISIBLE : helper.getAdapterPosition() > 3 ? View.GONE : View.INVISIBLE);
        // The background is set on every bind, a stroked drawable when isCheck and plain white
        // otherwise, so recycled cells do not keep another prop's outline.
        helper
                .setText(R.id.textView_rewardTitle, item.propName)
                .setBackgroundResource(R.id.constraintLayout_reward_dialog_item, item.isCheck ? R.drawable.user_stroke_000_21 : R.color.color_FFFFFF)
                .setText(R.id.textView_mbNum, item.costCoin + "")
                .setText(R.id.textView_jqNum, item.costArch + "");
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.propImage, helper.getView(R.id.imageView_rewardIcon), false);
    }
}
