package com.jaltevan.orangecat.ui.readercore.basemvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * BaseActivity with a presenter. The presenter comes from bindPresenter and is attached to this
 * activity, which must implement the presenter's view, before the layout and the hooks of
 * BaseActivity run, so onCreate code after super can use mPresenter. On destroy
 * mLifeCyclerSubject emits, which ends the presenter's streams bound to it, and the presenter is
 * detached.
 */
public abstract class BaseMVPActivity<P extends BaseContract.BasePresenter> extends BaseActivity {
    public P mPresenter;
    /**
     * Handed to presenters so their requests stop when this activity is destroyed.
     */
    public Subject<Integer> mLifeCyclerSubject = PublishSubject.create();

    public abstract P bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        mLifeCyclerSubject.onNext(ACTION_DESTORY);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
