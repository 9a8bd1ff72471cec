package com.jaltevan.orangecat.commonlib.network.artist;

import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicReplyBean;
import com.jaltevan.model.user.UserCheckSearchBookInfoBean;
import com.jaltevan.model.user.UserRelationBookListBean;
import com.jaltevan.orangecat.commonlib.network.Environment;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.artist.request.AritisPublishRequestBean;
import com.jaltevan.orangecat.commonlib.network.artist.request.ArtistAddCommentBodyRequest;
import com.jaltevan.orangecat.commonlib.network.artist.request.ArtistBodyRequest;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the illustration ("inset") feed, on the paths Environment lists as
 * API_ARTIST_*: studio for the insets, insetcomment for their comments and search for the books
 * an inset or a dynamic is linked to. Each method POSTs its body and emits the reply as a
 * Flowable of HttpResult.
 */
public interface ArtistHttpService {

    /**
     * 获取推荐插画
     */
    @POST(Environment.API_ARTIST_RECOMMEND)
    Flowable<HttpResult<Object>> getRecommendList(@Body ArtistBodyRequest bodyRequest);

    /**
     * 获取关注的插画
     */
    @POST(Environment.API_ARTIST_FOLLOW)
    Flowable<HttpResult<Object>> getFollowList(@Body ArtistBodyRequest bodyRequest);

    /**
     * 插画点赞
     */
    @POST(Environment.API_ARTIST_LIKE)
    Flowable<HttpResult<Object>> setLikeData(@Body ArtistBodyRequest bodyRequest);

    /**
     * 插画评论列表
     */
    @POST(Environment.API_ARTIST_COMMENT)
    Flowable<HttpResult<Object>> getCommentList(@Body ArtistBodyRequest bodyRequest);

    /**
     * 添加插画评论（parent_id 为空是评论插画，否则是回复评论）
     */
    @POST(Environment.API_ARTIST_ADD_COMMENT)
    Flowable<HttpResult<DynamicCommentBean>> addArtistComment(@Body ArtistAddCommentBodyRequest bodyRequest);

    /**
     * 插画评论的回复列表
     */
    @POST(Environment.API_ARTIST_REPLY_LIST)
    Flowable<HttpResult<DynamicReplyBean>> getArtistReplyList(@Body ArtistBodyRequest bodyRequest);

    /**
     * 插画详情
     */
    @POST(Environment.API_ARTIST_DETAILS)
    Flowable<HttpResult<Object>> getArtistDetails(@Body ArtistBodyRequest bodyRequest);

    /**
     * 发布插画
     */
    @POST(Environment.API_ARTIST_PUBLISH)
    Flowable<HttpResult<Object>> publishArtist(@Body AritisPublishRequestBean bodyRequest);

    /**
     * 编辑插画
     */
    @POST(Environment.API_ARTIST_EDIT)
    Flowable<HttpResult<Object>> editArtist(@Body AritisPublishRequestBean bodyRequest);

    /**
     * 删除插画
     */
    @POST(Environment.API_ARTIST_DETAILS_DEL)
    Flowable<HttpResult<Object>> delArtistDetails(@Body ArtistBodyRequest bodyRequest);

    /**
     * 删除插画评论
     */
    @POST(Environment.API_ARTIST_DELETE_COMMENT)
    Flowable<HttpResult<Object>> delArtistComment(@Body ArtistBodyRequest bodyRequest);

    /**
     * 按关键字搜索可关联的书
     */
    @POST(Environment.API_ARTIST_RELATION_BOOK_LIST)
    Flowable<HttpResult<List<UserRelationBookListBean>>> getRelationBookList(@Body HashMap<String, String> search);

    /**
     * 按关联书的id获取书的信息
     */
    @POST(Environment.API_ARTIST_CHECK_SEARCH_BOOKINFO)
    Flowable<HttpResult<UserCheckSearchBookInfoBean>> checkSearchBookInfo(@Body HashMap<String, String> search);
}
