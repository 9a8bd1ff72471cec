/*
 * Shows two fragments, a CatalogFragment and a CatalogBookmarkFragment, as pages of a ViewPager,
 * with two tab labels above that switch pages and restyle themselves. initData reads bookId,
 * catalogFrom and openAction from the launching Intent, passes the first two to both fragments in
 * one Bundle, and picks the first page: page 1 when openAction is non-empty, page 0 otherwise. Tab
 * taps and swipes both go through setChoiceness, which keeps the pager position and the tab
 * styling in step. The catalog view callbacks are implemented with empty bodies.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.LibrariesFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.ui.libraries.fragment.CatalogBookmarkFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.CatalogFragment;
import com.jaltevan.orangecat.ui.readercore.bean.BookMark;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 目录 */
public class CatalogActivity extends BaseActivity implements HomeContract.ReaderCatalogView {

    @BindView(R.id.textView_catalogTab)
    public TextView textView_catalogTab;

    @BindView(R.id.textView_catalogBookmark)
    public TextView textView_catalogBookmark;

    @BindView(R.id.viewPager_catalogList)
    public ViewPager viewPager_catalogList;

    public CatalogFragment catalogFragment;
    public CatalogBookmarkFragment catalogBookmarkFragment;
    /**
     * Order matters: index 0 is catalogFragment and index 1 is catalogBookmarkFragment, matching
     * the page numbers that onClick and setChoiceness use.
     */
    public List<Fragment> fragments;
    public String bookId;
    public String catalogFrom;
    public String openAction;

    @OnClick({
        R.id.textView_catalogTab,
        R.id.textView_catalogBookmark,
        R.id.imageView_catalogBack
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_catalogTab:
                setChoiceness(0);
                break;
            case R.id.textView_catalogBookmark:
                setChoiceness(1);
                break;
            case R.id.imageView_catalogBack:
                back();
                break;
        }
    }

    /**
     * The selected tab gets 18sp, the top icon and fake bold, and the other gets 16sp, no drawable
     * and normal weight; for example, choice 1 enlarges and bolds the bookmark label and resets
     * the catalog label, and any other value moves the pager but leaves the styling unchanged.
     */
    private void setChoiceness(int choice) {
        // When called from onPageSelected the pager is already on this page, and setting the same
        // item does not fire onPageSelected again, so the swipe path does not loop.
        viewPager_catalogList.setCurrentItem(choice);
        switch (choice) {
            case 0:
                // sp2px converts to pixels first, and the size is set in PX units so the converted
                // value is not scaled a second time.
                textView_catalogTab.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 18));
                textView_catalogTab.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.dynamic_title_top_icon, 0, 0);
                textView_catalogTab.getPaint().setFakeBoldText(true);
                textView_catalogBookmark.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 16));
                textView_catalogBookmark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView_catalogBookmark.getPaint().setFakeBoldText(false);
                break;
            case 1:
                textView_catalogTab.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 16));
                textView_catalogTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView_catalogTab.getPaint().setFakeBoldText(false);
                textView_catalogBookmark.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 18));
                textView_catalogBookmark.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.dynamic_title_top_icon, 0, 0);
                textView_catalogBookmark.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.catalog_activity;
    }

    @Override
    public void initData() {
        // getStringExtra gives null for an absent extra; a null bookId or catalogFrom is passed on
        // to the fragments as is.
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        catalogFrom = intent.getStringExtra("catalogFrom");
        openAction = intent.getStringExtra("openAction");
        // 传值 书 id
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("catalogFrom", catalogFrom);
        catalogFragment = new CatalogFragment();
        catalogFragment.setArguments(bundle);
        catalogBookmarkFragment = new CatalogBookmarkFragment();
        catalogBookmarkFragment.setArguments(bundle);
        fragments = new ArrayList<>();
        fragments.add(catalogFragment);
        fragments.add(catalogBookmarkFragment);
        LibrariesFragmentPagerAdapter adapter =
                new LibrariesFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager_catalogList.setAdapter(adapter);
        // Added before the initial setChoiceness below, so the starting page change also reaches
        // this listener and is styled again by it.
        viewPager_catalogList.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        setChoiceness(position);
                    }

                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // TextUtils.isEmpty treats null and "" alike, so both open page 0; any non-empty
        // openAction, whatever its content, opens page 1.
        if (!TextUtils.isEmpty(openAction)) {
            setChoiceness(1);
        } else {
            setChoiceness(0);
        }
    }

    /**
     * Left empty: all setup happens in initData, which needs the bound views to be ready.
     */
    @Override
    public void initView() {
    }

    /**
     * These catalog view callbacks have empty bodies, so calls to them have no effect on this
     * screen.
     */
    @Override
    public void onSuccessful(Object t, int type, Map map, int screen) {
    }

    @Override
    public void skipToChapter(int chapterId) {
    }

    @Override
    public void skipToMark(BookMark bookMark) {
    }
}
