package com.jaltevan.orangecat.advertisement

import android.view.View

/**
 * A listener for reward videos. Besides the common callbacks it hears about a failed reward
 * video; the view (when there is one) carries the ad config under R.id.reward_ad_flag, with
 * adTypeName and adExtra (the reason) filled in.
 */
interface VideoAdListener : BaseAdListener {

    fun onRewardAdLoadFailedEx(view: View?)
}
