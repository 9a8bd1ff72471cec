/*
 * Labels the make-up sign-in slots for Monday to Thursday, with adapter position 0 as Monday.
 * convert reads today's day of week from Calendar, where Sunday is 1 and Monday is 2. An unsigned
 * day first gets the make-up label, then setText puts weekday names on today's and later positions
 * up to Thursday, so only earlier unsigned days keep the make-up label. Signed days get weekday
 * names at all four positions, and the select view is shown or removed per item.
 */
package com.jaltevan.orangecat.adapter.libraries.signin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.R;

import java.util.Calendar;

public class RetroactiveAdapter extends BaseQuickAdapter<UserSigninDto.DaySignsBean, BaseViewHolder> {

    public RetroactiveAdapter(int layoutResId, int nums) {
        super(layoutResId);
    }

    /**
     * 星期状态
     *
     * @param week
     */
    private void setText(BaseViewHolder helper, int week) {
        // Each branch labels positions from week minus 2 through 3. For example, week 3 (Tuesday)
        // labels positions 1 to 3 and leaves position 0 untouched, and any other week value
        // changes nothing.
        if (week == 2) {
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_state, "周一");
            } else if (helper.getAdapterPosition() == 1) {
                helper.setText(R.id.tv_state, "周二");
            } else if (helper.getAdapterPosition() == 2) {
                helper.setText(R.id.tv_state, "周三");
            } else if (helper.getAdapterPosition() == 3) {
                helper.setText(R.id.tv_state, "周四");
            }
        } else if (week == 3) {
            if (helper.getAdapterPosition() == 1) {
                helper.setText(R.id.tv_state, "周二");
            } else if (helper.getAdapterPosition() == 2) {
                helper.setText(R.id.tv_state, "周三");
            } else if (helper.getAdapterPosition() == 3) {
                helper.setText(R.id.tv_state, "周四");
            }
        } else if (week == 4) {
            if (helper.getAdapterPosition() == 2) {
                helper.setText(R.id.tv_state, "周三");
            } else if (helper.getAdapterPosition() == 3) {
                helper.setText(R.id.tv_state, "周四");
            }
        } else if (week == 5) {
            if (helper.getAdapterPosition() == 3) {
                helper.setText(R.id.tv_state, "周四");
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UserSigninDto.DaySignsBean item) {
        Calendar ca = Calendar.getInstance();
        int week = ca.get(Calendar.DAY_OF_WEEK);
        // On Friday to Sunday none of the branches below match, so every unsigned slot keeps the
        // make-up label.
        if (item.isSign == 0) {
            helper.setText(R.id.tv_state, "补");

            if (week == 2) {
                setText(helper, week);
            } else if (week == 3) {
                setText(helper, week);
            } else if (week == 4) {
                setText(helper, week);
            } else if (week == 5) {
                setText(helper, week);
            }
        } else {
            setText(helper, 2);
        }

        // Both branches are needed because row views are reused between items; setGone also
        // removes the view from the layout.
        if (item.select) {
            helper.setVisible(R.id.select, true);
        } else {
            helper.setGone(R.id.select, true);
        }
    }
}
