/*
 * Hosts a two-page ViewPager feed with a follow tab (page 0) and a recommend tab (page 1), keeping
 * the tab titles, the selected page and the fields mType and mCurPos in step. Tab taps, page
 * swipes and the default setup all go through setFollowTitle or setRecommendTitle, which move the
 * pager and restyle both titles. The follow tab is entered only when the user is logged in;
 * otherwise the pager is held on page 1 and the login screen opens. A double tap on any of the
 * three overlay views, or a call to setScrollTop, scrolls the current page's list to the top. The
 * host activity must implement HomeContract.MainScrollListener, which is notified on each page
 * selection.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.content.Context;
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
import com.jaltevan.orangecat.adapter.dynamic.DynamicFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPublishActivity;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.SingleDoubleClickListener;

import java.util.Map;

public class DynamicFragment extends BaseFragment implements SingleDoubleClickListener.MyClickCallBack {

    @BindView(R.id.textView_follow)
    public TextView textViewFollow;
    @BindView(R.id.textView_recommend)
    public TextView textViewRecommend;
    @BindView(R.id.viewPager_dynamicHome)
    public ViewPager viewPagerDynamicHome;
    @BindView(R.id.linearLayout_tabView)
    public RelativeLayout linearLayoutTabView;
    @BindView(R.id.view_leftLayout)
    public View viewLeftLayout;
    @BindView(R.id.view_centerLayout)
    public View viewCenterLayout;
    @BindView(R.id.view_rightLayout)
    public View viewRightLayout;
    @BindView(R.id.imageView_artistSearch)
    public ImageView imageViewArtistSearch;
    @BindView(R.id.imageView_dynamicPulish)
    public ImageView imageViewDynamicPulish;

    public DynamicFragmentPagerAdapter dynamicFragmentPagerAdapter;

    /**
     * 0 是关注  1是推荐
     */
    public int mType = 1;
    /**
     * Index of the page last set by setFollowTitle or setRecommendTitle; it is 0 until initView
     * applies the recommend default, and setTop uses it to choose which page fragment to scroll.
     */
    public int mCurPos ;

    public DynamicFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_fragment;
    }

    @Override
    public void initView() {

        imageViewArtistSearch.setVisibility(View.GONE);
        // Top padding equal to the status bar height keeps the tab row below the status bar.
        linearLayoutTabView.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        dynamicFragmentPagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(),mView);
        viewPagerDynamicHome.setAdapter(dynamicFragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild the other page's fragment.
        viewPagerDynamicHome.setOffscreenPageLimit(2);
        viewPagerDynamicHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // mView is null after onDetach, so the host is notified only while this fragment
                // is attached.
                if (mView != null) {
                    mView.mainScroll(true);
                }


                // The title methods set mCurPos before calling setCurrentItem, so the
                // onPageSelected they trigger sees a matching position and does not call back in.
                // A user swipe from page 1 to page 0 differs from mCurPos and runs setFollowTitle;
                // if logged out, that sends the pager back to page 1, and this check then skips.
                if (mCurPos != position) {

                    if (position == 0) {
                        setFollowTitle();
                    } else {
                        setRecommendTitle();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认设置
        setRecommendTitle();

        // Each overlay view gets its own listener instance, and all three report back to this
        // fragment's oneClick and doubleClick.
        viewLeftLayout.setOnTouchListener(new SingleDoubleClickListener(this));
        viewCenterLayout.setOnTouchListener(new SingleDoubleClickListener(this));
        viewRightLayout.setOnTouchListener(new SingleDoubleClickListener(this));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.textView_follow, R.id.textView_recommend, R.id.imageView_dynamicPulish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_follow:

                // Tapping the tab that is already active does nothing.
                if (mType != 0) {
                    setFollowTitle();
                }

                break;
            case R.id.textView_recommend:

                if (mType != 1) {
                    setRecommendTitle();
                }

                break;
            case R.id.imageView_dynamicPulish:

                startActivity(DynamicPublishActivity.class);

                break;
        }
    }

    /**
     * 设置当前标题关注
     */
    private void setFollowTitle() {

        // When logged out, mCurPos and mType stay unchanged and the pager is forced back to page
        // 1, so a swipe onto the follow page bounces back while the login screen opens.
        if (UserUtils.isLogin()) {
            mCurPos = 0;
            mType = 0;

            viewPagerDynamicHome.setCurrentItem(0);
            // Active title is 18sp, bold and dark with the top icon; inactive title is 16sp,
            // regular and lighter, and drawable 0 clears its icon.
            setTextView(textViewFollow, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
            setTextView(textViewRecommend, 16, false, 0xFF666666, 0);
        } else {
            viewPagerDynamicHome.setCurrentItem(1);
            startActivity(UserLoginActivity.class);
        }

    }

    /**
     * 设置当期标题为推荐
     */
    private void setRecommendTitle() {
        // The fields are set before setCurrentItem so the resulting onPageSelected call sees
        // mCurPos equal to the position and does not re-enter this method.
        mCurPos = 1;
        mType = 1;

        viewPagerDynamicHome.setCurrentItem(1);
        setTextView(textViewRecommend, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewFollow, 16, false, 0xFF666666, 0);
    }

    private void setTextView(TextView view, int textSize, boolean isBold, int textColor, int imgResource) {
        // The sp value is first converted to pixels and then applied with COMPLEX_UNIT_PX, so the
        // font scale is applied exactly once.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(getContext(), textSize));
        // Fake bold thickens the stroke of the current typeface instead of switching to a bold
        // typeface.
        view.getPaint().setFakeBoldText(isBold);
        view.setTextColor(textColor);
        // The drawable goes in the top slot; a resource id of 0 removes any drawable already
        // there.
        view.setCompoundDrawablesWithIntrinsicBounds(0, imgResource, 0, 0);
    }

    private void setTop() {
        if (dynamicFragmentPagerAdapter != null ) {
                // The page is chosen by mCurPos, so the scroll targets the page last set through
                // the title methods; fragments of other types are ignored.
                Fragment fragment = dynamicFragmentPagerAdapter.getItem(mCurPos);

            if (fragment instanceof DynamicFollowFragment) {
                DynamicFollowFragment followFragment = (DynamicFollowFragment) fragment;
                followFragment.scrollTop();
            } else if (fragment instanceof DynamicRecommendFragment) {
                DynamicRecommendFragment recommendFragment = (DynamicRecommendFragment) fragment;
                recommendFragment.scrollTop();
            }
        }
    }


    @Override
    public void oneClick(View v) {

    }

    @Override
    public void doubleClick(View v) {
        // Single taps on the overlay views are ignored; only a double tap scrolls the current list
        // to the top.
        setTop();
    }

    /**
     * 当前tab 滑动置顶
     */
    public void setScrollTop() {
        setTop();
    }


    public HomeContract.MainScrollListener mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, attaching fails with a RuntimeException.
        if (context instanceof HomeContract.MainScrollListener) {
            mView = (HomeContract.MainScrollListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mView != null) {
            // Dropping the reference stops onPageSelected from calling into an activity this
            // fragment is no longer attached to.
            mView = null;
        }
    }

    @Override
    public void onSuccessful(Object results, int s, Map map, int flag) {

    }

}
