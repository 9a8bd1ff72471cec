/*
 * Hosts a two-page pager inside the reader menu, with a catalog page and a bookmark page, both
 * built in initView from the same bookId and catalogFrom arguments. Swipes reach setChoiceness
 * through the page-change listener, and taps on either tab title call it directly. setChoiceness
 * moves the pager and restyles both titles so the current one is larger, bold and carries the top
 * icon. mCurPos holds the last page the listener reported, and visibility hints are passed on to
 * both child pages.
 */
package com.jaltevan.orangecat.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.adapter.libraries.LibrariesFragmentPagerAdapter
import com.jaltevan.orangecat.commonlib.base.BaseFragment
import com.jaltevan.orangecat.commonlib.utils.SizeUtils
import com.jaltevan.orangecat.ui.libraries.fragment.CatalogBookmarkFragment
import com.jaltevan.orangecat.ui.libraries.fragment.CatalogFragment

class BookReaderMenuFragment : BaseFragment() {

    /**
     * Filled from the arguments in initView; Bundle.getString returns null for a missing key, so
     * these can end up null rather than empty.
     */
    var bookId: String? = ""
    var catalogFrom: String? = ""
    var catalogFragment: CatalogFragment? = null
    var catalogBookmarkFragment: CatalogBookmarkFragment? = null
    /**
     * The order of this list fixes the page indices: 0 is the catalog and 1 is the bookmarks,
     * which is what setChoiceness and the tab clicks assume.
     */
    var fragments: MutableList<Fragment>? = null
    /**
     * Changed only in onPageSelected; its default of 0 matches the first page shown before any
     * swipe.
     */
    var mCurPos: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.catalog_activity
    }


    // Shows the given page and highlights its tab title (larger, bold, with top icon).
    private fun setChoiceness(index: Int) {
        // When the index differs from the current page, the pager fires onPageSelected, which
        // calls this method again with the same index. Indices other than 0 or 1 move the pager
        // but leave both titles unstyled.
        requireView().findViewById<ViewPager>(R.id.viewPager_catalogList).currentItem = index
        when (index) {
            0 -> {
                // The sp values are converted to pixels first and applied with COMPLEX_UNIT_PX, so
                // the size is not scaled a second time.
                requireView().findViewById<TextView>(R.id.textView_catalogTab)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 18f).toFloat())
                requireView().findViewById<TextView>(R.id.textView_catalogTab).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.dynamic_title_top_icon,
                    0,
                    0
                )
                // Fake bold thickens the stroke through the paint, so the text becomes bold
                // without a bold typeface.
                requireView().findViewById<TextView>(R.id.textView_catalogTab).paint.isFakeBoldText = true

                requireView().findViewById<TextView>(R.id.textView_catalogBookmark)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 16f).toFloat())
                requireView().findViewById<TextView>(R.id.textView_catalogBookmark)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                requireView().findViewById<TextView>(R.id.textView_catalogBookmark).paint.isFakeBoldText = false
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.textView_catalogTab)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 16f).toFloat())
                requireView().findViewById<TextView>(R.id.textView_catalogTab)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                requireView().findViewById<TextView>(R.id.textView_catalogTab).paint.isFakeBoldText = false

                requireView().findViewById<TextView>(R.id.textView_catalogBookmark)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 18f).toFloat())
                requireView().findViewById<TextView>(R.id.textView_catalogBookmark).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.dynamic_title_top_icon,
                    0,
                    0
                )
                requireView().findViewById<TextView>(R.id.textView_catalogBookmark).paint.isFakeBoldText = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {

    }

    override fun initView() {
        // INVISIBLE keeps the back icon's space in the layout while hiding it.
        requireView().findViewById<ImageView>(R.id.imageView_catalogBack)?.visibility = View.INVISIBLE
        bookId = arguments?.getString("bookId")
        catalogFrom = arguments?.getString("catalogFrom")
        // Both child pages receive this same Bundle instance.
        val bundle = Bundle().apply {
            putString("bookId", bookId)
            putString("catalogFrom", catalogFrom)
        }
        catalogFragment = CatalogFragment().apply {
            arguments = bundle
        }
        catalogBookmarkFragment = CatalogBookmarkFragment().apply {
            arguments = bundle
        }
        fragments = mutableListOf()
        fragments?.run {
            // Both fragments are assigned just above, so these !! calls cannot throw here.
            add(catalogFragment!!)
            add(catalogBookmarkFragment!!)
        }
        // The child fragment manager ties the two pages to this fragment's lifecycle.
        val commentPagerAdapter = LibrariesFragmentPagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.viewPager_catalogList).adapter = commentPagerAdapter
        requireView().findViewById<ViewPager>(R.id.viewPager_catalogList)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    mCurPos = position
                    setChoiceness(position)
                }
            })
        // Styles the titles for page 0 at start; the pager is already on page 0, so this call sets
        // the look.
        setChoiceness(0)
        requireView().findViewById<TextView>(R.id.textView_catalogTab).setOnClickListener { view ->
            Tracker.onClick(view)
            // Skips the call when this tab is already current, going by the page last reported to
            // the listener.
            if (mCurPos != 0) {
                setChoiceness(0)
            }
        }
        requireView().findViewById<TextView>(R.id.textView_catalogBookmark).setOnClickListener { view ->
            Tracker.onClick(view)
            if (mCurPos != 1) {
                setChoiceness(1)
            }
        }
    }


    override fun onSuccessful(t: Any?, requestCode: Int, parm: MutableMap<Any?, Any?>?, total: Int) {
    }

    /**
     * Passes the visibility hint on to both pages. Before initView runs they are null and the ?.
     * calls skip them.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        catalogFragment?.setUserVisibleHint(isVisibleToUser)
        catalogBookmarkFragment?.setUserVisibleHint(isVisibleToUser)
    }

}
