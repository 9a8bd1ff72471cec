package com.jaltevan.orangecat.advertisement

import android.widget.FrameLayout

/**
 * One slot of an AdCache: the container the ad is loaded into and where it is in its life
 * (idle, loading, loaded and waiting, or shown).
 */
class CacheAdBean {

    /**
     * The owning cache's description, for logs.
     */
    var id: String = ""

    lateinit var adView: FrameLayout

    /**
     * False until adView has been set.
     */
    val adViewInitialized: Boolean
        get() = this::adView.isInitialized

    var status: Int = STATUS_IDLE

    /**
     * Called when the shown ad is clicked; cleared when the slot is recycled.
     */
    var adClickListener: (() -> Unit)? = null

    companion object {
        /** Free: may be (re)loaded. */
        const val STATUS_IDLE = 0

        /** A load is under way. */
        const val STATUS_LOADING = 1

        /** Loaded and waiting to be shown. */
        const val STATUS_LOADED = 2

        /** Shown in a container. */
        const val STATUS_USED = 3
    }
}
