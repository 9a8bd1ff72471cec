package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The pull-to-refresh header that MySmartRefreshLayout puts first: the library's classic arrow,
 * progress and state text, without the "last updated" line.
 */
public class MyHeaderView extends ClassicsHeader {

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLastTime(false);
    }
}
