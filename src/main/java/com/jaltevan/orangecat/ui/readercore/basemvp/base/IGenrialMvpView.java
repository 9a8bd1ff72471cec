/*
 * View contract for a screen that shows either an error code with a message or loaded data of type
 * T.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

public interface IGenrialMvpView<T> extends IMvpView {

    void showError(int code,String msg);

    void showContent(T data);

}
