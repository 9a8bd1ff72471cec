/*
 * Binds message list rows in one of two layouts, picked from the mAction value given at
 * construction. The reward layout fills a thumbnail, body text, description line, sender name,
 * date and avatar, and opens a details screen on tap. The notice layout fills only its text and
 * date. getItemViewType, onCreateViewHolder and convert must agree on the two TYPE_ constants: the
 * first picks a type, the second inflates the layout for it, and the third fills that layout.
 */
package com.jaltevan.orangecat.adapter.user;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserMyMessageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.List;

public class UserMyMessageQuickAdapter extends BaseQuickAdapter<UserMyMessageBean, BaseViewHolder> {
    /**
     * View type for rows using user_message_reward_item. It is returned for every mAction value
     * except 4.
     */
    public static final int TYPE_REWARD = 0;//获赞消息和打赏
    public static final int TYPE_NOTICE = 1;//通知消息
    public int mAction;
    /**
     * Stored from the constructor, but not used by any method shown here.
     */
    public HomeContract.MyMessageItemClickView mView;
    public UserMyMessageQuickAdapter(int layoutResId, @Nullable List<UserMyMessageBean> data,HomeContract.MyMessageItemClickView mView,int mAction) {
        super(layoutResId, data);
        this.mView = mView;
        this.mAction = mAction;
    }

    /**
     * Builds the holder from the view type. getItemViewType only yields TYPE_REWARD or
     * TYPE_NOTICE, so one of the two cases always matches.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        switch (viewType) {
            case TYPE_REWARD:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.user_message_reward_item,parent, false));
            case TYPE_NOTICE:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.user_message_notice_item,parent, false));
        }
        return null;
    }

    /**
     * @describe : return viewType, corresponding convert (holder, item);
     */
    @Override
    public int getItemViewType(int position) {
        // Every row in the list gets the same type, because the choice depends only on mAction and
        // not on the position.
        if (mAction == 4){
            return TYPE_NOTICE;
        }else {
            return TYPE_REWARD;
        }
    }

    /**
     * Chooses the right-hand thumbnail. A commentType of 2 always hides it. Otherwise contentType
     * 1 shows the book cover, 2 the inset picture, and 3 the first picture of the dynamic post.
     * Each case hides the view when its source is missing or empty.
     */
    private void setRightImage(@NonNull BaseViewHolder baseViewHolder, UserMyMessageBean item){
        // getCommentType can be null, so the null check comes before the comparison to avoid an
        // exception when the value is unboxed.
        if (item.getCommentType() != null && item.getCommentType() == 2){
            baseViewHolder.setGone(R.id.imageView_bookPic, true);
        }else {
            switch (item.getContentType()){
                case 1:
                    baseViewHolder.setGone(R.id.imageView_bookPic,item.getBookInfo() == null || TextUtils.isEmpty(item.getBookInfo().getCoverUrl()));
                    GlideLoadUtils.getInstance().glideLoad(getContext(), item.getBookInfo() != null ? item.getBookInfo().getCoverUrl() : "", (ImageView) baseViewHolder.getView(R.id.imageView_bookPic),false);
                    break;
                case 2:
                    baseViewHolder.setGone(R.id.imageView_bookPic,item.getInsetInfo() == null || TextUtils.isEmpty(item.getInsetInfo().getInsetUrl()));
                    GlideLoadUtils.getInstance().glideLoad(getContext(), item.getInsetInfo() != null ? item.getInsetInfo().getInsetUrl() : "", (ImageView) baseViewHolder.getView(R.id.imageView_bookPic),false);
                    break;
                case 3:
                    if (item.getDynamicInfo() != null && !TextUtils.isEmpty(item.getDynamicInfo().getPictureUrl())){
                        baseViewHolder.setGone(R.id.imageView_bookPic,false);
                        ArrayList<String> mUrlList = new ArrayList<>();
                        // The picture string holds comma-separated URLs, and only the first is
                        // used. For example, "p1.jpg,p2.jpg" loads p1.jpg.
                        String[] pictureUrl = item.getDynamicInfo().getPictureUrl().split(",");
                        for (int j = 0; j < pictureUrl.length; j++) {
                            mUrlList.add(pictureUrl[j]);
                        }
                        GlideLoadUtils.getInstance().glideLoad(getContext(), mUrlList.get(0), (ImageView) baseViewHolder.getView(R.id.imageView_bookPic),false);
                    }else {
                        baseViewHolder.setGone(R.id.imageView_bookPic, true);
                    }
                    break;
            }
        }

    }

    private void setContentView(@NonNull BaseViewHolder baseViewHolder, UserMyMessageBean item) {

        switch (item.getMessageType()){
            case 1:
                baseViewHolder.setVisible(R.id.textView_messageDes, true);
                if (item.getCommentType() != null && item.getCommentType() == 2){
                    setReplyContent(baseViewHolder,item);
                    baseViewHolder.setText(R.id.textView_messageDes, item.getCommentContent());
                }else {
                    baseViewHolder.setText(R.id.textView_messageRewardContent, item.getReplyContent());
                    setMessageDes(baseViewHolder,item);
                }
                break;
            case 2:
                baseViewHolder.setText(R.id.textView_messageRewardContent, item.getReplyContent());
                // Any non-null commentType shows the comment text. When it is null, contentType
                // decides: books and insets hide the description, and dynamic posts show the post
                // text.
                if (item.getCommentType() != null) {
                    baseViewHolder.setVisible(R.id.textView_messageDes,true);
                    baseViewHolder.setText(R.id.textView_messageDes, item.getCommentContent());
                }else {
                    switch (item.getContentType()) {
                        case 1:
                            baseViewHolder.setGone(R.id.textView_messageDes, true);
                            break;
                        case 2:
                            baseViewHolder.setGone(R.id.textView_messageDes, true);
                            break;
                        case 3:
                            baseViewHolder.setVisible(R.id.textView_messageDes, true);
                            baseViewHolder.setText(R.id.textView_messageDes, item.getDynamicInfo() != null ? item.getDynamicInfo().getDynamicText() : "");
                            break;
                    }
                }
                break;
            case 3:
                baseViewHolder.setVisible(R.id.textView_messageDes, true);
                baseViewHolder.setText(R.id.textView_messageRewardContent, item.getReplyContent());
                setMessageDes(baseViewHolder,item);
                break;
        }
    }

    private void setReplyContent(@NonNull BaseViewHolder baseViewHolder, UserMyMessageBean item) {
        if (!TextUtils.isEmpty(item.getReviewUserName())){
            String replyTo = "@" + item.getReviewUserName();
            String checkedUser = replyTo + "  " + item.getReplyContent();
            SpannableString spString = new SpannableString(checkedUser);
            spString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_21D4CF)),0,replyTo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView textView_messageRewardContent = baseViewHolder.getView(R.id.textView_messageRewardContent);
            textView_messageRewardContent.setText(spString);
        }
    }

    /**
     * Writes the title of the linked content into the description line. Book title is used for
     * contentType 1, inset title for 2, and dynamic text for 3. When the related info object is
     * null, an empty string is written.
     */
    private void setMessageDes(@NonNull BaseViewHolder baseViewHolder, UserMyMessageBean item) {
        switch (item.getContentType()){
            case 1:
                baseViewHolder.setText(R.id.textView_messageDes, item.getBookInfo() != null ? item.getBookInfo().getBookTitle() : "");
                break;
            case 2:
                baseViewHolder.setText(R.id.textView_messageDes, item.getInsetInfo() != null ? item.getInsetInfo().getInsetTitle() : "");
                break;
            case 3:
                baseViewHolder.setText(R.id.textView_messageDes, item.getDynamicInfo() != null ? item.getDynamicInfo().getDynamicText() : "");
                break;
        }
    }

    /**
     * Branches on the holder's view type, so the view IDs used in each case belong to the layout
     * inflated for that type.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, UserMyMessageBean item) {
        switch (baseViewHolder.getItemViewType()){
            case TYPE_REWARD:
                setRightImage(baseViewHolder,item);
                setContentView(baseViewHolder,item);
                // A null userInfo writes an empty sender name and, on the next line, loads an
                // empty avatar URL.
                baseViewHolder.setText(R.id.textView_messageSenderName, item.getUserInfo() != null ?  item.getUserInfo().getUserName() : "").setText(R.id.textView_messageDate,item.convertCreatetime);
                GlideLoadUtils.getInstance().glideMyUserHeadLoad(getContext(), item.getUserInfo() != null ?  item.getUserInfo().getHeadimgurl() : "", (ImageView) baseViewHolder.getView(R.id.imageView_userHead));
                setItemClick(baseViewHolder,item);
                break;
            case TYPE_NOTICE:
                baseViewHolder.setText(R.id.textView_messageContent, item.getReplyContent()).setText(R.id.textView_messageDate,item.convertCreatetime);
                break;
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so each bind ties the row's click to the
     * item bound now. The contentType picks BookDetailsActivity (1), ArtistDetailsActivity (2) or
     * DynamicDetailsActivity (3). The parent ID is sent as "commentId" to each.
     */
    private void setItemClick(@NonNull BaseViewHolder baseViewHolder, UserMyMessageBean item) {
        View constraintLayout_message_item = baseViewHolder.getView(R.id.constraintLayout_message_item);
        constraintLayout_message_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                switch (item.getContentType()) {
                    case 1:
                        Intent bookDetailsIntent = new Intent(getContext(), BookDetailsActivity.class);
                        // Prefixing "" turns the IDs into Strings for the book and dynamic
                        // screens, while "insetId" is put without conversion.
                        bookDetailsIntent.putExtra("bookId", "" + item.getContentId());
                        bookDetailsIntent.putExtra("commentId", "" + item.getParentId());
                        getContext().startActivity(bookDetailsIntent);
                        break;
                    case 2:
                        Intent artistDetailsIntent = new Intent(getContext(), ArtistDetailsActivity.class);
                        artistDetailsIntent.putExtra("insetId",item.getContentId());
                        artistDetailsIntent.putExtra("commentId","" + item.getParentId());
                        getContext().startActivity(artistDetailsIntent);
                        break;
                    case 3:
                        Intent dynamicDetailsIntent = new Intent(getContext(), DynamicDetailsActivity.class);
                        dynamicDetailsIntent.putExtra("dynamicId", "" + item.getContentId());
                        dynamicDetailsIntent.putExtra("commentId", "" + item.getParentId());
                        getContext().startActivity(dynamicDetailsIntent);
                        break;
                }
            }
        });
    }

}
