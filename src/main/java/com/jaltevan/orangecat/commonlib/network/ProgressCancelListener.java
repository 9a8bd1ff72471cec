/*
 * Callback for cancelling the loading dialog; MySubscriber responds by disposing itself.
 */
package com.jaltevan.orangecat.commonlib.network;

public interface ProgressCancelListener {
    void onCancelProgress();

}
