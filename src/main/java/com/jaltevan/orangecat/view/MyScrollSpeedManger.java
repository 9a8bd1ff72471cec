package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import java.lang.reflect.Field;

/**
 * A layout manager for a banner's ViewPager2 whose automatic page turn takes the banner's scroll
 * time (Banner.setScrollTime) instead of ViewPager2's fixed short animation.
 */
public class MyScrollSpeedManger extends LinearLayoutManager {

    public Banner mBanner;

    public MyScrollSpeedManger(Context context, Banner banner, LinearLayoutManager original) {
        super(context, original.getOrientation(), false);
        mBanner = banner;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return mBanner.getScrollTime();
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Spread the scroll time over one page width.
                int width = Math.max(1, getWidth());
                return (float) mBanner.getScrollTime() / width;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Puts a MyScrollSpeedManger into the banner's ViewPager2: on its RecyclerView and into the
     * ViewPager2 fields that hold the layout manager, so paging and page callbacks keep working.
     * If the ViewPager2 internals cannot be reached the banner keeps its own layout manager.
     */
    public static void reflectLayoutManager(Banner banner) {
        try {
            ViewPager2 viewPager2 = banner.getViewPager2();
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            LinearLayoutManager original = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (original == null) {
                return;
            }
            MyScrollSpeedManger manager = new MyScrollSpeedManger(banner.getContext(), banner, original);

            Field layoutManagerField = ViewPager2.class.getDeclaredField("mLayoutManager");
            layoutManagerField.setAccessible(true);

            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            Object scrollEventAdapter = scrollEventAdapterField.get(viewPager2);
            Field scrollLayoutManagerField = scrollEventAdapter.getClass().getDeclaredField("mLayoutManager");
            scrollLayoutManagerField.setAccessible(true);

            Field transformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            transformerAdapterField.setAccessible(true);
            Object transformerAdapter = transformerAdapterField.get(viewPager2);
            Field transformerLayoutManagerField = transformerAdapter.getClass().getDeclaredField("mLayoutManager");
            transformerLayoutManagerField.setAccessible(true);

            // All fields were found: now swap them together.
            recyclerView.setLayoutManager(manager);
            layoutManagerField.set(viewPager2, manager);
            scrollLayoutManagerField.set(scrollEventAdapter, manager);
            transformerLayoutManagerField.set(transformerAdapter, manager);
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
    }
}
