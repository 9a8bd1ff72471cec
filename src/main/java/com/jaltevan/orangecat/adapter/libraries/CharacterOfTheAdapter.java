/*
 * Binds recommended characters into compact tiles. The inset image loads through GlideLoadUtils,
 * the SSR marker view is hidden on every bind, and the only text shown is the role name, written
 * into the textView_characterOfTheBookName view.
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CharacterOfTheAdapter extends BaseQuickAdapter<InsetRecommendInfoBean.SourceBean, BaseViewHolder> {
    public CharacterOfTheAdapter(int layoutResId, @Nullable List<InsetRecommendInfoBean.SourceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, InsetRecommendInfoBean.SourceBean item) {
        ImageView shapeImageView = helper.getView(R.id.shapeImageView_characterOfThe);

        GlideLoadUtils.getInstance().glideLoad(getContext(), item.insetUrl, shapeImageView, false);

        // GONE rather than INVISIBLE removes the marker's space from the layout; because it is
        // hidden for every item, a recycled tile never shows it.
        ImageView imageView = helper.getView(R.id.imageView_characterOfTheSSR);
        //角色SSR标识
        imageView.setVisibility(View.GONE);
        helper.setText(R.id.textView_characterOfTheBookName, item.roleName);
    }
}
