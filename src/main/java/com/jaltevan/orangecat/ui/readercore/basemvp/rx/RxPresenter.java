/*
 * Base presenter that holds the attached view and a lazily created CompositeDisposable; detachView
 * drops the view and disposes every subscription added through addDisposable.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.rx;

import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxPresenter
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    public T mView;
    public CompositeDisposable mDisposable;

    public void addDisposable(Disposable s) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(s);
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    public void unSubscribe() {
        // mDisposable is not reset after dispose, so the CompositeDisposable disposes any
        // disposable added after detachView immediately.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

}
