/*
 * Loads chapter content through BookService and reports it to an INetCommCallback on the main
 * thread. A set of in-flight content ids drops repeat requests for an id until its first request
 * is handled. Each subscription's Disposable is recorded so that cancel can dispose them all and
 * clear the set.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest;
import com.jaltevan.orangecat.commonlib.utils.NetUtils;
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResultBean;
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper;
import com.jaltevan.orangecat.ui.readercore.basemvp.rx.BaseObserver;
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterRequestParams;
import com.jaltevan.orangecat.ui.readercore.service.BookService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BookModel {

    public List<Disposable> mDisposables = new ArrayList<>();
    public HashSet<String> mHashSet = new HashSet<>();
    public BookService mBookService;


    public BookModel() {
        mBookService = RetrofitHelper.getInstance().createService(BookService.class);
    }

    public void cancel() {
        Utils.dispose(mDisposables);
        mHashSet.clear();
    }

    public void getChapterContent(final ChapterRequestParams param, final INetCommCallback<BaseResult<ChapterContentBean>> callback) {
        // When offline, the request fails at once with code -2 and the id is not marked, so a
        // retry after the network returns goes through.
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            callback.onError(-2, "no net");
            return;
        }
        // A second request for an id already in flight returns without ever calling its callback;
        // only the first request's result is reported.
        if (mHashSet.contains(param.contentId)) {
            return;
        }
        mHashSet.add(param.contentId);
        ReaderCoreChapterContentRequest request = new ReaderCoreChapterContentRequest();
        request.contentId = param.contentId;
        request.book_id = param.bookId;
        // Subscription happens on io and results are observed on the main thread, so the network
        // call runs off the UI thread and the callback runs on it.
        mBookService.getChapterContent(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Recording the Disposable when the subscription starts lets cancel stop a
                        // request that is still running.
                        mDisposables.add(disposable);
                    }
                })
                .subscribe(new BaseObserver<ChapterContentBean>() {
                    @Override
                    public void onNext(BaseResult<ChapterContentBean> t) {
                        BaseResultBean<ChapterContentBean> baseResultBean = t.source;
                        // The envelope counts as valid when source, result and status are all
                        // non-null; the status code itself is not checked here. Anything else is
                        // reported as code 1 with the message "no data".
                        if (baseResultBean != null && baseResultBean.result != null && baseResultBean.result.status != null) {
                            onResponse(t, baseResultBean.result.data,mDisposable);
                        } else {
                            onError(1, "no data");
                        }
                        // The id is removed only after forwarding, so it stays blocked while the
                        // callback runs.
                        mHashSet.remove(param.contentId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // When the observer's mDisposable is already disposed, the error is
                        // dropped without calling the callback.
                        if (mDisposable.isDisposed()) {
                            return;
                        }
                        mDisposables.add(mDisposable);
                        callback.onError(code, msg);
                        mHashSet.remove(param.contentId);
                    }

                    @Override
                    public void onResponse(BaseResult<ChapterContentBean> tResponse, ChapterContentBean t, Disposable disposable) {
                        if (mDisposable.isDisposed()) {
                            return;
                        }
                        mDisposables.add(disposable);
                        // The callback receives the whole BaseResult, not the unwrapped data t,
                        // and only when BaseResult.isNotNull accepts it.
                        if (BaseResult.isNotNull(tResponse)) {
                            callback.onResponse(tResponse);
                        }
                    }
                });
    }

}
