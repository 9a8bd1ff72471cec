package com.jaltevan.orangecat.ui.libraries.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaltevan.model.connector.LibrariesScrollListener;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.LibrariesFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.interfacebehavior.BannerJumpListener;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;
import com.jaltevan.orangecat.ui.libraries.activity.SearchActivity;
import com.jaltevan.orangecat.ui.libraries.activity.SignInActivity;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The library tab of MainActivity: a title bar over three pages (featured, light fiction and the
 * collection list) with the search entry, and a floating sign-in entry that steps aside while a
 * page scrolls. Banner jumps of the pages go to the listener MainActivity sets with setBannerJump.
 */
public class LibrariesFragment extends BaseFragment implements LibrariesScrollListener, HomeContract.LibraryFragmentScrollListener {

    public static final int CHOICENESS_TAG = 0;//精选
    public static final int LIGHT_FICTION_TAG = 1;//轻小说
    public static final int COLLECTION_TAG = 2;//收藏榜

    public RelativeLayout relativeLayoutLibrariesTitle;
    public TextView textViewChoiceness;
    public TextView textViewLightFiction;
    public TextView textViewCollection;
    public TextView textViewLibrariesSearch;
    public TextView textViewLibrariesSignIn;
    public ViewPager viewPagerLibraries;

    public LibrariesChoicenessFragment librariesChoicenessFragment;
    public LibrariesLightFictionFragment librariesLightFictionFragment;
    public CollectionListFragment collectionListFragment;
    public List<Fragment> fragments;
    public LibrariesFragmentPagerAdapter librariesFragmentPagerAdapter;

    public BannerJumpListener bannerJump;
    public HomeContract.MainScrollListener mView;
    /**
     * Title state each page reported last: 0 at the top of its banner (clear title bar), 1 once
     * scrolled past it (solid title bar). The collection page has no banner and stays 1.
     */
    public int[] mTitleStates = {0, 0, 1};
    public int mCurPos = CHOICENESS_TAG;

    public LibrariesFragment() {
    }

    /**
     * Set before the fragment is added (MainActivity does so right after construction); the pages
     * get it when they are built, and again here if they already exist.
     */
    public void setBannerJump(BannerJumpListener bannerJump) {
        this.bannerJump = bannerJump;
        if (librariesChoicenessFragment != null) {
            librariesChoicenessFragment.setJumpOther(bannerJump);
        }
        if (librariesLightFictionFragment != null) {
            librariesLightFictionFragment.setJumpOther(bannerJump);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.libraries_fragment;
    }

    @Override
    public void initView() {
        View root = getView();
        relativeLayoutLibrariesTitle = root.findViewById(R.id.relativeLayout_librariesTitle);
        textViewChoiceness = root.findViewById(R.id.textView_librariesChoiceness);
        textViewLightFiction = root.findViewById(R.id.textView_librariesLightFiction);
        textViewCollection = root.findViewById(R.id.textView_librariesCollection);
        textViewLibrariesSearch = root.findViewById(R.id.textView_librariesSearch);
        textViewLibrariesSignIn = root.findViewById(R.id.textView_librariesSignIn);
        viewPagerLibraries = root.findViewById(R.id.viewPager_libraries);

        // The title bar sits below the status bar.
        relativeLayoutLibrariesTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        librariesChoicenessFragment = new LibrariesChoicenessFragment();
        librariesChoicenessFragment.setJumpOther(bannerJump);
        librariesChoicenessFragment.setScrollListener(this);
        librariesChoicenessFragment.setMainFragmentScrollView(mView, this);

        librariesLightFictionFragment = new LibrariesLightFictionFragment();
        librariesLightFictionFragment.setJumpOther(bannerJump);
        librariesLightFictionFragment.setScrollListener(this);
        librariesLightFictionFragment.setMainFragmentScrollView(mView, this);

        collectionListFragment = new CollectionListFragment();

        // Page positions equal the *_TAG constants.
        fragments = new ArrayList<>();
        fragments.add(librariesChoicenessFragment);
        fragments.add(librariesLightFictionFragment);
        fragments.add(collectionListFragment);

        librariesFragmentPagerAdapter = new LibrariesFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPagerLibraries.setAdapter(librariesFragmentPagerAdapter);
        // All three pages stay alive, so their lists keep their place when switching.
        viewPagerLibraries.setOffscreenPageLimit(fragments.size());
        viewPagerLibraries.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurPos = position;
                setTabTitle(position);
                setTitleBackground(mTitleStates[position]);
                // A new page starts with the bottom bar in view.
                if (mView != null) {
                    mView.mainScroll(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == textViewChoiceness) {
                    viewPagerLibraries.setCurrentItem(CHOICENESS_TAG);
                } else if (v == textViewLightFiction) {
                    viewPagerLibraries.setCurrentItem(LIGHT_FICTION_TAG);
                } else if (v == textViewCollection) {
                    viewPagerLibraries.setCurrentItem(COLLECTION_TAG);
                } else if (v == textViewLibrariesSearch) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("search_source", "shuguan");
                    startActivity(intent);
                } else if (v == textViewLibrariesSignIn) {
                    startActivity(SignInActivity.class);
                }
            }
        };
        textViewChoiceness.setOnClickListener(tabClick);
        textViewLightFiction.setOnClickListener(tabClick);
        textViewCollection.setOnClickListener(tabClick);
        textViewLibrariesSearch.setOnClickListener(tabClick);
        textViewLibrariesSignIn.setOnClickListener(tabClick);

        setTabTitle(CHOICENESS_TAG);
        setTitleBackground(mTitleStates[CHOICENESS_TAG]);
    }

    @Override
    public void initData() {

    }

    /**
     * The selected page's title is larger and bold.
     */
    private void setTabTitle(int position) {
        TextView[] titles = {textViewChoiceness, textViewLightFiction, textViewCollection};
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i == position;
            titles[i].setSelected(selected);
            titles[i].setTextSize(selected ? 18 : 15);
            titles[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * 0: the title bar is clear over the page's banner; 1: it turns solid white.
     */
    private void setTitleBackground(int state) {
        relativeLayoutLibrariesTitle.setBackgroundColor(state == 0 ? 0x00FFFFFF : 0xFFFFFFFF);
    }

    /**
     * 滚动监听，修改头部的颜色。Pages report through this while they scroll; the state is kept for the
     * page on show and applied at once.
     */
    @Override
    public void scrollChangeTitleColor(int scrollY) {
        if (viewPagerLibraries == null) {
            return;
        }
        mTitleStates[viewPagerLibraries.getCurrentItem()] = scrollY;
        setTitleBackground(scrollY);
    }

    /**
     * While a page scrolls, the floating sign-in entry slides half out to the right and fades.
     */
    @Override
    public void scrollAnimation() {
        if (textViewLibrariesSignIn != null) {
            textViewLibrariesSignIn.animate().translationX(textViewLibrariesSignIn.getWidth() / 2f).alpha(0.5f).setDuration(200);
        }
    }

    /**
     * When scrolling stops it comes back.
     */
    @Override
    public void scrollStop() {
        if (textViewLibrariesSignIn != null) {
            textViewLibrariesSignIn.animate().translationX(0).alpha(1f).setDuration(200);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // MainActivity hides its bottom bar while a page scrolls down.
        if (context instanceof HomeContract.MainScrollListener) {
            mView = (HomeContract.MainScrollListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mView = null;
    }

    @Override
    public void onSuccessful(Object result, int httpCode, Map parm, int total) {

    }
}
