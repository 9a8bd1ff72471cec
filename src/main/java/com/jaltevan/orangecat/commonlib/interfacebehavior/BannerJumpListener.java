/*
 * Callback a banner uses to ask its host to open the user center.
 */
package com.jaltevan.orangecat.commonlib.interfacebehavior;

public interface  BannerJumpListener {

    void bannerJumpUserCenter();
}
