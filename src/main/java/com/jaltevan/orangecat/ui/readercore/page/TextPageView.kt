/*
 * Renders one reader page as a FrameLayout that holds ad frames and text child views built from a
 * TxtPage, and lets callers paint extra layers through the onDrawTip and onDrawContent callbacks.
 * setTexts clears the old children, then adds each ad view inside a pooled AdFrameLayout, then
 * adds each text view with computed layout params. draw can clip away or clip to the content band
 * between DisPlayParams.contentTopEdge and contentBottomEdge, using a path rebuilt in
 * onSizeChanged. If drawing overflows the stack, the draw is repeated on a ThreadPool thread while
 * the caller blocks.
 */
package com.jaltevan.orangecat.ui.readercore.page

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.utils.ThreadPool
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.utils.AdMask
import com.jaltevan.orangecat.ui.readercore.utils.MainPool
import com.jaltevan.orangecat.ui.readercore.utils.Utils
import com.jaltevan.orangecat.ui.readercore.utils.foreach
import java.util.concurrent.CountDownLatch

@SuppressLint("ViewConstructor")
class TextPageView(context: Context) : FrameLayout(context) {
    /**
     * Set by setTexts and cleared by recycle.
     */
    var txtPage: TxtPage? = null
    private val path: Path
    /**
     * When true, draw excludes the content band, so only the areas above and below it are painted.
     */
    var clipHeaderFooter = false
    /**
     * When true, draw is limited to the content band; it is applied after the clipHeaderFooter
     * clip.
     */
    var clipContent = false

    /**
     * Called in onDraw after onDrawTip, so what it paints lies over the tip.
     */
    var onDrawContent: ((Canvas) -> Unit)? = null

    var onDrawTip: ((Canvas) -> Unit)? = null

    init {
        setWillNotDraw(false)
        path = Path()
    }

    private fun directDraw(canvas: Canvas) {
        if (clipHeaderFooter) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // clipOutPath exists from API 26; older versions get the same exclusion from
                    // clipPath with Region.Op.DIFFERENCE. Any exception is swallowed, so the page
                    // is then drawn without this clip.
                    canvas?.clipOutPath(path)
                } else {
                    @Suppress("DEPRECATION")
                    canvas?.clipPath(path, Region.Op.DIFFERENCE)
                }
            } catch (e: Exception) {
            }
        }
        if (clipContent) {
            canvas?.clipRect(
                left,
                DisPlayParams.contentTopEdge,
                right,
                DisPlayParams.contentBottomEdge
            )
        }
        // The normal draw of background, onDraw and children runs inside whatever clips were set
        // above.
        super.draw(canvas)
    }

    // Redraws on a pool thread with a fresh stack and waits for it; if that overflows too,
    // the activity is recreated once.
    private fun stackoverDraw(runner: () -> Unit) {
        // The countDown sits in finally, so await returns whether runner finishes or throws.
        val submitLatch = CountDownLatch(1)
        ThreadPool.submit(
            {
                try {
                    runner()
                } finally {
                    submitLatch.countDown()
                }
            },
            {
                // The recreate flag is cleared before recreating, so repeated overflows recreate
                // the activity only while the stored flag stays enabled.
                if (it is StackOverflowError) {
                    val instance = MMKVDefaultManager.getInstance()
                    if (instance.isBookReaderRecreateEnable) {
                        instance.setBookReaderRecreateEnable(false)
                        MainPool.submit {
                            Utils.getActivity(context)?.recreate()
                        }
                    }
                }
            }
        )
        // Blocks the thread that called draw until the pool thread has run the redraw.
        submitLatch.await()
    }

    /**
     * Detaches adView from any earlier parent, even before the null check, then wraps it in a
     * pooled AdFrameLayout that is viewHeight tall and offset by the ad's topMargin.
     */
    fun addAdViewGroup(adView: AdViewGroup?, isNight: Boolean) {
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView ?: return
        val recFrameLayout = AdFrameLayout.obtain()
        // A pooled frame may keep its old FrameLayout params; those are reused and overwritten
        // rather than replaced.
        var baseLayoutParams: ViewGroup.LayoutParams? = recFrameLayout.layoutParams
        val frameLayoutParams = (baseLayoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            MATCH_PARENT,
            adView.viewHeight
        )).apply {
            topMargin = adView.topMargin
            width = MATCH_PARENT
            height = adView.viewHeight
        }
        recFrameLayout.layoutParams = frameLayoutParams
        adView.tryLoadAd()
        // content type 2 fills the frame, 1024 is pinned to the top
        val h = if (adView.contentType == 2) MATCH_PARENT else WRAP_CONTENT
        // For example, contentType 2 gives a full-height, vertically centred ad; 1024 gives a
        // WRAP_CONTENT ad at the top; any other value gives a WRAP_CONTENT ad centred vertically.
        baseLayoutParams = adView.layoutParams
        val lp = ((baseLayoutParams as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(MATCH_PARENT, h)).apply {
            width = MATCH_PARENT
            height = h
            gravity = when (adView.contentType) {
                1024 -> Gravity.TOP
                else -> Gravity.CENTER_VERTICAL
            }
        }
        recFrameLayout.addView(adView, lp)
        addView(recFrameLayout)
    }

    /**
     * Pooled wrapper for ad views, kept in a singly linked list through next and capped at
     * sMaxPoolSize instances.
     */
    class AdFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
        var measure = false

        private var next: AdFrameLayout? = null

        /**
         * Walks the list recursively so the same frame is never pushed twice, which would loop the
         * list.
         */
        private fun contain(target: AdFrameLayout?, value: AdFrameLayout): Boolean =
            target != null && (target == value || contain(target.next, value))

        /**
         * When the pool is full the frame is not kept, but it is still reset and detached from its
         * parent.
         */
        fun recycle() {
            synchronized(sPoolSync) {
                if (sPoolSize < sMaxPoolSize) {
                    if (!contain(sPool, this)) {
                        next = sPool
                        sPool = this
                        sPoolSize++
                        LogUtils.logi("recycle sPoolSize $sPoolSize")
                    } else {
                        LogUtils.logi("already contain")
                    }
                }
                measure = false
                (parent as? ViewGroup)?.removeView(this)
            }
        }

        companion object {
            private const val sMaxPoolSize = 10
            private var sPool: AdFrameLayout? = null
            private var sPoolSize = 0
            private val sPoolSync = Any()

            @JvmStatic
            fun obtain(): AdFrameLayout {
                synchronized(sPoolSync) {
                    val instance = sPool
                    if (instance != null) {
                        sPool = instance.next
                        instance.next = null
                        sPoolSize--
                        return instance
                    }
                }
                return AdFrameLayout(ApplicationContext.context())
            }

            /**
             * Forgets every pooled frame by dropping the head and zeroing the count.
             */
            fun release() {
                sPool = null
                sPoolSize = 0
            }
        }
    }

    /**
     * Pushes the frame into the pool, recycles any AdMask children, then empties it so a pooled
     * frame holds no views.
     */
    private fun recycleAdFrameLayout(adFrameLayout: AdFrameLayout?) {
        adFrameLayout?.recycle()
        adFrameLayout?.foreach { child, _ ->
            if (child is AdMask) {
                child.recycle()
            }
        }
        adFrameLayout?.removeAllViews()
    }

    /**
     * Only AdFrameLayout and Texts children are recycled; every other child is just removed.
     */
    fun clearView() {
        foreach { child, _ ->
            if (child is AdFrameLayout) {
                recycleAdFrameLayout(child)
            } else if (child is Texts) {
                child.recycle()
            }
        }
        removeAllViews()
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        try {
            directDraw(canvas)
        } catch (e: StackOverflowError) {
            stackoverDraw { directDraw(canvas) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawTip?.invoke(canvas)
        onDrawContent?.invoke(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the content rectangle. For example, left 0, right 1080, top edge 100 and bottom
        // edge 2000 give the rectangle from (0,100) to (1080,2000).
        path.rewind()
        path.moveTo(left.toFloat(), DisPlayParams.contentTopEdge.toFloat())
        path.lineTo(right.toFloat(), DisPlayParams.contentTopEdge.toFloat())
        path.lineTo(right.toFloat(), DisPlayParams.contentBottomEdge.toFloat())
        path.lineTo(left.toFloat(), DisPlayParams.contentBottomEdge.toFloat())
        path.close()
    }

    /**
     * Drops children, callbacks and the page, so a recycled view draws no stale content.
     */
    fun recycle() {
        clearView()
        onDrawContent = null
        onDrawTip = null
        txtPage = null
    }

    fun setTexts(txtPage: TxtPage?, pageStyle: PageStyle?) {
        // A null page leaves the current children untouched.
        txtPage ?: return
        clearView()
        // Ads are added before text views, so the text is drawn over them.
        txtPage.adView.forEach {
            addAdViewGroup(it, (pageStyle ?: PageStyle.def).isDarkTheme)
            it.onDrawContent?.invoke(txtPage)
        }
        this.txtPage = txtPage
        txtPage.souGouCount = 0
        // Cleared before the text views register, so rebinding the same page does not pile up old
        // callbacks.
        txtPage.selectChangeCallback.clear()
        txtPage.textViews.forEach {
            // Each textViews entry is a factory that builds a view for this page.
            it.invoke(txtPage).run {
                txtPage.selectChangeCallback.add(selectChange)
                this.txtPage = txtPage
                var baseLayoutParams: ViewGroup.LayoutParams? = layoutParams
                val ps = ((baseLayoutParams as? ViewGroup.MarginLayoutParams) ?: this@TextPageView.generateDefaultLayoutParams()).apply {
                    width = MATCH_PARENT
                    height = viewHeight + paddingTop + paddingBottom
                    // The division happens first, so 10 becomes 10 / 4 * 3 = 6, not 7.5 rounded.
                    topMargin = this@run.topMargin / 4 * 3
                }
                this@TextPageView.addView(this, ps)
            }
        }
        // Runs after every text view has registered its selectChange callback.
        txtPage.notifyShowSelectColor()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TextPageView {
            return TextPageView(context)
        }
    }
}
