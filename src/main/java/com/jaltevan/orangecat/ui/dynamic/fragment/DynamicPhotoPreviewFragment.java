/*
 * Shows one image, named by the fileName argument and loaded with Glide at screen width, and shows
 * a save button only when the type argument is 1. newInstance packs both values into the arguments
 * bundle, and initView reads them back before it sets the button's visibility and starts the load.
 * Tapping the image finishes the host activity. Tapping save checks storage and network
 * permissions and requests them if needed, then writes the image view's drawing cache to storage
 * through PhotoUtils and reports the outcome in a toast.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.utils.PermissionUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.util.PhotoUtils;

import java.util.Map;

public class DynamicPhotoPreviewFragment extends BaseFragment {

    @BindView(R.id.imageView_previewPhoto)
    public ImageView imageViewPreviewPhoto;
    @BindView(R.id.textView_savePic)
    public TextView textViewSavePic;

    public String mFileName;

    /**
     * 1 时显示保存按钮
     */
    public int mType;
    /**
     * Static reference to the most recently created instance, set in newInstance and cleared when
     * any instance is destroyed.
     */
    public static DynamicPhotoPreviewFragment fragment;

    public DynamicPhotoPreviewFragment() {
        // Required empty public constructor
    }

    /**
     * The values travel in a Bundle so they are restored if the system recreates the fragment.
     */
    public static DynamicPhotoPreviewFragment newInstance(String fileName, int type) {
        fragment = new DynamicPhotoPreviewFragment();
        Bundle args = new Bundle();
        args.putString("fileName", fileName);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_photo_preview_fragment;
    }

    @Override
    public void initView() {

        if (getArguments() != null) {
            mFileName = getArguments().getString("fileName");
            // A missing type defaults to 0, which hides the save button.
            mType = getArguments().getInt("type",0);
        }

        textViewSavePic.setVisibility( mType == 1 ? View.VISIBLE : View.GONE);

        // Loading is skipped when no file name is given or the activity is gone, and in that case
        // the drawing cache is also left disabled.
        if (!TextUtils.isEmpty(mFileName) && getActivity() != null && !getActivity().isDestroyed()) {

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.main_place_holder_match_bitmap)
                    .placeholder(R.drawable.main_place_holder_match_bitmap);

            Glide.with(mContext).asBitmap()
                    .apply(options)
                    .load(mFileName)
                    .override(ScreenUtils.getScreenWidth(getActivity()), Integer.MAX_VALUE)
                    .into(imageViewPreviewPhoto);

            //开启绘制缓存，用于保存图片
            imageViewPreviewPhoto.setDrawingCacheEnabled(true);
        }
    }

    @OnClick({R.id.imageView_previewPhoto, R.id.textView_savePic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_savePic:

                setPermission();
                break;
            case R.id.imageView_previewPhoto:

                // Tapping the image closes the preview screen, but only while the activity is
                // still alive.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    getActivity().finish();
                }

                break;
        }
    }

    /**
     * 保存图片  需要存储权限和网络权限
     */
    private void setPermission() {
        final PermissionUtils permission = PermissionUtils.permission("android.permission-group.STORAGE", "android.permission.INTERNET"
                , "android.permission.ACCESS_NETWORK_STATE");

        // If either checked permission is missing, saving waits for onGranted; a denial shows a
        // toast and closes the activity instead.
        if (!PermissionUtils.isGranted("android.permission-group.STORAGE", "android.permission.INTERNET")) {
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    saveBitmap();
                }

                @Override
                public void onDenied() {
                    ToastUtils.showShort("拒绝必要权限将影响您的使用");

                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().finish();
                    }
                }
            });
            permission.request();

        } else {
            saveBitmap();
        }
    }

    /**
     * 保存图片
     */
    private void saveBitmap() {
        // The cache holds the view as drawn, so the saved image is what is on screen, including
        // the error placeholder if loading failed; it is null when the cache was never enabled,
        // for example when no file name was given.
        Bitmap bitmap = imageViewPreviewPhoto.getDrawingCache();
        if (bitmap != null) {
            // PhotoUtils.saveBitmap reports success as a boolean, and both failure paths show the
            // same toast.
            if (PhotoUtils.saveBitmap(getContext(), bitmap)) {
                ToastUtils.showShort("保存成功");
            } else {
                ToastUtils.showShort("保存失败");
            }
        } else {
            ToastUtils.showShort("保存失败");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the static reference stops it from holding a destroyed fragment.
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onSuccessful(Object results, int s, Map map, int flag) {

    }
}
