package com.jaltevan.orangecat.ui.readercore.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltevan.orangecat.R;

/**
 * Static image loading for the reader pages and ad views: a cover with the item placeholder, or an
 * icon with the options the caller passes (getEmptyConfig: no placeholder, no error image).
 */
public class GlideImageLoader {

    private GlideImageLoader() {
    }

    /**
     * Options without placeholder or error image, so a missing icon leaves the view empty.
     */
    public static RequestOptions getEmptyConfig() {
        return new RequestOptions();
    }

    /**
     * Cover images: the item placeholder shows while loading and when the url is empty or fails.
     */
    public static void load(String url, ImageView imageView) {
        load(url, imageView, new RequestOptions()
                .placeholder(R.drawable.main_place_holder_item_bitmap)
                .error(R.drawable.main_place_holder_item_bitmap));
    }

    public static void load(String url, ImageView imageView, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // An empty url clears what a reused view showed before, then shows the error image if
            // the options have one.
            Glide.with(imageView).clear(imageView);
            if (options.getErrorId() != 0) {
                imageView.setImageResource(options.getErrorId());
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * Drops Glide's memory cache; does nothing without a context (a fragment already detached).
     */
    public static void clearMemory(Context context) {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
