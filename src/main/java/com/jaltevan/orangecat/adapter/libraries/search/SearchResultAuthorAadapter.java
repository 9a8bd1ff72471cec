/*
 * Binds one author row in the search results. The avatar loads through GlideLoadUtils and the user
 * name is parsed as HTML. A verification badge, a representative work and three counters are then
 * filled from the same ClassifiedSearchDto. Each text view is rewritten on every bind, but the
 * badge is only changed for two values.
 */
package com.jaltevan.orangecat.adapter.libraries.search;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 搜索结果作者
 */
public class SearchResultAuthorAadapter extends BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> {


    public SearchResultAuthorAadapter(int layoutResId, List<ClassifiedSearchDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassifiedSearchDto item) {
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.headimgurl, (ImageView) helper.getView(R.id.headimage), false);

        helper.setText(R.id.textView_autoNickName, Html.fromHtml(item.userName));
        // Only 0 and 1 are handled: 0 hides the badge, 1 shows it, and any other value leaves the
        // badge's visibility as it already was.
        switch (item.isApprove) {
            case 0:
                helper.getView(R.id.imageView_authentication).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.imageView_authentication).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(item.bookTitle)) {
            // A title beginning with a font tag is parsed as HTML so the tags don't appear as
            // text; joining the result to the prefix turns it back into a plain string.
            if (item.bookTitle.startsWith("<font color=")) {
                CharSequence charSequence = Html.fromHtml(item.bookTitle);
                helper.setText(R.id.textView_onBehalfOf, "代表作：" + charSequence);
            } else {
                helper.setText(R.id.textView_onBehalfOf, "代表作：" + item.bookTitle);
            }
        } else {
            // A null or empty title shows a dash after the prefix.
            helper.setText(R.id.textView_onBehalfOf, "代表作：-");
        }

        helper.setText(R.id.textView_fanNum, "粉丝：" + item.fansNum);
        helper.setText(R.id.textView_loveFans, "真爱粉：" + item.realFansNum);
        helper.setText(R.id.textView_meowCoin, "喵币：" + item.totalCoinReward);
    }
}
