/*
 * Binds illustration search results, doing all the work in onBindViewHolder rather than convert.
 * For a row with a picture URL, Glide loads the bitmap. The picture view's width is then half the
 * screen width less two gaps, and its height is scaled from the bitmap's aspect ratio and held
 * between two dimension bounds. The author avatar, like state and count, title and description are
 * then filled from the same ClassifiedSearchDto.
 */
package com.jaltevan.orangecat.adapter.libraries.search;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 搜索结果插画
 */
public class SearchResultIllustrationAdapter extends BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> {
    public SearchResultIllustrationAdapter(int layoutResId, List<ClassifiedSearchDto> data) {
        super(layoutResId, data);
    }

    /**
     * Left empty because onBindViewHolder below is overridden without calling super and binds
     * every field itself.
     */
    @Override
    public void convert(BaseViewHolder helper, ClassifiedSearchDto item) {

    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // Returns early on a null or empty list or an out-of-range position, leaving the holder's
        // views as they were.
        if (getData() == null || getData().size() <= 0)
            return;
        if (position < 0 || position >= getData().size())
            return;
        ClassifiedSearchDto bean = getData().get(position);
        if (!TextUtils.isEmpty(getData().get(position).insetUrl)) {
            helper.setVisible(R.id.imageView_artistPic, true);
            ImageView imageView = (ImageView) helper.getView(R.id.imageView_artistPic);// 需要设置高宽或者宽高比
            int defaultItemDecorationPx = (int) getContext().getResources().getDimension(R.dimen.px_21);
            // Width is half of ScreenUtils.getScreenWidth minus twice the px_21 gap. For example, 1080 and 21
            // give 540 - 42 = 498.
            float w = ScreenUtils.getScreenWidth(getContext()) / 2 -
                    (defaultItemDecorationPx * 2);
            if (getContext() != null) {//防止activity被回收
                // The cast requires the picture view's parent to be a ConstraintLayout; these same
                // params are changed later inside the load callback.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

                // Disk caching is off, and the decode is capped at the column width by px_759, the
                // same upper bound used when the height is clamped.
                Glide.with(getContext()).asBitmap().load(bean.insetUrl).diskCacheStrategy(DiskCacheStrategy.NONE).override((int) w, (int) getContext().getResources().getDimension(R.dimen.px_759)).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int resourceHeight = resource.getHeight();
                            int resourceWidth = resource.getWidth();
                            // Scale factor that fits the bitmap to the column width; for example,
                            // w = 498 and a 996 × 1494 bitmap give 0.5 and a display height of 747
                            // before clamping.
                            float baseList = w / resourceWidth;
                            //按宽度缩放后的显示高度
                            float height = resourceHeight * baseList;
                            // The height is clamped to the range px_284 to px_759. Above px_759 it becomes
                            // px_759 and below px_284 it becomes px_284; values between are kept as
                            // is.
                            float minHeight = getContext().getResources().getDimension(R.dimen.px_284);
                            float maxHeight = getContext().getResources().getDimension(R.dimen.px_759);
                            if (height < minHeight) {
                                layoutParams.height = (int) minHeight;
                            } else if (height > maxHeight) {
                                layoutParams.height = (int) maxHeight;
                            } else {
                                layoutParams.height = (int) height;
                            }
                            layoutParams.width = (int) w;

                            // Setting the params back applies the new width and height; center
                            // crop then fills whatever area the clamp leaves, cutting off the
                            // overflow.
                            imageView.setLayoutParams(layoutParams);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
            }
        } else {
            // A row without a picture URL collapses the picture view.
            helper.setGone(R.id.imageView_artistPic, true);
        }
        // Without userInfo the avatar falls back to the default drawable.
        if (bean.userInfo != null) {
            GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), bean.userInfo.headimgurl, helper.getView(R.id.imageView_artistHead));
        } else {
            helper.setImageResource(R.id.imageView_artistHead, R.drawable.main_default_avatar_icon);
        }
        ImageView iv = helper.findView(R.id.imageView_artistPic);
        GlideLoadUtils.getInstance().glideLoad(getContext(), bean.insetUrl, iv, false);
        // The like view's selected state follows isLike and is set on every bind.
        helper.getView(R.id.imageView_artistLikeNum).setSelected(bean.isLike);

        GlideLoadUtils.getInstance().glideLoad(getContext(), bean.userInfo != null ? bean.userInfo.headimgurl : "", helper.getView(R.id.imageView_artistHead), false);


        // likeNum + "" makes the count a String so the text overload of setText is used; an empty
        // insetTitle gives an empty title.
        helper.setText(R.id.imageView_artistUserName, bean.authorName)
                .setText(R.id.imageView_artistLikeNum, bean.likeNum + "")
                .setText(R.id.imageView_artistTitle, !TextUtils.isEmpty(bean.insetTitle) ?
                        Html.fromHtml(bean.insetTitle) : "")
                .setText(R.id.imageView_artistDes, Html.fromHtml(bean.insetIntro));

    }


}
