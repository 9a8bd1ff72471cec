/*
 * Shows the three streak rewards for 3, 5 and 7 consecutive sign-in days, chosen by adapter
 * positions 0, 1 and 2. convert passes each position's image and day label to setData, which also
 * writes the reward text and the button background. isget then sets the button text and colour
 * from isGet. Rows at any other position are left unbound.
 */
package com.jaltevan.orangecat.adapter.libraries.signin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.R;

public class StepContinuousListAdapter extends BaseQuickAdapter<UserSigninDto.ContinueSignsBean, BaseViewHolder> {


    public StepContinuousListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 领取状态
     *
     * @param helper
     * @param item
     */
    private void isget(BaseViewHolder helper, UserSigninDto.ContinueSignsBean item) {
        // isGet 0 means not yet reached, 1 means ready to claim and 2 means already claimed. Only
        // 1 gets black text, and any other value leaves the text and colour as they were.
        switch (item.isGet) {
            case 0:
                //暂未达成
                helper.setText(R.id.tv_confirm, "暂未达成");
                helper.setTextColor(R.id.tv_confirm, getContext().getResources().getColor(R.color.color_999999));
                break;
            case 1:
                //立即领取
                helper.setText(R.id.tv_confirm, "立即领取");
                helper.setTextColor(R.id.tv_confirm, getContext().getResources().getColor(R.color.color_000000));
                break;
            case 2:
                //已领取
                helper.setText(R.id.tv_confirm, "已领取");
                helper.setTextColor(R.id.tv_confirm, getContext().getResources().getColor(R.color.color_999999));
                break;
        }
    }

    /**
     * 数据源赋值
     *
     * @param helper
     * @param item
     * @param image
     * @param day
     */
    private void setData(BaseViewHolder helper, UserSigninDto.ContinueSignsBean item, int image, String day) {
        // The button background is highlighted only when isGet is 1, which matches the claimable
        // state in isget. rewardType 0 names one currency and any other value names the other.
        helper.setImageResource(R.id.item_img, image)      //设置图片
                .setText(R.id.ContinuousSignInDay, day)//天数
                .setText(R.id.tv_award, item.rewardType == 0 ? "奖励" + item.rewardNum + "喵币" : "奖励" + item.rewardNum + "橘券") //奖励多少币
                .setBackgroundResource(R.id.tv_confirm, item.isGet == 1 ?
                        R.drawable.sign_in_btn_shape : R.drawable.sign_in_btn_f7f7f7_shape);//是否领取
    }

    @Override
    public void convert(BaseViewHolder helper, UserSigninDto.ContinueSignsBean item) {
        // Each position fixes the day count and image shown, so the item list must come in 3, 5, 7
        // order for each label to match its reward.
        switch (helper.getAdapterPosition()) {
            case 0:
                setData(helper, item, R.mipmap.libraries_continuous_sign_in_three_day, "连续签到3天");
                isget(helper, item);
                break;
            case 1:
                setData(helper, item, R.mipmap.libraries_continuous_sign_in_five_day, "连续签到5天");
                isget(helper, item);
                break;
            case 2:
                setData(helper, item, R.mipmap.libraries_continuous_sign_in_seven_day, "连续签到7天");
                isget(helper, item);
                break;
        }
    }

}
