/*
 * Binds followed-user items, each showing a user name and a head image, with an extra left margin
 * on the first item only.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.dynamic.DynamicFollowHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class DynamicFollowHeadQuickAdapter extends BaseQuickAdapter<DynamicFollowHeadBean, BaseViewHolder> {

    public DynamicFollowHeadQuickAdapter(int layoutResId, @Nullable List<DynamicFollowHeadBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final DynamicFollowHeadBean item) {
        // Only the first item gets a left margin of 40. It is raw pixels, not dp, and other
        // positions get back the layout's left margin of 0.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = helper.getAdapterPosition() == 0 ? 40 : 0;
        // Setting the params again requests a new layout, so the changed margin takes effect on
        // the next pass.
        helper.itemView.setLayoutParams(layoutParams);
        helper.setText(R.id.textView_headUserName, item.getUserName());
        // The head image goes through GlideLoadUtils' user-head loader, using the item's
        // headimgurl.
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.getHeadimgurl(), (ImageView) helper.getView(R.id.circleImageView_followHead));
    }
}
