/*
 * Binds feed cards for recommended posts: author, date, text, like, reward and comment counts,
 * inline comments, illustration pictures, an optional linked book and identity badges. convert
 * sets the simple fields, then hands the comment list to setCommentView and the picture string to
 * setIllustrationView; both rebuild child views inside a reused LinearLayout. A single picture
 * goes through setImageView, which sizes the view from the decoded bitmap. The illustration
 * container's tag remembers the last pictureUrl it was built for, so a recycled holder showing the
 * same URL is not rebuilt.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicRecommendQuickAdapter extends BaseQuickAdapter<DynamicRecommendBean, BaseViewHolder> {
    public DynamicRecommendQuickAdapter(int layoutResId, @Nullable List<DynamicRecommendBean> data) {
        super(layoutResId, data);
    }

    /*
     * set评论的数据
     * */
    private void setCommentView(List<DynamicRecommendBean.CommentListBean> commentListBeans, LinearLayout linearLayoutContainer) {
        // Old rows are removed first because the container belongs to a recycled holder; without
        // this, comments of earlier items would pile up.
        linearLayoutContainer.removeAllViews();
        for (DynamicRecommendBean.CommentListBean bean : commentListBeans) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_comment_out_item, linearLayoutContainer, false);
            TextView name = view.findViewById(R.id.textView_commentName);
            TextView content = view.findViewById(R.id.textView_commentContent);
            name.setText(bean.userName);
            // The colon is wrapped in a coloured font tag and the comment text follows it, all
            // parsed as HTML.
            content.setText(Html.fromHtml("<font color='#72A5E0'>" + ":" + "  " + "</font>" + bean.content));
            linearLayoutContainer.addView(view);
        }
        linearLayoutContainer.invalidate();
    }

    /*
     * set插图盟的数据
     * */
    private void setIllustrationView(DynamicRecommendBean illustrationListBean, LinearLayout linearLayoutContainer) {
        ArrayList<String> pic = new ArrayList<>();
        // pictureUrl is a comma-separated list, so "a.jpg,b.jpg" gives two pictures; a value made
        // only of commas splits into an empty array.
        String[] splitPic = illustrationListBean.getPictureUrl().split(",");
        for (int i = 0; i < splitPic.length; i++) {
            pic.add(splitPic[i]);
        }
        // When no picture survives the split, the container is left untouched.
        if (pic.size() > 0) {
            linearLayoutContainer.removeAllViews();
            for (String illustration : pic) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_illustration_pic_item, linearLayoutContainer, false);
                ShapeableImageView shapeableImageViewIllustrationPic = view.findViewById(R.id.imageView_illustration_pic);
                // One picture is sized from its own bitmap; with two or more, each view is held to
                // a fixed height and loaded through GlideLoadUtils.
                if (pic.size() == 1) {
                    setImageView(illustration, shapeableImageViewIllustrationPic);
                } else {
                    // Both calls take raw pixels, so every picture in a multi-picture row is
                    // exactly 360 px high.
                    shapeableImageViewIllustrationPic.setMinimumHeight(360);
                    shapeableImageViewIllustrationPic.setMaxHeight(360);
                    GlideLoadUtils.getInstance().glideLoad(getContext(), illustration, shapeableImageViewIllustrationPic, false);
                }
                linearLayoutContainer.addView(view);
            }
            linearLayoutContainer.invalidate();
        }
    }

    /*
     * 给imageView 设置宽高
     * */
    private void setImageView(final String picUrl, final ImageView imageViewIllustrationPic) {
        // The cast needs the image view's parent to be a FrameLayout; these params are changed
        // later inside the Glide callback.
        final FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) imageViewIllustrationPic.getLayoutParams();
        // The display width is ScreenUtils.getScreenWidth minus the px_158 and px_32 dimensions. Glide decodes
        // within that width and the px_1026 height.
        final int left = (int) getContext().getResources().getDimension(R.dimen.px_158);
        final int right = (int) getContext().getResources().getDimension(R.dimen.px_32);
        final int width = ScreenUtils.getScreenWidth(getContext()) - left - right;
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_place_holder_match_bitmap)
                .placeholder(R.drawable.main_place_holder_match_bitmap);
        // Loading asBitmap into a SimpleTarget hands the decoded bitmap to onResourceReady, so its
        // real size is known before the view's height is chosen.
        Glide.with(getContext()).asBitmap().load(picUrl)
                .apply(options)
                .override(width, (int) getContext().getResources().getDimension(R.dimen.px_1026))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int illustrationWidth = resource.getWidth();
                        // The height is scaled to the display width: with width 800 and a 400×300
                        // bitmap, multiple is 2.0 and loadingHeight 600, which lies between 480
                        // and 1026 and is used as is. A 400×200 bitmap gives 400, below 480, so
                        // the px_580 dimension is used.
                        float multiple = (float) width / illustrationWidth;
                        float loadingHeight = height * multiple;
                        if (loadingHeight < 480) {
                            linearParams.height = (int) (getContext().getResources().getDimension(R.dimen.px_580));
                        } else if (loadingHeight > 1026) {
                            linearParams.height = (int) (getContext().getResources().getDimension(R.dimen.px_1026));
                        } else {
                            linearParams.height = (int) loadingHeight;
                        }
                        // The width is always the computed display width, whatever the bitmap's
                        // own width.
                        linearParams.width = width;
                        imageViewIllustrationPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewIllustrationPic.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DynamicRecommendBean item) {
        UserPersonalHomeHeadBean userInfo = item.getCatUser();
        // headPortrait stays empty and is the avatar source whenever catUser is null.
        String headPortrait = "";
        // The reward view is hidden when the current user id equals the post's user id turned into
        // a string, so authors cannot reward their own posts; identity 0 below hides it again.
        helper
                .setText(R.id.textView_sendName, userInfo != null ? item.getCatUser().getUserName() : "")
                .setText(R.id.textView_sendDate, item.convertCreatetime)
                .setText(R.id.textView_sendContent, item.getDynamicText())
                .setGone(R.id.textView_sendContent, TextUtils.isEmpty(item.getDynamicText()))
                .setText(R.id.textView_likeNum, (item.getLikeNum() + ""))
                .setText(R.id.textView_rewardNum, (item.getRewardNum() + ""))
                .setText(R.id.textView_commentNum, (item.getCommentNum() + ""))
                .setVisible(R.id.linearLayout_rewardView, !UserUtils.getUserId().equals(item.getUserId() + ""))
                .setGone(R.id.imageView_userStatusLevel, (item.getCatUser() == null) || item.getCatUser().isVip != 1)
                .setGone(R.id.imageView_userStatusTop, item.isTop != 1);

        //评论区
        final LinearLayout linearLayoutContainerComment = helper.getView(R.id.linearLayout_commentView);
        if (item.commentList != null && item.commentList.size() > 0) {
            linearLayoutContainerComment.setVisibility(View.VISIBLE);
            setCommentView(item.commentList, linearLayoutContainerComment);
        } else {
            linearLayoutContainerComment.setVisibility(View.GONE);
        }

        //插图区
        final LinearLayout linearLayoutContainerIllustration = helper.getView(R.id.linearLayout_illustrationPic);
        // The tag is set after any rebuild, so the next bind of this holder compares against the
        // URL it last showed.
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            helper.setVisible(R.id.linearLayout_illustrationPic, true);
            String tag = (String) linearLayoutContainerIllustration.getTag();
            // The condition reduces to: rebuild when the tag is empty or differs from this
            // pictureUrl. Rebinding the same URL keeps the existing images instead of inflating
            // and loading them again.
            if (TextUtils.isEmpty(tag) || (!TextUtils.isEmpty(tag) && !linearLayoutContainerIllustration.getTag().equals(item.getPictureUrl()))) {
                setIllustrationView(item, linearLayoutContainerIllustration);
            }
            linearLayoutContainerIllustration.setTag(item.getPictureUrl());
        } else {
            // The tag is kept while hidden, so if the same URL comes back to this holder the old
            // child views are shown again as they are.
            helper.setGone(R.id.linearLayout_illustrationPic, true);
        }

        //标签
        if (item.getAppBook() != null && !TextUtils.isEmpty(item.getAppBook().getBookId())) {
            GlideLoadUtils.getInstance().glideLoad(getContext(), item.getAppBook().getCoverUrl(), helper.getView(R.id.imageView_tagPic), false);
            helper.setVisible(R.id.relativeLayout_bookView, true);
            helper.setText(R.id.textView_tagTitle, item.getAppBook().getBookTitle());

            // The description hides only when both author and category are empty.
            helper.setGone(R.id.textView_tagDes, (TextUtils.isEmpty(item.getAppBook().getAuthorName()) && TextUtils.isEmpty(item.getAppBook().category_name_2)));
            // Both present gives "author   |   category"; otherwise whichever one is non-empty is
            // shown.
            helper.setText(R.id.textView_tagDes, (!TextUtils.isEmpty(item.getAppBook().getAuthorName()) && !TextUtils.isEmpty(item.getAppBook().category_name_2)) ?
                    item.getAppBook().getAuthorName() + "   |   " + item.getAppBook().category_name_2 :
                    (!TextUtils.isEmpty(item.getAppBook().getAuthorName()) ?
                            item.getAppBook().getAuthorName() : item.getAppBook().category_name_2));
        } else {
            helper.setGone(R.id.relativeLayout_bookView, true);
        }

        View viewLike = helper.getView(R.id.imageView_likeIcon);
        // The like icon's selected state follows isLike on every bind so recycled cards do not
        // keep another post's state.
        viewLike.setSelected(item.isLike());

        GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.getCatUser() != null ? item.getCatUser().getHeadimgurl() : headPortrait, helper.getView(R.id.circleImageView_userHead));
        // String.valueOf never returns an empty string, so this branch depends only on catUser
        // being present.
        if (item.getCatUser() != null && !TextUtils.isEmpty(String.valueOf(item.getCatUser().getIdentity()))) {
            int identity = item.getCatUser().getIdentity();
            switch (identity) {
                // 0 hides both badges and the reward view, 1 shows the author badge, 2 the
                // official badge, 3 both; any other value leaves the badges as the recycled holder
                // had them.
                case 0:
                    helper.setGone(R.id.imageView_identityAuthor, true).setVisible(R.id.linearLayout_rewardView, false).setGone(R.id.imageView_identityOfficial, true);
                    break;
                case 1:
                    helper.setVisible(R.id.imageView_identityAuthor, true).setGone(R.id.imageView_identityOfficial, true);
                    break;
                case 2:
                    helper.setGone(R.id.imageView_identityAuthor, true).setVisible(R.id.imageView_identityOfficial, true);
                    break;
                case 3:
                    helper.setVisible(R.id.imageView_identityAuthor, true).setVisible(R.id.imageView_identityOfficial, true);
                    break;
                default:
                    break;
            }
        } else {
            helper.setGone(R.id.imageView_identityAuthor, true).setGone(R.id.imageView_identityOfficial, true);
        }
    }
}
