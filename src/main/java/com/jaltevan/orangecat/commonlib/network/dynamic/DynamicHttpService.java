/*
 * Declares the server endpoints behind DynamicHttpClient as a Retrofit interface:
 * DynamicHttpClient passes this class to getHttpService and calls these methods. Each method is a
 * POST whose single @Body argument is serialized as the request body by the converter on the
 * Retrofit instance. Each returns an RxJava Flowable of HttpResult, which sends nothing until
 * subscribed. The paths are relative, so they resolve against that instance's base URL, and they
 * reach several server areas: dynamic info, user info, book comments, reader, booknest and reward.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic;

import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicReplyBean;
import com.jaltevan.model.libraries.bookdetails.BookCommentListBean;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicAddCommentBodyRequest;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicCommentReplyRequestBean;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicLikeBodyRequest;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicPublishRequestBean;
import com.jaltevan.orangecat.commonlib.network.user.request.MainRewardBodyRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Most methods leave the payload as HttpResult<Object>, so its shape is left to whoever reads the
 * result; only addDynamicComment, getBookCommentList and getDynamicReplyList name a payload type.
 * Request beans are shared across endpoints. DynamicBodyRequest serves, among others, the feeds,
 * details, deletion, comment lists and reward dialog, while DynamicLikeBodyRequest serves comment
 * likes, reward likes and comment deletion, so a change to either bean changes several request
 * bodies at once. Adding a method here only declares an endpoint; a matching wrapper in
 * DynamicHttpClient is what picks its tag and subscriber.
 */
public interface DynamicHttpService {

    /**
     * 获取推荐数据
     */
    @POST("dynamicInfo/dynamicInfoList")
    Flowable<HttpResult<Object>> getRecommendList(@Body DynamicBodyRequest bodyRequest);

    /**
     * 获取关注数据
     */
    @POST("dynamicInfo/dynamicAttentionList")
    Flowable<HttpResult<Object>> getFollowList(@Body DynamicBodyRequest bodyRequest);

    /**
     * 设置点赞数据
     * @param bodyRequest
     */
    @POST("dynamicInfo/addDynamicLike")
    Flowable<HttpResult<Object>> setLikeData(@Body DynamicBodyRequest bodyRequest);

    /**
     * 获取关注的用户
     */
    @POST("userInfo/followlist")
    Flowable<HttpResult<Object>> getUserFollowList(@Body DynamicBodyRequest bodyRequest);

    /**
     * 获取用户的粉丝
     */
    @POST("userInfo/fanslist")
    Flowable<HttpResult<Object>> getUserFansList(@Body DynamicBodyRequest bodyRequest);

    /**
     * 获取动态详情
     */
    @POST("dynamicInfo/dynamicDetails")
    Flowable<HttpResult<Object>> getDynamicDetails(@Body DynamicBodyRequest bodyRequest);

    /**
     * 删除动态
     */
    @POST("dynamicInfo/delDynamicInfo")
    Flowable<HttpResult<Object>> delDynamicDetails(@Body DynamicBodyRequest bodyRequest);

    /**
     * 获取动态或者评论详情的评论列表(类型0为动态类型1为评论)
     */
    @POST("bookcomment/commentlists")
    Flowable<HttpResult<Object>> getCommentList(@Body DynamicBodyRequest bodyRequest);
    /**
     * 获取书评
     */
    @POST("bookcomment/commentBooklists")
    Flowable<HttpResult<BookCommentListBean>> getBookCommentList(@Body DynamicBodyRequest bodyRequest);

    /**
     * 添加动态评论（类型0为动态评论类型1为评论回复）
     * @param bodyRequest
     */
    @POST("reader/addComments")
    Flowable<HttpResult<DynamicCommentBean>> addDynamicComment(@Body DynamicAddCommentBodyRequest bodyRequest);
    /**
     * 设置评论点赞数据
     * @param bodyRequest
     */
    @POST("booknest/addcommentlike")
    Flowable<HttpResult<Object>> setCommentLikeData(@Body DynamicLikeBodyRequest bodyRequest);
    /**
     * 设置打赏点赞数据
     * @param bodyRequest
     */
    @POST("givereward/addRewardLike")
    Flowable<HttpResult<Object>> setRewardLikeData(@Body DynamicLikeBodyRequest bodyRequest);
    /**
     * 获取打赏dialog数据
     * @param bodyRequest
     */
    @POST("givereward/getAllGiveReward")
    Flowable<HttpResult<Object>> getRewardDialogData(@Body DynamicBodyRequest bodyRequest);
    /**
     * 获取打赏列表
     * @param bodyRequest
     */
    @POST("givereward/getClassRewaedCount")
    Flowable<HttpResult<Object>> getRewardList(@Body MainRewardBodyRequest bodyRequest);
    /**
     * 发布动态
     * @param bodyRequest
     */
    @POST("dynamicInfo/saveDynamicInfo")
    Flowable<HttpResult<Object>> publishDynamic(@Body DynamicPublishRequestBean bodyRequest);
    /**
     * 删除评论
     */
    @POST("bookcomment/deleteBookComment")
    Flowable<HttpResult<Object>> delDynamicComment(@Body DynamicLikeBodyRequest bodyRequest);

    /**
     * 获取评论回复列表
     * @param bodyRequest
     */
    @POST("bookcomment/findReplyComment")
    Flowable<HttpResult<DynamicReplyBean>> getDynamicReplyList(@Body DynamicCommentReplyRequestBean bodyRequest);


}
