/*
 * Shows a two-tab screen whose ViewPager switches between a follow page at index 0 and a recommend
 * page at index 1, with two title TextViews styled to mark the active tab. Taps on the titles and
 * swipes of the pager both go through setFollowTitle and setRecommendTitle, which keep mCurPos,
 * mType, the pager position and the title styles in step. The follow tab needs a logged-in user,
 * otherwise the pager is sent back to the recommend page and the login screen opens. A double tap
 * on any of the three overlay views scrolls the current page to the top.
 */
package com.jaltevan.orangecat.ui.artist.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.artist.ArtistFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.interfacebehavior.MainScrollListener;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.view.SingleDoubleClickListener;

import java.util.Map;

public class ArtistFragment extends BaseFragment implements SingleDoubleClickListener.MyClickCallBack {

    /**
     * Bound by ArtistFragment_ViewBinding before initView runs; its click goes to onViewClicked.
     */
    @BindView(R.id.textView_follow)
    public TextView textViewFollow;
    @BindView(R.id.textView_recommend)
    public TextView textViewRecommend;
    @BindView(R.id.viewPager_dynamicHome)
    public ViewPager viewPagerArtistHome;
    @BindView(R.id.linearLayout_tabView)
    public RelativeLayout linearLayoutTabView;
    @BindView(R.id.imageView_artistSearch)
    public ImageView imageViewArtistSearch;
    @BindView(R.id.view_leftLayout)
    public View viewLeftLayout;
    @BindView(R.id.view_centerLayout)
    public View viewCenterLayout;
    @BindView(R.id.view_rightLayout)
    public View viewRightLayout;

    /**
     * Created in initView and read by setTop to find the fragment for mCurPos.
     */
    public ArtistFragmentPagerAdapter artistFragmentPagerAdapter;
    /**
     * Must be set through setScrollListener before initView, because the adapter receives its
     * value once at construction.
     */
    public MainScrollListener mainScrollListener;
    /**
     * Index of the tab that is styled as active (0 follow, 1 recommend), used by onViewClicked to
     * skip a tap on the tab that is already active.
     */
    public int mType = 1;
    /**
     * Index of the page treated as current, compared in onPageSelected and used by setTop.
     */
    public int mCurPos;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Pushes the tab bar down by the status bar height so the titles are not drawn under it.
        linearLayoutTabView.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        artistFragmentPagerAdapter = new ArtistFragmentPagerAdapter(getChildFragmentManager(), mainScrollListener);
        viewPagerArtistHome.setAdapter(artistFragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // on swipe.
        viewPagerArtistHome.setOffscreenPageLimit(2);
        viewPagerArtistHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mainScrollListener != null) {
                    // Each page change asks the listener to show its bar again, whatever page is
                    // selected.
                    mainScrollListener.mainScroll(true);
                }
                // mCurPos is set before setCurrentItem in both title methods, so the callback
                // caused by that call sees mCurPos == i and does not restyle again.
                if (mCurPos != i) {
                    if (i == 0) {
                        setFollowTitle();
                    } else {
                        setRecommendTitle();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The screen opens on the recommend page.
        setRecommendTitle();

        viewLeftLayout.setOnTouchListener(new SingleDoubleClickListener(this));
        viewCenterLayout.setOnTouchListener(new SingleDoubleClickListener(this));
        viewRightLayout.setOnTouchListener(new SingleDoubleClickListener(this));
    }

    /**
     * When no user is logged in, mCurPos and mType stay 1, the pager jumps back to page 1, and the
     * resulting onPageSelected(1) matches mCurPos and does nothing more.
     */
    private void setFollowTitle() {
        if (UserUtils.isLogin()) {
            mCurPos = 0;
            mType = 0;
            viewPagerArtistHome.setCurrentItem(0);
            setTextView(textViewFollow, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
            setTextView(textViewRecommend, 16, false, 0xFF666666, 0);
        } else {
            viewPagerArtistHome.setCurrentItem(1);
            startActivity(UserLoginActivity.class);
        }
    }

    private void setRecommendTitle() {
        mCurPos = 1;
        mType = 1;
        viewPagerArtistHome.setCurrentItem(1);
        setTextView(textViewRecommend, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewFollow, 16, false, 0xFF666666, 0);
    }

    /**
     * Converts sp to pixels first and sets the size with COMPLEX_UNIT_PX so it is not scaled
     * twice; a resId of 0 removes the top drawable.
     */
    private void setTextView(TextView textView, int sp, boolean flag, int color, int resId) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(getContext(), sp));
        textView.getPaint().setFakeBoldText(flag);
        textView.setTextColor(color);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Stores the listener that the pager adapter and onPageSelected pass scroll state to.
     */
    public void setScrollListener(MainScrollListener listener) {
        this.mainScrollListener = listener;
    }

    @Override
    public void onSuccessful(Object data, int action, Map data2, int total) {

    }


    @OnClick({R.id.textView_follow, R.id.textView_recommend, R.id.imageView_artistSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_follow:
                // The guard ignores a tap on the follow title while the follow tab is already
                // active.
                if (mType != 0) {
                    setFollowTitle();
                }
                break;
            case R.id.textView_recommend:
                if (mType != 1) {
                    setRecommendTitle();
                }
                break;
            case R.id.imageView_artistSearch:
                // Reports the search tap with a source tag, then opens the search screen with the
                // same tag as the "search_source" extra.
                UMStatisticsReportUtils.Companion.getInstance().searchClick("huashi_ym", getActivity());
                Intent intent = new Intent(getContext(), ShelfImportBookActivity.class);
                intent.putExtra("search_source", "huashi_ym");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * A single tap on the overlay views does nothing.
     */
    @Override
    public void oneClick(View v) {

    }

    @Override
    public void doubleClick(View v) {
        setTop();
    }

    private void setTop() {
        if (artistFragmentPagerAdapter != null) {
            // Only the follow and recommend fragment types can scroll to top; any other fragment
            // is ignored.
            Fragment fragment = artistFragmentPagerAdapter.getItem(mCurPos);
            if (fragment instanceof ArtistFollowFragment) {
                ((ArtistFollowFragment) fragment).scrollTop();
            } else if (fragment instanceof ArtistRecommendFragment) {
                ((ArtistRecommendFragment) fragment).scrollTop();
            }
        }
    }

    /**
     * Lets the owner trigger the same scroll-to-top as a double tap.
     */
    public void setScrollTop() {
        setTop();
    }
}
