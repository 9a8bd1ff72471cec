/*
 * Shows a full-screen, swipeable preview of a list of pictures passed in by the screen that opens
 * it. The list, the start position and a type value come from the intent extras in initView. They
 * go to a fragment pager adapter, and the pager then moves to the requested page. When the list is
 * missing or empty the pager is left without an adapter.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicPhotoPreviewFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Map;

public class DynamicPhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.viewPager_photoPreview)
    public ViewPager viewPagerPhotoPreview;
    public ArrayList<String> mFileNameList;
    public int mPos = 0;
    public int mType;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_photo_preview_activity;
    }

    @Override
    public void initView() {
        // Missing extras fall back to 0 for position and type, and to null for the list, which
        // skips the pager setup below.
        if(getIntent() != null){
            mFileNameList = getIntent().getStringArrayListExtra("fileNameData");
            mPos = getIntent().getIntExtra("position",0);
            mType = getIntent().getIntExtra("type",0);
        }
        StatusBarUtil.setStatusBar(this,false,true);
        setTitleImg(R.drawable.main_white_back_icon, "", -1);
        setToolBarBg(R.color.color_000000);
        if(mFileNameList != null && mFileNameList.size() >0){
            viewPagerPhotoPreview.setAdapter(new DynamicPhotoPreviewFragmentPagerAdapter(getSupportFragmentManager(),mFileNameList,mType));
            // A limit equal to the page count keeps every page's fragment alive once it is
            // created, so swiping back never rebuilds a picture.
            viewPagerPhotoPreview.setOffscreenPageLimit(mFileNameList.size());
            viewPagerPhotoPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // This runs after setAdapter because the pager needs an adapter before it can move to
            // a page. A position of -1 from the caller is clamped by ViewPager to the first page.
            viewPagerPhotoPreview.setCurrentItem(mPos);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccessful(Object t, int action, Map head, int page) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass writes its state into a throwaway Bundle, so outState stays empty and
        // recreated fragments are not restored from it.
        super.onSaveInstanceState(new Bundle());
    }
}
