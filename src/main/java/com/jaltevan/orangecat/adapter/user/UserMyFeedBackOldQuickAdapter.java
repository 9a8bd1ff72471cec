/*
 * Shows a feedback conversation as a list of three row kinds: date separators, type 1 messages,
 * and the user's own messages for any other type. Each item's type is chosen in getItemViewType
 * and inflated to a matching layout in onCreateViewHolder. In convert a message row shows either
 * its image or its text bubble, depending on whether it has an image URL. Tapping the image passes
 * that URL to the FeedBackItemImageClickView.
 */
package com.jaltevan.orangecat.adapter.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserMyFeedBackOldBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;

public class UserMyFeedBackOldQuickAdapter extends BaseQuickAdapter<UserMyFeedBackOldBean.ListBean, BaseViewHolder> {
    /**
     * View types derived from each item's getType value: 0 and 1 map to their own constants, every
     * other value maps to TYPE_USER.
     */
    public final static int TYPE_DATE = 0;
    public final static int TYPE_KEFU = 1;
    public final static int TYPE_USER = 2;

    /**
     * Receives the image URL when a message image is tapped.
     */
    public HomeContract.FeedBackItemImageClickView mView;

    public UserMyFeedBackOldQuickAdapter(int layoutResId, @Nullable List<UserMyFeedBackOldBean.ListBean> data, HomeContract.FeedBackItemImageClickView view) {
        super(layoutResId, data);
        mView = view;
    }

    /**
     * The row kind is read from the data item at the same position, so there is no header offset.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData() != null && getData().get(position).getType() == 0) {
            return TYPE_DATE;
        } else if (getData() != null && getData().get(position).getType() == 1) {
            return TYPE_KEFU;
        } else {
            return TYPE_USER;
        }
    }

    /**
     * Message rows hide one of the two views so a recycled holder never shows both the previous
     * image and new text.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, UserMyFeedBackOldBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_DATE:
                ((TextView) helper.getView(R.id.textView_replyTime)).setText(item.getDate());
                break;
            case TYPE_KEFU:
                TextView kefuContent = helper.getView(R.id.textView_kefu_content);
                ImageView kefuImg = helper.getView(R.id.imageView_kefu_ask_img);
                // A non-empty image URL wins over the text: the image loads and the text bubble is
                // removed from layout.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    Glide.with(getContext()).load(item.getImageUrl()).into(kefuImg);
                    helper.setGone(R.id.relativeLayout_kefu_reply_view, true);
                    helper.setVisible(R.id.imageView_kefu_ask_img, true);
                } else {
                    kefuContent.setText(item.getContent());
                    helper.setVisible(R.id.relativeLayout_kefu_reply_view, true);
                    helper.setGone(R.id.imageView_kefu_ask_img, true);
                }
                //查看大图
                kefuImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        mView.imageClick(item.getImageUrl());
                    }
                });
                break;
            case TYPE_USER:
                TextView askContent = helper.getView(R.id.textView_user_ask_content);
                ImageView askImg = helper.getView(R.id.imageView_user_ask_img);
                // Same image-or-text choice as the other message kind, applied to the user's own
                // message views.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    Glide.with(getContext()).load(item.getImageUrl()).into(askImg);
                    helper.setGone(R.id.relativeLayout_my_ask_view, true);
                    helper.setVisible(R.id.imageView_user_ask_img, true);
                } else {
                    askContent.setText(item.getContent());
                    helper.setVisible(R.id.relativeLayout_my_ask_view, true);
                    helper.setGone(R.id.imageView_user_ask_img, true);
                }
                //查看大图
                askImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        mView.imageClick(item.getImageUrl());
                    }
                });
                break;
        }
    }

    /**
     * Each view type inflates its own layout; the parent is passed only for layout parameters,
     * without attaching.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (viewType) {
            //Date
            case TYPE_DATE:
                view = inflater.inflate(R.layout.user_feedback_date_item, parent, false);
                return new BaseViewHolder(view);
            //Kefu
            case TYPE_KEFU:
                view = inflater.inflate(R.layout.user_feedback_kefu_reply_item, parent, false);
                return new BaseViewHolder(view);
            //User
            case TYPE_USER:
                view = inflater.inflate(R.layout.user_feedback_my_ask_item, parent, false);
                return new BaseViewHolder(view);
        }
        return null;
    }
}
