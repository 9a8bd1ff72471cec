package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The load-more footer that MySmartRefreshLayout makes the default for every refresh layout:
 * the library's classic arrow, progress and state text ("no more data" once the list is
 * complete).
 */
public class CustomFooter extends ClassicsFooter {

    public CustomFooter(Context context) {
        this(context, null);
    }

    public CustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
