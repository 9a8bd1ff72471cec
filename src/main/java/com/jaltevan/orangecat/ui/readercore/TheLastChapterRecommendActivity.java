/*
 * Activity that only inflates the the_lastchapter_recommend layout; its view setup, data loading
 * and network-success hooks are all empty, so it loads no data and handles no results.
 */
package com.jaltevan.orangecat.ui.readercore;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;

import java.util.Map;

public class TheLastChapterRecommendActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.the_lastchapter_recommend;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccessful(Object result, int tag, Map parame, int ID) {

    }

}
