/*
 * Labels the make-up sign-in slots for Friday, Saturday and Sunday, with adapter position 0 as
 * Friday, based on today's Calendar day of week. An unsigned day first gets the make-up label, and
 * from Friday to Sunday setText then names today's and later positions, so earlier days keep the
 * make-up label. On Monday to Thursday, and for signed days, all three positions get weekday
 * names.
 */
package com.jaltevan.orangecat.adapter.libraries.signin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.R;

import java.util.Calendar;

public class RetroactiveTwoAdapter extends BaseQuickAdapter<UserSigninDto.DaySignsBean, BaseViewHolder> {

    public RetroactiveTwoAdapter(int layoutResId, int nums) {
        super(layoutResId);
    }


    /**
     * 星期状态赋值
     *
     * @param week
     */
    private void setText(BaseViewHolder helper, int week) {
        // Week 6 is Friday, 7 is Saturday and 1 is Sunday in Calendar numbering. For example, on
        // Saturday positions 1 and 2 are labelled and position 0 keeps its earlier text.
        if (week == 6) {
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_state, "周五");
            } else if (helper.getAdapterPosition() == 1) {
                helper.setText(R.id.tv_state, "周六");
            } else if (helper.getAdapterPosition() == 2) {
                helper.setText(R.id.tv_state, "周日");
            }
        } else if (week == 7) {
            if (helper.getAdapterPosition() == 1) {
                helper.setText(R.id.tv_state, "周六");
            } else if (helper.getAdapterPosition() == 2) {
                helper.setText(R.id.tv_state, "周日");
            }
        } else if (week == 1) {
            if (helper.getAdapterPosition() == 2) {
                helper.setText(R.id.tv_state, "周日");
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UserSigninDto.DaySignsBean item) {
        Calendar ca = Calendar.getInstance();
        int week = ca.get(Calendar.DAY_OF_WEEK);
        //未签到
        if (item.isSign == 0) {
            helper.setText(R.id.tv_state, "补");

            if (week == 6) {
                setText(helper, week);
            } else if (week == 7) {
                setText(helper, week);
            } else if (week == 1) {
                setText(helper, week);
            } else {
                // Monday to Thursday fall here, so the weekend, not yet reached, shows weekday
                // names instead of the make-up label.
                setText(helper, 6);
            }
        } else {
            setText(helper, 6);
        }

        if (item.select) {
            helper.setVisible(R.id.select, true);
        } else {
            helper.setGone(R.id.select, true);
        }
    }
}
