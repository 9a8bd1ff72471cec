/*
 * Binds reward-detail rows in one of two modes chosen by mType: account entries with a review
 * status label, or monthly income rows where that label is hidden.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserRewardDetailsBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.DateTimeUtils;

import java.util.List;

public class UserAccountBalanceQuickAdapter extends BaseQuickAdapter<UserRewardDetailsBean, BaseViewHolder> {

    //提供两种类型 0：账户明细 1：月收益
    public int mType = 0;

    public UserAccountBalanceQuickAdapter(int layoutResId, @Nullable List<UserRewardDetailsBean> data, int type) {
        super(layoutResId, data);
        this.mType = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserRewardDetailsBean item) {
        // State 1 shows a grey pending label, state 2 a red rejected label, and any other state
        // the orange paid-out label. Type 3 titles the row as a withdrawal and other types as
        // reward income, while type 4 hides the status label altogether.
        if (mType == 0) {
            helper.setText(R.id.textView_balanceType, item.getState() == 1 ? "审核中" : item.getState() == 2 ? "未通过" : "已发放").setTextColor(R.id.textView_balanceType, item.getState() == 1 ? 0xFF999999 : (item.getState()) == 2 ? 0xFFAB0D0D : 0xFFF28034).setText(R.id.textView_title, item.getType() == 3 ? "提现" + item.getMoney() + "元" : "打赏收入" + item.getMoney() + "元").setText(R.id.textView_detailsDate, DateTimeUtils.formateDate(item.getCreateTime())).setGone(R.id.textView_balanceType, item.getType() == 4);
        } else {
            // Monthly rows read getIncomeMoney rather than getMoney and show only the year and
            // month of the creation time.
            helper.setText(R.id.textView_title, "打赏收入" + item.getIncomeMoney() + "元").setText(R.id.textView_detailsDate, DateTimeUtils.formateYearMonth(item.getCreateTime())).setGone(R.id.textView_balanceType, true);
        }
    }


}
