/*
 * Sends the illustration feed's requests through one shared instance built on RequestManager. Each
 * public method fills a body (an ArtistBodyRequest, ArtistAddCommentBodyRequest,
 * AritisPublishRequestBean or a string map) and takes the matching Flowable from
 * ArtistHttpService. The answer reaches the caller's SubscriberListener under the
 * Environment.ARTIST_* code given to MySubscriber, with a map of echoed screen values where one is
 * passed. publishArtist and editArtist build their bodies through the same helper and answer under
 * the same code. No method keeps request state between calls.
 */
package com.jaltevan.orangecat.commonlib.network.artist;

import android.content.Context;
import android.text.TextUtils;

import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicReplyBean;
import com.jaltevan.model.user.UserCheckSearchBookInfoBean;
import com.jaltevan.model.user.UserRelationBookListBean;
import com.jaltevan.orangecat.commonlib.network.Environment;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.MySubscriber;
import com.jaltevan.orangecat.commonlib.network.RequestManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.artist.request.AritisPublishRequestBean;
import com.jaltevan.orangecat.commonlib.network.artist.request.ArtistAddCommentBodyRequest;
import com.jaltevan.orangecat.commonlib.network.artist.request.ArtistBodyRequest;

import io.reactivex.Flowable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * 插画接口
 * Every method builds a body, gets a Flowable from ArtistHttpService, wraps a MySubscriber with the
 * request code Environment gives that call (ARTIST_*), subscribes and hands the subscriber to the
 * caller's disposables. Values a screen needs back, but the server does not, travel in the
 * subscriber's map.
 */
public final class ArtistHttpClient extends RequestManager<ArtistHttpService> {
    /**
     * Shared instance, built on the first getInstance call.
     */
    public static ArtistHttpClient artistHttpClient = null;

    public ArtistHttpClient() {
        getClient();
    }

    /**
     * Creates the instance on the first call. Every later call returns that same object, so all
     * callers share one client.
     */
    public static ArtistHttpClient getInstance() {
        if (artistHttpClient == null) {
            artistHttpClient = new ArtistHttpClient();
        }
        return artistHttpClient;
    }

    @Override
    public List<Interceptor> setInterceptors() {
        return null;
    }

    /**
     * 获取推荐插画
     */
    public void getRecommendList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                 boolean isHUD, int pageNum, int pageSize) {
        // Only paging goes in the body. The null map given to MySubscriber means no screen values
        // come back with this answer.
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).getRecommendList(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_RECOMMEND_LIST, null, isHUD);
        // Subscribe first, then add to the caller's composite. Disposing that composite disposes
        // this subscriber and with it the request. If the composite is already disposed, RxJava's
        // add disposes the subscriber at once.
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取关注的插画
     */
    public void getFollowList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                              boolean isHUD, int pageNum, int pageSize) {
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).getFollowList(bodyParams);
        // The body has the same shape as in getRecommendList. Only the service path and the
        // ARTIST_FOLLOW_LIST code differ.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_FOLLOW_LIST, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 插画点赞. position and likeNum are not sent; they come back in the map as
     * {position, likeNum}.
     */
    public void setLikeData(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                            boolean isHUD, int insetId, int position, int likeNum) {
        // These two values never reach the server. MySubscriber hands them back with the answer,
        // e.g. {position=3, likeNum=12}, so the listener knows which row the like was for.
        Map<String, Object> param = new HashMap<>();
        param.put("position", position);
        param.put("likeNum", likeNum);
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        // insetId + "" gives the decimal text, e.g. 42 becomes "42", matching the String id the
        // other calls pass.
        bodyParams.setInsetId(insetId + "");
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).setLikeData(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_LIKE, param, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 插画评论列表. childNum is how many replies each comment carries; commentId, when set, lists
     * the replies of that one comment.
     */
    public void getCommentList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                               boolean isHUD, int pageNum, int pageSize, int childNum, String insetId, String commentId) {
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        bodyParams.setChildNum(childNum);
        bodyParams.setInsetId(insetId);
        // Both ids are set exactly as given, null or empty included. No check is made here.
        bodyParams.setCommentId(commentId);
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).getCommentList(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_COMMENT, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 添加插画评论. An empty parentId comments on the inset, otherwise it replies to that comment.
     * commentNum is not sent; it comes back in the map.
     */
    public void addArtistComment(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                 boolean isHUD, int insetId, String content, String parentId, int commentNum) {
        Map<String, Object> params = new HashMap<>();
        // commentNum is only echoed back in the map, e.g. {commentNum=7}. The server never sees
        // it.
        params.put("commentNum", commentNum);
        ArtistAddCommentBodyRequest bodyParams = new ArtistAddCommentBodyRequest();
        bodyParams.setInsetId(insetId + "");
        bodyParams.setContent(content);
        // TextUtils.isEmpty is true for both null and "", so either one leaves parent_id unset and
        // the comment goes on the inset itself.
        if (!TextUtils.isEmpty(parentId))
            bodyParams.setParent_id(parentId);
        // This answer is typed as a DynamicCommentBean, unlike the Object answers of most calls
        // here.
        Flowable<HttpResult<DynamicCommentBean>> flowable = getHttpService(ArtistHttpService.class).addArtistComment(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<DynamicCommentBean>>(subscriberListener, context, Environment.ARTIST_ADD_COMMENT, params, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 插画评论的回复列表. parentId is the comment's id as text; outPos and leavePos are not sent,
     * they come back in the map.
     */
    public void getArtistReplyList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                   int childNum, int pageNum, int pageSize, String parentId, int outPos, int leavePos) {
        Map<String, Object> param = new HashMap<>();
        param.put("outPos", outPos);
        param.put("leavePos", leavePos);
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        bodyParams.setChildNum(childNum);
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        // parentId must be decimal integer text, e.g. "105" becomes 105. Null or any other text
        // throws NumberFormatException here, on the caller's thread, before any request is made or
        // any subscriber is added.
        bodyParams.setParent_id(Integer.parseInt(parentId));
        Flowable<HttpResult<DynamicReplyBean>> flowable = getHttpService(ArtistHttpService.class).getArtistReplyList(bodyParams);
        // The HUD flag is fixed at false here instead of taken from the caller, unlike every other
        // method in this client.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<DynamicReplyBean>>(subscriberListener, context, Environment.ARTIST_REPLY_LIST, param, false);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 插画详情
     */
    public void getArtistDetails(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                 boolean isHUD, String insetId) {
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        bodyParams.setInsetId(insetId);
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).getArtistDetails(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_DETAILS, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 发布插画. bookId and bookTitle name the linked book and are left unset when empty.
     */
    public void publishArtist(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                              boolean isHUD, String userId, String insetIntro, String insetTitle, String insetUrl,
                              String roleName, String roleLabel, int type, String bookId, String bookTitle) {
        // publishArtist and editArtist share buildPublishRequest, so both bodies fill the common
        // fields the same way, including the empty-book rule.
        AritisPublishRequestBean bodyParams = buildPublishRequest(userId, insetIntro, insetTitle, insetUrl,
                roleName, roleLabel, type, bookId, bookTitle);
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).publishArtist(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_PUBLISH, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 编辑插画. Same body as publishArtist plus the inset's id and updateType, the kind of edit
     * the screen was opened for. It answers with the publish code, ARTIST_PUBLISH.
     */
    public void editArtist(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                           boolean isHUD, String userId, String insetId, String insetIntro, String insetTitle, String insetUrl,
                           String roleName, String roleLabel, int type, String bookId, String bookTitle, int updateType) {
        AritisPublishRequestBean bodyParams = buildPublishRequest(userId, insetIntro, insetTitle, insetUrl,
                roleName, roleLabel, type, bookId, bookTitle);
        // These are set after the shared build, so only edit bodies carry the inset id and
        // updateType.
        bodyParams.setInsetId(insetId);
        bodyParams.updateType = updateType;
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).editArtist(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_PUBLISH, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    private AritisPublishRequestBean buildPublishRequest(String userId, String insetIntro, String insetTitle, String insetUrl,
                                                         String roleName, String roleLabel, int type, String bookId, String bookTitle) {
        AritisPublishRequestBean bodyParams = new AritisPublishRequestBean();
        bodyParams.setUserId(userId);
        bodyParams.setInsetIntro(insetIntro);
        bodyParams.setInsetTitle(insetTitle);
        bodyParams.setInsetUrl(insetUrl);
        bodyParams.setRoleName(roleName);
        bodyParams.setRoleLabel(roleLabel);
        bodyParams.setType(type);
        // Each book field is checked on its own. A bookId without a title sets only bookId, and
        // null or "" sets neither.
        if (!TextUtils.isEmpty(bookId)) {
            bodyParams.setBookId(bookId);
        }
        if (!TextUtils.isEmpty(bookTitle)) {
            bodyParams.bookTitle = bookTitle;
        }
        return bodyParams;
    }

    /**
     * 删除插画
     */
    public void delArtistDetails(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                 boolean isHUD, String insetId) {
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        bodyParams.setInsetId(insetId);
        // The answer comes under ARTIST_DETAILS_DEL, a code distinct from getArtistDetails'
        // ARTIST_DETAILS, so the listener can tell a deletion from a detail load.
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).delArtistDetails(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_DETAILS_DEL, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 删除插画评论
     */
    public void delArtistComment(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                 boolean isHUD, String commentId) {
        ArtistBodyRequest bodyParams = new ArtistBodyRequest();
        // Only the comment id is set; no inset id or paging goes in this body.
        bodyParams.setCommentId(commentId);
        Flowable<HttpResult<Object>> flowable = getHttpService(ArtistHttpService.class).delArtistComment(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, Environment.ARTIST_DELETE_COMMENT, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 搜索可关联的书. The body is {"search": keyword, "type": type}; type is the caller's mode
     * (1 when linking a book to an inset, otherwise to a dynamic).
     */
    public void getRelationBookList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                    boolean isHUD, String keyword, int type) {
        // A plain string map is the body here instead of a request bean. Unlike the bean-based
        // calls, it is not a BaseRequestParams.
        HashMap<String, String> map = new HashMap<>();
        map.put("search", keyword);
        // type is sent as text, e.g. 1 becomes "1", because the map holds only strings.
        map.put("type", type + "");
        Flowable<HttpResult<List<UserRelationBookListBean>>> flowable = getHttpService(ArtistHttpService.class).getRelationBookList(map);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<List<UserRelationBookListBean>>>(subscriberListener, context, Environment.ARTIST_RELATION_BOOK_LIST, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取关联书的信息. contentId is the content_id a relation search returned.
     */
    public void checkSearchBookInfo(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                    boolean isHUD, String contentId) {
        HashMap<String, String> map = new HashMap<>();
        // contentId goes in unchanged under the content_id key, null included.
        map.put("content_id", contentId);
        Flowable<HttpResult<UserCheckSearchBookInfoBean>> flowable = getHttpService(ArtistHttpService.class).checkSearchBookInfo(map);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckSearchBookInfoBean>>(subscriberListener, context, Environment.ARTIST_CHECK_SEARCH_BOOKINFO, null, isHUD);
        toSubscribe(flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }
}
