/*
 * Binds the popular-writers list with its rank drawn as one or two digit images. The adapter
 * position plus one is stored in the bean, split into digits, and each digit is handed to
 * RankingUtils for its image view. The rest of the row shows the avatar, name, verified badge, and
 * the work, fan, true-fan and coin counts.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.AuthorRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.util.RankingUtils;

import java.util.List;

/**
 * 广场列表跟多按钮 人气作家榜单adapter
 */
public class PopuplarWritersListAdapter extends BaseQuickAdapter<AuthorRecommendInfoBean.SourceBean, BaseViewHolder> {
    public PopuplarWritersListAdapter(int layoutResId, List<AuthorRecommendInfoBean.SourceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AuthorRecommendInfoBean.SourceBean item) {
        //设置排名
        item.postion = helper.getAdapterPosition() + 1;
        ImageView imageViewLeft = helper.getView(R.id.imageView_popularityLeftNum);
        ImageView imageViewRight = helper.getView(R.id.imageView_popularityRightNum);
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
        // position. That makes the rank 0, which hides both digit images.
        if (item.postion == 0) {
            imageViewLeft.setVisibility(View.GONE);
            imageViewRight.setVisibility(View.GONE);
        } else {
            imageViewLeft.setVisibility(View.VISIBLE);
            imageViewRight.setVisibility(View.VISIBLE);
            String numLeft = String.valueOf(item.postion);
            int len = numLeft.length();
            // For ranks of two or more digits, the first character goes to the left image and the
            // second to the right, both with the false flag; for example, 12 gives 1 and 2.
            if (len > 1) {
                imageViewLeft.setVisibility(View.VISIBLE);//两位数时左右分别显示前两位数字
                imageViewRight.setVisibility(View.VISIBLE);
                String leftFirstNum = numLeft.substring(0, 1);
                String rightLastNum = numLeft.substring(1, 2);
                new RankingUtils().ranking(Integer.valueOf(leftFirstNum), imageViewLeft, false);
                new RankingUtils().ranking(Integer.valueOf(rightLastNum), imageViewRight, false);

            } else {
                // A single-digit rank such as 7 uses only the left image, with the true flag. The
                // right image is set INVISIBLE, so it still keeps its space.
                imageViewLeft.setVisibility(View.VISIBLE);//只有一位数的时候只显示左侧数字
                imageViewRight.setVisibility(View.INVISIBLE);
                new RankingUtils().ranking(item.postion, imageViewLeft, true);
            }
        }
        // The Activity cast means the adapter must run in an Activity context. isApprove values
        // other than 0 or 1 leave the badge as a recycled row last had it.
        GlideLoadUtils.getInstance().glideMyUserHomeLoad((Activity) getContext(), item.headimgurl, helper.getView(R.id.shapeImageView_popuplarWritersList));
        helper.setText(R.id.textView_popuplarWritersListAuthorName, item.userName);
        if (item.isApprove == 0) {
            helper.getView(R.id.imageView_popuplarWritersListAuthentication).setVisibility(View.GONE);
        } else if (item.isApprove == 1) {
            helper.getView(R.id.imageView_popuplarWritersListAuthentication).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.textView_popuplarWritersListRepresentativeWork, "代表作：" + item.bookTitle);
        helper.setText(R.id.textView_popuplarWritersListFans, "粉丝：" + item.fansNum);
        helper.setText(R.id.textView_popuplarWritersListRealFans, "真爱粉：" + item.realFansNum);
        helper.setText(R.id.textView_popuplarWritersListMiaoCoin, "喵币：" + item.totalCoinReward);

    }
}
