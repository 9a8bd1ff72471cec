/*
 * Binds one feedback conversation row: the user's question, made of text and attached images, and
 * the support reply, made of text and images. convert picks which of the two blocks show from
 * which fields are non-empty, then hands each block to a helper. Each image helper splits a
 * comma-separated URL string into a list and rebuilds the matching LinearLayout with one inflated
 * thumbnail per URL. Each thumbnail opens DynamicPhotoPreviewActivity with the whole list and its
 * own index. Every visibility is set on each bind because row views are recycled.
 */
package com.jaltevan.orangecat.adapter.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserMyFeedBackBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class UserMyFeedBackQuickAdapter extends BaseQuickAdapter<UserMyFeedBackBean, BaseViewHolder> {
    public UserMyFeedBackQuickAdapter(int layoutResId, @Nullable List<UserMyFeedBackBean> data) {
        super(layoutResId, data);
    }

    /**
     * Chooses the layout in two cases. With no reply text and no reply images, only the question
     * block shows and the reply block is gone. Otherwise the reply block always shows, and the
     * question block shows only if the feedback has text or images.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, UserMyFeedBackBean userMyFeedBackBean) {
        LinearLayout linearLayout_kefuImage = (LinearLayout) baseViewHolder.getView(R.id.linearLayout_kefuImage);
        LinearLayout linearLayout_askImage = (LinearLayout) baseViewHolder.getView(R.id.linearLayout_askImage);
        // The reply time is hidden when the formatted time is empty and shown otherwise, so a
        // recycled row never keeps an older row's time.
        baseViewHolder.setGone(R.id.textView_replyTime, TextUtils.isEmpty(userMyFeedBackBean.convertCreatetime)).setText(R.id.textView_replyTime, userMyFeedBackBean.convertCreatetime);
        if (TextUtils.isEmpty(userMyFeedBackBean.replyContent) && TextUtils.isEmpty(userMyFeedBackBean.replyImages)){
            // A null userInfo passes an empty URL to the avatar loader instead of dereferencing
            // null.
            GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), userMyFeedBackBean.userInfo != null ? userMyFeedBackBean.userInfo.headimgurl : "", (ImageView) baseViewHolder.getView(R.id.circleImageView_user_icon));
            baseViewHolder.setVisible(R.id.relativeLayout_userAskView, true).setGone(R.id.relativeLayout_kefuView, true);
            setAskView(baseViewHolder, userMyFeedBackBean,linearLayout_askImage);
        }else {
            baseViewHolder.setVisible(R.id.relativeLayout_kefuView, true);
            // A reply with no question content at all drops the question block, and only the reply
            // is shown.
            if (TextUtils.isEmpty(userMyFeedBackBean.feedbackContent) && TextUtils.isEmpty(userMyFeedBackBean.feedbackImages)){
                baseViewHolder.setGone(R.id.relativeLayout_userAskView, true);
            }else {
                GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), userMyFeedBackBean.userInfo != null ? userMyFeedBackBean.userInfo.headimgurl : "", (ImageView) baseViewHolder.getView(R.id.circleImageView_user_icon));
                baseViewHolder.setVisible(R.id.relativeLayout_userAskView, true);
                setAskView(baseViewHolder, userMyFeedBackBean,linearLayout_askImage);
            }
            // Runs in every case of the else branch, because reaching it means reply text or reply
            // images exist.
            setReplyView(baseViewHolder,userMyFeedBackBean,linearLayout_kefuImage);
        }
    }

    /**
     * Fills the question block. Its text area is gone when feedbackContent is empty, and its
     * thumbnail row is emptied when there are no feedback images.
     */
    private void setAskView(@NonNull BaseViewHolder baseViewHolder, UserMyFeedBackBean userMyFeedBackBean, LinearLayout linearLayout_askImage) {
        //用户提问
        if (TextUtils.isEmpty(userMyFeedBackBean.feedbackContent)){
            baseViewHolder.setGone(R.id.relativeLayout_my_ask_view, true);
        }else {
            baseViewHolder.setVisible(R.id.relativeLayout_my_ask_view,true).setText(R.id.textView_user_ask_content,userMyFeedBackBean.feedbackContent);
        }
        // Clearing the children stops thumbnails inflated for an earlier recycled item from
        // staying on screen.
        if (TextUtils.isEmpty(userMyFeedBackBean.feedbackImages)){
            linearLayout_askImage.removeAllViews();
        }else {
            //显示附件图片
            setUserImage(userMyFeedBackBean,linearLayout_askImage);
        }
    }

    /**
    * @describe : 显示用户附件
    */
    private void setUserImage(UserMyFeedBackBean userfeedbackInfo, LinearLayout linearLayout_image) {
        // The list is local to each call, so the click listeners made later each capture the list
        // built for this bind only.
        ArrayList<String> mUserImagelist = new ArrayList<>();
        if (!TextUtils.isEmpty(userfeedbackInfo.feedbackImages)){
            mUserImagelist.clear();
            // String.split drops trailing empty strings. For example, "a.jpg,b.jpg" gives two
            // entries, while "," gives an empty array and so takes the hidden branch below.
            String[] temp = userfeedbackInfo.feedbackImages.split(",");
            for (int j = 0; j < temp.length; j++) {
                mUserImagelist.add(temp[j]);
            }
            // An image string made only of commas leaves the list empty. In that case the row is
            // cleared and set GONE rather than shown empty.
            if (mUserImagelist.size() > 0){
                linearLayout_image.setVisibility(View.VISIBLE);
                setLinearLayoutUserImageView(mUserImagelist,linearLayout_image);
            }else {
                linearLayout_image.removeAllViews();
                linearLayout_image.setVisibility(View.GONE);
            }
        }else {
            linearLayout_image.removeAllViews();
            linearLayout_image.setVisibility(View.GONE);
        }
    }


    /**
     * Mirrors setAskView for the support side. The reply text view is gone when replyContent is
     * empty, and the reply thumbnail row is cleared when replyImages is empty.
     */
    private void setReplyView(@NonNull BaseViewHolder baseViewHolder, UserMyFeedBackBean userMyFeedBackBean, LinearLayout linearLayout_serviceImg) {
        if (TextUtils.isEmpty(userMyFeedBackBean.replyContent)){
            baseViewHolder.setGone(R.id.textView_kefu_content, true);
        }else {
            baseViewHolder.setVisible(R.id.textView_kefu_content,true).setText(R.id.textView_kefu_content,userMyFeedBackBean.replyContent);
        }
        if (TextUtils.isEmpty(userMyFeedBackBean.replyImages)){
            linearLayout_serviceImg.removeAllViews();
        }else {
            setReplyImage(userMyFeedBackBean,linearLayout_serviceImg);
        }
    }

    /**
     * Same split-and-build steps as setUserImage, applied to replyImages and the reply thumbnail
     * row.
     */
    private void setReplyImage(UserMyFeedBackBean userMyFeedBackBean, LinearLayout linearLayout_serviceImg) {
        ArrayList<String> mReplyImagelist = new ArrayList<>();
        if (!TextUtils.isEmpty(userMyFeedBackBean.replyImages)){
            mReplyImagelist.clear();
            linearLayout_serviceImg.setVisibility(View.VISIBLE);
            String[] temp = userMyFeedBackBean.replyImages.split(",");
            for (int j = 0; j < temp.length; j++) {
                mReplyImagelist.add(temp[j]);
            }
            if (mReplyImagelist.size() > 0){
                linearLayout_serviceImg.setVisibility(View.VISIBLE);
                setLinearLayoutServiceImageView(mReplyImagelist,linearLayout_serviceImg);
            }else {
                linearLayout_serviceImg.removeAllViews();
                linearLayout_serviceImg.setVisibility(View.GONE);
            }
        }else {
            linearLayout_serviceImg.removeAllViews();
            linearLayout_serviceImg.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the reply thumbnail row with one inflated user_feedback_img_item per URL, in list
     * order, so child i shows URL i.
     */
    private void setLinearLayoutServiceImageView(final ArrayList<String> mReplyImagelist, LinearLayout linearLayout_serviceImg) {
        // Removes old children first. Without this, each rebind of a recycled row would add
        // another set of thumbnails after the old ones.
        linearLayout_serviceImg.removeAllViews();
        for (int i = 0; i < mReplyImagelist.size(); i++) {
            View viewFeedBack = View.inflate(getContext(), R.layout.user_feedback_img_item, null);
            ImageView imageView_serviceFeedBackImg = viewFeedBack.findViewById(R.id.imageView_serviceFeedBackImg);
            //加载图片
            GlideLoadUtils.getInstance().glideLoad(getContext(), mReplyImagelist.get(i), imageView_serviceFeedBackImg, false);

            // The loop index is copied into a final local so the anonymous listener can capture
            // it. Each thumbnail then reports its own position.
            final int finalI = i;
            imageView_serviceFeedBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // An entry can be empty when the source string has consecutive commas. For
                    // example, "a,,b" gives "" at index 1. Tapping that thumbnail shows a toast
                    // instead of opening the preview.
                    if (!TextUtils.isEmpty(mReplyImagelist.get(finalI))){
                        Intent intent = new Intent(getContext(), DynamicPhotoPreviewActivity.class);
                        // The preview receives the full URL list plus the tapped index under
                        // "position", so it can start at that image. For example, tapping the
                        // second of three images sends position 1.
                        intent.putExtra("fileNameData",mReplyImagelist);
                        intent.putExtra("position",finalI);
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showShort("图片好像有问题哟(U・x・U)");
                    }
                }
            });
            //每次加载的时候把自己添加到布局中
            linearLayout_serviceImg.addView(viewFeedBack);
        }
        linearLayout_serviceImg.invalidate();
    }

    /**
    * @describe : 显示附件图片
    */
    private void setLinearLayoutUserImageView(final ArrayList<String> mUserImagelist, LinearLayout linearLayout_myImageView) {
        // Same rebuild as setLinearLayoutServiceImageView, for the user's own attachments. Old
        // children are cleared first, then one thumbnail is added per URL, each with its own
        // index-bound click.
        linearLayout_myImageView.removeAllViews();
        for (int i = 0; i < mUserImagelist.size(); i++) {
            View viewFeedBack = View.inflate(getContext(), R.layout.user_feedback_img_item, null);
            ImageView imageView_serviceFeedBackImg = viewFeedBack.findViewById(R.id.imageView_serviceFeedBackImg);
            //加载图片
            GlideLoadUtils.getInstance().glideLoad(getContext(), mUserImagelist.get(i), imageView_serviceFeedBackImg, false);

            final int finalI = i;
            imageView_serviceFeedBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (!TextUtils.isEmpty(mUserImagelist.get(finalI))){
                        Intent intent = new Intent(getContext(), DynamicPhotoPreviewActivity.class);
                        intent.putExtra("fileNameData",mUserImagelist);
                        intent.putExtra("position",finalI);
                        getContext().startActivity(intent);
                    }else {
                        ToastUtils.showShort("图片好像有问题哟(U・x・U)");
                    }
                }
            });
            //每次加载的时候把自己添加到布局中
            linearLayout_myImageView.addView(viewFeedBack);
        }
        linearLayout_myImageView.invalidate();
    }
}
