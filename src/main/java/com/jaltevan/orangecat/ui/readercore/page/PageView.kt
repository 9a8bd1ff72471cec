/*
 * Hosts one page-turn animation view and turns touch input into page flips, text-selection actions
 * and a center-tap menu call. The animation view is chosen by page mode and is built only once a
 * size is known. The loader, created by getPageLoader, says whether a previous or next page exists
 * and draws pages into the animation's page views. Touches go from onInterceptTouchEvent to
 * onTouchEvent, then to selection listeners in the child tree or to the animation. onSizeChanged
 * must run before setPageMode can build the animation. The loader and touch listener must be set
 * before touch or draw calls, because both are dereferenced with !!.
 */
package com.jaltevan.orangecat.ui.readercore.page

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renmelio.books.fastread.doudou.module.reader.animation.SimulationPageAnim
import com.renmelio.books.fastread.doudou.module.reader.animation.SlidePageAnim
import com.renmelio.ksgb.fastread.doudou.ui.readercore.animation.CoverPageAnim
import com.renmelio.ksgb.fastread.doudou.ui.readercore.animation.HorizonPageAnim
import com.renmelio.ksgb.fastread.doudou.ui.readercore.animation.NonePageAnim
import com.renmelio.ksgb.fastread.doudou.ui.readercore.animation.ScrollPageAnim
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.utils.ThreadPool
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.model.PageMode
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.utils.foreach

import io.reactivex.internal.disposables.DisposableHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicReference

import kotlin.math.abs

class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mPageLoader: PageLoader? = null
    private var mTouchListener: TouchListener? = null

    var isPrepare: Boolean = false
        private set

    private var mPageMode = PageMode.SIMULATION

    // 唤醒菜单的区域
    private var mCenterRect: RectF? = null
    /**
     * Set once the finger moves past the touch slop since the last down; it then stays true until
     * the next down.
     */
    private var isMove = false

    /**
     * Result of TouchListener.onTouch on the last down; while false, every later event of that
     * gesture is consumed without action.
     */
    private var canTouch = true
    private var mStartX = 0
    private var mStartY = 0
    /**
     * Result of TouchListener.shouldIntercept on the last down; while false, onTouchEvent returns
     * false for the whole gesture.
     */
    private var canTouchIntercept = true
    private var mViewWidth = 0 // 当前View的宽
    private var mViewHeight = 0 // 当前View的高
    /**
     * Set by the delayed long-press task; once set, the up event and further interception are
     * suppressed.
     */
    private var isLongClick = false

    /**
     * Holds the pending long-press task so that a new down, a move, an up or a cancel can dispose
     * of it.
     */
    private val longClick = AtomicReference<Disposable>()

    /**
     * Bridges the animation back to this view: page-existence queries and cancels go to the
     * loader, and shown pages are reported once.
     */
    private val mPageAnimListener = object : PageAnimation.OnPageChangeListener {

        // Last page passed on to the loader, kept so that repeated reports of the same page are
        // dropped.
        private var lastTxtPage: TxtPage? = null

        override fun hasNext(isVip: Boolean, txtPage: TxtPage?): Boolean {
            return hasNextPage(isVip, currentPage = txtPage)
        }

        override fun hasPrev(isVip: Boolean, txtPage: TxtPage?): Boolean {
            return hasPrevPage(isVip, currentPage = txtPage)
        }

        override fun onShowPage(currentTxtPage: TxtPage?) {
            LogUtils.logd("current:$currentTxtPage last:$lastTxtPage")
            // A page counts as already shown when chapterIndex, position and contentType all match
            // the last one; null pages are also ignored.
            if(currentTxtPage == null || (lastTxtPage != null && currentTxtPage.chapterIndex == lastTxtPage!!.chapterIndex
                && currentTxtPage.position == lastTxtPage!!.position && currentTxtPage.contentType == lastTxtPage!!.contentType)){
                return
            }
            lastTxtPage = currentTxtPage.copy()
            mPageLoader?.onShowPage(currentTxtPage)
        }

        override fun pageCancel(isVip: Boolean) {
            this@PageView.pageCancel(isVip)
        }
    }

    init {
        init()
    }

    private fun init() {
    }

    /**
     * 判断坐标是否落在可见的子 View 内
     */
    private fun inRangeOfView(view: View, x: Int, y: Int): Boolean {
        // Fills the shared mTouchFrame with the child's hit rect in parent coordinates; onClick
        // reads it right after this call to offset the point.
        return if(view.visibility == View.VISIBLE) {
            view.getHitRect(mTouchFrame)
            mTouchFrame.contains(x, y)
        } else {
            false
        }
    }

    private val mTouchFrame = Rect()

    /**
     * Walks the whole child tree and returns true if any SelectTextListener is showing a
     * selection; it descends only into groups that are not listeners themselves.
     */
    private fun isShowSelect(group: ViewGroup = this): Boolean {
        var isShowSelect = false
        group.foreach { view, i ->
            if(view is SelectTextListener) {
                if(view.isShowSelect) {
                    isShowSelect = true
                }
            } else if(view is ViewGroup) {
                if(isShowSelect(view)) {
                    isShowSelect = true
                }
            }
        }
        return isShowSelect
    }

    /**
     * Sends the long press to every listener under the point, translated into that child's
     * coordinates with left/top, and dismisses listeners that are not under it; it recurses only
     * into groups that contain the point.
     */
    private fun onLongClick(group: ViewGroup, x: Int, y: Int) {
        group.foreach { view, _ ->
            val isInRange = inRangeOfView(view, x, y)
            if(view is SelectTextListener) {
                if(isInRange) {
                    view.onLongClick(x - view.left, y - view.top)
                } else {
                    view.dismiss()
                }
            } else if(isInRange && view is ViewGroup){
                onLongClick(view, x - view.left, y - view.top)
            }
        }
    }

    /**
     * Returns true if any listener or nested listener under the point handles the tap; offsets
     * come from mTouchFrame, which inRangeOfView has just set for the same child.
     */
    private fun onClick(group: ViewGroup, x: Int, y: Int): Boolean {
        // 是否点击了弹窗
        var isClick = false
        group.foreach { view, _ ->
            val isInRange = inRangeOfView(view, x, y)
            if(isInRange && view is SelectTextListener) {
                if(view.onClick(x - mTouchFrame.left, y - mTouchFrame.top)) {
                    isClick = true
                }
            } else if(isInRange && view is ViewGroup){
                if(onClick(view, x - mTouchFrame.left, y - mTouchFrame.top)) {
                    isClick = true
                }
            }
        }
        return isClick
    }

    /**
     * Dismisses every showing selection in the tree wherever the point is, and returns true if at
     * least one was dismissed.
     */
    private fun dismissSelectTxtPop(group: ViewGroup, x: Int, y: Int): Boolean {
        // 是否关闭了弹窗
        var isDismiss = false
        group.foreach { view, _ ->
            inRangeOfView(view, x, y)
            if(view is SelectTextListener) {
                if(view.isShowSelect) {
                    view.dismiss()
                    isDismiss = true
                }
            } else if(view is ViewGroup){
                if(dismissSelectTxtPop(view, x, y)) {
                    isDismiss = true
                }
            }
        }
        return isDismiss
    }

    /**
     * Always records the mode, but rebuilds the animation only when the size is known, so a call
     * before onSizeChanged just stores it.
     */
    internal fun setPageMode(pageMode: PageMode){
        mPageMode = pageMode
        if(mViewWidth != 0 && mViewHeight != 0){
            // The old animation view is removed and recycled before its replacement is added full
            // size as the only child.
            removeAllViews()
            LogUtils.logd("回收 mPageAnim:$mPageAnim")
            mPageAnim?.recycle()
            when (mPageMode) {
                PageMode.SIMULATION -> {
                    mPageAnim = SimulationPageAnim(
                        mViewWidth,
                        mViewHeight,
                        context,
                        mPageAnimListener
                    )
                }
                PageMode.COVER -> {
                    mPageAnim = CoverPageAnim(mViewWidth, mViewHeight, context, mPageAnimListener)
                }
                PageMode.SLIDE -> {
                    mPageAnim = SlidePageAnim(mViewWidth, mViewHeight, context, mPageAnimListener)
                }
                PageMode.NONE -> {
                    mPageAnim = NonePageAnim(mViewWidth, mViewHeight, context, mPageAnimListener)
                }
                PageMode.SCROLL -> {
                    mPageAnim =
                        ScrollPageAnim(mViewWidth, mViewHeight, 0, 0, context, mPageAnimListener)
                }
                else -> {
                }
            }
            LogUtils.logd("新 mPageAnim:$mPageAnim")
            addView(mPageAnim, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Layout is requested in a later frame so that the newly added child gets measured.
            post { requestLayout() }
        }
    }

    /**
     * Page view the loader draws into; drawCurPage and drawNextPage target it.
     */
    val nextPage: TextPageView?
        get() {
            return mPageAnim?.nextPage
        }
    val backgroundPage: TextPageView?
        get() {
            return mPageAnim?.backgroundPage
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Copies this view's visible drawing bounds into the shared PageStyle.rect.
        getDrawingRect(PageStyle.rect)
        mViewWidth = w
        mViewHeight = h
        // Cleared so that the center tap area is rebuilt from the new size on the next tap.
        mCenterRect = null
        LogUtils.logd("reader onSizeChanged")
        isPrepare = true
        mPageLoader?.prepareDisplay(w, h)
    }

    /**
     * A down is intercepted outright when the listener refuses interception. A move past the touch
     * slop is also taken over: for a slop of 8 and a down at x=100, a move to x=109 gives 9 > 8,
     * so the gesture goes to this view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = ev.x.toInt()
                mStartY = ev.y.toInt()
                isMove = false
                isLongClick = false
                // 判断是否可以进行触摸交互
                canTouchIntercept = mTouchListener!!.shouldIntercept()
                if (!canTouchIntercept) {
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val mSlop = ViewConfiguration.get(context).scaledTouchSlop
                // 判断滑动距离是否超过阈值
                if (!isMove) {
                    isMove = abs(mStartX - ev.x) > mSlop || abs(mStartY - ev.y) > mSlop
                }
                if (isMove) {
                    // 把Move转化为Down事件交给自身处理
                    ev.action = MotionEvent.ACTION_DOWN
                    onTouchEvent(ev)
                    return true
                }
            }
        }
        // After a long press, children keep the remaining events.
        return !isLongClick && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A cancelled gesture must not later fire the long press.
        if(event.action == MotionEvent.ACTION_CANCEL) {
            DisposableHelper.set(longClick, null)
        }
        if(event.action == MotionEvent.ACTION_DOWN) {
            mPageLoader?.checkFiveChapterShowTimeEnd()
        }
        // While the loader reports false here, every event is consumed and nothing else runs.
        if (mPageLoader?.fiveChapterShowTimeEnd == false) {
            return true
        }
        if (!canTouchIntercept) {
            return false
        }
        super.onTouchEvent(event)

        // 如果不能进行触摸交互
        if (!canTouch && event.action != MotionEvent.ACTION_DOWN) {
            return true
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = x
                mStartY = y
                isMove = false
                // The listener decides on each down whether the rest of this gesture may act.
                canTouch = mTouchListener!!.onTouch()
                mPageAnim!!.handleTouchEvent(event)
                isLongClick = false
                // Schedules the long press on the main thread after the system long-press timeout;
                // DisposableHelper.set disposes of any earlier pending task.
                val disposable = ThreadPool.submit(
                    AndroidSchedulers.mainThread(),
                    Runnable {
                        LogUtils.logd("触发长按事件")
                        isLongClick = true
                        onLongClick(this, x, y)
                    },
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
                DisposableHelper.set(longClick, disposable)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isMove) {
                    val slop = ViewConfiguration.get(context).scaledTouchSlop
                    isMove = abs(event.x - mStartX) > slop || abs(event.y - mStartY) > slop
                }

                // 如果没有相应的触发长按事件，则尝试解除
                if (isMove && !isLongClick) {
                    DisposableHelper.set(longClick, null)
                    // 是否正在选择文字
                    if(isShowSelect()) {
                        return true
                    }
                    mPageAnim!!.handleTouchEvent(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                // 触发了长按，不要处理事件
                DisposableHelper.set(longClick, null)
                if (isLongClick) {
                    return true
                }
                // A tap is handled in priority order: first closing any selection popups, then
                // child clicks, then the center area. Only a tap outside all of these reaches the
                // animation as a flip.
                if (!isMove) {
                    if(dismissSelectTxtPop(this, x, y)){
                        return true
                    }
                    if(onClick(this, x, y)) {
                        return true
                    }
                    // 设置中间区域范围
                    if (mCenterRect == null) {
                        // The middle three fifths on each axis; for 1080x1920 this is 216,384 to
                        // 864,1536.
                        mCenterRect = RectF(
                            (mViewWidth / 5).toFloat(),
                            (mViewHeight / 5).toFloat(),
                            (mViewWidth * 4 / 5).toFloat(),
                            (mViewHeight * 4 / 5).toFloat()
                        )
                    }
                    // 是否点击了中间
                    if (mCenterRect!!.contains(x.toFloat(), y.toFloat())) {
                        mTouchListener?.center()
                        return true
                    }
                }
                // With a selection showing, the up never reaches the animation.
                if(isShowSelect()) {
                    return true
                }
                mPageAnim!!.handleTouchEvent(event)
            }
        }
        return true
    }

    // 是否正在执行动画
    val isRunning: Boolean
        get() {
            // False when no animation has been built yet.
            return mPageAnim != null && mPageAnim!!.isRunning
        }

    // 判断是否取消翻页
    private fun pageCancel(parentDissmiss: Boolean) {
        mPageLoader!!.pageCancel(parentDissmiss)
    }

    // 滑动动画处理
    override fun computeScroll() {
        mPageAnim?.scrollAnim()
        super.computeScroll()
    }

    /**
     * 设置页面样式
     */
    fun setPageStyle(pageStyle: PageStyle) {
        // The background goes on this view and on the animation's background, current and next
        // page views; null views are passed as they are.
        pageStyle.setBackground(this)
        pageStyle.setBackground(mPageAnim?.backgroundPage)
        pageStyle.setBackground(mPageAnim?.currentPage)
        pageStyle.setBackground(mPageAnim?.nextPage)
        // In scroll mode the current page's texts are re-applied with the loader's style, not with
        // the argument.
        if (mPageAnim is ScrollPageAnim) {
            val page = mPageAnim?.currentPage
            page?.let {
                val txtPage = it.txtPage
                val pageStyle = mPageLoader?.pageStyle
                it.setTexts(txtPage, pageStyle)
            }
        }
    }

    /**
     * 根据给出的方向进行动画的启动
     */
    private fun startPageAnim(direction: PageAnimation.Direction, isVip: Boolean, gravity: Int) {
        if (mTouchListener == null) {
            return
        }
        // 停止正在执行的动画
        abortAnimation()
        if (direction == PageAnimation.Direction.NEXT) {
            val x: Int = mViewWidth
            val y: Int = mViewHeight
            //初始化动画
            mPageAnim!!.setStartPoint(x.toFloat(), y.toFloat())
            mPageAnim!!.setTouchPoint(x.toFloat(), y.toFloat())
            // The second argument is true for every mode except scroll.
            val isNext = hasNextPage(isVip, mPageAnim !is ScrollPageAnim)
            mPageAnim!!.direction = direction
            if (!isNext) {
                return
            }
        } else {
            val x = 0
            val y: Int = mViewHeight
            //初始化动画
            mPageAnim!!.setStartPoint(x.toFloat(), y.toFloat())
            mPageAnim!!.setTouchPoint(x.toFloat(), y.toFloat())
            mPageAnim!!.direction = direction
            if (!hasPrevPage(isVip, mPageAnim !is ScrollPageAnim)) {
                return
            }
        }
        (mPageAnim as? HorizonPageAnim)?.onAnimReset()
        //开启动画
        mPageAnim!!.startAnim(gravity)
    }

    // 取消正在执行的动画
    fun abortAnimation(){
        // Does nothing until an animation has been built.
        mPageAnim ?: return
        mPageAnim!!.abortAnim()
    }

    /**
     * Page的动画辅助类
     */
    private var mPageAnim: PageAnimation? = null

    fun recycle() {
        mPageAnim?.recycle()
    }

    // 是否存在下一页
    private fun hasNextPage(isVip: Boolean, pageModeOrIsVip: Boolean = true, currentPage: TxtPage? = null): Boolean {
        return mPageLoader!!.next(isVip, pageModeOrIsVip, currentPage)
    }

    // 是否存在上一页
    private fun hasPrevPage(isVip: Boolean, pageModeOrIsVip: Boolean = true, currentPage: TxtPage? = null): Boolean {
        return mPageLoader!!.prev(isVip, pageModeOrIsVip, currentPage)
    }

    /**
     * Both auto methods always return true, even when no page exists; fromUserFlip goes in as
     * isVip and duration as the gravity argument.
     */
    fun autoPrevPage(fromUserFlip: Boolean, duration: Int): Boolean {
        startPageAnim(PageAnimation.Direction.PRE, fromUserFlip, duration)
        return true
    }

    fun autoNextPage(fromUserFlip: Boolean, duration: Int): Boolean {
        startPageAnim(PageAnimation.Direction.NEXT, fromUserFlip, duration)
        return true
    }

    /**
     * Does nothing before the first onSizeChanged. Unless it is an update, scroll mode resets its
     * position first; the page is then drawn into nextPage.
     */
    fun drawCurPage(isUpdate: Boolean) {
        LogUtils.logd("isPrepare:$isPrepare isUpdate:$isUpdate ")
        if (!isPrepare) {
            return
        }
        if (!isUpdate && mPageAnim is ScrollPageAnim) {
            (mPageAnim as ScrollPageAnim).reset()
        }
        mPageLoader!!.let {
            val page = nextPage
            if (page != null) {
                it.drawPage(page, isUpdate)
                LogUtils.logd("drawCurPage")
            }
        }
    }

    fun drawNextPage() {
        if (!isPrepare) {
            return
        }
        // The animation swaps its page views first, so the loader draws into the new next page.
        mPageAnim?.changePage()
        mPageLoader!!.let { pageLoader ->
            val page = nextPage
            if (page != null) {
                pageLoader.drawPage(page, false)
            }
        }
    }

    override fun toString(): String {
        return "PageView(mPageAnim=$mPageAnim, mPageLoader=${mPageLoader.toString()}) ${super.toString()}"
    }

    fun setTouchListener(mTouchListener: TouchListener) {
        this.mTouchListener = mTouchListener
    }

    /**
     * Creates the loader at most once; later calls return the same instance whatever bookId is
     * passed.
     */
    fun getPageLoader(bookId: String): PageLoader {
        // 判断是否 PageLoader 已经初始化
        if (mPageLoader != null) {
            return mPageLoader!!
        }

        // 初始化 PageLoader
        mPageLoader = NetPageLoader(this, bookId)

        // 判断是否 PageView 已经初始化完成
        if (mViewWidth != 0 || mViewHeight != 0) {
            // 初始化 PageLoader 的屏幕大小
            mPageLoader!!.prepareDisplay(mViewWidth, mViewHeight)
        }
        return mPageLoader!!
    }

    // 触摸监听
    interface TouchListener {
        fun center()

        fun shouldIntercept():Boolean

        fun onTouch(): Boolean
    }

    /**
     * Implemented by child views that show text selection; coordinates are in the child's own
     * space.
     */
    interface SelectTextListener {

        fun dismiss()

        fun onClick(x: Int, y: Int): Boolean

        fun onLongClick(x: Int, y: Int)

        val isShowSelect: Boolean
    }

    companion object {

        private const val TAG = "BookPageWidget"
    }

}
