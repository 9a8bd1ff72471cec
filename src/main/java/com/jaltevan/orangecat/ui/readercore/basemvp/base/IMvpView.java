/*
 * Minimum view contract: show a loading indicator with a message, and dismiss it.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

public interface IMvpView {

    void showLoading(String message);

    void dismissLoading();
}
