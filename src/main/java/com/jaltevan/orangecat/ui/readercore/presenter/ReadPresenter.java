/*
 * Carries out the reader screen's network requests through a BookService built by RetrofitHelper.
 * Each public request first checks connectivity. When offline, it reports code -2 with a fixed
 * message and sends nothing. Otherwise it applies asyncRequest, which runs the call on the
 * computation scheduler, delivers results on the main thread and stops the stream when the
 * lifecycle subject emits. Chapter content goes to the attached view, and mHashSet guards it
 * against duplicate requests in flight. Every other result goes to the caller's callback:
 * endpoints that return a wrapped result use BaseObserver, and plain-string endpoints use a raw
 * Observer whose error code is the throwable's hash code.
 */
package com.jaltevan.orangecat.ui.readercore.presenter;

import android.text.TextUtils;

import com.jaltevan.model.libraries.bookdetails.SaveParagraphBean;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBookCaseRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBuyChapterRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.DuanReviewChapterNumRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserRewardBodyRequest;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.NetUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.AddBuyResponseCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResultDataBean;
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper;
import com.jaltevan.orangecat.ui.readercore.basemvp.requst.ReaderCoreBookChapterInfoRequest;
import com.jaltevan.orangecat.ui.readercore.basemvp.rx.BaseObserver;
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SaveUserBookReadRequestBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;
import com.jaltevan.orangecat.ui.readercore.service.BookService;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements ReadContract.Presenter {

    public final static String TAG = "ReadPresenter";

    public String mNovelSource;
    /**
     * Keys of chapter-content requests currently in flight, built by getContentIdKey.
     * getChapterContent adds a key before sending, and the observer removes it on the main thread
     * after the reply. A second request for the same contentId is dropped in the meantime.
     */
    public HashSet<String> mHashSet = new HashSet<>();
    // RxLifecycle
    public Subject<Integer> mLifeCyclerSubject;
    /**
     * Created once in the constructor and shared by every request this presenter sends.
     */
    public BookService mBookService;

    /**
     * lifeCycle may be null; asyncRequest then builds streams that no lifecycle event can cut off.
     */
    public ReadPresenter(final String novelSource, final Subject<Integer> lifeCycle) {
        mLifeCyclerSubject = lifeCycle;
        mNovelSource = novelSource;
        mBookService = RetrofitHelper.getInstance().createService(BookService.class);
    }

    /**
     * Turns a contentId into its dedup key. Null is treated as empty, so null and "" share the key
     * "content_id_", while "42" becomes "content_id_42".
     */
    private String getContentIdKey(String contentId) {
        if (null == contentId) {
            contentId = "";
        }
        return "content_id_" + contentId;
    }

    @Override
    public void addBookCase(AddBookCaseRequestBean requestBean, final INetCommCallback<String> callback) {
        // The offline check runs before the service is touched, so the callback fires
        // synchronously on the caller's thread with code -2 and no request is sent.
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // Only the result's data string reaches the callback. With a null callback the request
        // still runs, but its outcome is dropped.
        mBookService.addReadBookCase(requestBean).compose(this.<BaseResult<String>>asyncRequest()).subscribe(new BaseObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(BaseResult<String> baseResult, String s, Disposable disposable) {
                if (null != callback) {
                    callback.onResponse(s);
                }
            }
        });
    }

    @Override
    public void addBuyChapter(AddBuyChapterRequestBean requestBean, final AddBuyResponseCallback<Integer> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        mBookService.addBuyChapter(requestBean).compose(this.<BaseResult<Integer>>asyncRequest()).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(BaseResult<Integer> baseResult, Integer sb, Disposable disposable) {
                if (null != callback) {
                    // Unlike the other callback methods, this one passes both the whole BaseResult
                    // and the Integer data, so the caller can read fields beyond the data value.
                    callback.onResponse(baseResult, sb);
                }
            }
        });
    }

    /**
     * Builds the transformer applied to every request here. The work subscribes on the computation
     * scheduler, and results are observed on the main thread, so callbacks and view updates may
     * touch the UI. When the lifecycle subject is set, takeUntil ends the stream on the subject's
     * first emission and disposes the pending request, so no callback or view call happens after
     * that point.
     */
    public <T> ObservableTransformer<T, T> asyncRequest() {
        // With no subject, nothing cuts the stream off, so it runs until the request completes or
        // fails.
        if (null == mLifeCyclerSubject) {
            return upstream ->
                    upstream
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread());
        }
        return upstream ->
                upstream
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(mLifeCyclerSubject);
    }

    @Override
    public void chapterCommentNum(DuanReviewChapterNumRequestBean chapterNumRequestBean
            , final INetCommCallback<List<BookCommentBean>> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        mBookService.getChapterCommentNum(chapterNumRequestBean).compose(this.<BaseResult<List<BookCommentBean>>>asyncRequest()).subscribe(new BaseObserver<List<BookCommentBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(BaseResult<List<BookCommentBean>> baseResult, List<BookCommentBean> bookCommentBeans, Disposable disposable) {
                if (null != callback) {
                    callback.onResponse(bookCommentBeans);
                }
            }
        });
    }

    /**
     * Only delegates to RxPresenter.detachView, which clears the view and disposes the composite.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void getChapterContent(ReaderCoreChapterContentRequest params) {
        // When offline, the view is told directly with code -2 and no key is added, so a later
        // retry for this chapter is not blocked.
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            mView.showError(params.contentId, -2, "网络连接异常,请稍后再试");
            LogUtils.logd("无网络显示错误信息");
            return;
        }
        // A request whose key is still in mHashSet is dropped silently and nothing is shown for
        // it; the request already pending will report to the view.
        if (mHashSet.contains(getContentIdKey(params.contentId))) {
            LogUtils.logd("正在加载的书籍……");
            return;
        }
        // The key is added before subscribing, so a second call made before the reply arrives
        // finds it.
        mHashSet.add(getContentIdKey(params.contentId));
        mBookService.getChapterContent(params).compose(this.<BaseResult<ChapterContentBean>>asyncRequest())
                .subscribe(new BaseObserver<ChapterContentBean>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // After a failure, key removal is delayed by 500 ms, so repeated calls for
                        // the same chapter within that window are ignored.
                        super.onError(errorCode, errorMsg);
                        // 移除消重
                        AndroidSchedulers.mainThread().scheduleDirect(() -> mHashSet.remove(getContentIdKey(params.contentId)),
                                500, TimeUnit.MILLISECONDS);
                        // If mDisposable reports disposed, the error is not passed to the view,
                        // though the key is still scheduled for removal above.
                        if (mDisposable.isDisposed()) {
                            return;
                        }
                        if (null != mView) {
                            mView.showError(params.contentId, errorCode, errorMsg);
                        }
                    }

                    // Replaces BaseObserver's handling of the raw result for this request. It
                    // forwards to onResponse only when both data and status of source.result are
                    // non-null, and otherwise calls onError with code 1. Example: a reply with
                    // status set but data null calls onError, which schedules removal at 500 ms.
                    // This method then schedules another removal at 10 ms, so the key is cleared
                    // after about 10 ms.
                    @Override
                    public void onNext(BaseResult<ChapterContentBean> result) {
                        BaseResultDataBean temp = result.source.result;
                        if (null != temp.data && null != temp.status) {
                            onResponse(result, result.source.result.data, mDisposable);
                        } else {
                            onError(1, "网络连接异常,请稍后再试");
                        }
                        // 移除消重
                        AndroidSchedulers.mainThread().scheduleDirect(() -> mHashSet.remove(getContentIdKey(params.contentId)),
                                10, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void onResponse(BaseResult<ChapterContentBean> baseResult, ChapterContentBean chapterContentBean, Disposable disposable) {
                        // A result that arrives after mDisposable reports disposed is dropped,
                        // matching the check in onError.
                        if (mDisposable.isDisposed()) {
                            return;
                        }
                        // Only a result accepted by BaseResult.isNotNull reaches the view; any
                        // other result is ignored without an error being shown.
                        if (BaseResult.isNotNull(baseResult)) {
                            if (null != mView) {
                                mView.showContent(baseResult);
                            }
                        }
                    }
                });
    }

    @Override
    public void getSimpleChapterInfo(String bookId, String sort, final INetCommCallback<SimpleChapterBean> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // sort is normalized only when it is a non-empty string of digits whose value is zero or
        // less. "0" and "000" become "1" and "5" stays "5". Null, "" and "-1" are sent unchanged,
        // because the minus sign fails isDigitsOnly.
        String parseSort = sort;
        if (!TextUtils.isEmpty(parseSort) && TextUtils.isDigitsOnly(parseSort)) {
            if (Integer.parseInt(parseSort) <= 0) {
                parseSort = "1";
            }
        }

        // The request object is built here from the arguments plus the current user id from
        // UserUtils, rather than being passed in by the caller.
        ReaderCoreBookChapterInfoRequest readerCoreBookChapterInfoRequest = new ReaderCoreBookChapterInfoRequest();
        readerCoreBookChapterInfoRequest.setBook_id(bookId);
        readerCoreBookChapterInfoRequest.setSort(parseSort);
        readerCoreBookChapterInfoRequest.user_id = UserUtils.getUserId();
        mBookService.getContentInfo(readerCoreBookChapterInfoRequest)
                .compose(this.<BaseResult<SimpleChapterBean>>asyncRequest()).subscribe(new BaseObserver<SimpleChapterBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(BaseResult<SimpleChapterBean> baseResult
                    , SimpleChapterBean simpleChapterBean, Disposable disposable) {
                if (null != callback) {
                    callback.onResponse(simpleChapterBean);
                }
            }
        });
    }

    @Override
    public void getUserAccountInfo(BaseRequestParams baseRequestParams, final INetCommCallback<String> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // This endpoint yields a plain String rather than a BaseResult, so a raw Observer is used.
        // onNext passes the string through unchanged. onError reports the throwable's hash code as
        // the error code, together with its message, which may be null.
        mBookService.getUserAccountInfo(baseRequestParams).compose(this.<String>asyncRequest()).subscribe(new Observer<String>() {
            // The Disposable is not kept, so only the lifecycle subject in asyncRequest can stop
            // this request.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != callback) {
                    callback.onError(e.hashCode(), e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                if (null != callback) {
                    callback.onResponse(s);
                }
            }
        });
    }

    @Override
    public void rewardAuthor(DynamicBodyRequest dynamicBodyRequest, final INetCommCallback<String> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // Uses the same raw-Observer handling as getUserAccountInfo; the response string goes to
        // the callback without any parsing.
        mBookService.getAllGiveReward(dynamicBodyRequest).compose(this.<String>asyncRequest()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                if (null != callback) {
                    callback.onResponse(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != callback) {
                    callback.onError(e.hashCode(), e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void saveGiveReward(UserRewardBodyRequest userRewardBodyRequest, final INetCommCallback<String> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // The raw response string of the save goes back to the callback as it is, and failures
        // carry the throwable's hash code as the error code.
        mBookService.saveGiveReward(userRewardBodyRequest)
                .compose(this.<String>asyncRequest())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (null != callback) {
                            callback.onResponse(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callback) {
                            callback.onError(e.hashCode(), e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveParagraph(BookDuanReviewRequestBean requestBean, final INetCommCallback<SaveParagraphBean> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // Only the parsed SaveParagraphBean from the result's data reaches the callback; the
        // wrapping BaseResult is not passed on.
        mBookService.saveParagraph(requestBean).compose(this.<BaseResult<SaveParagraphBean>>asyncRequest()).subscribe(new BaseObserver<SaveParagraphBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(BaseResult<SaveParagraphBean> baseResult
                    , SaveParagraphBean saveParagraphBean, Disposable disposable) {
                if (null != callback) {
                    callback.onResponse(saveParagraphBean);
                }
            }
        });
    }

    @Override
    public void saveUserBookRead(SaveUserBookReadRequestBean requestBean, final INetCommCallback<String> callback) {
        if (!NetUtils.isNetworkAvailable(ApplicationContext.context())) {
            if (null != callback) {
                callback.onError(-2, "网络连接异常,请稍后再试");
            }
            return;
        }
        // The callback receives only the data string. With a null callback, the reading record is
        // still sent, but the reply is ignored.
        mBookService.saveUserBookRead(requestBean).compose(this.<BaseResult<String>>asyncRequest()).subscribe(new BaseObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(BaseResult<String> baseResult, String s, Disposable disposable) {
                if (null != callback) {
                    callback.onResponse(s);
                }
            }
        });
    }


}
