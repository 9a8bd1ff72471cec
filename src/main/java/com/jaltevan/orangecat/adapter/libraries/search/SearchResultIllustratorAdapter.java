/*
 * Binds one illustrator row in the search results. The avatar loads through GlideLoadUtils, and
 * the user name is parsed as HTML. The representative work and three counters are shown behind
 * fixed prefixes. The verification badge is set on every bind, so a recycled row never keeps the
 * previous row's badge.
 */
package com.jaltevan.orangecat.adapter.libraries.search;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 搜索结果插画师
 */
public class SearchResultIllustratorAdapter extends BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> {


    public SearchResultIllustratorAdapter(int layoutResId, List<ClassifiedSearchDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassifiedSearchDto item) {
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.headimgurl, (ImageView) helper.getView(R.id.headimage), false);

        helper.setText(R.id.textView_autoNickName, Html.fromHtml(item.userName));
        helper.setText(R.id.textView_onBehalfOf, "代表作:" + item.bookTitle);
        helper.setText(R.id.textView_fanNum, "粉丝:" + item.fansNum);
        helper.setText(R.id.textView_loveFans, "真爱粉:" + item.realFansNum);
        helper.setText(R.id.textView_meowCoin, "喵币:" + item.totalCoinReward);
        View authentication = helper.findView(R.id.imageView_authentication);
        // Only isApprove 1 shows the badge; every other value, including 0, hides it.
        if (item.isApprove == 1) {
            authentication.setVisibility(View.VISIBLE);
        } else {
            authentication.setVisibility(View.GONE);
        }
    }
}
