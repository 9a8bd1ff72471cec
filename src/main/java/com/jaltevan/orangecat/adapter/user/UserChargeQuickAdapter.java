/*
 * Binds recharge packages with the price, the coin amount and the bonus coins; item.selected marks
 * the chosen package. VIP users also see the full price struck through next to the discounted one.
 */
package com.jaltevan.orangecat.adapter.user;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserAccountChargeBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;

import java.text.DecimalFormat;
import java.util.List;

public class UserChargeQuickAdapter extends BaseQuickAdapter<UserAccountChargeBean, BaseViewHolder> {

    public UserChargeQuickAdapter(int layoutResId, @Nullable List<UserAccountChargeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserAccountChargeBean item) {
        TextView chargeBefore = (TextView) helper.getView(R.id.textView_beforPrice);
        // setFlags replaces every paint flag with strikethrough alone, so anti-aliasing has to be
        // switched back on afterwards or the text is drawn without it.
        chargeBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        chargeBefore.getPaint().setAntiAlias(true);
        // VIP users see 95 percent of the recharge sum, with at most two decimals: 6 shows as
        // "5.7元" and 100 as "95元".
        double discount = item.getRechargeSum() * 0.95;
        helper.setText(R.id.textView_nowPrice, !MMKVUserManager.getInstance().isVip() ? item.getRechargeSum() + "元" : (new DecimalFormat("0.##").format(discount) + "元"))
                .setText(R.id.textView_beforPrice, item.getRechargeSum() + "元")
                .setText(R.id.textView_chargeMb, item.getConversionCoin() + "")
                .setText(R.id.textView_giveMb, item.getGiveCoin() + "")
                .setGone(R.id.textView_beforPrice,!MMKVUserManager.getInstance().isVip())
                .getView(R.id.constraintLayout_chargeView)
                .setSelected(item.selected);
    }

}
