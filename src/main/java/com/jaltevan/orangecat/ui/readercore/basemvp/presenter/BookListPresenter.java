/*
 * Fetches a book's full chapter list from the network and hands it to a callback supplied by the
 * caller. getAllSimpleChapters creates the BookService on first use and builds a GetAllChapterBean
 * request. It runs the request through the base presenter's asyncRequest transformer and
 * subscribes a BaseObserver, whose status check decides whether the callback's onResponse or
 * onError fires. detachView disposes anything held in mDisposables before the base presenter
 * detaches.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.presenter;

import com.jaltevan.orangecat.commonlib.network.libraries.request.GetAllChapterBean;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseMvpPresenter;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper;
import com.jaltevan.orangecat.ui.readercore.basemvp.rx.BaseObserver;
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;
import com.jaltevan.orangecat.ui.readercore.service.BookService;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class BookListPresenter extends BaseMvpPresenter {

    public String lastReportBookId;
    public String lastReportContentId;
    public BookService mBookService;
    public List<Disposable> mDisposables = new ArrayList<>();

    public BookListPresenter(Subject exitSubject) {
        super(exitSubject);
    }

    @Override
    public void detachView() {
        Utils.dispose(mDisposables);
        super.detachView();
    }

    /**
     * Both paths call callback without a null check, so callback must be non-null; bookId is
     * passed through unchanged.
     */
    public void getAllSimpleChapters(String bookId, INetCommCallback<List<SimpleChapterBean>> callback) {
        // The service is created lazily and then reused, so only the first call builds the
        // Retrofit service.
        if (mBookService == null) {
            mBookService = RetrofitHelper.getInstance().createService(BookService.class);
        }
        LogUtils.logd("从网络获取书籍列表");
        GetAllChapterBean allChapterBean = new GetAllChapterBean();
        allChapterBean.setBookId(bookId);
        allChapterBean.setType(0);
        mBookService.getAllChapter(allChapterBean).compose(asyncRequest())
                .subscribe(new BaseObserver<List<SimpleChapterBean>>() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        super.onError(status, errorMsg);
                        callback.onError(status, errorMsg);
                    }

                    @Override
                    public void onResponse(BaseResult<List<SimpleChapterBean>> baseResult, List<SimpleChapterBean> simpleChapterBeans, Disposable disposable) {
                        callback.onResponse(simpleChapterBeans);
                    }
                });

    }

}
