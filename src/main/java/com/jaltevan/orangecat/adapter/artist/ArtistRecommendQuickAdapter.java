/*
 * Binds recommended artwork cards in a list that may start with a header row. All binding happens
 * in the onBindViewHolder override. It maps the adapter position to a data index and loads the
 * artwork as a bitmap, then sizes its image view from the bitmap's aspect ratio within fixed
 * bounds. It then fills the author avatar, the like state and the text fields.
 */
package com.jaltevan.orangecat.adapter.artist;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class ArtistRecommendQuickAdapter extends BaseQuickAdapter<ArtistRecommendBean, BaseViewHolder> {

    public ArtistRecommendQuickAdapter(int layoutResId, @Nullable List<ArtistRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a header is set; every other position returns itself
        // as its type. RecyclerView therefore keeps a separate holder pool per row, and a holder
        // is rebound only to the position it was created for.
        if (hasHeaderLayout() && position == 0) {
            return BaseQuickAdapter.HEADER_VIEW;
        }
        return position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ArtistRecommendBean item) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows get no binding here, since this override never calls super.onBindViewHolder.
        if (holder.getItemViewType() != BaseQuickAdapter.HEADER_VIEW) {
            if (hasHeaderLayout()) {
                // The header takes adapter position 0, so data indexes shift down by one: with a
                // header, adapter position 3 reads data index 2.
                position -= 1;
            }
            // Returns without touching the holder for null or empty data or an index outside the
            // list, so that holder keeps whatever it showed before.
            if (null == getData() || getData().size() <= 0 || position < 0 || position >= (getData().size())) {
                return;
            }
            final ArtistRecommendBean insetBean = getData().get(position);
            if (!TextUtils.isEmpty(getData().get(position).getInsetUrl())) {
                holder.setVisible(R.id.imageView_artistPic, true);
                final ImageView imageView = (ImageView) holder.getView(R.id.imageView_artistPic);

                // Pixel size of the px_21 dimension, used as the horizontal inset that is
                // subtracted twice from the half-screen width.
                int p = (int) getContext().getResources().getDimension(R.dimen.px_21);

                // Half of ScreenUtils.getScreenWidth's value (integer division) minus twice px_21. If that
                // value is 1081 and px_21 resolves to 21, itemWidth is 540 - 42 = 498.
                final float itemWidth = (ScreenUtils.getScreenWidth(getContext()) / 2) - (p * 2);
                if (null != getContext()) {

                    // The image view's parent must be a ConstraintLayout, or this cast throws
                    // ClassCastException; the same params object is resized later in the callback.
                    final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

                    // Loads asynchronously as a Bitmap with disk caching off and a target size of
                    // itemWidth by px_759. The result goes into a custom target so the callback
                    // can size the view before it shows the bitmap.
                    Glide.with(getContext())
                            .asBitmap()
                            .load(insetBean.getInsetUrl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override((int) itemWidth, (int) getContext().getResources().getDimension(R.dimen.px_759))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    if (null != bitmap) {
                                        int height = bitmap.getHeight();
                                        int width = bitmap.getWidth();

                                        // Height scaled to itemWidth, then clamped to the
                                        // px_284 to px_759 dimensions. A 400x800 bitmap at
                                        // itemWidth 498 gives 996, so px_759 is used.
                                        float h = height * (itemWidth / width);
                                        float minHeight = getContext().getResources().getDimension(R.dimen.px_284);
                                        float maxHeight = getContext().getResources().getDimension(R.dimen.px_759);
                                        if (h < minHeight) {
                                            layoutParams.height = (int) minHeight;

                                        } else if (h > maxHeight) {
                                            layoutParams.height = (int) maxHeight;
                                        } else {
                                            layoutParams.height = (int) h;
                                        }
                                        // Width is always itemWidth, whatever the bitmap's width;
                                        // only the height follows the aspect ratio.
                                        layoutParams.width = (int) itemWidth;
                                        imageView.setLayoutParams(layoutParams);
                                        // CENTER_CROP fills the clamped box and crops the bitmap
                                        // wherever its height was clamped.
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }
            } else {
                // An empty inset URL sets the image view to GONE, so it takes no space in the
                // card.
                holder.setGone(R.id.imageView_artistPic, true);
            }
            // The avatar comes from the user info's head image URL; without user info, the default
            // avatar drawable is shown.
            if (null != insetBean.getUserInfo()) {
                GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), insetBean.getUserInfo().getHeadimgurl(), (ImageView) holder.getView(R.id.imageView_artistHead));
            } else {
                holder.setImageResource(R.id.imageView_artistHead, R.drawable.main_default_avatar_icon);
            }
            holder.getView(R.id.imageView_artistLikeNum).setSelected(insetBean.isLike());
            // The like count becomes text by string concatenation. The role and related-book views
            // are hidden when their text is empty, and missing user info or book info falls back
            // to an empty string.
            holder.setText(R.id.imageView_artistLikeNum, insetBean.getLikeNum() + "")
                    .setText(R.id.imageView_artistTitle, insetBean.getInsetTitle())
                    .setText(R.id.imageView_artistDes, insetBean.getInsetIntro())
                    .setText(R.id.imageView_artistUserName, insetBean.getUserInfo() != null ? insetBean.getUserInfo().getUserName() : "")
                    .setGone(R.id.textView_artistRole, TextUtils.isEmpty(insetBean.getRoleName()))
                    .setText(R.id.textView_artistRole, insetBean.getRoleName())
                    .setGone(R.id.textView_artistRelationBook, TextUtils.isEmpty(insetBean.getBookInfo() != null ? insetBean.getBookInfo().getBookTitle() : ""))
                    .setText(R.id.textView_artistRelationBook, insetBean.getBookInfo() != null ? insetBean.getBookInfo().getBookTitle() : "");
        }

    }
}
