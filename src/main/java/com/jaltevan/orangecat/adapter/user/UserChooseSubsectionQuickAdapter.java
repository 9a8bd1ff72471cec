/*
 * Binds volume titles as selectable rows. A checked volume is marked through the title's selected
 * state, and extra space is added below the last row.
 */
package com.jaltevan.orangecat.adapter.user;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserChooseSubsectionBean;
import com.jaltevan.orangecat.R;

import java.util.List;

public class UserChooseSubsectionQuickAdapter extends BaseQuickAdapter<UserChooseSubsectionBean, BaseViewHolder> {

    public UserChooseSubsectionQuickAdapter(int layoutResId, @Nullable List<UserChooseSubsectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserChooseSubsectionBean item) {
        ViewGroup constraintLayout = (ConstraintLayout) helper.getView(R.id.constraintLayout_choose_subsection_item);
        TextView textView = (TextView) helper.getView(R.id.textView_titleText);
        textView.setSelected(item.isCheck());
        helper.setText(R.id.textView_titleText, item.getVolumeTitle());
        // The last row gets a 220-pixel bottom margin, so blank space follows it at the end of the
        // list. For example, in a five-item list position 4 gets the margin.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
            layoutParams.bottomMargin = 220;
            constraintLayout.setLayoutParams(layoutParams);
        } else{
            // Every other row resets the margin to 0 because row views are recycled. Without this
            // reset, a view that once showed the last row would carry the 220-pixel gap to
            // whatever row it shows next.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            constraintLayout.setLayoutParams(layoutParams);
        }
    }

}
