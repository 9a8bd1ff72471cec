/*
 * Defines the reader screen's MVP contract: a View that receives a chapter's content or an error,
 * and a Presenter that issues the reader's network requests. Chapter content comes back only
 * through the attached View. Every other request reports its result through the callback passed
 * with it, so a caller can act on one reply without involving the view.
 */
package com.jaltevan.orangecat.ui.readercore.presenter;

import com.jaltevan.model.libraries.bookdetails.SaveParagraphBean;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBookCaseRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBuyChapterRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.DuanReviewChapterNumRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserRewardBodyRequest;
import com.jaltevan.orangecat.ui.readercore.AddBuyResponseCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseContract;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SaveUserBookReadRequestBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;

import java.util.List;

/**
 * Groups the View and Presenter types so the reader screen and its presenter agree on one set of
 * calls and result types.
 */
public interface ReadContract extends BaseContract {

    /**
     * Implemented by the reader screen; only the results of getChapterContent arrive here, never
     * those of the callback-based requests.
     */
    interface View extends BaseContract.BaseView {
        void showContent(BaseResult<ChapterContentBean> content);

        /**
         * contentId names the chapter that failed so the screen can match the error to the right
         * page; reason is a numeric code, which the presenter sets to -2 when no network is
         * available.
         */
        void showError(String contentId, int reason, String msg);
    }

    /**
     * Parameterized on View so attachView and detachView bind this presenter to the reader screen
     * that implements it.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Returns nothing and takes no callback; the outcome arrives later through
         * View.showContent or View.showError on the attached view.
         */
        void getChapterContent(ReaderCoreChapterContentRequest readerCoreChapterContentRequest);

        /**
         * 评论数据
         *
         * @param chapterNumRequestBean
         * @param callback
         */
        void chapterCommentNum(DuanReviewChapterNumRequestBean chapterNumRequestBean, INetCommCallback<List<BookCommentBean>> callback);

        /**
         * 保存段评数据
         *
         * @param requestBean
         * @param callback
         */
        void saveParagraph(BookDuanReviewRequestBean requestBean, INetCommCallback<SaveParagraphBean> callback);

        /**
         * 添加购买章节数据
         *
         * @param requestBean
         * @param callback
         */
        void addBuyChapter(AddBuyChapterRequestBean requestBean, AddBuyResponseCallback<Integer> callback);

        /**
         * 获取用户账户信息
         *
         * @param baseRequestParams
         * @param callback
         */
        void getUserAccountInfo(BaseRequestParams baseRequestParams, INetCommCallback<String> callback);

        /**
         * 添加阅读书籍
         *
         * @param requestBean
         * @param callback
         */
        void addBookCase(AddBookCaseRequestBean requestBean, INetCommCallback<String> callback);

        /**
         * 保存用户阅读信息
         *
         * @param requestBean
         */
        void saveUserBookRead(SaveUserBookReadRequestBean requestBean, INetCommCallback<String> callback);

        /**
         * 保存用户赠送打赏
         */
        void saveGiveReward(UserRewardBodyRequest userRewardBodyRequest, INetCommCallback<String> callback);

        // 获取打赏数据
        void rewardAuthor(DynamicBodyRequest dynamicBodyRequest, INetCommCallback<String> callback);


        /**
         * 获取简单章节信息
         *
         * @param bookId
         * @param sort
         * @param callback
         */
        void getSimpleChapterInfo(String bookId, String sort, INetCommCallback<SimpleChapterBean> callback);


    }

}
