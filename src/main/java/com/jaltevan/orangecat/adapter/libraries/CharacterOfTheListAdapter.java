/*
 * Binds ranked character beans into list rows. On each bind convert stores the 1-based rank in the
 * bean and picks a level badge through getTop. It then loads the inset image, draws the rank as
 * one or two digit images through RankingUtils, and fills in the role name, book title, intro and
 * comment count. The rank comes from the holder's adapter position, not from the data.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.InsetRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.util.RankingUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CharacterOfTheListAdapter extends BaseQuickAdapter<InsetRecommendInfoBean.SourceBean, BaseViewHolder> {
    public CharacterOfTheListAdapter(int layoutResId, @Nullable List<InsetRecommendInfoBean.SourceBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置对应等级的角色Title
     *
     * @param imageView
     * @param postion
     */
    private void getTop(ImageView imageView, int postion) {
        // Levels 0 to 4 each map to one badge drawable, from _n up to _ur; any other level sets
        // resource 0, which clears the image so a recycled row does not keep an old badge.
        switch (postion) {
            case 0:
                imageView.setImageResource(R.drawable.choiceness_character_of_the_n);
                break;
            case 1:
                imageView.setImageResource(R.drawable.choiceness_character_of_the_r);
                break;
            case 2:
                imageView.setImageResource(R.drawable.choiceness_character_of_the_sr);
                break;
            case 3:
                imageView.setImageResource(R.drawable.choiceness_character_of_the_ssr);
                break;
            case 4:
                imageView.setImageResource(R.drawable.choiceness_character_of_the_ur);
                break;
            default:
                imageView.setImageResource(0);
                break;
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, InsetRecommendInfoBean.SourceBean item) {
        //获取顺位 +1是从0开始的
        int pos = helper.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to a position,
        // which makes postion 0 and sends the row to the branch that hides both digits.
        item.postion = pos + 1;
        //取对应的角色等级
        int level = item.level;
        ImageView image_top = helper.getView(R.id.imageView_characterType);
        // The badge follows the bean's level, not its rank, so badge and digits vary
        // independently.
        getTop(image_top, level);

        ImageView shapeImageView = helper.getView(R.id.shapeImageView_characterOfTheList);

        GlideLoadUtils.getInstance().glideLoad(getContext(), item.insetUrl, shapeImageView, false);

        ImageView imageView_left = helper.getView(R.id.imageView_popularityLeftNum);

        ImageView imageView_right = helper.getView(R.id.imageView_popularityRightNum);

        int num = item.postion;
        if (num != 0) {
            imageView_left.setVisibility(View.VISIBLE);
            imageView_right.setVisibility(View.VISIBLE);
            String getposion = String.valueOf(num);

            //多位数顺位拆成两个数字分别显示
            if (getposion.length() > 1) {
                imageView_left.setVisibility(View.VISIBLE);
                imageView_right.setVisibility(View.VISIBLE);
                String top_left = null;
                String top_right = null;
                // For rank 12, top_left is "1" and top_right is "2"; each digit goes to its own
                // view with the false flag.
                top_left = getposion.substring(0, 1);
                top_right = getposion.substring(1, 2);
                RankingUtils left = new RankingUtils();
                left.ranking(Integer.valueOf(top_left), imageView_left, false);
                RankingUtils right = new RankingUtils();
                right.ranking(Integer.valueOf(top_right), imageView_right, false);
            } else {
                imageView_left.setVisibility(View.VISIBLE);
                // A single-digit rank such as 7 is drawn whole in the left view with the true
                // flag; the right view becomes INVISIBLE, so it still takes up its space.
                imageView_right.setVisibility(View.INVISIBLE);
                RankingUtils utils_left = new RankingUtils();
                utils_left.ranking(item.postion, imageView_left, true);
            }
        } else {
            // GONE removes both digit slots from the layout when there is no rank to show.
            imageView_left.setVisibility(View.GONE);
            imageView_right.setVisibility(View.GONE);
        }


        helper.setText(R.id.textView_characterOfTheRoleName, item.roleName);
        helper.setText(R.id.textView_characterOfTheBookName, item.bookTitle);
        helper.setText(R.id.textView_characterOfTheRoleIntroduce, item.insetIntro);
        // Appending "" turns the numeric count into text; passing a bare int to setText would be
        // treated as a string resource id.
        helper.setText(R.id.textView_characterOfTheCommentNum, item.commentNum + "");

    }
}
