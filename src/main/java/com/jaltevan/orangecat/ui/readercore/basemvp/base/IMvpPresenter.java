/*
 * Presenter contract: attach a view of type V, and later detach it.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

public interface IMvpPresenter<V extends IMvpView> {

    void attachView(V mvpView);

    void detachView();
}
