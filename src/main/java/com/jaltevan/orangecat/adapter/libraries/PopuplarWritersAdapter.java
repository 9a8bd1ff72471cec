/*
 * Binds the popular-writers rows: avatar, name, a verified badge, representative work, fans, true
 * fans and coin total.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.AuthorRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 广场榜单跟多按钮 人气作家榜单adapter
 */
public class PopuplarWritersAdapter extends BaseQuickAdapter<AuthorRecommendInfoBean.SourceBean, BaseViewHolder> {
    public PopuplarWritersAdapter(int layoutResId, List<AuthorRecommendInfoBean.SourceBean> data) {
        super(layoutResId, data);
    }

    /**
     * getContext() is cast to Activity for the avatar load, so the adapter must be attached inside
     * an Activity.
     */
    @Override
    public void convert(BaseViewHolder helper, AuthorRecommendInfoBean.SourceBean item) {
        GlideLoadUtils.getInstance().glideMyUserHeadLoad((Activity) getContext(),item.headimgurl,helper.getView(R.id.headimage));
        helper.setText(R.id.textView_autoNickName,item.userName);
        // An isApprove of 0 hides the badge and 1 shows it; any other value leaves the visibility
        // a recycled row had before.
        if(item.isApprove ==0){
            helper.getView(R.id.imageView_authentication).setVisibility(View.GONE);
        } else if(item.isApprove ==1){
            helper.getView(R.id.imageView_authentication).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.textView_onBehalfOf, "代表作："+item.bookTitle);
        helper.setText(R.id.textView_fanNum, "粉丝："+item.fansNum);
        helper.setText(R.id.textView_loveFans, "真爱粉："+item.realFansNum);
        helper.setText(R.id.textView_meowCoin, "喵币："+item.totalCoinReward);
    }
}
