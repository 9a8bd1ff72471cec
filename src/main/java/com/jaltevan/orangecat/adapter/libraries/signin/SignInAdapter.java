/*
 * Shows a seven-day sign-in row, with Monday at position 0 and Sunday at position 6. For each day,
 * convert writes the reward amount with a currency picked by rewardType, and it picks the circle
 * image and the text colour by isSign. setRamHorn then makes the ImageView_ram_horn view visible
 * only at today's position. Last, the weekday label is set from the position.
 */
package com.jaltevan.orangecat.adapter.libraries.signin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.R;

import java.util.Calendar;

public class SignInAdapter extends BaseQuickAdapter<UserSigninDto.DaySignsBean, BaseViewHolder> {

    public SignInAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 显示公羊角图标
     *
     * @param helper
     */
    private void setRamHorn(BaseViewHolder helper) {
        // Calendar is read on every bind, so the marked position follows the device clock at the
        // time each row is bound.
        Calendar ca = Calendar.getInstance();
        int week = ca.get(Calendar.DAY_OF_WEEK);
        // This shifts the Calendar value, where Monday is 2 and Sunday is 1, to a position. For example,
        // a Wednesday today (4) gives position 2, and a Sunday today (1) gives position 6.
        if (helper.getAdapterPosition() == (week + 5) % 7) {
            helper.setVisible(R.id.ImageView_ram_horn, true);
        } else {
            helper.setVisible(R.id.ImageView_ram_horn, false);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UserSigninDto.DaySignsBean item) {

        //签到获得奖励
        helper.setText(R.id.TextViewAward, item.rewardType == 0 ?
                        ("+" + item.rewardNum + "\n" + "喵币") : ("+" + item.rewardNum + "\n" + "橘券"))
                .setImageResource(R.id.circle, item.isSign == 1 ? R.drawable.sign_circle_bg : R.drawable.sign_circle_nu_select_bg)
                .setTextColor(R.id.TextViewAward, item.isSign == 0 ? getContext().getResources().getColor(R.color.color_999999) : getContext().getResources().getColor(R.color.color_000000));

        setRamHorn(helper);

        // Positions past 6 get no weekday label.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_week, "周一");
        } else if (helper.getAdapterPosition() == 1) {
            helper.setText(R.id.tv_week, "周二");
        } else if (helper.getAdapterPosition() == 2) {
            helper.setText(R.id.tv_week, "周三");
        } else if (helper.getAdapterPosition() == 3) {
            helper.setText(R.id.tv_week, "周四");
        } else if (helper.getAdapterPosition() == 4) {
            helper.setText(R.id.tv_week, "周五");
        } else if (helper.getAdapterPosition() == 5) {
            helper.setText(R.id.tv_week, "周六");
        } else if (helper.getAdapterPosition() == 6) {
            helper.setText(R.id.tv_week, "周日");
        }
    }
}
