/*
 * Binds wallet-record rows in one of three layouts chosen by mAction, fixed at construction.
 * Action 0 shows recharges and membership purchases, 1 shows purchases of memberships or chapters,
 * and any other value shows tips sent with props.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserWalletRecordBean;
import com.jaltevan.orangecat.R;

import java.util.List;

/**
 * 充值记录适配器
 */
public class UserWalletRecordQuickAdapter extends BaseQuickAdapter<UserWalletRecordBean, BaseViewHolder> {

    /**
     * 0, 1, or anything else selects the recharge, spending or tip layout in convert.
     */
    public int mAction;

    public UserWalletRecordQuickAdapter(int layoutResId, @Nullable List<UserWalletRecordBean> data, int action) {
        super(layoutResId, data);
        this.mAction = action;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserWalletRecordBean item) {
        // The bottom divider is hidden only when the list holds exactly one record; with two or
        // more, every row, the last included, shows it.
        if (getData().size() == 1) {
            helper.setGone(R.id.view_bottomLine, true);
        } else {
            helper.setVisible(R.id.view_bottomLine, true);
        }
        // A non-null vipType marks a membership purchase: 0 gives "1个月", 1 gives "3个月", any other
        // value "12个月", so vipType 2 shows "购买会员12个月"; with no vipType the row reads "充值" plus the
        // coin count plus "喵币", and the lower line shows remarks instead of the fee.
        if (mAction == 0) { // 充值页面
            helper.setText(R.id.textView_recordLeftTop, item.vipType != null ?
                    "购买会员" + (item.vipType.intValue() == 0 ? "1个月" :
                            (item.vipType.intValue() == 1 ? "3个月" : "12个月")) : "充值" + item.getCoin() + "喵币")
                    .setText(R.id.textView_recordLeftBottom, item.vipType != null ? item.getTotalFee() + "元" : item.remarks)
                    .setText(R.id.textView_recordrightCenter, item.getCreateTime());
        } else if (mAction == 1) {
            // Type 1 is a membership, where getVipMonth is a month count and money is in 元; any
            // other type is a chapter purchase, where the same getVipMonth value is printed as a
            // chapter count and money is in 喵币.
            helper.setText(R.id.textView_recordLeftTop, item.getType() == 1 ? "购买会员" : "购买章节")
                    .setText(R.id.textView_recordLeftBottom, item.getVipMonth() + (item.getType() == 1 ? "个月" : "章"))
                    .setText(R.id.textView_recordrightTop, item.getType() == 1 ? item.getMoney() + "元" : item.getMoney() + "喵币")
                    .setText(R.id.textView_recordrightBottom, item.getCreateTime());
        } else { // 打赏页面
            // Shows prop name times quantity, e.g. a prop given 3 times reads "name×3", with the
            // total value in 喵币.
            helper.setText(R.id.textView_recordLeftTop, "打赏道具")
                    .setText(R.id.textView_recordLeftBottom, item.getPropName() + "×" + item.getGiveNum())
                    .setText(R.id.textView_recordrightTop, item.getTotalValue() + "喵币")
                    .setText(R.id.textView_recordrightBottom, item.getCreateTime());
        }
    }
}
