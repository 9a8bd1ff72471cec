/*
 * Base presenter that holds the attached view and a lazily created CompositeDisposable. detachView
 * clears the view and disposes everything added to the composite.
 */
package com.jaltevan.orangecat.ui.readercore.presenter;

import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseContract;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    public T mView;
    public CompositeDisposable mDisposable;

    /**
     * The composite is created on first use, so it stays null until something is added.
     */
    public void addDisposable(Disposable subscription) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    /**
     * A disposed CompositeDisposable also disposes anything that is added to it later.
     */
    public void unSubscribe() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }
}
