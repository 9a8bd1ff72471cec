package app.adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import d.b.a.a.a.f.i

open class UpFetchHelper(adapter: BaseQuickAdapter<*, *>) {
    var upFetchEnabled = false
    var isFetching = false
    var triggerPosition = 1
    private var upFetchListener: i? = null

    /**
     * Fires when position is at or before triggerPosition. isFetching is never set here, so the
     * caller must set it to stop repeat calls.
     */
    fun checkUpFetch(position: Int) {
        if (upFetchEnabled && !isFetching && position <= triggerPosition) {
            upFetchListener?.a()
        }
    }

    open fun setOnUpFetchListener(listener: i?) {
        upFetchListener = listener
    }
}
