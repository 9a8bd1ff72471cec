/*
 * Loads images into ImageViews with Glide and also clears or trims Glide's caches through static
 * helpers. Each load method picks its placeholder, its error drawable and an optional blur by
 * screen purpose. One shared instance is reached through getInstance, and the holder class creates
 * it on first use. A load method first checks that its Context, Activity or Fragment can still
 * start a request, then builds a fresh RequestOptions and starts a Glide request bound to that
 * caller's lifecycle. For a null or empty URL, some methods load a local drawable instead, while
 * the Activity and Fragment glideLoad overloads start no request at all.
 */
package com.jaltevan.orangecat.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaltevan.module_businesslayerlib.R;
import com.jaltevan.orangecat.ui.readercore.thread.ThreadPoolUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @des 图片加载工具类
 */
public class GlideLoadUtils {

    /**
     * Log tag for every failure message written by the load methods.
     */
    public String TAG = "ImageLoader";

    /**
     * The JVM initializes this nested class only when getInstance first reads INSTANCE, so the
     * object is created once, lazily, without explicit locking.
     */
    public static class GlideLoadUtilsHolder {
        public static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    private GlideLoadUtils() {
    }

    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * 加载图片
     */
    public void glideLoad(Context context, String picUrl, ImageView mImageView, boolean isMatch) {
        // A null context ends the call after a log line; no request is started and the view is
        // left as it was.
        if (context == null) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        RequestOptions options = null;
        // isMatch picks the match-style drawable for both the loading and the error state;
        // otherwise the item-style drawable is used.
        if (!isMatch) {
            options = new RequestOptions()
                    .error(R.drawable.main_place_holder_item_bitmap)
                    .placeholder(R.drawable.main_place_holder_item_bitmap);
        } else {
            options = new RequestOptions()
                    .error(R.drawable.main_place_holder_match_bitmap)
                    .placeholder(R.drawable.main_place_holder_match_bitmap);
        }
        // TextUtils.isEmpty is true for null as well as "", so both fall back to loading the item
        // placeholder drawable, even when isMatch chose the match-style options.
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(context).load(picUrl).apply(options).into(mImageView);
        } else {
            Glide.with(context).load(R.drawable.main_place_holder_item_bitmap).apply(options).into(mImageView);
        }
    }

    /**
     * 加载图片
     */
    public void glideLoad(Context context, int drawableId, ImageView mImageView, boolean isMatch) {
        if (context == null) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        RequestOptions options = null;
        if (!isMatch) {
            options = new RequestOptions()
                    .error(R.drawable.main_place_holder_item_bitmap)
                    .placeholder(R.drawable.main_place_holder_item_bitmap);
        } else {
            options = new RequestOptions()
                    .error(R.drawable.main_place_holder_match_bitmap)
                    .placeholder(R.drawable.main_place_holder_match_bitmap);
        }

        // The resource id is handed to Glide with no check; the chosen placeholder shows until it
        // is decoded, and the error drawable shows if it cannot be loaded.
        Glide.with(context).load(drawableId).apply(options).into(mImageView);
    }

    /**
     * 加载图片
     */
    public void glideLoad(Activity activity, String picUrl, ImageView mImageView, boolean isMatch) {
        // Glide refuses to start a load for a destroyed Activity, so this check comes before
        // Glide.with; a null or destroyed activity only logs.
        if (activity != null && !activity.isDestroyed()) {
            RequestOptions options = null;
            if (!isMatch) {
                options = new RequestOptions()
                        .error(R.drawable.main_place_holder_item_bitmap)
                        .placeholder(R.drawable.main_place_holder_item_bitmap);
            } else {
                options = new RequestOptions()
                        .error(R.drawable.main_place_holder_match_bitmap)
                        .placeholder(R.drawable.main_place_holder_match_bitmap);
            }
            // Unlike the Context overload, an empty URL starts no request here, so the ImageView
            // keeps whatever it showed before.
            if (!TextUtils.isEmpty(picUrl)) {
                Glide.with(activity).load(picUrl).apply(options).into(mImageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 加载图片
     */
    public void glideLoad(Fragment fragment, String picUrl, ImageView mImageView) {
        // A fragment with no activity is not attached and Glide cannot start a request for it;
        // binding to the fragment ties the load to the fragment's lifecycle.
        if (fragment == null || null == fragment.getActivity()) {
            Log.i(TAG, "Picture loading failed,fragment is null");
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_place_holder_item_bitmap)
                .placeholder(R.drawable.main_place_holder_item_bitmap);
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(fragment).load(picUrl).apply(options).into(mImageView);
        }

    }

    /**
     * 模糊横幅图
     */
    public void glideMyBannerLoad(Context context, String picUrl, ImageView mImageView) {
        if (context == null) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        // Blurred banner: the avatar icon is both placeholder and error image, and
        // BlurTransformation(6, 8) blurs the loaded bitmap with radius 6 after downsampling by 8.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_default_avatar_icon)
                .placeholder(R.drawable.main_default_avatar_icon)
                .transform(new BlurTransformation(6, 8));
        if (!TextUtils.isEmpty(picUrl)) {
            // AUTOMATIC lets Glide decide what to keep on disk based on the source, and the
            // cross-fade animates from the placeholder to the blurred image.
            Glide.with(context)
                    .load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mImageView);
        } else {
            // This fallback applies no options, so the default avatar is shown without blur.
            Glide.with(context).load(R.drawable.main_default_avatar_icon).into(mImageView);
        }
    }

    /**
     * 用户主页背景图
     */
    public void glideMyUserHomeLoad(Activity activity, String picUrl, ImageView mImageView) {
        // Same guard as the Activity glideLoad overload: a null or destroyed activity only logs
        // and starts no request.
        if (activity == null || activity.isDestroyed()) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        // Lighter blur than the banner, radius 3 with no downsampling, over the user home
        // background drawable.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.user_personal_home_bg)
                .placeholder(R.drawable.user_personal_home_bg)
                .transform(new BlurTransformation(3, 1));
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(activity)
                    .load(picUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mImageView);
        } else {
            // Without a URL the background drawable is shown unblurred, since no options are
            // applied.
            Glide.with(activity).load(R.drawable.user_personal_home_bg).into(mImageView);
        }
    }

    /**
     * 用户主页头像
     */
    public void glideMyUserHeadLoad(Context context, String picUrl, ImageView mImageView) {
        // Plain avatar load with no blur or cross-fade; an empty URL shows the default avatar
        // directly.
        if (context == null) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_default_avatar_icon)
                .placeholder(R.drawable.main_default_avatar_icon);
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(context).load(picUrl).apply(options).into(mImageView);
        } else {
            Glide.with(context).load(R.drawable.main_default_avatar_icon).into(mImageView);
        }
    }

    /**
     * 用户主页头像
     */
    public void glideMyUserHeadLoad(Activity activity, String picUrl, ImageView mImageView) {
        // Overload resolution picks this version whenever the argument's static type is Activity,
        // so such callers get the destroyed check rather than only the null check of the Context
        // version.
        if (activity == null || activity.isDestroyed()) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_default_avatar_icon)
                .placeholder(R.drawable.main_default_avatar_icon);
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(activity).load(picUrl).apply(options).into(mImageView);
        } else {
            Glide.with(activity).load(R.drawable.main_default_avatar_icon).into(mImageView);
        }
    }

    /**
     * 偏好设置模糊背景
     */
    public void glidePreferenceBgLoad(Context context, int path, ImageView mImageView) {
        // Blurs a local drawable given by resource id with radius 4 and no downsampling; no
        // placeholder or error image is set.
        if (context == null) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        DisplayUtils.getScreenWidth(context);
        RequestOptions options = new RequestOptions()
                .transform(new BlurTransformation(4, 1));
        Glide.with(context)
                .load(path)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageView);
    }

    /**
     * 书架顶部背景图
     */
    public void glideShelfLoad(Context context, String picUrl, ImageView mImageView) {
        if (context == null) {
            Log.i(TAG, "Picture loading failed,context is null");
            return;
        }
        // The shelf drawable serves as placeholder, as error image and as the fallback when the
        // URL is empty.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.shelf_top_bg)
                .placeholder(R.drawable.shelf_top_bg);
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(context).load(picUrl).apply(options).into(mImageView);
        } else {
            Glide.with(context).load(R.drawable.shelf_top_bg).apply(options).into(mImageView);
        }
    }

    public static void clearDiskCache(Context context) {
        // Glide's clearDiskCache blocks and must run off the main thread, so it is queued on the
        // shared thread pool. clearMemory must run on the main thread, so it runs right away on
        // the caller's thread, which means callers are expected on the main thread.
        ThreadPoolUtil.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        Glide.get(context).clearMemory();
    }

    public static void clearMemory(Context context) {
        // Drops Glide's in-memory caches; like the call above, Glide expects this on the main
        // thread.
        Glide.get(context).clearMemory();
    }

    /**
     * Passes the memory trim level unchanged to Glide so it can shrink its caches; any exception
     * is caught and ignored, so callers never see a failure.
     */
    public static void trimMemory(Context context, int level) {
        try {
            Glide.get(context).trimMemory(level);
        } catch (Exception e) {

        }
    }
}
