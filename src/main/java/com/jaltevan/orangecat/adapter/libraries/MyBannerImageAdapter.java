/*
 * Feeds the banner with image URLs. onCreateHolder builds a MyImageHolder around the
 * ShapeableImageView found in the banner item layout, and onBindView loads each URL into it
 * through the shared Glide helper.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/***
 * 复写自定义适配器
 */
public class MyBannerImageAdapter extends BannerAdapter<String, MyImageHolder> {
    /**
     * Context handed to the Glide helper on every load; it is set once in the constructor.
     */
    public Context context;

    //构造方法中传入数据
    public MyBannerImageAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(MyImageHolder holder, String data, int position, int size) {
        //图片加载自己实现
        GlideLoadUtils.getInstance().glideLoad(context, data, holder.imageView, true);

    }

    @Override
    public MyImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ShapeableImageView v = (ShapeableImageView) BannerUtils.getView(parent, R.layout.librairse_item_homebanner).findViewById(R.id.imageView_homeBanner);
        return new MyImageHolder(v);
    }


}
