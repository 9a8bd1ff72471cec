/*
 * Decides when a list should ask for earlier items: callers pass each bound position to
 * checkUpFetch, which fires the listener while enabled, not already fetching and at or above
 * triggerPosition.
 */
package app.adapter.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnUpFetchListener

open class UpFetchHelper(adapter: BaseQuickAdapter<*, *>) {
    var upFetchEnabled = false
    var isFetching = false
    var triggerPosition = 1
    private var upFetchListener: OnUpFetchListener? = null

    fun checkUpFetch(position: Int) {
        // With triggerPosition 1, positions 0 and 1 fire and 2 does not; nothing here sets
        // isFetching, so calls keep firing until the caller does.
        if (upFetchEnabled && !isFetching && position <= triggerPosition) {
            upFetchListener?.onUpFetch()
        }
    }

    open fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        upFetchListener = listener
    }
}
