/*
 * Binds photo-folder rows in a picker. Tapping an unchecked row clears every folder's check flag,
 * sets it on that row and redraws the list. Every tap then reports the folder's image list and
 * name to the HomeContract.DynamicFolderClickView.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.dynamic.DynamicPhotoPickerBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;

public class DynamicImageFoldersAdapter extends BaseQuickAdapter<DynamicPhotoPickerBean, BaseViewHolder> {

    public HomeContract.DynamicFolderClickView mView;

    public DynamicImageFoldersAdapter(int layoutResId, @Nullable List<DynamicPhotoPickerBean> data, HomeContract.DynamicFolderClickView mView) {
        super(layoutResId, data);
        this.mView = mView;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final DynamicPhotoPickerBean item) {
        ImageView iv_item_imageCover = helper.getView(R.id.iv_item_imageCover);
        ImageView iv_item_check = helper.getView(R.id.iv_item_check);
        RelativeLayout relativeLayout_photoFolderItem = helper.getView(R.id.relativeLayout_photoFolderItem);
        // The check indicator mirrors isCheck through its selected state, set both ways so a
        // recycled holder never keeps an old mark.
        if (item.isCheck()) {
            iv_item_check.setSelected(true);
        } else {
            iv_item_check.setSelected(false);

        }
        // A new listener is set on each bind, capturing that bind's item and holder.
        relativeLayout_photoFolderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Tapping the already checked folder skips the reset and redraw but still reaches
                // the callback below.
                if (!item.isCheck()) {
                    for (DynamicPhotoPickerBean picturesBean : getData()) {
                        picturesBean.setCheck(false);
                    }
                    // The row is looked up again by the holder's current adapter position rather
                    // than through the captured item.
                    DynamicPhotoPickerBean dynamicFolderBean = getData().get(helper.getAdapterPosition());
                    dynamicFolderBean.setCheck(true);
                    notifyDataSetChanged();
                }
                mView.folderItemClick(item.getList(), item.getFolderName());
            }
        });

        helper.setText(R.id.tv_item_folderName, item.getFolderName())
                .setText(R.id.tv_item_imageSize, item.getList().size() + "张");
        Glide.with(getContext()).load(item.getFolderCover()).into(iv_item_imageCover);
    }
}
