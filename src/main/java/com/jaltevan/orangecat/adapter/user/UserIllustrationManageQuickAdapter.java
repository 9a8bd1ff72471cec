/*
 * Shows a creator's works as a grid, either books or illustrations depending on mType. The first
 * cell is always an add tile and the other cells are work cards with a review-state badge. Clicks
 * are not handled here but forwarded to the HomeContract.ArtistManageView passed to the
 * constructor: the add tile calls artistManageAddClick, and a card calls artistManageItemClick
 * with its position and state. getItemViewType picks the cell kind from the position,
 * onCreateViewHolder inflates the matching layout, and convert fills it.
 */
package com.jaltevan.orangecat.adapter.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.shadow.ShadowLayout;

import java.util.List;

public class UserIllustrationManageQuickAdapter extends BaseQuickAdapter<ArtistRecommendBean, BaseViewHolder> {

    /**
     * View type returned only for position 0; ARTIST_ITEM is used for every other position.
     */
    public static final int ARTIST_ADD = 0;

    public static final int ARTIST_ITEM = 1;

    public HomeContract.ArtistManageView mView;

    public int mType;//0 书籍 1 插画

    public UserIllustrationManageQuickAdapter(int layoutResId, @Nullable List<ArtistRecommendBean> data, HomeContract.ArtistManageView baseView, int type) {
        super(layoutResId, data);
        mView = baseView;
        mType = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ArtistRecommendBean item) {
        // Position 0 is always the add tile, so whatever bean sits first in the data list is
        // passed here but never read.
        switch (helper.getItemViewType()) {
            case ARTIST_ADD: {
                FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.frameLayout_addBook);
                frameLayout.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // Tracker.onClick reports the click to the applog
                                                       // tracker before the click is forwarded to mView.
                                                       Tracker.onClick(v);
                                                       mView.artistManageAddClick();
                                                   }
                                               }
                );
            }
            break;
            case ARTIST_ITEM: {
                //创作状态 0:未提交 1:审核中 2：已通过 其他：未通过
                helper.setText(R.id.textView_artistStatus, item.getState() == 0 ? "未提交" : item.getState() == 1 ? "审核中" : item.getState() == 2 ? "已通过" : "审核未通过")
                        .setTextColor(R.id.textView_artistStatus, item.getState() == 0 ? 0xFFFFFFFF : item.getState() == 1 ? 0xFFF28034 : (item.getState()) == 2 ? 0xFF21D4CF : 0xFFAB0D0D)
                        .setText(R.id.textView_bookTitle, mType == 0 ? item.getBookTitle() : item.getInsetTitle());
                // mType 0 loads the book cover and title; any other value loads the illustration's
                // inset image and title.
                GlideLoadUtils.getInstance().glideLoad(getContext(), mType == 0 ? item.getCoverUrl() : item.getInsetUrl(), (ImageView) helper.getView(R.id.imageView_bookPic), false);
                ShadowLayout shadowLayout = (ShadowLayout) helper.getView(R.id.shadowLayout_workManageItem);
                shadowLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Tracker.onClick(v);
                                                        // The position is read at click time, so it stays
                                                        // current after rows move, while the state is the
                                                        // one captured when the row was bound. Because the
                                                        // position counts the add tile, the first work
                                                        // reports 1.
                                                        mView.artistManageItemClick(helper.getAdapterPosition(), item.getState());
                                                    }
                                                }
                );
            }
            break;
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (viewType) {
            case ARTIST_ITEM:
                return new BaseViewHolder(inflater.inflate(R.layout.user_illustration_manage_item, parent, false));
            case ARTIST_ADD: {
                return new BaseViewHolder(inflater.inflate(R.layout.user_illustration_manage_add_item, parent, false));
            }
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ARTIST_ADD;
        } else {
            return ARTIST_ITEM;
        }
    }
}
