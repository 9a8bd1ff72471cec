/*
 * Describes a set of HTTP POST calls that Retrofit implements. Each method names a path relative
 * to the client's base URL and sends its argument through the configured converter as the request
 * body. Every call returns an RxJava 2 Flowable of HttpResult, so the request runs when a caller
 * subscribes, and the outcome arrives on that stream. Most results are typed as Object, which
 * leaves callers to convert the payload. Only the role-name, inset-list, comment-list,
 * chapter-list, share and reply-page calls declare a concrete data type. Several body types are
 * shared by more than one call, so changing one bean changes every request that uses it.
 */
package com.jaltevan.orangecat.commonlib.network.libraries;

import com.jaltevan.model.libraries.bookdetails.ChapterByListSuccessBean;
import com.jaltevan.model.libraries.bookdetails.InsetListItemDto;
import com.jaltevan.model.libraries.bookdetails.InsetListItemVo;
import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBookCaseRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBookLikeRequstBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddCommentsRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AuthorRecommendInfoRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDetailCancelRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDetailRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ChapterByListRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.FindReplyCommentBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.FindReplyCommentRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetAllChapterBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetAssignBannersBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetBookRecommendInfoRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetCategoryBookListRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetDynamicListByTagRuestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetParagraphListRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.InsetDetailsRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.InsetRecommendInfoRequstBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.MayBeInterestedRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.PagingDataBaseBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderBookGiveLikeRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ShareRequestBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation from these annotations, so a change to a path or a
 * parameter type changes the request for every caller of that method.
 */
public interface BookNestHttpService {
    /**
     * Takes no parameter, so this POST goes out with an empty body.
     */
    @POST("booknest/getAllCategory")
    Flowable<HttpResult<Object>> getAllCategory();

    @POST("booknest/getAuthorRecommendInfo")
    Flowable<HttpResult<Object>> getAuthorRecommendInfo(@Body AuthorRecommendInfoRequestBean paramsrequestBean);

    /**
     * This path sits under bookwriter rather than booknest. It takes only the base parameters, the
     * same body type that getAuthorInfoById uses.
     */
    @POST("bookwriter/getHotTags")
    Flowable<HttpResult<Object>> getHotTags(@Body BaseRequestParams paramsrequestBean);

    @POST("booknest/getDynamicListByTag")
    Flowable<HttpResult<Object>> getDynamicListByTag(@Body GetDynamicListByTagRuestBean paramsrequestBean);

    @POST("booknest/getBookRecommendInfo")
    Flowable<HttpResult<Object>> getBookRecommendInfo(@Body GetBookRecommendInfoRequestBean paramsrequestBean);

    @POST("booknest/getCategoryBookList")
    Flowable<HttpResult<Object>> getCategoryBookList(@Body GetCategoryBookListRequestBean paramsrequestBean);

    @POST("booknest/getInsetRecommendInfo")
    Flowable<HttpResult<Object>> getInsetRecommendInfo(@Body InsetRecommendInfoRequstBean bookRecommendInfoRequestBean);


    /**
     * Shares PagingDataBaseBean with getOrangeGirlRecommend, so style, pageNum, pageSize and
     * preferenceId are sent to both paths.
     */
    @POST("booknest/getBookRecommendPage")
    Flowable<HttpResult<Object>> getBookRecommendPage(@Body PagingDataBaseBean paramsrequestBean);

    /**
     * The method name and the path differ; the server only sees selectBookRecommendPage.
     */
    @POST("bookrecommend/selectBookRecommendPage")
    Flowable<HttpResult<Object>> getOrangeGirlRecommend(@Body PagingDataBaseBean bookRecommendInfoRequestBean);

    /**
     * Reuses BookDetailCancelRequestBean, which delBookCase also takes, so a change to that bean
     * affects both calls.
     */
    @POST("bookrecommend/selectBookRecommendChange")
    Flowable<HttpResult<Object>> getChoiceBookRecommend(@Body BookDetailCancelRequestBean bean);

    @POST("bookInfo/getAuthorInfoById")
    Flowable<HttpResult<Object>> getAuthorInfoById(@Body BaseRequestParams paramsrequestBean);

    @POST("bookInfo/addBookLike")
    Flowable<HttpResult<Object>> addBookLike(@Body AddBookLikeRequstBean requestBean);

    @POST("bookInfo/bookDetails")
    Flowable<HttpResult<Object>> getBookDetails(@Body BookDetailRequestBean bookDetailRequestBean);

    /**
     * Sends a raw Map as the body, so its entries become the body's keys and nothing checks their
     * names or types at compile time. The data comes back as a list of strings.
     */
    @POST("bookInfo/getRoleNameByBookId")
    Flowable<HttpResult<List<String>>> getRoleName(@Body Map bookIddd);

    /**
     * Posts to the same bookInfo/insetDetails path as insetDetails below, but with an
     * InsetListItemVo body and a typed list of InsetListItemDto. insetDetails sends
     * InsetDetailsRequestBean and leaves the data as Object.
     */
    @POST("bookInfo/insetDetails")
    Flowable<HttpResult<List<InsetListItemDto>>> getInsetList(@Body InsetListItemVo bookIddd);

    /**
     * Takes the same body type as getBookRecommendInfo, so pageNum, pageSize, style and
     * preferenceId carry over unchanged to this bookrecommend path.
     */
    @POST("bookrecommend/queryBookRecommentPagePlus")
    Flowable<HttpResult<Object>> getBookRecommendPreferenceInfo(@Body GetBookRecommendInfoRequestBean bookRecommendInfoRequestBean);

    /**
     * GetSubjectListRequestBean lives in this package rather than the request package, which is
     * why it needs no import.
     */
    @POST("booknest/getSubjectList")
    Flowable<HttpResult<Object>> getSubjectList(@Body GetSubjectListRequestBean requestBean);

    @POST("bookInfo/insetDetails")
    Flowable<HttpResult<Object>> insetDetails(@Body InsetDetailsRequestBean requestBean);

    @POST("booknest/getUserLikeBook")
    Flowable<HttpResult<Object>> getUserLikeBook(@Body MayBeInterestedRequestBean requestBean);

    /**
     * Adding to and removing from the bookcase use different body types: AddBookCaseRequestBean
     * here, BookDetailCancelRequestBean for delBookCase.
     */
    @POST("reader/addBookCase")
    Flowable<HttpResult<Object>> addBookCase(@Body AddBookCaseRequestBean requestBean);

    @POST("reader/delBookCase")
    Flowable<HttpResult<Object>> delBookCase(@Body BookDetailCancelRequestBean cancelRequestBean);

    /**
     * Returns top-level comments as BookCommentBean, each with a children list of
     * BookCommentBean.ChildrenBean. findReplyComment returns pages of that same ChildrenBean type.
     */
    @POST("bookcomment/commentlists")
    Flowable<HttpResult<List<BookCommentBean>>> paragraphList(@Body GetParagraphListRequestBean paramsrequestBean);

    /**
     * Typed as a list of ChapterByListSuccessBean, unlike getAllChapter, which leaves its data as
     * Object.
     */
    @POST("reader/chapterLists")
    Flowable<HttpResult<List<ChapterByListSuccessBean>>> chapterByList(@Body ChapterByListRequestBean requestData);

    @POST("booknest/addcommentlike")
    Flowable<HttpResult<Object>> addCommentLike(@Body ReaderBookGiveLikeRequestBean requestData);

    /**
     * The payload is read directly into ShareBean rather than left as Object.
     */
    @POST("booknest/contentShare")
    Flowable<HttpResult<ShareBean>> contentShare(@Body ShareRequestBean requestData);

    @POST("reader/getAllChapter")
    Flowable<HttpResult<Object>> getAllChapter(@Body GetAllChapterBean requestData);

    /**
     * Sends ReaderCoreChapterContentRequest, whose book_id, sort and contentId are all strings.
     */
    @POST("reader/chapterContent")
    Flowable<HttpResult<Object>> getChapterContent(@Body ReaderCoreChapterContentRequest requestData);

    /**
     * saveParagraph and addComments both post comment content under reader/. They use
     * BookDuanReviewRequestBean and AddCommentsRequestBean respectively.
     */
    @POST("reader/saveParagraph")
    Flowable<HttpResult<Object>> saveParagraph(@Body BookDuanReviewRequestBean bookDuanReviewRequestBean);

    @POST("reader/addComments")
    Flowable<HttpResult<Object>> addComments(@Body AddCommentsRequestBean bookDuanReviewRequestBean);

    /**
     * Returns one page of replies: FindReplyCommentBean holds the paging counts plus rows of
     * BookCommentBean.ChildrenBean.
     */
    @POST("bookcomment/findReplyComment")
    Flowable<HttpResult<FindReplyCommentBean>> findReplyComment(@Body FindReplyCommentRequestBean bookDuanReviewRequestBean);

    /**
     * The body carries a single positionType number besides the base parameters.
     */
    @POST("booknest/getAssignBanners")
    Flowable<HttpResult<Object>> getAssignBanners(@Body GetAssignBannersBean requestData);

}
