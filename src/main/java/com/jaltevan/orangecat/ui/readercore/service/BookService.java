/*
 * Declares the reader's backend calls as a Retrofit interface: each method sends its single
 * argument as the request body to the relative path in its @POST annotation and returns an RxJava
 * Observable for the reply. The calls cover these areas: chapter lists, counts and content;
 * chapter comment counts and paragraph saving; bookshelf and reading-progress saving; chapter
 * purchase; account info; rewards. Most replies are decoded into a BaseResult wrapping a typed
 * payload. The last three give back the raw reply text as a String for the caller to parse.
 */
package com.jaltevan.orangecat.ui.readercore.service;

import com.jaltevan.model.libraries.bookdetails.SaveParagraphBean;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBookCaseRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBuyChapterRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.DuanReviewChapterNumRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetAllChapterBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserRewardBodyRequest;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.ChapterCountBean;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.GetBookChapterCountRequestBean;
import com.jaltevan.orangecat.ui.readercore.basemvp.requst.ReaderCoreBookChapterInfoRequest;
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SaveUserBookReadRequestBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BookService {

    /**
     * Sends a DuanReviewChapterNumRequestBean and receives a list of BookCommentBean inside
     * BaseResult.
     */
    @POST("bookcomment/chapterNum")
    Observable<BaseResult<List<BookCommentBean>>> getChapterCommentNum(@Body DuanReviewChapterNumRequestBean query);

    @POST("reader/saveParagraph")
    Observable<BaseResult<SaveParagraphBean>> saveParagraph(@Body BookDuanReviewRequestBean query);

    /**
     * 获取书籍的章节列表
     */
    @POST("reader/getAllChapter")
    Observable<BaseResult<List<SimpleChapterBean>>> getAllChapter(@Body GetAllChapterBean getAllChapterBean);


    /**
     * The parameter is named bookId, but the whole AddBookCaseRequestBean is serialized as the
     * body; the payload comes back as a String.
     */
    @POST("reader/addReadBookCase")
    Observable<BaseResult<String>> addReadBookCase(@Body AddBookCaseRequestBean bookId);

    @POST("reader/chapterCount")
    Observable<BaseResult<ChapterCountBean>> getBookChapterCount(@Body GetBookChapterCountRequestBean reqeust);

    /**
     * Returns a single SimpleChapterBean, the same element type that getAllChapter returns as a
     * list.
     */
    @POST("reader/contentInfo")
    Observable<BaseResult<SimpleChapterBean>> getContentInfo(@Body ReaderCoreBookChapterInfoRequest reqeust);

    @POST("reader/chapterContent")
    Observable<BaseResult<ChapterContentBean>> getChapterContent(@Body ReaderCoreChapterContentRequest reqeust);

    @POST("reader/saveUserBookRead")
    Observable<BaseResult<String>> saveUserBookRead(@Body SaveUserBookReadRequestBean reqeust);

    @POST("reader/addBuyChapter")
    Observable<BaseResult<Integer>> addBuyChapter(@Body AddBuyChapterRequestBean reqeust);

    /**
     * Unlike the reader calls above, this call and the two reward calls below skip BaseResult, so
     * the caller must find any status or error fields inside the text itself.
     */
    @POST("userAccount/getUserAccountInfo")
    Observable<String> getUserAccountInfo(@Body BaseRequestParams request);

    @POST("givereward/getAllGiveReward")
    Observable<String> getAllGiveReward(@Body DynamicBodyRequest request);

    @POST("givereward/saveGiveReward")
    Observable<String> saveGiveReward(@Body UserRewardBodyRequest request);
}
