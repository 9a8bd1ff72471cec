/*
 * Declares the Retrofit HTTP endpoints for user features: login and account binding, profile and
 * author data, writing books and chapters, following, bookshelf and reading records, wallet and
 * payment, messages, image uploads and local books. Retrofit builds the implementation from the
 * annotations, and each relative path resolves against the base URL of the Retrofit instance that
 * creates it. Each call is independent and shares no state with the others. With the RxJava
 * adapter, nothing is sent until the returned stream is subscribed. Several paths are declared
 * twice with different request or response types, so callers choose the typing they need.
 */
package com.jaltevan.orangecat.commonlib.network.user;

import com.jaltevan.model.libraries.BookInfo;
import com.jaltevan.model.main.CheckNewVersionBean;
import com.jaltevan.model.main.SelectNewUserStartJumpBean;
import com.jaltevan.model.shelf.LocalBookInfoBean;
import com.jaltevan.model.user.LoginInfoBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserAccountOrderInfoBean;
import com.jaltevan.model.user.UserBindInfoBean;
import com.jaltevan.model.user.UserBindingPhoneBean;
import com.jaltevan.model.user.UserChapterHeadBean;
import com.jaltevan.model.user.UserChapterRefuseBean;
import com.jaltevan.model.user.UserCheckBindingPhoneBean;
import com.jaltevan.model.user.UserCheckInfoBean;
import com.jaltevan.model.user.UserCrashBean;
import com.jaltevan.model.user.UserGetAssignOpenRecommendBean;
import com.jaltevan.model.user.UserMessageReadBean;
import com.jaltevan.model.user.UserMyChapterInfoBean;
import com.jaltevan.model.user.UserMyFeedBackBean;
import com.jaltevan.model.user.UserMyVipInfoBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.model.user.UserPersonalInfoBean;
import com.jaltevan.model.user.UserPreferenceInfoBean;
import com.jaltevan.model.user.UserPushSettingInfoBean;
import com.jaltevan.model.user.UserSaveTagBean;
import com.jaltevan.model.user.UserSignInfoBean;
import com.jaltevan.model.user.register.UserRegisterDto;
import com.jaltevan.model.user.register.UserRegisterVo;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.advertisement.request.ReprotAdvertisementRequestBean;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReadMikeRequestBean;
import com.jaltevan.orangecat.commonlib.network.shelf.request.LocalBookReadRecordRequest;
import com.jaltevan.orangecat.commonlib.network.shelf.request.ShelfImportBookRequst;
import com.jaltevan.orangecat.commonlib.network.user.request.UserAddChapterInfoRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserAddFeedBackRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserBodyRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserBookSubsectionRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserCheckBindingPhoneRequset;
import com.jaltevan.orangecat.commonlib.network.user.request.UserCreateOrderRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserLoginOutRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserLoginRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserPublishWorkRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserPushSettingRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserRewardBodyRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserSaveUserInfoRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserUpdateInfoRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserUrCodeRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserWalletRecordRequestBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 用户相关接口服务
 */
public interface UserHttpService {
    //地址：user/checkCode 校验验证码
    @POST("user/checkCode")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> checkUserCode(@Body UserLoginOutRequest params);

    // 地址：user/bindingPhone 用户绑定手机号
    @POST("user/bindingPhone")
    Flowable<HttpResult<UserBindingPhoneBean>> getUserBindingphone(@Body UserCheckBindingPhoneRequset params);

    // 地址：user/checkBindingPhone 校验短信
    @POST("user/checkBindingPhone")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> getUserCheckbindingphone(@Body UserCheckBindingPhoneRequset params);

    //查询用户信息
    @POST("user/check")
    Flowable<HttpResult<UserCheckInfoBean>> getUserCheck(@Body BaseRequestParams params);

    //查询用户信息
    @POST("user/checkImage")
    Observable<String> getUserCheckImage(@Body BaseRequestParams params);

    //注册登录
    @POST("user/register")
    Flowable<HttpResult<LoginInfoBean>> userLogin(@Body UserLoginRequest params);

    //注册登录
    @POST("user/register")
    Flowable<HttpResult<UserRegisterDto>> userRegister(@Body UserRegisterVo params);

    //发送短信验证码
    @POST("user/nophoneCode")
    Flowable<HttpResult<String>> sendNoPhoneCode(@Body BaseRequestParams params);

    //发送短信验证码
    @POST("user/nophoneCode")
    Observable<String> sendPhoneCaptchaCheck(@Body BaseRequestParams params);

    //发送语音验证码
    @POST("user/voiCode")
    Observable<String> sendPhoneCaptchaVoiceCheck(@Body BaseRequestParams params);

    //获取短信验证码
    @POST("user/phoneCode")
    Observable<String> sendPhoneCode2(@Body UserUrCodeRequest params);

    //获取短信验证码
    @POST("user/phoneCode")
    Flowable<HttpResult<String>> sendPhoneCode(@Body UserLoginRequest params);

    /**
     * Sends a UserLoginRequest to user/bindingQq and wraps the reply as UserCheckBindingPhoneBean.
     * The request and response types match the WeChat and Al binding calls below, so a caller can
     * switch providers by changing only the method, not the body it builds.
     */
    @POST("user/bindingQq")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> bindQQ(@Body UserLoginRequest params);

    /**
     * Uses the same body and result types as bindQQ and bindZfb. Only the path differs, so any
     * field the server needs for WeChat must already be set on the shared UserLoginRequest.
     */
    @POST("user/bindingWeChat")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> bindWx(@Body UserLoginRequest params);

    /**
     * Completes the set of three binding calls. The method name and the path suffix differ, so
     * look up this endpoint by its path user/bindingAl rather than by the method name.
     */
    @POST("user/bindingAl")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> bindZfb(@Body UserLoginRequest params);

    /**
     * This check variant of the QQ binding path takes the same UserLoginRequest and returns the
     * same UserCheckBindingPhoneBean as the binding call. A caller tells the two results apart
     * only by which method it subscribed to.
     */
    @POST("user/checkBindingQq")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> checkBindQq(@Body UserLoginRequest params);

    /**
     * Mirrors checkBindQq for WeChat. Keep the three check methods and the three bind methods in
     * step if the shared request or response type changes, because all six depend on those two
     * classes.
     */
    @POST("user/checkBindingWeChat")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> checkBindWx(@Body UserLoginRequest params);

    /**
     * The last of the check calls, on user/checkBindingAl. As with bindZfb, the method name does
     * not match the path, so search by path when tracing this call.
     */
    @POST("user/checkBindingAl")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> checkBindZfb(@Body UserLoginRequest params);

    /**
     * 作者信息
     *
     * @param params
     * @return
     */
    @POST("userInfo/getAuthorInfo")
    Flowable<HttpResult<Object>> getAuthorInfo(@Body UserSaveUserInfoRequest params);
    //userInfo/getUserInfo

    @POST("userInfo/getUserInfo")
    Flowable<HttpResult<UserPersonalHomeHeadBean>> getUserInfo(@Body UserBodyRequest params);

    //userInfo/getUserInfoByUsername
    @POST("userInfo/getUserInfoByUsername")
    Flowable<HttpResult<UserPersonalHomeHeadBean>> getUserInfoByName(@Body UserBodyRequest params);

    /**
     * 保存作者信息
     * @param params
     * @return
     */
    @POST("userInfo/saveAuthorInfo")
    Flowable<HttpResult<Object>> saveAuthorInfo(@Body UserSaveUserInfoRequest params);

    /**
     * 更新作者信息
     * @param params
     * @return
     */
    @POST("userInfo/updateAuthorInfo")
    Flowable<HttpResult<Object>> updateAuthorInfo(@Body UserSaveUserInfoRequest params);

    /**
     * 保存标签
     * @param params
     * @return
     */
    @POST("bookwriter/saveTags")
    Flowable<HttpResult<UserSaveTagBean>> saveTags(@Body UserBodyRequest params);

    // /userpreference/selectUserPreference
    @POST("userpreference/selectUserPreference")
    Flowable<HttpResult<UserPreferenceInfoBean>> checkUserPerfrence(@Body BaseRequestParams params);

    /**
     * Writes reading preferences with a UserUrCodeRequest, the same body type sendPhoneCode2 uses,
     * while the matching read call checkUserPerfrence sends only BaseRequestParams. The reply is
     * an untyped HttpResult<Object>, so callers must check the result themselves.
     */
    @POST("userpreference/saveUserPreference")
    Flowable<HttpResult<Object>> saveUserPerfrence(@Body UserUrCodeRequest params);

    /**
     * Although the method is named check, it posts to userInfo/getUserReadHobby. The payload is
     * typed as Object, so the caller must convert it into whatever hobby structure it expects.
     */
    @POST("userInfo/getUserReadHobby")
    Flowable<HttpResult<Object>> checkUserReadHobby(@Body BaseRequestParams params);

    /**
     * Writes hobbies through a UserBodyRequest, not the preference endpoint above. Reading and
     * writing hobbies therefore use the userInfo paths, while reading and writing preferences use
     * the userpreference paths.
     */
    @POST("userInfo/updateUserHobby")
    Flowable<HttpResult<Object>> updateUserReadHobby(@Body UserBodyRequest params);

    /**
     * 添加作品
     *
     * @param params
     * @return
     */
    @POST("bookwriter/addBookInfo")
    Flowable<HttpResult<UserChapterHeadBean>> publishWork(@Body UserPublishWorkRequest params);

    /**
     * 更改作品
     *
     * @param params
     * @return
     */
    @POST("bookwriter/updateBookInfo")
    Flowable<HttpResult<Object>> updateBookInfo(@Body UserPublishWorkRequest params);

    /**
     * 查询章节信息
     *
     * @param params
     * @return
     */
    @POST("bookwriter/getChapterInfo")
    Flowable<HttpResult<UserMyChapterInfoBean>> checkChapterInfo(@Body UserBookSubsectionRequest params);

    /**
     * 检查草稿箱内容
     *
     * @param params
     * @return
     */
    @POST("bookwriter/selectChapterDraft")
    Flowable<HttpResult<UserMyChapterInfoBean>> checkDraftInfo(@Body UserBookSubsectionRequest params);

    /**
     * 删除草稿箱
     *
     * @param params
     * @return
     */
    @POST("bookwriter/deleteChapterDraft")
    Flowable<HttpResult<String>> delDraftInfo(@Body UserBookSubsectionRequest params);

    /**
     * 保存草稿箱
     *
     * @param params
     * @return
     */
    @POST("bookwriter/updateChapterDraft")
    Flowable<HttpResult<String>> updateDraftInfo(@Body UserAddChapterInfoRequest params);

    /**
     * 查询作品信息
     *
     * @param params
     * @return
     */
    @POST("bookwriter/findBookInfo")
    Flowable<HttpResult<Object>> getChapterHeadInfo(@Body UserBookSubsectionRequest params);

    /**
     * 查询章节拒绝原因
     *
     * @param params
     * @return
     */
    @POST("bookwriter/getChapterRefusalReason")
    Flowable<HttpResult<UserChapterRefuseBean>> getChapterRefuseInfo(@Body UserPublishWorkRequest params);

    /**
     * 保存章节目录
     *
     * @param params
     * @return
     */
    @POST("bookwriter/addBookVolume")
    Flowable<HttpResult<Object>> addSubsection(@Body UserBookSubsectionRequest params);

    /**
     * 查询分卷及章节
     *
     * @param params
     * @return
     */
    @POST("bookwriter/getBookVolumeAndChapter")
    Flowable<HttpResult<Object>> getPublishChapter(@Body UserBookSubsectionRequest params);


    /**
     * 检查章节目录
     *
     * @param params
     * @return
     */
    @POST("bookwriter/selectBookVolume")
    Flowable<HttpResult<Object>> checkSubsection(@Body UserBookSubsectionRequest params);

    /**
     * 删除章节目录
     *
     * @param params
     * @return
     */
    @POST("bookwriter/delBookVolume")
    Flowable<HttpResult<Object>> delSubsection(@Body UserBookSubsectionRequest params);

    /**
     * 保存章节
     *
     * @param params
     * @return
     */
    @POST("bookwriter/addChapterInfo")
    Flowable<HttpResult<Object>> addChapterInfo(@Body UserAddChapterInfoRequest params);

    /**
     * 查询用户草稿箱列表
     *
     * @param params
     * @return
     */
    @POST("bookwriter/selectDraftChapterVolum")
    Flowable<HttpResult<Object>> getDraftChapter(@Body UserBookSubsectionRequest params);

    /**
     * 删除章节
     *
     */
    @POST("bookwriter/deleteChapterInfo")
    Flowable<HttpResult<String>> delChapterInfo(@Body UserBookSubsectionRequest params);

    /**
     * 查询作品列表
     *
     * @param params
     * @return
     */
    @POST("bookwriter/getBookProductionList")
    Flowable<HttpResult<Object>> getPersonalWorkList(@Body UserBodyRequest params);


    /**
     * Takes the same UserBodyRequest as getPersonalWorkList but posts to
     * bookwriter/getInsetProductionList, giving a second, separate production list. The payload is
     * untyped Object.
     */
    @POST("bookwriter/getInsetProductionList")
    Flowable<HttpResult<Object>> getPersonalArtistList(@Body UserBodyRequest params);
    /**
     * 添加关注
     * @param params
     * @return
     */
    @POST("userInfo/addfollow")
    Flowable<HttpResult<Object>> addFollowAuthor(@Body UserBodyRequest params);

    /**
     * 取消关注
     * @param params
     * @return
     */
    @POST("userInfo/unfollow")
    Flowable<HttpResult<Object>> cancleFollowAuthor(@Body UserBodyRequest params);

    /**
     * 查询是否已经关注
     * @param params
     * @return
     */
    @POST("userInfo/checkUserAttention")
    Flowable<HttpResult<Object>> IsFollowAuthor(@Body UserBodyRequest params);

    /**
     * 查询关注列表
     * @param params
     * @return
     */
    @POST("userInfo/followlist")
    Flowable<HttpResult<Object>> getUserFollowList(@Body DynamicBodyRequest params);
    /**
     * 查询粉丝列表
     * @param params
     * @return
     */
    @POST("userInfo/fanslist")
    Flowable<HttpResult<Object>> getUserFansList(@Body DynamicBodyRequest params);

    /**
     * 查询个人动态
     * @param params
     * @return
     */
    @POST("userInfo/getMyDynamicList")
    Flowable<HttpResult<Object>> getPersonalDynamicList(@Body UserBodyRequest params);

    /**
     * Loads the reader's online shelf from reader/myBookshelf. Local imported books come from
     * shelfLocalBookList instead, so a full shelf view may need both calls.
     */
    @POST("reader/myBookshelf")
    Flowable<HttpResult<Object>> getUserBookShelf(@Body UserBodyRequest params);

    /**
     * Removes an online shelf entry through reader/delBookCase. This is a different call from
     * localBookShelfDel, which posts the same UserBodyRequest type to localBook/deleteBook. Choose
     * the method that matches where the book came from.
     */
    @POST("reader/delBookCase")
    Flowable<HttpResult<Object>> bookShelfDel(@Body UserBodyRequest params);

    /**
     * Deletes reading records. It shares the userInfo prefix and the UserBodyRequest body with
     * getUserReadRecordList, which fetches the recent-reading list that these deletions affect.
     */
    @POST("userInfo/deleteUserReadRecord")
    Flowable<HttpResult<Object>> readRecordfDel(@Body UserBodyRequest params);

    /**
     * 首页最近阅读记录
     * @param params
     * @return
     */
    @POST("userInfo/getUserReadRecord")
    Flowable<HttpResult<Object>> getUserReadRecordList(@Body UserBodyRequest params);


    /**
     * 阿里云签名
     * @param  params
     * @return
     */
    @POST("usercheck/getAliSign")
    Flowable<HttpResult<String>> getAliSign(@Body  BaseRequestParams params);


    /**
     * 查询皮肤背景列表
     * @param params
     * @return
     */
    @POST("bookrack/bookRackBackground")
    Flowable<HttpResult<Object>> getBookShelfTopBg(@Body BaseRequestParams params);

    /**
     * 查询顶部banner列表
     * @param params
     * @return
     */
    @POST("bookrack/selectBookRackBannerList")
    Flowable<HttpResult<Object>> getUserBookShelfTop(@Body BaseRequestParams params);

    /**
     * Unlike most calls here, the version check is strongly typed as CheckNewVersionBean. The body
     * is only BaseRequestParams, so anything the server uses to compare versions must travel in
     * those base parameters.
     */
    @POST("version/getNewsAppVersion")
    Flowable<HttpResult<CheckNewVersionBean>> getNewsAppVersion(@Body BaseRequestParams params);

    /**
     * 广告记录上传
     * @param params
     * @return
     */
    @POST("ad/saveAdRecord")
    Flowable<HttpResult<Object>> saveAdRecord(@Body ReprotAdvertisementRequestBean params);

    /**
     * 弹窗控制
     * @param params
     * @return
     */
    @POST("jump/selectNewUserStartJump")
    Flowable<HttpResult<SelectNewUserStartJumpBean>> getSelectNewUserStartJump(@Body BaseRequestParams params);

    /**
     * 深度推荐
     * @param params
     * @return
     */
    @POST("booknest/getAssignOpenRecommend")
    Flowable<HttpResult<UserGetAssignOpenRecommendBean>> getAssignopenrecommend(@Body BaseRequestParams params);

    /**
     * 全部分类标签
     * @return
     */
    @POST("booknest/getAllCategory")
    Flowable<HttpResult<Object>> getAllCategory();

    /**
     * 书籍末章推荐
     * @return
     */
    @POST("reader/bookLastRecommend")
    Flowable<HttpResult<List<BookInfo>>> getLastChapterBookRecommend(@Body ReadMikeRequestBean bean);

    /**
     *用户信息
     */
    @POST("userInfo/getPersonalData")
    Flowable<HttpResult<UserPersonalInfoBean>> getUserPersonalInfo(@Body BaseRequestParams params);

    /**
     * 会员列表
     * @param
     * @return
     */
    @POST("userAccount/getVipPayConf")
    Flowable<HttpResult<Object>> getVipChargeList(@Body BaseRequestParams params);

    /**
     * 用户账户信息
     * @param
     * @return
     */
    @POST("userAccount/getUserAccountInfo")
    Flowable<HttpResult<UserAccountInfoBean>> getUserAccountInfo(@Body BaseRequestParams params);

    /**
     * 用户账户充值
     * @param
     * @return
     */
    @POST("userAccount/getCoinRecharge")
    Flowable<HttpResult<Object>> getAccountChargeList(@Body BaseRequestParams params);

    /**
     * 创建订单
     * @param
     * @return
     */
    @POST("payment/createOrder")
    Flowable<HttpResult<UserAccountOrderInfoBean>> createOrder(@Body UserCreateOrderRequest params);

    /**
     * 查询订单是否支付成功
     * @param
     * @return
     */
    @POST("payment/isSuccessful")
    Flowable<HttpResult<Object>> checkOrder(@Body UserCreateOrderRequest params);

    /**
     * 消费记录
     * @param
     * @return
     */
    @POST("incomeConsume/getConsumption")
    Flowable<HttpResult<Object>> getConsumeRecordList(@Body UserWalletRecordRequestBean params);

    /**
     * 打赏记录
     * @param
     * @return
     */
    @POST("givereward/getUserGiveReward")
    Flowable<HttpResult<Object>> getRewardRecordList(@Body UserWalletRecordRequestBean params);

    /**
     * 打赏收入记录
     * @param
     * @return
     */
    @POST("incomeConsume/getUserIncomeListByDate")
    Flowable<HttpResult<Object>> getRewardIncomeList(@Body UserWalletRecordRequestBean params);

    /**
     * 充值记录
     * @param
     * @return
     */
    @POST("incomeConsume/getRechargeList")
    Flowable<HttpResult<Object>> getRechargeRecordList(@Body UserWalletRecordRequestBean params);

    /**
     * 余额明细
     * @param
     * @return
     */
    @POST("incomeConsume/getUserBalanceDetails")
    Flowable<HttpResult<Object>> getBanlanceDetailsList(@Body UserWalletRecordRequestBean params);

    /**
     * 账户绑定
     * @param
     * @return
     */
    @POST("userSettings/getUserAccountNumberInfo")
    Flowable<HttpResult<UserBindInfoBean>> getUserBindInfo(@Body BaseRequestParams params);

    /**
     * 建议反馈列表
     * @param
     * @return
     */
    @POST("userFeedBack/feedbackList")
    Flowable<HttpResult<List<UserMyFeedBackBean>>> getFeedBackList(@Body UserWalletRecordRequestBean params);

    /**
     * 提交建议反馈
     * @param
     * @return
     */
    @POST("userFeedBack/sendFeedBack")
    Flowable<HttpResult<Object>> addFeedBack(@Body UserAddFeedBackRequest params);

    /**
     * 解绑账号
     * @param
     * @return
     */
    @POST("userSettings/unbindUserInfo")
    Flowable<HttpResult<Object>> unbindInfo(@Body UserLoginOutRequest params);

    /**
     * 申请提现
     * @param
     * @return
     */
    @POST("userAccount/userRmbExtract")
    Flowable<HttpResult<UserCrashBean>> applyCrash(@Body UserLoginOutRequest params);

    /**
     * 查询 个人作品的开关推送
     *
     * @param params
     * @return
     */
    @POST("userSettings/getSettingListByUserId")
    Flowable<HttpResult<UserPushSettingInfoBean>> getUserSettingInfo(@Body BaseRequestParams params);

    /**
     * 开关 个人作品的开关推送
     *
     * @param params
     * @return
     */
    @POST("userSettings/updateSwitchSettings")
    Flowable<HttpResult<UserPushSettingInfoBean>> updatePushSetting(@Body UserPushSettingRequest params);

    /**
     * 升级权限
     * @param
     * @return
     */
    @POST("jump/selectNewUserPower")
    Flowable<HttpResult<Object>> selectNewUserPower(@Body  BaseRequestParams params);

    /**
     * Sends general profile edits as a UserUpdateInfoRequest. The same request type also goes to
     * userInfo/updateUserName through updateUserName, so a name change uses its own path even
     * though the body class is shared.
     */
    @POST("userInfo/updateUser")
    Flowable<HttpResult<Object>> updateUserInfo(@Body UserUpdateInfoRequest params);

    /**
     * Posts a UserRewardBodyRequest to givereward/saveGiveReward. Reward records are fetched from
     * givereward/getUserGiveReward by getRewardRecordList, which takes a
     * UserWalletRecordRequestBean instead.
     */
    @POST("givereward/saveGiveReward")
    Flowable<HttpResult<Object>> rewardUserGift(@Body UserRewardBodyRequest params);

    /**
     * 用户签到
     * @param
     * @return
     */
    @POST("userSign/selectUserSignEsay")
    Flowable<HttpResult<UserSignInfoBean>> getUserSignInfo(@Body BaseRequestParams params);

    /**
     * 用户vip信息
     * @param
     * @return
     */
    @POST("userInfo/userVipInfo")
    Flowable<HttpResult<UserMyVipInfoBean>> getUserVipInfo(@Body BaseRequestParams params);

    /**
     * 消息详情是否已读
     * @param
     * @return
     */
    @POST("usermessage/isReadMessage")
    Flowable<HttpResult<Integer>> getMessageIsRead(@Body UserWalletRecordRequestBean params);

    /**
     * 查看与我相关未读消息
     * @param
     * @return
     */
    @POST("usermessage/getNotReadMessage")
    Flowable<HttpResult<UserMessageReadBean>> getMessageIsReadDetails(@Body BaseRequestParams params);

    /**
     * 查询用户消息列表
     * @param
     * @return
     */
    @POST("usermessage/getMessageList")
    Flowable<HttpResult<Object>> getMyMessageList(@Body UserWalletRecordRequestBean params);

    /**
     * 修改用户消息的状态
     * @param params
     * @return
     */
    @POST("usermessage/updateUnreadMessage")
    Flowable<HttpResult<Object>> changeMessageRead(@Body UserWalletRecordRequestBean params);

    /**
     * Fetches server-side app configuration with only BaseRequestParams. The payload is typed as
     * Object, so every caller must parse the configuration keys itself.
     */
    @POST("appConfig/serverAppConfig")
    Flowable<HttpResult<Object>> serverAppConfig(@Body BaseRequestParams params);

    /**
     * Posts to user/removeUser with a UserLoginOutRequest, the same body type used by
     * checkUserCode, unbindInfo and applyCrash. The reply is a UserCheckBindingPhoneBean, as with
     * the binding checks.
     */
    @POST("user/removeUser")
    Flowable<HttpResult<UserCheckBindingPhoneBean>> loginOutUser(@Body UserLoginOutRequest params);
    // 文件上传接口
    @Multipart
    @POST("image/imagesUpload")
    Flowable<HttpResult<Object>> imageUpload(@Part List<MultipartBody.Part> requestBody);

    // 文件上传接口
    @Multipart
    @POST("userInfo/updateHeadImg")
    Flowable<HttpResult<String>> userHeadUpload(@Part List<MultipartBody.Part> requestBody);

    @Multipart
    @POST("userInfo/updateBackgroundImg")
    Flowable<HttpResult<String>> userHomeBgUpload(@Part List<MultipartBody.Part> requestBody);

    //更新用户名
    @POST("userInfo/updateUserName")
    Flowable<HttpResult<String>> updateUserName(@Body UserUpdateInfoRequest params);

    /**
     * Uploads a custom shelf header background through bookrack/updateBackground, using the same
     * multipart list form as userHomeBgUpload. The predefined backgrounds come from
     * getBookShelfTopBg on bookrack/bookRackBackground.
     */
    @Multipart
    @POST("bookrack/updateBackground")
    Flowable<HttpResult<String>> shelfTopBgUpload(@Part List<MultipartBody.Part> requestBody);

    //获取本地书籍列表
    @POST("localBook/bookList")
    Flowable<HttpResult<ArrayList<LocalBookInfoBean>>> shelfLocalBookList(@Body BaseRequestParams params);
    //添加本地书籍
    @POST("localBook/addBook")
    Flowable<HttpResult<LocalBookInfoBean>> addShelfLocalBook(@Body ShelfImportBookRequst params);
    //添加本地书籍阅读量
    @POST("localBook/addReadCount")
    Flowable<HttpResult<Object>> addLocalBookReadCount(@Body LocalBookReadRecordRequest params);
    //删除本地书籍
    @POST("localBook/deleteBook")
    Flowable<HttpResult<Object>> localBookShelfDel(@Body UserBodyRequest params);

    /**
     * Renames a local book using the same ShelfImportBookRequst type that addShelfLocalBook sends.
     * A caller can reuse the import request shape but needs to fill in the book's identity and new
     * name.
     */
    @POST("localBook/updateBookName")
    Flowable<HttpResult<Object>> updateLocalBookName(@Body ShelfImportBookRequst params);

}
