/*
 * SmartRefreshLayout subclass that, when inflated with attributes, inserts a MyHeaderView as its
 * first child and registers a default footer creator that builds a CustomFooter.
 */
package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MyHeaderView mHeaderView;

    private static final DefaultRefreshFooterCreator FOOTER_CREATOR = new DefaultRefreshFooterCreator() {
        @NonNull
        @Override
        public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
            return new CustomFooter(context);
        }
    };

    /**
     * Programmatic construction skips both the header and the footer setup, so mHeaderView stays
     * null.
     */
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


        mHeaderView = new MyHeaderView(context);
        addView(mHeaderView, 0);

        //关闭下拉刷新
        this.finishRefresh(6000);
        //关闭上拉加载
        this.finishLoadMore(6000);

        // The creator is set on the SmartRefreshLayout class rather than on this instance, so
        // every layout shares it.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FOOTER_CREATOR);
    }

}
