/*
 * Stores the context, ad key and listener given to its constructor. Its load method has an empty
 * body, so it sends no request and never calls the listener.
 */
package com.jaltevan.orangecat.ad.natived;

import android.content.Context;

public class AdTouTiaoTemplateHolder {
    public NativeAdInnerListener templeAdInnerListener;
    public Context context;
    public String key;


    /**
     * 初始化
     * @param templeAdInnerListener 接口回调
     */
    public AdTouTiaoTemplateHolder(Context context, String key, NativeAdInnerListener templeAdInnerListener) {
        this.templeAdInnerListener = templeAdInnerListener;
        this.context = context;
        this.key = key;
    }

    public void load() {

    }

}
