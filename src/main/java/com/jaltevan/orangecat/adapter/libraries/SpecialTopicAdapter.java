/*
 * Binds the topic picks. Each row shows a topic image and name, and tapping it opens
 * CommentWebActivity with that topic's link, image, name and type as extras.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.content.Intent;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetSubjectListBean;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.ui.main.CommentWebActivity;

import java.util.List;

/**
 * 专题精选
 */
public class SpecialTopicAdapter extends BaseQuickAdapter<GetSubjectListBean, BaseViewHolder> {

    public SpecialTopicAdapter(int layoutResId, List<GetSubjectListBean> data) {
        super(layoutResId, data);
    }

    /**
     * The click listener is replaced on every bind, so a recycled row opens the topic now bound to
     * it.
     */
    @Override
    public void convert(BaseViewHolder helper, GetSubjectListBean item) {
        ShapeableImageView img = helper.getView(R.id.shapeImageView_specialTopic);
        //设置专题图片
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.subjectImage, img, false);
        //设置专题名称
        helper.setText(R.id.textView_specialTopicName, item.subjectName);
        //添加点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The extra keys webUrl, image, title and subjectType are the names the opened
                // activity has to look up. Tracker.onClick above records the tap before the
                // activity starts.
                getContext().startActivity(new Intent(getContext(), CommentWebActivity.class)
                        .putExtra("webUrl", item.linkUrl)
                        .putExtra("image", item.subjectImage)
                        .putExtra("title", item.subjectName)
                        .putExtra("subjectType", item.subjectType));
            }
        });
    }
}
