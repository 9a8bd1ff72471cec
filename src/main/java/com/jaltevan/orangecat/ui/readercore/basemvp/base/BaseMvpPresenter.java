/*
 * Holds the attached view for a presenter and builds an Rx transformer. The transformer subscribes
 * on the computation scheduler and delivers results on the main thread. When a lifecycle subject
 * was given, it also ends the stream as soon as that subject emits.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

public class BaseMvpPresenter<V extends IMvpView> implements IMvpPresenter<V>{

    public Subject<Integer> lifeCyclerSubject;

    public BaseMvpPresenter(Subject<Integer> lifeCyclerSubject){
        this.lifeCyclerSubject=lifeCyclerSubject;
    }


    public <T> ObservableTransformer<T,T> asyncRequest() {

        // Without a subject nothing can stop the stream early, so it runs until it completes or is
        // disposed.
        if(lifeCyclerSubject==null) {
            return upstream -> upstream.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return upstream -> upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(lifeCyclerSubject);

    }

    public V mMvpView;

    @Override
    public void attachView(V mvpView) {
        this.mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        // After detach mMvpView is null, so code that runs later should check isViewAttached
        // before using the view.
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public IMvpView getMvpView() {
        return mMvpView;
    }

}
