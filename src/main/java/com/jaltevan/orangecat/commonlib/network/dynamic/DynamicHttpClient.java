/*
 * Wraps the calls of DynamicHttpService behind one shared client, and every public method follows
 * the same path. It builds a request body from its arguments and gets the service through the
 * inherited getHttpService. It then wraps the resulting Flowable in a MySubscriber that carries
 * the caller's SubscriberListener, Context, a fixed integer tag, an optional map of extra values
 * and the HUD flag, and hands both to toSubscribe. Each subscriber is also added to the caller's
 * ListCompositeDisposable, so disposing that container disposes every request still in flight from
 * it. Every method uses its own tag, and the map carries list positions and counts that are never
 * put in the request body.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicReplyBean;
import com.jaltevan.model.libraries.bookdetails.BookCommentListBean;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.MySubscriber;
import com.jaltevan.orangecat.commonlib.network.RequestManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicAddCommentBodyRequest;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicCommentReplyRequestBean;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicLikeBodyRequest;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicPublishRequestBean;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpService;
import com.jaltevan.orangecat.commonlib.network.user.request.MainRewardBodyRequest;

import io.reactivex.Flowable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * 首页动态接口
 */
public final class DynamicHttpClient extends RequestManager<DynamicHttpService> {
    /**
     * Holds the single instance made lazily by getInstance; it is public and not final, so any
     * code can read or replace it.
     */
    public static DynamicHttpClient dynamicHttpClient = null;
    public UserHttpService userHttpService;

    public DynamicHttpClient() {
        // getClient from RequestManager runs once, at construction, so each request method can
        // rely on it having already run.
        getClient();
    }

    public static DynamicHttpClient getInstance() {
        // The null check creates the instance on the first call only; every later call returns
        // that same object until the field is changed.
        if (dynamicHttpClient == null) {
            dynamicHttpClient = new DynamicHttpClient();
        }
        return dynamicHttpClient;
    }

    /**
     * Returns null instead of a list, so this client adds no interceptors of its own.
     */
    @Override
    public List<Interceptor> setInterceptors() {
        return null;
    }

    /**
     * 获取推荐数据
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     * @param currentPage
     */
    public void getRecommendList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                 boolean isHUD, int currentPage, int pageSize) {
        // Only paging goes into the body: for currentPage 2 and pageSize 10 the request asks for
        // page 2 of 10 items, and the result arrives tagged 4001 with no extra map.
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        bodyParams.setPageNum(currentPage);
        bodyParams.setPageSize(pageSize);
        // The service call only builds the Flowable; no request goes out until toSubscribe
        // subscribes MySubscriber to it.
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).getRecommendList(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4001, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        // Adding the subscriber to the composite lets the caller cancel this request by disposing
        // or clearing that composite.
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取关注数据
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     * @param currentPage
     */
    public void getFollowList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                              boolean isHUD, int currentPage, int pageSize, String otherUserId) {
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        bodyParams.setPageNum(currentPage);
        bodyParams.setPageSize(pageSize);
        // Besides paging, the other user's id goes into the body unchanged; the response is tagged
        // 4002.
        bodyParams.setOther_user_id(otherUserId);
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).getFollowList(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4002, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 设置点赞数据
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void setLikeData(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                            boolean isHUD, int dynamicId, int position, int likeNum) {
        // position and likeNum stay on the client: they ride only in the map given to MySubscriber
        // under tag 4003, and the body carries just the dynamic id.
        Map<String, Object> param = new HashMap<>();
        param.put("position", position);
        param.put("likeNum", likeNum);
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        // The int id becomes a String by concatenation, so 42 is sent as "42".
        bodyParams.setDynamicId(dynamicId + "");
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).setLikeData(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4003, param, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取动态详情
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void getDynamicDetails(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                  boolean isHUD, String dynamicId) {
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        // Here dynamicId is already a String and is passed through as given; the reply is tagged
        // 4008.
        bodyParams.setDynamicId(dynamicId);
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).getDynamicDetails(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4008, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 删除动态详情
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void delDynamicDetails(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                  boolean isHUD, int dynamicId) {
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        // As in setLikeData, the int id is turned into its decimal String; the reply is tagged
        // 4010.
        bodyParams.setDynamicId(dynamicId + "");
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).delDynamicDetails(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4010, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取动态或者评论详情的评论列表(类型0为动态类型1为评论)
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void getCommentList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                               boolean isHUD, int pageNum, int pageSize, int childNum, int commentId,
                               String dynamicId, String Id, String bookId, Integer isDaily) {
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        bodyParams.setChildNum(childNum);
        // The int parameter named commentId fills the comment type, where the doc above gives 0
        // for a dynamic and 1 for a comment, while the String Id fills the comment id.
        bodyParams.setCommentType(commentId);
        bodyParams.setDynamicId(dynamicId);
        bodyParams.setCommentId(Id);
        // bookId and isPithy are set as fields; isDaily is an Integer and is copied as given,
        // including null.
        bodyParams.bookId=bookId;
        bodyParams.isPithy=isDaily;
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).getCommentList(bodyParams);
        // The reply is tagged 4004 with no extra map.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4004, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 添加动态评论（类型0为动态评论类型1为评论回复）
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void addDynamicComment(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                  boolean isHUD, String bookId, Integer isDaily,Integer dynamicId, String content, String parent,int commentType,int commentNum,int position) {
        // commentNum and position are kept only in the map passed along with tag 4005, not in the
        // body.
        Map<String, Object> params = new HashMap<>();
        params.put("commentNum",commentNum);
        params.put("position",position);
        DynamicAddCommentBodyRequest bodyParams = new DynamicAddCommentBodyRequest();
        bodyParams.isPithy=isDaily;
        bodyParams.setBookId(bookId);
        bodyParams.setDynamicId(dynamicId);
        bodyParams.setContent(content);
        bodyParams.setCommment_type(commentType);
        // TextUtils.isEmpty is true for null and for "", so parent_id is set only when a real
        // parent is given and otherwise keeps the bean's default.
        if (!TextUtils.isEmpty(parent))
            bodyParams.setParent_id(parent);
        // Unlike most calls here, the reply is typed as DynamicCommentBean rather than Object.
        Flowable<HttpResult<DynamicCommentBean>> Flowable = getHttpService(DynamicHttpService.class).addDynamicComment(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<DynamicCommentBean>>(subscriberListener, context, 4005, params, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 设置评论点赞数据
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void setCommentLikeData(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                   boolean isHUD, String commentId, int type,int outPos,int likeNum,int pos) {
        // outPos, position and likeNum go only into the map for tag 4007; the body holds just the
        // comment id and like type.
        Map<String, Object> param = new HashMap<>();
        param.put("outPos", outPos);
        param.put("position", pos);
        param.put("likeNum", likeNum);
        DynamicLikeBodyRequest bodyParams = new DynamicLikeBodyRequest();
        // Prefixing "" makes the argument a String by concatenation, so a non-null commentId
        // passes through unchanged.
        bodyParams.setCommentId(""+commentId);
        bodyParams.setType(type);
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).setCommentLikeData(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4007, param, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 设置打赏点赞数据
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void setRewardLikeData(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                  boolean isHUD, int rewardId, int position,int likeNum) {
        Map<String, Object> param = new HashMap<>();
        param.put("position", position);
        param.put("likeNum", likeNum);
        // Reuses DynamicLikeBodyRequest, setting only the reward id, converted from int to String;
        // position and likeNum go into the map for tag 4006.
        DynamicLikeBodyRequest bodyParams = new DynamicLikeBodyRequest();
        bodyParams.setRewardId(rewardId + "");
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).setRewardLikeData(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4006, param, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取打赏dialog数据
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     * @param pageNum
     */
    public void getRewardDialogData(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                    boolean isHUD, int pageNum, int pageSize) {
        // Sends only paging and tags the reply 1002, unlike the 400x tags of the dynamic calls
        // above.
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).getRewardDialogData(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1002, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取打赏列表
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     * @param pageNum
     */
    public void getRewardList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                              boolean isHUD, int pageNum, int pageSize, int rewardId, int classId,int classType) {
        // The body comes from MainRewardBodyRequest of the user package; rewardId is stored as the
        // reward uid, so 7 becomes "7", and classId and classType go in as ints. The reply is
        // tagged 1008.
        MainRewardBodyRequest bodyParams = new MainRewardBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        bodyParams.setRewardUid(rewardId+"");
        bodyParams.setClassId(classId);
        bodyParams.setClassType(classType);
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).getRewardList(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1008, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 发布动态
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void publishDynamic(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                               boolean isHUD, String dynamicText, String pictureUrl, int type, String bookId) {
        DynamicPublishRequestBean bodyParams = new DynamicPublishRequestBean();
        // Text, picture URL and type are assigned straight to the bean's public fields as given.
        bodyParams.dynamicText = dynamicText;
        bodyParams.pictureUrl = pictureUrl;
        bodyParams.type = type;
        // bookId is set only when non-empty, so a dynamic with no book leaves that field at its
        // default; the reply is tagged 2007.
        if (!TextUtils.isEmpty(bookId)){
            bodyParams.bookId = bookId;
        }
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).publishDynamic(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 2007, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 删除某条评论
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void delDynamicComment(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                  boolean isHUD, String commentId,int type) {
        // Deleting a comment reuses DynamicLikeBodyRequest, filling the comment id and comment
        // type; the reply is tagged 4009.
        DynamicLikeBodyRequest bodyParams = new DynamicLikeBodyRequest();
        bodyParams.setCommentId(commentId);
        bodyParams.setCommentType(type);
        Flowable<HttpResult<Object>> Flowable = getHttpService(DynamicHttpService.class).delDynamicComment(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4009, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取书评
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     * @param isHUD
     */
    public void getBookCommentList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                               boolean isHUD, int pageNum, int pageSize, int childNum, int commentId,
                               String dynamicId, String Id, String bookId, Integer isDaily) {
        // Fills the body exactly as getCommentList does, with the int commentId again going to the
        // comment type, but calls the book-comment endpoint, types the reply as
        // BookCommentListBean and tags it 8000251.
        DynamicBodyRequest bodyParams = new DynamicBodyRequest();
        bodyParams.setPageNum(pageNum);
        bodyParams.setPageSize(pageSize);
        bodyParams.setChildNum(childNum);
        bodyParams.setCommentType(commentId);
        bodyParams.setDynamicId(dynamicId);
        bodyParams.setCommentId(Id);
        bodyParams.bookId=bookId;
        bodyParams.isPithy=isDaily;
        Flowable<HttpResult<BookCommentListBean>> Flowable = getHttpService(DynamicHttpService.class).getBookCommentList(bodyParams);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<BookCommentListBean>>(subscriberListener, context, 8000251, null, isHUD);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }

    /**
     * 获取评论回复列表
     *
     * @param context
     * @param compositeDisposable
     * @param subscriberListener
     */
    public void getDynamicReplyList(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener subscriberListener,
                                    int childNum, int pageNum, int pageSize, String parentId,int outPos,int leavePos) {
        // outPos and leavePos go into the map for tag 4011 and are not part of the body.
        Map<String, Object> param = new HashMap<>();
        param.put("outPos", outPos);
        param.put("leavePos", leavePos);
        DynamicCommentReplyRequestBean bodyParams = new DynamicCommentReplyRequestBean();
        // DynamicCommentReplyRequestBean's setters take Strings, so the int child count, page
        // number and page size are concatenated with "" first: childNum 3 is sent as "3".
        bodyParams.setChild_num(childNum+"");
        bodyParams.setPageNum(pageNum+"");
        bodyParams.setPageSize(pageSize+"");
        bodyParams.setParent_id(parentId);
        Flowable<HttpResult<DynamicReplyBean>> Flowable = getHttpService(DynamicHttpService.class).getDynamicReplyList(bodyParams);
        // This call has no isHUD parameter; the HUD flag is always false.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<DynamicReplyBean>>(subscriberListener, context, 4011, param, false);
        toSubscribe(Flowable, mySubscriber);
        compositeDisposable.add(mySubscriber);
    }
}
