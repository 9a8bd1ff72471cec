/*
 * Sends the app's book-related network requests through one shared client built on RequestManager.
 * Each public method fills a request bean, or in one case a map, from its arguments and gets the
 * BookNestHttpService endpoint from getHttpService. It then wraps the caller's SubscriberListener
 * in a MySubscriber that carries the Context, an integer tag and a dialog flag, starts the call
 * with toSubscribe, and adds that subscriber to the caller's ListCompositeDisposable. Results
 * reach the caller only through the listener, and the tag tells them apart; the caller cancels
 * pending calls by disposing its composite. Callers reach the client through getInstance, which
 * builds one instance on first use and reuses it after that.
 */
package com.jaltevan.orangecat.commonlib.network.libraries;

import android.content.Context;

import com.jaltevan.model.libraries.bookdetails.ChapterByListSuccessBean;
import com.jaltevan.model.libraries.bookdetails.InsetListItemDto;
import com.jaltevan.model.libraries.bookdetails.InsetListItemVo;
import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.MySubscriber;
import com.jaltevan.orangecat.commonlib.network.RequestManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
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
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Final subclass of RequestManager typed with BookNestHttpService. Every request method gets that
 * service anew through the inherited getHttpService call and does not use the field declared
 * below.
 */
public final class BookNestHttpClient extends RequestManager<BookNestHttpService> {

    /**
     * Holds the instance that getInstance hands out. It stays null until the first getInstance
     * call, and later calls return whatever object it holds.
     */
    public static BookNestHttpClient bookNestHttpClient;
    public BookNestHttpService bookNestHttpService;

    public BookNestHttpClient() {
        // Runs the inherited getClient() while the object is built, so whatever RequestManager
        // does there has finished before any request method on this instance can run.
        getClient();
    }

    //设置拦截器
    @Override
    public List<Interceptor> setInterceptors() {
        // Returns null rather than a list, so this class supplies no interceptor objects to
        // RequestManager.
        return null;
    }


    //懒汉加载
    public static BookNestHttpClient getInstance() {
        // On the first call the field is null and a new client is built, which also runs
        // getClient() once. Every later call skips this branch and returns the same object, so all
        // callers share one client.
        if (bookNestHttpClient == null) {
            bookNestHttpClient = new BookNestHttpClient();
        }
        return bookNestHttpClient;
    }


    public void addBookCase(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String bookId, String chapterId) {
        AddBookCaseRequestBean addBookCaseRequestBean = new AddBookCaseRequestBean();
        // Only bookId is copied into the bean, so the request sent to addBookCase carries the book
        // id and nothing else from the arguments.
        addBookCaseRequestBean.bookId = bookId;
        Flowable<HttpResult<Object>> addBookCae = getHttpService(BookNestHttpService.class).addBookCase(addBookCaseRequestBean);
        // Passes null as the fourth MySubscriber argument and false as the dialog flag, as most
        // methods here do. Only getAllCategory, getBookRecommendInfo,
        // getBookRecommendPreferenceInfo and getChoiceBookRecommend let the caller choose the
        // flag.
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        // Subscribing here is what starts the request. Building the Flowable above does not send
        // anything by itself.
        toSubscribe(addBookCae, subscriber);
        // Registering the subscriber lets one dispose() call on the caller's composite cancel this
        // request together with the caller's other pending ones. If the composite is already
        // disposed, ListCompositeDisposable.add disposes the subscriber at once, so a late call
        // from a closed screen is cancelled straight away.
        disposables.add(subscriber);
    }

    /**
     *  取消喜欢的书
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param bookId
     * @param chapterId
     */
    public void addBookLike(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String bookId, String chapterId) {
        AddBookLikeRequstBean addBookLikeRequstBean = new AddBookLikeRequstBean();
        // Sends the same shape of request as addBookCase, a bean holding only bookId, but to the
        // addBookLike endpoint. Both go through the same MySubscriber and composite steps.
        addBookLikeRequstBean.bookId = bookId;
        Flowable<HttpResult<Object>> addBookCae = getHttpService(BookNestHttpService.class).addBookLike(addBookLikeRequstBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(addBookCae, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  取消评论和评论点赞
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param requestBean
     */
    public void addCommentLike(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, ReaderBookGiveLikeRequestBean requestBean) {
        // The caller builds and owns the ReaderBookGiveLikeRequestBean. It is forwarded to the
        // service unchanged, and no field is set or checked here.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).addCommentLike(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  评论内容
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param requestBean
     */
    public void addComments(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, AddCommentsRequestBean requestBean) {
        // The comment bean is forwarded as given, so every field the request needs must already be
        // filled in by the caller before this method runs.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).addComments(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  章节目录
     * @param d
     * @param disposables
     * @param listener
     * @param bookId
     * @param orderBy
     * @param tag
     */
    public void chapterByList(Context d, ListCompositeDisposable disposables, SubscriberListener listener, String bookId, int orderBy, int tag) {
        ChapterByListRequestBean requestBean = new ChapterByListRequestBean();
        requestBean.book_id = bookId;
        // book_id and orderBy are copied as they arrive. The int orderBy is not checked or mapped
        // here, so any value the caller passes reaches the request.
        requestBean.orderBy = orderBy;
        // This service method is declared to return a list of ChapterByListSuccessBean inside
        // HttpResult, while most calls in this client declare Object as the payload.
        Flowable<HttpResult<List<ChapterByListSuccessBean>>> chapterByList = getHttpService(BookNestHttpService.class).chapterByList(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(chapterByList, subscriber);
        disposables.add(subscriber);
    }

    /**
     *  删除书架的书
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param detailCancelRequestBean
     */
    public void delBookCase(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, BookDetailCancelRequestBean detailCancelRequestBean) {
        // The request bean comes from the caller, and getChoiceBookRecommend builds the same bean
        // type for a different endpoint. Whatever fields the caller set are sent as they are.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).delBookCase(detailCancelRequestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  评论内容查询
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param requestBean
     */
    public void findReplyComment(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, FindReplyCommentRequestBean requestBean) {
        // The response is declared as a single FindReplyCommentBean inside HttpResult. The query
        // bean is supplied whole by the caller.
        Flowable<HttpResult<FindReplyCommentBean>> flowable = getHttpService(BookNestHttpService.class).findReplyComment(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  获取所有分类
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param showDialog
     */
    public void getAllCategory(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, boolean showDialog) {
        // No request body is built, because the getAllCategory service method takes no argument.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getAllCategory();
        // showDialog is handed straight to MySubscriber, so the caller chooses the flag for this
        // call.
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, showDialog);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  连载章节列表
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param requestBean
     */
    public void getAllChapter(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, GetAllChapterBean requestBean) {
        // The chapter-list bean is forwarded unchanged, and its payload is declared as Object.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getAllChapter(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     * 获取指定位置的广告列表
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param positionType
     */
    public void getAssignBanners(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag,
                                 int positionType) {
        GetAssignBannersBean requestBean = new GetAssignBannersBean();
        // positionType is the only field set on the bean. It is forwarded as an int with no range
        // check.
        requestBean.positionType = positionType;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getAssignBanners(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }

    /**
     *  获取作家详情
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param id
     */
    public void getAuthorInfoById(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String id) {
        BaseRequestParams requestParams = new BaseRequestParams();
        // Reuses the generic BaseRequestParams and puts the author id into its user_id field, so
        // this request names the author through user_id.
        requestParams.user_id = id;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getAuthorInfoById(requestParams);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  书城 -》 签约作家
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param style
     * @param pageNum
     * @param pageSize
     */
    public void getAuthorRecommendInfo(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int style, int pageNum, int pageSize) {
        AuthorRecommendInfoRequestBean authorRecommendInfoRequestBean = new AuthorRecommendInfoRequestBean();
        // The int style is turned into text by string concatenation before it is stored. For
        // example, style 2 is sent as "2", while the other request beans here take style as an
        // int.
        authorRecommendInfoRequestBean.style = "" + style;
        authorRecommendInfoRequestBean.pageNum = pageNum;
        authorRecommendInfoRequestBean.pageSize = pageSize;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getAuthorRecommendInfo(authorRecommendInfoRequestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  获取书籍详情
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param bookId
     * @param position
     */
    public void getBookDetails(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String bookId, int position) {
        BookDetailRequestBean requestBean = new BookDetailRequestBean();
        requestBean.bookId = bookId;
        // position travels with bookId in the same bean. Neither value is checked before the
        // request is sent.
        requestBean.position = position;
        Flowable<HttpResult<Object>> addBookCae = getHttpService(BookNestHttpService.class).getBookDetails(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(addBookCae, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  书城  -》   排行  -》 品质推荐
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param style
     * @param pageSize
     * @param pageNum
     * @param showDialog
     */
    public void getBookRecommendInfo(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int style, int pageSize, int pageNum, boolean showDialog) {
        // The parameters come in the order style, pageSize, pageNum, which differs from
        // getBookRecommendPage's style, pageNum, pageSize. Because both are int, passing the
        // arguments in the other method's order compiles but swaps page number and page size.
        GetBookRecommendInfoRequestBean requestBean = new GetBookRecommendInfoRequestBean();
        requestBean.style = style;
        requestBean.pageNum = pageNum;
        requestBean.pageSize = pageSize;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getBookRecommendInfo(requestBean);
        // Unlike getBookRecommendPage, this method passes the caller's showDialog value instead of
        // a fixed false.
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, showDialog);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  书城首页 -》  排行 -》 品质推荐
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param style
     * @param pageNum
     * @param pageSize
     */
    public void getBookRecommendPage(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int style, int pageNum, int pageSize) {
        // PagingDataBaseBean is also used by getOrangeGirlRecommend with the same three fields, so
        // the two calls differ only in the endpoint they reach.
        PagingDataBaseBean requestBean = new PagingDataBaseBean();
        requestBean.style = style;
        requestBean.pageNum = pageNum;
        requestBean.pageSize = pageSize;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getBookRecommendPage(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  为用户推荐书籍
     * @param d
     * @param disposables
     * @param listener
     * @param style
     * @param pageSize
     * @param pageNum
     * @param showDialog
     */
    public void getBookRecommendPreferenceInfo(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int style, int pageSize, int pageNum, boolean showDialog) {
        GetBookRecommendInfoRequestBean requestBean = new GetBookRecommendInfoRequestBean();
        requestBean.style = style;
        requestBean.pageNum = pageNum;
        requestBean.pageSize = pageSize;
        // Uses the same bean type as getBookRecommendInfo but also fills preferenceId, read from
        // MMKVUserManager at the moment of the call. A change to the stored preference therefore
        // shows up on the next request.
        requestBean.preferenceId = MMKVUserManager.getInstance().getUserPreferenceId();
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getBookRecommendPreferenceInfo(requestBean);
        // The method takes no tag parameter, so the subscriber always carries 80027. A listener
        // that handles several requests must compare against that exact value to recognise this
        // response.
        MySubscriber subscriber = new MySubscriber(listener, d, 80027, null, showDialog);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  分类书籍列表
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param requestBean
     */
    public void getCategoryBookList(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, GetCategoryBookListRequestBean requestBean) {
        // The category-list bean, including any paging fields, is built and filled by the caller
        // and forwarded unchanged.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getCategoryBookList(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  获取一个章节详情
     * @param d
     * @param disposables
     * @param listener
     * @param bookId
     * @param chapterNo
     * @param chapterId
     * @param userId
     */
    public void getChapterContent(Context d, ListCompositeDisposable disposables, SubscriberListener listener, String bookId, String chapterNo, String chapterId, String userId) {

        ReaderCoreChapterContentRequest requestBean = new ReaderCoreChapterContentRequest();
        requestBean.book_id = bookId;
        // The argument names differ from the bean fields: chapterId goes to contentId and, below,
        // chapterNo goes to sort. Because both are Strings, swapping them at the call site
        // compiles but sends the wrong values.
        requestBean.contentId = chapterId;
        requestBean.sort = chapterNo;
        // userId is copied into user_id as given. The method does not read the stored user from
        // MMKVUserManager.
        requestBean.user_id = userId;

        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getChapterContent(requestBean);
        // The tag is fixed at 70001 instead of coming from the caller, so every chapter-content
        // response reaches the listener under that one value.
        MySubscriber subscriber = new MySubscriber(listener, d, 70001, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  精选推荐书籍
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param pageNum
     * @param pageSize
     * @param preferenceId
     * @param style
     * @param showDialog
     */
    public void getChoiceBookRecommend(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int pageNum, int pageSize, int preferenceId, int style, boolean showDialog) {
        // Builds a BookDetailCancelRequestBean, the type delBookCase also takes, and fills it
        // through setters instead of fields. Here preferenceId comes from the caller, not from
        // MMKVUserManager as in getBookRecommendPreferenceInfo.
        BookDetailCancelRequestBean requestBean = new BookDetailCancelRequestBean();
        requestBean.setPageNum(pageNum);
        requestBean.setPageSize(pageSize);
        requestBean.setPreferenceId(preferenceId);
        requestBean.setStyle(style);
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getChoiceBookRecommend(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, showDialog);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  按标签获取动态列表
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param tags
     * @param pageNum
     * @param pageSize
     */
    public void getDynamicListByTag(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String tags, int pageNum, int pageSize) {
        GetDynamicListByTagRuestBean requestBean = new GetDynamicListByTagRuestBean();
        requestBean.pageNum = pageNum;
        requestBean.pageSize = pageSize;
        // tags is sent as one String, so combining several tags into that text is up to the
        // caller.
        requestBean.tags = tags;

        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getDynamicListByTag(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }

    public void getHotTags(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag) {
        // Sends an empty BaseRequestParams, because the method takes no query arguments from the
        // caller. A fresh bean is created on every call.
        BaseRequestParams mobileStyleBean = new BaseRequestParams();
        Flowable<HttpResult<Object>> ageRangeBeanFlowable = getHttpService(BookNestHttpService.class).getHotTags(mobileStyleBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(ageRangeBeanFlowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  获取插图列表
     * @param d
     * @param disposables
     * @param listener
     * @param inset_list_item_vo
     */
    public void getInsetList(Context d, ListCompositeDisposable disposables, SubscriberListener listener, InsetListItemVo inset_list_item_vo) {
        // The caller's InsetListItemVo is forwarded as the query, and the reply is declared as a
        // list of InsetListItemDto.
        Flowable<HttpResult<List<InsetListItemDto>>> flowable = getHttpService(BookNestHttpService.class).getInsetList(inset_list_item_vo);
        // The tag is fixed at 30002, so the listener recognises this response by that value alone.
        MySubscriber subscriber = new MySubscriber(listener, d, 30002, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  插图推荐
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param style
     * @param pageNum
     * @param pageSize
     */
    public void getInsetRecommendInfo(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int style, int pageNum, int pageSize) {
        InsetRecommendInfoRequstBean requestBean = new InsetRecommendInfoRequstBean();
        // style, pageNum and pageSize are copied as ints into the inset recommendation bean, in
        // the same way as in getBookRecommendPage.
        requestBean.style = style;
        requestBean.pageNum = pageNum;
        requestBean.pageSize = pageSize;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getInsetRecommendInfo(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  首页 -》 橘女 -》 推荐
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param style
     * @param pageNum
     * @param pageSize
     */
    public void getOrangeGirlRecommend(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int style, int pageNum, int pageSize) {
        PagingDataBaseBean requestBean = new PagingDataBaseBean();
        requestBean.style = style;
        requestBean.pageNum = pageNum;
        requestBean.pageSize = pageSize;
        // This uses the same bean type and fields as getBookRecommendPage and differs only in the
        // getOrangeGirlRecommend endpoint.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getOrangeGirlRecommend(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  获取角色名
     * @param d
     * @param disposables
     * @param listener
     * @param bookId
     */
    public void getRoleName(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int bookId) {
        Map<String, Object> map = new HashMap<>();
        // A plain map replaces a bean here, and the int bookId is boxed under the key "bookId".
        // For example, bookId 12 gives a map holding bookId=12. This method takes bookId as an
        // int, while the other methods here take it as a String.
        map.put("bookId", bookId);
        Flowable<HttpResult<List<String>>> flowable = getHttpService(BookNestHttpService.class).getRoleName(map);
        // The tag is fixed at 30001, and the reply is declared as a list of Strings.
        MySubscriber subscriber = new MySubscriber(listener, d, 30001, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  获取主题列表
     * @param d
     * @param disposables
     * @param listener
     * @param pageNum
     * @param pageSize
     */
    public void getSubjectList(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int pageNum, int pageSize) {
        GetSubjectListRequestBean requestBean = new GetSubjectListRequestBean();
        requestBean.pageNum = pageNum;
        // Only the two paging values are set. The method takes no tag, so the subscriber below
        // always carries 1011.
        requestBean.pageSize = pageSize;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getSubjectList(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, 1011, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  插图详情
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param bookId
     */
    public void insetDetails(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String bookId) {
        InsetDetailsRequestBean requestBean = new InsetDetailsRequestBean();
        requestBean.bookId = bookId;
        requestBean.pageNum = 1;
        // Always asks for the first page of three entries, because the method takes no paging
        // arguments. Showing a different number of entries means changing these two constants.
        requestBean.pageSize = 3;
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).insetDetails(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  可能感兴趣的书籍
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param categoryId
     * @param bookId
     */
    public void mayBeInterested(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, String categoryId, String bookId) {
        MayBeInterestedRequestBean mayBeInterestedRequestBean = new MayBeInterestedRequestBean();
        mayBeInterestedRequestBean.categoryId = categoryId;
        mayBeInterestedRequestBean.bookId = bookId;
        // The endpoint called is getUserLikeBook. categoryId and bookId are both passed as Strings
        // in the MayBeInterestedRequestBean.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).getUserLikeBook(mayBeInterestedRequestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  章节段评
     * @param d
     * @param disposables
     * @param listener
     * @param requestBean
     */
    public void paragraphList(Context d, ListCompositeDisposable disposables, SubscriberListener listener, GetParagraphListRequestBean requestBean) {
        Flowable<HttpResult<List<BookCommentBean>>> flowable = getHttpService(BookNestHttpService.class).paragraphList(requestBean);
        // The tag is fixed at 1010, and the reply is declared as a list of BookCommentBean, so the
        // listener receives paragraph comments under that value.
        MySubscriber subscriber = new MySubscriber(listener, d, 1010, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
    /**
     *  保存段评
     * @param d
     * @param disposables
     * @param listener
     * @param tag
     * @param requestBean
     */
    public void saveParagraph(Context d, ListCompositeDisposable disposables, SubscriberListener listener, int tag, BookDuanReviewRequestBean requestBean) {
        // The paragraph-review bean comes from the caller already filled and is sent to the
        // saveParagraph endpoint unchanged.
        Flowable<HttpResult<Object>> flowable = getHttpService(BookNestHttpService.class).saveParagraph(requestBean);
        MySubscriber subscriber = new MySubscriber(listener, d, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }

    /**
     *  书籍分享
     * @param context
     * @param disposables
     * @param listener
     * @param tag
     * @param type
     * @param contentId
     */
    public void shareBook(Context context, ListCompositeDisposable disposables, SubscriberListener listener, int tag, int type, String contentId) {
        ShareRequestBean shareRequestBean = new ShareRequestBean();
        shareRequestBean.type = type;
        // type is an int and contentId a String, and both go into the share bean as given. The
        // request goes to the contentShare endpoint, and its reply is declared as ShareBean.
        shareRequestBean.contentId = contentId;
        Flowable<HttpResult<ShareBean>> flowable = getHttpService(BookNestHttpService.class).contentShare(shareRequestBean);
        // The Context is named context here rather than d, but it fills the same MySubscriber slot
        // as in every other method.
        MySubscriber subscriber = new MySubscriber(listener, context, tag, null, false);
        toSubscribe(flowable, subscriber);
        disposables.add(subscriber);
    }
}
