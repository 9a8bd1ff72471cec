/*
 * Shows a photo grid in which position 0 is always a camera tile and every later position is a
 * selectable photo. getItemViewType picks the type from the position alone, onCreateViewHolder
 * inflates the matching layout, and convert reads the holder's type to find the right child views.
 * All clicks are passed to the HomeContract.PhotoPickerView held in mView, so selection logic
 * lives in that view rather than here.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class DynamicPhotoPickerQuickAdapter extends BaseQuickAdapter<DynamicPhotoPickerBean.ListBean, BaseViewHolder> {
    /**
     * Every click listener calls mView directly, so it must be set before any tile can be tapped.
     */
    public HomeContract.PhotoPickerView mView;
    public static final int PHOTO_CAMERA = 0;
    public static final int PHOTO_PICKER = 1;

    public DynamicPhotoPickerQuickAdapter(int layoutResId, @Nullable List<DynamicPhotoPickerBean.ListBean> data, HomeContract.PhotoPickerView view) {
        super(layoutResId, data);
        this.mView = view;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final DynamicPhotoPickerBean.ListBean item) {
        // The holder's type comes from getItemViewType, so it always matches the layout
        // onCreateViewHolder inflated; looking up imageView_photo on the camera layout would find
        // nothing.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case PHOTO_CAMERA:
                ImageView cameraImg = helper.getView(R.id.imageView_camera);
                cameraImg.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    mView.photoCameraClick();
                });
                break;
            case PHOTO_PICKER:
                ImageView photoImg = helper.getView(R.id.imageView_photo);
                ImageView checkBox = helper.getView(R.id.imageView_photoCheckBox);
                // The selected state is set on every bind because holders are recycled; without
                // the else branch a reused holder would keep the previous photo's tick.
                if (item.isCheck()) {
                    checkBox.setSelected(true);
                } else {
                    checkBox.setSelected(false);
                }
                // The photo and the checkbox both report the same item and checkbox to
                // photoCheckBoxClick; the adapter never changes isCheck itself.
                photoImg.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    mView.photoCheckBoxClick(item, checkBox);
                });
                checkBox.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    mView.photoCheckBoxClick(item, checkBox);
                });
                // The file name is handed to Glide as the image source.
                Glide.with(getContext()).load(item.getFileName()).into(photoImg);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        switch (viewType) {
            case PHOTO_CAMERA:
                return new BaseViewHolder(mInflater.inflate(R.layout.dynamic_photo_camera_item, parent, false));
            case PHOTO_PICKER:
                return new BaseViewHolder(mInflater.inflate(R.layout.dynamic_photo_picker_item, parent, false));
            default:
                break;
        }
        // Null is returned for any type other than the two constants; since getItemViewType only
        // yields those two, this branch is not reached.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item stored at position 0 is bound to the camera tile, and convert never reads it
        // there.
        if (position == 0) {
            return PHOTO_CAMERA;
        } else {
            return PHOTO_PICKER;
        }
    }
}
