/*
 * Drives the reader's first-run guide overlays through the NewbieGuide builder. Each show method
 * sets checkingGuide before building and clears it in onRemoved, so other reader code can tell
 * that an overlay is up. Guide one has a single page whose image is re-laid-out to sit vertically
 * centred, and it saves the reader-guide flag once the overlay is removed. Guide two adds two
 * pages and saves its comment and reward flags from the page-change listener, also opening the
 * read bar on ReaderBookActivity. Both builders pass a distinct label and alwaysShow(false).
 */
package com.jaltevan.orangecat.ui.readercore.guide

import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity
import com.jaltevan.orangecat.ui.readercore.guide.core.Controller
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.GuidePage
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.HighLight
import com.jaltevan.orangecat.ui.readercore.guide.listener.OnGuideChangedListener
import com.jaltevan.orangecat.ui.readercore.guide.listener.OnPageChangedListener
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager

class ReaderGuideHelper(val activity: Activity) {
    var mController: Controller? = null
    /**
     * 当前是否正在显示新手引导
     */
    var checkingGuide = false
    var listenBottom: (() -> Int?)? = null

    fun showNewGuideOne() {
        checkingGuide = true
        // The highlight is an empty RectF with a rectangle shape, so the page carries no
        // highlighted region from real view bounds.
        NewbieGuide.with(activity)
            .setLabel("guide_title")//设置引导层标示区分多个引导层
            .alwaysShow(false)//是否总是显示
            .addGuidePage(
                GuidePage.newInstance().addHighLight(
                    RectF(),
                    HighLight.Shape.RECTANGLE,
                    0,
                    null
                )
                    .setLayoutRes(R.layout.reader_core_view_guide_simple_1)
                    .setOnLayoutInflatedListener { view, con1 ->
                        val iv2 = view.findViewById<View>(R.id.iv_stepTwoContent) as ImageView
                        iv2.setImageResource(R.mipmap.ic_guide_reader_menu)
                        val layoutParams = iv2.layoutParams
                        // The existing params are copied into RelativeLayout.LayoutParams so the
                        // image keeps its size while a CENTER_VERTICAL rule and zero margins are
                        // added; the rule only takes effect once the new params are assigned back
                        // to the view.
                        val linkLp = RelativeLayout.LayoutParams(layoutParams)
                        linkLp.addRule(RelativeLayout.CENTER_VERTICAL)
                        linkLp.setMargins(0, 0, 0, 0)
                        iv2.layoutParams = linkLp
                    }
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(con: Controller?) {}
                override fun onRemoved(con: Controller?) {
                    checkingGuide = false
                    // The reader-guide flag is written when the overlay is removed, not when it is
                    // shown.
                    SettingManager.getInstance().saveReaderGuide(true)
                }
            })
            .show()
    }

    fun showNewGuideTwo() {
        checkingGuide = true
        NewbieGuide.with(activity)
            .setLabel("guideTwo")//设置引导层标示区分多个引导层
            .alwaysShow(false)//是否总是显示
            .addGuidePage(
                GuidePage.newInstance().addHighLight(
                    RectF(),
                    HighLight.Shape.RECTANGLE,
                    0,
                    null
                )
                    .setLayoutRes(R.layout.reader_core_view_guide_simple)
                    .setOnLayoutInflatedListener { view, con1 ->
                        val iv2 = view.findViewById<View>(R.id.iv2) as ImageView
                        // The first page of guide two uses the iv2 image and makes the iv3 button
                        // image visible, filling them with the reward and got-it drawables.
                        val ivButton = view.findViewById<View>(R.id.iv3) as ImageView
                        ivButton.visibility = View.VISIBLE
                        iv2.setImageResource(R.drawable.ic_guide_reward)
                        ivButton.setImageResource(R.drawable.ic_guide_got_it)
                        val layoutParams = iv2.layoutParams
                        val linkLp = RelativeLayout.LayoutParams(layoutParams)
                        val mRect = Rect()
                        val relativeLayout: RelativeLayout =
                            view.findViewById(R.id.relativeLayout_guideContener)!!
                        relativeLayout.getGlobalVisibleRect(mRect)
                        linkLp.setMargins(0, 0, 0, 0)
                    }
            )
            .addGuidePage(
                GuidePage.newInstance().addHighLight(
                    RectF(),
                    HighLight.Shape.RECTANGLE,
                    0,
                    null
                )
                    .setLayoutRes(R.layout.reader_core_view_guide_simple)
                    .setOnLayoutInflatedListener { view, con1 ->
                        val iv2 = view.findViewById<View>(R.id.iv4) as ImageView
                        // The second page reuses the same layout but fills the iv4 and iv5 views,
                        // making iv5 visible.
                        val ivButton = view.findViewById<View>(R.id.iv5) as ImageView
                        ivButton.visibility = View.VISIBLE
                        iv2.setImageResource(R.drawable.ic_guide_study_finished)
                        ivButton.setImageResource(R.drawable.ic_guide_reward_content_show)
                        val layoutParams = iv2.layoutParams
                        val linkLp = RelativeLayout.LayoutParams(layoutParams)
                        val mRect = Rect()
                        val relativeLayout: RelativeLayout =
                            view.findViewById(R.id.relativeLayout_guideContener)!!
                        relativeLayout.getGlobalVisibleRect(mRect)
                        linkLp.setMargins(0, 0, 0, 0)
                    }
            )
            .setOnPageChangedListener { page ->
                when (page) {
                    0 -> {
                        //点评论
                        if (activity is ReaderBookActivity) {
                            SettingManager.getInstance().saveCommentsGuideReader(true)
                            val readerActivity: ReaderBookActivity =
                                activity as ReaderBookActivity
                            readerActivity.toggleReadBar(true)
                        }
                    }
                    // Indices 1 and 2 both save the reward-guide flag, and any other index does
                    // nothing.
                    1 -> if (activity is ReaderBookActivity) {
                        SettingManager.getInstance().saveRewardGuideReader(true)
                    }
                    2 -> if (activity is ReaderBookActivity) {
                        SettingManager.getInstance().saveRewardGuideReader(true)
                    }
                    else -> {}
                }
            }
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(con: Controller?) {}
                // Unlike guide one, removal here only clears checkingGuide; the guide's flags are
                // saved from the page-change listener instead.
                override fun onRemoved(con: Controller?) {
                    checkingGuide = false
                }
            })
            .show()
    }

    fun showReward() {
    }
}
