/*
 * Turns pages with no transition: whether the turn was cancelled decides whether the current or
 * the next text page is shown or drawn, and starting the animation only asks for a redraw.
 */
package com.renmelio.ksgb.fastread.doudou.ui.readercore.animation

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation

/**
 * Both nullable arguments must be non-null, since the !! operators throw otherwise.
 */
class NonePageAnim(w: Int, h: Int, view: Context?, listener: PageAnimation.OnPageChangeListener?) : HorizonPageAnim(w, h, view!!, listener!!) {

    override fun drawStatic() {
        // The two visibilities are always opposite, so exactly one page stays visible.
        curTextPage.visibility = if (isCancel) View.VISIBLE else View.INVISIBLE
        nextTextPage.visibility = if (isCancel) View.INVISIBLE else View.VISIBLE
    }

    override fun drawMove(canvas: Canvas) {
        if (isCancel){
            curTextPage.draw(canvas)
        } else {
            nextTextPage.draw(canvas)
        }
    }

    override fun startAnim(duration: Int) {
        // No animation: just redraw the current state
        invalidate()
    }
}
