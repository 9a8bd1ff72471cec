/*
 * Turns user, wallet, bookshelf, authoring, message and account-binding calls into HTTP requests
 * on one shared client built on RequestManager. Most methods fill a request object from their
 * arguments, get a Flowable from UserHttpService, and subscribe a MySubscriber. That subscriber
 * carries the caller's listener, a request code fixed per method or passed in, an optional policy
 * data map and a dialog flag. The caller's ListCompositeDisposable then holds the subscriber.
 * getUserCheck and saveMyUserInfo instead handle their own results: the first stores visitor ids
 * and login state in MMKVUserManager and then calls the second, which stores the profile and posts
 * EventBus refresh events. The static singleton and that MMKVUserManager store are the only state
 * shared across calls.
 */
package com.jaltevan.orangecat.commonlib.network.user;

import android.content.Context;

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
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.MySubscriber;
import com.jaltevan.orangecat.commonlib.network.RequestManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.advertisement.request.ReprotAdvertisementRequestBean;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicBodyRequest;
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
import com.jaltevan.orangecat.commonlib.utils.HttpImageUploadUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc RxJavaRetrofitClient
 */
public final class UserHttpClient extends RequestManager<UserHttpService> {
    public UserHttpService userHttpService;
    /**
     * Backing field for getInstance. It is null until the first getInstance call and then holds
     * the one instance every later call returns. Because it is public and static, other code can
     * also read or replace it directly.
     */
    public static UserHttpClient userHttpClient;

    /**
     * Calls getClient from the RequestManager base during construction, so that step runs before
     * any request method can be used. The constructor is public, but getInstance is the path that
     * reuses one instance.
     */
    public UserHttpClient() {
        getClient();
    }

    @Override
    public List<Interceptor> setInterceptors() {
        // Returns null rather than a list, so this subclass declares no interceptors of its own to
        // RequestManager.
        return null;
    }

    /**
     * Lazy creation: the first call builds an instance and stores it in userHttpClient, and every
     * later call returns that same object while the field stays non-null. The check and assignment
     * are a plain null test with no locking.
     */
    public static UserHttpClient getInstance() {
        if (userHttpClient == null) {
            userHttpClient = new UserHttpClient();
        }
        return userHttpClient;
    }

    /**
     * 用户登录与注册
     *
     * @param phone    手机号
     * @param type     类型
     * @param nickname 昵称
     * @param headimgurl  头像Url
     * @param openid   三方id
     * @param unionid   unionid
     * @param urcode   推荐码
     */
    public void userLogin(final Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                          String nickname, String headimgurl, String openid, String unionid, int type, final String phone, final String urcode) {
        // Each argument is copied into the same-named field of UserLoginRequest with no checks, so
        // a null nickname, openid or unionid goes into the request as given. The phone fields,
        // urcode and the third-party fields all travel in one body alongside type.
        UserLoginRequest request = new UserLoginRequest();
        request.nickname = nickname;
        request.phone = phone;
        request.urcode = urcode;
        request.headimgurl = headimgurl;
        request.openid = openid;
        request.unionid = unionid;
        request.type = type;
        // Every request method below follows the same steps. It builds the request body and gets
        // the Flowable from the service. It then wraps the listener in a MySubscriber with a
        // request code, policy data and dialog flag, subscribes, and passes the subscriber to the
        // caller's list through add.
        Flowable<HttpResult<LoginInfoBean>> flowable = getHttpService(UserHttpService.class).userLogin(request);
        // Tagged with request code 5044. No policy data map is attached to this call.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<LoginInfoBean>>(subscriberListener, context, 5044, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        // The add runs after toSubscribe has already been called, so mListDisposable must not be
        // null: a null list throws here even though the request has started. Holding the
        // subscriber in the caller's list lets the caller dispose it together with its other
        // requests.
        mListDisposable.add(mySubscriber);
    }

    /**
     * 注销接口
     * @param code
     */
    public void loginOutUser(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                          String code) {
        // Only code is set on UserLoginOutRequest. applyCrash, checkUserCode and unbindInfo reuse
        // the same request class with other fields filled.
        UserLoginOutRequest request = new UserLoginOutRequest();
        request.code = code;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).loginOutUser(request);
        // The response is typed as UserCheckBindingPhoneBean, the bean the phone and third-party
        // binding checks below also return, under request code 5047.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5047, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *给阅读历史列表删除书籍
     * @param ids 要删除的书籍的bookId
     */
    public void readRecordfDel(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                             ArrayList<String> ids) {
        // The ids list goes through setIds, whereas bookShelfDel passes the same kind of list
        // through setBookIds. The setter decides which body field carries the list, so the two
        // methods are not interchangeable.
        UserBodyRequest request = new UserBodyRequest();
        request.setIds(ids);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).readRecordfDel(request);
        // Code 5012. An empty ids list is still sent; nothing here skips the request when there is
        // nothing to delete, and a null list goes to setIds unchecked.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5012
                , null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 给我的书架删除书籍
     * @param ids 要删除的书籍的bookId
     */
    public void bookShelfDel(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                              ArrayList<String> ids) {
        // Same request class and argument type as readRecordfDel, but the ids go through
        // setBookIds to the bookShelfDel service method under code 5004.
        UserBodyRequest request = new UserBodyRequest();
        request.setBookIds(ids);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).bookShelfDel(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5004, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取我的书架
     */
    public void getUserBookShelf(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        // An empty UserBodyRequest is sent with no paging fields, unlike getUserReadRecordList,
        // which sets page number and size on the same class.
        UserBodyRequest request = new UserBodyRequest();
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getUserBookShelf(request);
        // The generic type is HttpResult<Object>, so no bean type is fixed at this layer and the
        // listener must interpret the result itself. Code 5002.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5002, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取我的书架顶部信息（pageNum、pageSize 不参与请求）
     */
    public void getUserBookShelfTop(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                    int pageNum, int pageSize) {
        BaseRequestParams request = new BaseRequestParams();
        // Sends the base BaseRequestParams rather than UserBodyRequest, under code 5026.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getUserBookShelfTop(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5026, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 关注作者
     * @param authorId 作者id
     */
    public void addFollowAuthor(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                 String authorId,int position) {
        // policyData is built before the request so the list position travels with the subscriber.
        // For example, position 3 gives {position=3}, while position -1 leaves the map empty but
        // still non-null.
        Map<String, Object> policyData = new HashMap<>();
        // -1 is the sentinel for no list position. Any other value, including 0, is stored under
        // the key position.
        if (position != -1) {
            policyData.put("position", position);
        }
        UserBodyRequest request = new UserBodyRequest();
        request.setAuthorId(authorId);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).addFollowAuthor(request);
        // Code 1007 is shared with cancleFollowAuthor. A listener handling both cannot tell follow
        // from unfollow by request code alone and has to track which call it made.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1007, policyData, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 取消关注作者
     * @param authorId
     */
    public void cancleFollowAuthor(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                String authorId,int position) {
        // Same position rule as addFollowAuthor: -1 leaves the map empty, and any other value is
        // stored under position.
        Map<String, Object> policyData = new HashMap<>();
        if (position != -1) {
            policyData.put("position", position);
        }
        UserBodyRequest request = new UserBodyRequest();
        request.setAuthorId(authorId);
        // Only the service method differs from addFollowAuthor. The request body, request code
        // 1007 and policy data are built the same way.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).cancleFollowAuthor(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1007, policyData, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取是否关注的作者
     * @param authorId
     */
    public void isFollowAuthor(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                String authorId) {
        UserBodyRequest request = new UserBodyRequest();
        request.setAuthorId(authorId);
        // The service method is IsFollowAuthor, capitalised differently from this client method.
        // Code 1004, no policy data.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).IsFollowAuthor(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1004, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 打赏用户的礼物
     * @param rewardUid 被打赏人的id
     * @param propId 打赏选中礼物的id
     * @param num 礼物的数量
     * @param classId 打赏的书籍id或动态的id
     * @param classType 打赏类型
     * @param rewardNum 总的打赏数量
     * @param position 打赏的动态在当前列表中的位置
     */
    public void rewardUserGift(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               int rewardUid, int propId, int num, int classId,int classType,int rewardNum,int position) {
        // rewardNum, num and position are stored unconditionally. A position of -1 therefore lands
        // in the map here, unlike the follow methods, which drop it.
        Map<String, Object> policyData = new HashMap<>();
        // rewardNum goes only into policyData and never into the request body; num goes into both.
        // Example: num 2, rewardNum 10 and position 4 give a body with num 2 and policy data
        // {rewardNum=10, num=2, position=4}.
        policyData.put("rewardNum", rewardNum);
        policyData.put("num", num);
        policyData.put("position", position);

        // The body carries the recipient id, gift id, count, target id and target type, all as
        // ints straight from the arguments.
        UserRewardBodyRequest request = new UserRewardBodyRequest();
        request.setRewardUid(rewardUid);
        request.setPropId(propId);
        request.setNum(num);
        request.setClassId(classId);
        request.setClassType(classType);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).rewardUserGift(request);
        // Code 1006. This is one of the calls that attach a non-null policy data map.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1006, policyData, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 上传用户头像
     */
    public void userHeadUpload(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               File head) {
        // HttpImageUploadUtils.filesToMultipartBodyPart wraps the File into a single multipart
        // part before the service call. No request object is built, and the String result is
        // tagged 5035.
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).userHeadUpload(HttpImageUploadUtils.getInstance().filesToMultipartBodyPart(head));
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5035, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 上传用户个人中心背景图片
     */
    public void userHomeBgUpload(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                 File homebg) {
        // Same upload path as userHeadUpload, but with the userHomeBgUpload service method and
        // code 5037. The File goes straight to the part builder with no check in this method.
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).userHomeBgUpload(HttpImageUploadUtils.getInstance().
                filesToMultipartBodyPart(homebg));
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5037, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 根据uid获取我的个人信息
     * @param uid
     */
    public void getUserInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                            String uid) {
        UserBodyRequest request = new UserBodyRequest();
        // uid is sent as other_user_id. saveMyUserInfo calls the same getUserInfo service method
        // with that field left unset and also uses code 5001.
        request.setOther_user_id(uid);
        Flowable<HttpResult<UserPersonalHomeHeadBean>> flowable = getHttpService(UserHttpService.class).getUserInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserPersonalHomeHeadBean>>(subscriberListener, context, 5001, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 根据笔名获取我的个人信息
     * @param name
     */
    public void getUserInfoByName(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                  String name) {
        UserBodyRequest request = new UserBodyRequest();
        request.setName(name);
        // Looks the profile up by name instead of id. It returns the same UserPersonalHomeHeadBean
        // type as getUserInfo, but under code 5032.
        Flowable<HttpResult<UserPersonalHomeHeadBean>> flowable = getHttpService(UserHttpService.class).getUserInfoByName(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserPersonalHomeHeadBean>>(subscriberListener, context, 5032, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取个人资料
     */
    public void getUserPersonalInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // Only the base parameters are sent. The result is typed as UserPersonalInfoBean under
        // code 5034.
        Flowable<HttpResult<UserPersonalInfoBean>> flowable = getHttpService(UserHttpService.class).getUserPersonalInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserPersonalInfoBean>>(subscriberListener, context, 5034, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 更改我的个人信息
     * @param gender 性别
     * @param description 简介
     * @param background_url 背景图片URL
     */
    public void updateUserInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               int gender, String description, String background_url) {
        // Parameter names differ from the setters: gender goes to setSex, description to
        // setPersonalDes and background_url to setBackgroundUrl. All three are set on every call,
        // and nothing here skips an empty description or URL.
        UserUpdateInfoRequest request = new UserUpdateInfoRequest();
        request.setSex(gender);
        request.setPersonalDes(description);
        request.setBackgroundUrl(background_url);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).updateUserInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5028, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 修改用户姓名
     * @param name 作者笔名
     */
    public void updateUserName(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               String name) {
        // Reuses UserUpdateInfoRequest but sets only the user name. The response is a String, not
        // the Object of updateUserInfo, and uses code 5036.
        UserUpdateInfoRequest request = new UserUpdateInfoRequest();
        request.setUserName(name);
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).updateUserName(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5036, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 更改读者喜好
     * @param score 喜好得分
     */
    public void updateUserReadHobby(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                    String score) {
        // score is sent as a String through setReadHobby. Its format is whatever the caller
        // builds; nothing here parses or checks it.
        UserBodyRequest request = new UserBodyRequest();
        request.setReadHobby(score);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).updateUserReadHobby(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5011, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 查询读者喜好
     */
    public void checkUserCategory(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // This client method calls the service's checkUserReadHobby under code 5009. The matching
        // write, updateUserReadHobby, uses 5011.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).checkUserReadHobby(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5009, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取关注作者列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     * @param other_user_id 查看的对象id
     */
    public void getUserFollowList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                  int pageNum, int pageSize, String other_user_id) {
        // Builds a DynamicBodyRequest from the dynamic package rather than UserBodyRequest, with
        // page number, page size and the viewed user's id.
        DynamicBodyRequest request = new DynamicBodyRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setOther_user_id(other_user_id);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getUserFollowList(request);
        // Code 1001. getUserFansList builds an identical body and uses 1009, so the request code
        // is what tells the two lists apart.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1001, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取影迷列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     */
    public void getUserFansList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                int pageNum, int pageSize, String other_user_id) {
        DynamicBodyRequest request = new DynamicBodyRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setOther_user_id(other_user_id);
        // Only the service method and the request code 1009 differ from getUserFollowList.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getUserFansList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 1009, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取个人作品列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     * @param other_user_id 查看的对象id
     * @param type 作品类型
     */
    public void getPersonalWorkList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                    int pageNum, int pageSize, String other_user_id, int type) {
        // Page number, page size, viewed user id and type are all set. No default is applied to
        // type; it is forwarded exactly as the caller passes it.
        UserBodyRequest request = new UserBodyRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setOther_user_id(other_user_id);
        request.setType(type);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getPersonalWorkList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5005, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取个人圈子动态列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     * @param other_user_id 查看的对象id
     */
    public void getPersonalDynamicList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                       int pageNum, int pageSize, String other_user_id) {
        UserBodyRequest request = new UserBodyRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setOther_user_id(other_user_id);
        // Same paging and user fields as getPersonalWorkList but without type, under code 4001.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getPersonalDynamicList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 4001, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取个人明星列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     * @param other_user_id 查看的对象id
     * @param type
     */
    public void getPersonalArtistList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                      int pageNum, int pageSize, String other_user_id, int type) {
        UserBodyRequest request = new UserBodyRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setOther_user_id(other_user_id);
        request.setType(type);
        // The body matches getPersonalWorkList field for field. Only the getPersonalArtistList
        // service method and code 2001 set it apart.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getPersonalArtistList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 2001, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取阅读历史列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     */
    public void getUserReadRecordList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                      int pageNum, int pageSize) {
        // Only paging is set. No other_user_id is written, unlike the personal list methods above.
        UserBodyRequest request = new UserBodyRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getUserReadRecordList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5003, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 记录作品阅读
     * @param readCountRequest
     */
    public void addLocalBookReadCount(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                              LocalBookReadRecordRequest readCountRequest) {
        // With a null context the method returns without sending anything or touching
        // mListDisposable, so the listener is never called for that attempt. Among the methods
        // shown, this is the only one that checks context before building the call.
        if (context != null){
            // The caller-built LocalBookReadRecordRequest goes to the service unchanged, under
            // code 6004.
            Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).addLocalBookReadCount(readCountRequest);
            MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 6004, null, showDialog);
            toSubscribe(flowable, mySubscriber);
            mListDisposable.add(mySubscriber);
        }
    }

    /**
     *获取金币帐户信息
     */
    public void getUserAccountInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // The result is typed as UserAccountInfoBean under code 1005.
        Flowable<HttpResult<UserAccountInfoBean>> flowable = getHttpService(UserHttpService.class).getUserAccountInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserAccountInfoBean>>(subscriberListener, context, 1005, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取耗币帐户消耗记录
     * @param pageNum 页号
     * @param pageSize 每页大小
     */
    public void getBanlanceDetailsList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                       int pageNum, int pageSize, String year) {
        // year is stored through setDate, exactly as in getRewardIncomeList. Only the service
        // method and the request codes 5027 and 5010 differ between the two.
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        request.setPageSize(pageSize);
        request.setPageNum(pageNum);
        request.setDate(year);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getBanlanceDetailsList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5027, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *个人打赏收益记录
     * @param pageNum 页号
     * @param pageSize 每页大小
     */
    public void getRewardIncomeList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                    int pageNum, int pageSize, String year) {
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        request.setPageSize(pageSize);
        request.setPageNum(pageNum);
        request.setDate(year);
        // Same body as getBanlanceDetailsList, sent to getRewardIncomeList under code 5010.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getRewardIncomeList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5010, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }


    /**
     *获取月票帐户信息
     */
    public void getUserVipInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // Only the base parameters; the result is typed as UserMyVipInfoBean under code 5040.
        Flowable<HttpResult<UserMyVipInfoBean>> flowable = getHttpService(UserHttpService.class).getUserVipInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserMyVipInfoBean>>(subscriberListener, context, 5040, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取充值记录
     * @param pageNum 页号
     */
    public void getRechargeRecordList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                      int pageNum) {
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        // Only pageNum is set. pageSize is left unset by this method, unlike the balance and
        // income lists, which set both.
        request.setPageNum(pageNum);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getRechargeRecordList(request);
        // Code 5006 is shared with getConsumeRecordList and getRewardRecordList. A listener
        // serving more than one of these must track which request it sent.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5006, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取阅消记录
     * @param pageNum 页号
     */
    public void getConsumeRecordList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                     int pageNum) {
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        request.setPageNum(pageNum);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getConsumeRecordList(request);
        // Same body shape and request code 5006 as getRechargeRecordList; only the service method
        // differs.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5006, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取打赏记录
     * @param pageNum 页号
     */
    public void getRewardRecordList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                     int pageNum) {
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        request.setPageNum(pageNum);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getRewardRecordList(request);
        // The third user of code 5006, again with only pageNum set.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5006, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }



    /**
     *获取月票充值列表
     */
    public void getVipChargeList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getVipChargeList(request);
        // Code 5007. getAccountChargeList has the same shape and uses 5008.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5007, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取金币充值列表
     */
    public void getAccountChargeList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getAccountChargeList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5008, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取支付宝签名
     */
    public void getAliSign(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // Only the base parameters; the result is a String under code 5065.
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).getAliSign(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5065, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *生成金币/月票充值订单
     * @param useId 被充值id
     * @param orderType 订单类型
     * @param payType 支付 类型
     * @param rechargeId 充值id
     * @param vipId 月票列表ID
     */
    public void createOrder(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                            String useId, String orderType, String payType, String rechargeId, Integer vipId) {
        UserCreateOrderRequest request = new UserCreateOrderRequest();
        // useId is written through setGainUserId. Order type, pay type and recharge id are Strings
        // set as given.
        request.setGainUserId(useId);
        request.setOrderType(orderType);
        request.setPayType(payType);
        request.setRechargeId(rechargeId);
        // vipId is a boxed Integer compared with -1. A value of -1 leaves vipId unset on the
        // request, but a null vipId throws NullPointerException on unboxing, so callers pass -1 to
        // omit it. Example: 7 sets vipId 7.
        if (vipId != -1) {
            request.setVipId(vipId);
        }
        // The response is typed as UserAccountOrderInfoBean under code 5030.
        Flowable<HttpResult<UserAccountOrderInfoBean>> flowable = getHttpService(UserHttpService.class).createOrder(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserAccountOrderInfoBean>>(subscriberListener, context, 5030, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *激活已经创建好的充值订单
     * @param orderId 订单id
     * @param orderType 订单类型
     * @param payType 支付类型
     */
    public void checkOrder(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                           String orderId, String orderType, String payType) {
        // Reuses UserCreateOrderRequest but fills orderId instead of gain user id, recharge id and
        // vipId. Order type and pay type are set as in createOrder.
        UserCreateOrderRequest request = new UserCreateOrderRequest();
        request.setOrderId(orderId);
        request.setOrderType(orderType);
        request.setPayType(payType);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).checkOrder(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5031, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取字父分类
     */
    public void getAllCategory(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        // The only service call in this class that takes no argument at all: no request object and
        // no multipart part. Code 70001.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getAllCategory();
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 70001, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *保存用户选择的标签
     * @param catId 标签名
     */
    public void saveTags(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                         String catId) {
        UserBodyRequest request = new UserBodyRequest();
        // The catId argument is written with setTagName. No conversion between id and name happens
        // here.
        request.setTagName(catId);
        Flowable<HttpResult<UserSaveTagBean>> flowable = getHttpService(UserHttpService.class).saveTags(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserSaveTagBean>>(subscriberListener, context, 5013, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *创建书籍
     */
    public void publishWork(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                            String bookTitle, String bookIntro, int categoryId2, String coverUrl, String  plotlabel) {
        // Every field is set from the arguments, nulls included. There is no bookId, which
        // updateBookInfo adds.
        UserPublishWorkRequest request = new UserPublishWorkRequest();
        request.setBookTitle(bookTitle);
        request.setBookIntro(bookIntro);
        request.setCategoryId2(categoryId2);
        request.setCoverUrl(coverUrl);
        request.setPlotlabel(plotlabel);
        // The result is typed as UserChapterHeadBean under code 5014.
        Flowable<HttpResult<UserChapterHeadBean>> flowable = getHttpService(UserHttpService.class).publishWork(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserChapterHeadBean>>(subscriberListener, context, 5014, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *修改书籍信息
     * @param bookId 书籍Id
     */
    public void updateBookInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               String bookId, String bookTitle, String bookIntro, int categoryId2, String coverUrl, String plotlabel,int bookState) {
        // Same body as publishWork plus setBookId and the public bookState field, which is
        // assigned directly rather than through a setter. Code 5015.
        UserPublishWorkRequest request = new UserPublishWorkRequest();
        request.setBookId(bookId);
        request.setBookTitle(bookTitle);
        request.setBookIntro(bookIntro);
        request.setCategoryId2(categoryId2);
        request.setCoverUrl(coverUrl);
        request.setPlotlabel(plotlabel);
        request.bookState = bookState;
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).updateBookInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5015, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取首章作者信息
     * @param bookId 书籍Id
     */
    public void getChapterHeadInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                   String bookId) {
        // UserBookSubsectionRequest with only bookId set; code 5022.
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.setBookId(bookId);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getChapterHeadInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5022, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取章节驳回信息
     * @param bookId 书籍Id
     */
    public void getChapterRefuseInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener,
                                     String bookId) {
        // This method has no showDialog parameter, so the subscriber is always built with false.
        // UserPublishWorkRequest is used with only bookId set, under code 5066.
        UserPublishWorkRequest request = new UserPublishWorkRequest();
        request.setBookId(bookId);
        Flowable<HttpResult<UserChapterRefuseBean>> flowable = getHttpService(UserHttpService.class).getChapterRefuseInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserChapterRefuseBean>>(subscriberListener, context, 5066, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }


    /**
     *保存作者信息
     * @param email 邮箱
     * @param qq qq
     * @param realName 真实姓名
     * @param sex 性别
     * @param phone 手机号
     * @param address 地址
     * @param personalDes 个人简介
     * @param type 提交类型
     */
    public void saveAuthorInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               String email,String qq,String realName,int sex,String phone,String address,String personalDes,int type) {
        // All eight fields are set, with sex and type as ints and the rest as Strings.
        // updateAuthorInfo builds an identical body.
        UserSaveUserInfoRequest request = new UserSaveUserInfoRequest();
        request.setEmail(email);
        request.setQq(qq);
        request.setRealName(realName);
        request.setSex(sex);
        request.setPhone(phone);
        request.setAddress(address);
        request.setPersonalDes(personalDes);
        request.setType(type);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).saveAuthorInfo(request);
        // Code 5016 is also used by updateAuthorInfo, so the listener cannot tell a save from an
        // update by request code.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5016, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取修改后的作者信息
     * @param type
     */
    public void getAuthorInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                              int type) {
        UserSaveUserInfoRequest request = new UserSaveUserInfoRequest();
        // Only type is set on UserSaveUserInfoRequest. The save and update methods send type
        // together with all the contact fields.
        request.setType(type);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getAuthorInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5017, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *更新作者信息
     * @param email 邮箱
     * @param qq qq
     * @param realName 真实姓名
     * @param sex 性别
     * @param phone 手机号
     * @param address 地址
     * @param personalDes 个人简介
     * @param type 提交类型
     */
    public void updateAuthorInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                           String email,String qq,String realName,int sex,String phone,String address,String personalDes,int type) {
        UserSaveUserInfoRequest request = new UserSaveUserInfoRequest();
        request.setEmail(email);
        request.setQq(qq);
        request.setRealName(realName);
        request.setSex(sex);
        request.setPhone(phone);
        request.setAddress(address);
        request.setPersonalDes(personalDes);
        request.setType(type);
        // Differs from saveAuthorInfo only in the service method. The body and request code 5016
        // are the same.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).updateAuthorInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5016, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *保存修改我的个人信息的时候的用户信息
     * @param context
     */
    public void saveMyUserInfo(Context context,int loginTag) {
        // The body is left empty, with no other_user_id, in contrast to getUserInfo. The request
        // code 5001 is the same as there.
        UserBodyRequest request = new UserBodyRequest();
        Flowable<HttpResult<UserPersonalHomeHeadBean>> flowable = getHttpService(UserHttpService.class).getUserInfo(request);
        // The subscriber is created inline with its own listener and is not added to any
        // ListCompositeDisposable, so no caller can dispose it. The dialog flag is false.
        toSubscribe(flowable, new MySubscriber<HttpResult<UserPersonalHomeHeadBean>>(new SubscriberListener<UserPersonalHomeHeadBean>() {
            @Override
            public void onSuccessful(UserPersonalHomeHeadBean result, int requestType, Map<String, String> policyData, int totalSize) {
                // The fetched profile is stored before any event is posted, so handlers of the
                // refresh events below can read the new data back from MMKVUserManager.
                MMKVUserManager.getInstance().saveUserInfo(result);
                // Three events are posted on every success, in this order: user info, my
                // bookshelf, account info.
                EventBus.getDefault().post(RefreshEvent.REFRESH_USERINFO);
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_ACCOUNTINFO);
                // The VIP header refresh is posted only when loginTag is exactly 1000007.
                // getUserCheck passes 0, so its chained call never reaches this branch.
                if (loginTag == 1000007) {
                    EventBus.getDefault().post(RefreshEvent.REFRESH_VIPHEAD_INFO);
                }
            }

            @Override
            public void onFail(String message, int requestType, Map<String, String> policyData) {
                // A failed fetch clears stored user info, except for loginTag 0, where the ids and
                // login state that getUserCheck has just saved are kept.
                if (loginTag != 0) {
                    MMKVUserManager.getInstance().clearUserInfo();
                }
            }
        }, context, 5001, null, false));
    }

    /**
     *获取草稿章节列表
     * @param bookId 书籍Id
     * @param orderBy 排序方式
     */
    public void getDraftChapter(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                String bookId, int orderBy) {
        // bookId and orderBy are set. getPublishChapter and checkSubsection build the same body
        // and use codes 5021 and 5018.
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.setBookId(bookId);
        request.setOrderBy(orderBy);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getDraftChapter(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5024, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取发布章节列表
     * @param bookId 书籍Id
     * @param orderBy 排序方式
     */
    public void getPublishChapter(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                  String bookId, int orderBy) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.setBookId(bookId);
        request.setOrderBy(orderBy);
        // Only the service method and the request code 5021 differ from getDraftChapter.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getPublishChapter(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5021, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *添加分卷
     * @param bookId 书籍Id
     * @param order 章节末尾序号
     */
    public void addSubsection(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                              String bookId, int order) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.setBookId(bookId);
        // Sets order rather than the orderBy the listing methods use. Code 5019.
        request.setOrder(order);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).addSubsection(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5019, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *删除分卷
     * @param volumeId 分卷ID
     */
    public void delSubsection(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                              int volumeId) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        // Identifies the volume by volumeId alone, with no bookId set; code 5029.
        request.setVolumeId(volumeId);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).delSubsection(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5029, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *查看分卷
     * @param bookId 书籍ID
     * @param orderBy 排序方式
     */
    public void checkSubsection(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                String bookId, int orderBy) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.setBookId(bookId);
        request.setOrderBy(orderBy);
        // Same body as getDraftChapter, sent to checkSubsection under code 5018.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).checkSubsection(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5018, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *保存章节
     * @param request 章节信息
     */
    public void updateDraftInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                UserAddChapterInfoRequest request) {


        // The caller builds UserAddChapterInfoRequest and it is passed through unchanged. The
        // String result comes under code 5049.
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).updateDraftInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5049, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *添加章节
     */
    public void addChapterInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                UserAddChapterInfoRequest request) {
        // Takes the same request type as updateDraftInfo but calls addChapterInfo, returns Object
        // and uses code 5023.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).addChapterInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5023, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }


    /**
     * 编辑后的章节获取
     * @param contentId 章节Id
     * @param bookId 书籍Id
     */
    public void checkChapterInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                 String contentId, String bookId) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        // contentId is assigned to the public field directly while bookId goes through its setter.
        // checkDraftInfo does the same with draftId.
        request.contentId = contentId;
        request.setBookId(bookId);
        Flowable<HttpResult<UserMyChapterInfoBean>> flowable = getHttpService(UserHttpService.class).checkChapterInfo(request);
        // The result is typed as UserMyChapterInfoBean under code 5041.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserMyChapterInfoBean>>(subscriberListener, context, 5041, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 草稿修改后的章节获取
     * @param draftId 草稿章节Id
     * @param bookId 书籍Id
     */
    public void checkDraftInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                 String draftId, String bookId) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.draftId = draftId;
        request.setBookId(bookId);
        // Returns the same UserMyChapterInfoBean as checkChapterInfo, but under code 5048 instead
        // of 5041.
        Flowable<HttpResult<UserMyChapterInfoBean>> flowable = getHttpService(UserHttpService.class).checkDraftInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserMyChapterInfoBean>>(subscriberListener, context, 5048, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }


    /**
     * 删除草稿篇章
     * @param draftId 草稿Id
     * @param bookId 书籍Id
     */
    public void delDraftInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                             String draftId, String bookId) {
        // Sends the same draftId and bookId pair as checkDraftInfo, but to delDraftInfo under code
        // 5050, with a String result.
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.draftId = draftId;
        request.setBookId(bookId);
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).delDraftInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5050, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 删除发布篇章
     * @param contentId 章节Id
     * @param bookId 书籍Id
     * @param state 状态
     */
    public void delChapterInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                             String contentId, String bookId, int state) {
        UserBookSubsectionRequest request = new UserBookSubsectionRequest();
        request.contentId = contentId;
        request.setBookId(bookId);
        // state is assigned directly on the public field and sent with contentId and bookId. No
        // other method shown here sets it.
        request.state = state;
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).delChapterInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5052, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取私信列表
     * @param messageType 消息类型
     * @param pageNum 页号
     * @param pageSize 每页大小
     */
    public void getMyMessageList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                 int messageType, int pageNum, int pageSize) {
        // Messages reuse UserWalletRecordRequestBean, the class the wallet record lists use, with
        // messageType added to the paging fields.
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        request.setMessageType(messageType);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getMyMessageList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5020, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取我的反馈类表
     * @param pageNum 页号
     */
    public void getFeedBackList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                int pageNum) {
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        request.setPageNum(pageNum);
        // Unlike most list calls here, the result is typed as List<UserMyFeedBackBean>. Only
        // pageNum is set.
        Flowable<HttpResult<List<UserMyFeedBackBean>>> flowable = getHttpService(UserHttpService.class).getFeedBackList(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<List<UserMyFeedBackBean>>>(subscriberListener, context, 5038, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }
    /**
     *添加反馈
     * @param feedback_content 反馈内容
     * @param feedback_images 反馈图片
     * @param qq qq号
     * @param telephone 手机号
     * @param phone_type 手机信息
     */
    public void addFeedBack(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                            String feedback_content, String feedback_images, String qq, String telephone, String phone_type) {
        // feedback_images is a single String, and no file upload happens in this method. The other
        // four arguments go through their setters unchanged.
        UserAddFeedBackRequest request = new UserAddFeedBackRequest();
        request.setFeedback_content(feedback_content);
        request.setFeedback_images(feedback_images);
        request.setQq(qq);
        request.setTelephone(telephone);
        request.setPhone_type(phone_type);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).addFeedBack(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5025, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *上传图片
     * @param filePaths 图片路径列表
     */
    public void userFileUpload(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               List<String> filePaths) {
        // The path list goes through filesToMultipartBodyParts to build the parts for imageUpload.
        // Code 800024 is shared with the File overload further down.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class)
                .imageUpload(HttpImageUploadUtils.getInstance().filesToMultipartBodyParts(filePaths));
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 800024, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取系统配置参数
     */
    public void serverAppConfig(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, int dataTypeCode) {
        // The request code comes from the caller as dataTypeCode rather than being fixed, and the
        // loading dialog is always off.
        BaseRequestParams requst = new BaseRequestParams();
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).serverAppConfig(requst);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, dataTypeCode, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *获取最新版本信息
     */
    public void getNewsAppVersion(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, int dataTypeCode) {
        BaseRequestParams requst = new BaseRequestParams();
        // As in serverAppConfig, the code comes from the caller and there is no dialog. The result
        // is typed as CheckNewVersionBean.
        Flowable<HttpResult<CheckNewVersionBean>> flowable = getHttpService(UserHttpService.class).getNewsAppVersion(requst);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<CheckNewVersionBean>>(subscriberListener, context, dataTypeCode, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     *上报使用广告的记录
     * @param context
     */
    public void saveAdReport(Context context, ReprotAdvertisementRequestBean reprotAdvertisementRequestBean) {
        // The caller's ReprotAdvertisementRequestBean is sent as the body without changes. No
        // context check is made.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).saveAdRecord(reprotAdvertisementRequestBean);

        // Both callbacks are empty, so the outcome is ignored either way. The request code is 0,
        // there is no dialog, and the subscriber is not added to any disposable list, so no caller
        // can dispose it.
        toSubscribe(flowable, new MySubscriber<>(new SubscriberListener() {
            @Override
            public void onSuccessful(Object result, int requestType, Map policyData, int totalSize) {

            }

            @Override
            public void onFail(String message, int requestType, Map policyData) {

            }
        }, context, 0, null, false));
    }

    /**
     * 上传图片
     * @param file 图片文件
     */
    public void userFileUpload(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                               File file) {
        // Uses the same service method and code 800024 as the List overload, but the single File
        // goes to filesToMultipartBodyParts. That is the plural builder, not the
        // filesToMultipartBodyPart used for avatar and background uploads.
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class)
                .imageUpload(HttpImageUploadUtils.getInstance().filesToMultipartBodyParts(file));
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 800024, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 注册游客
     */
    public void getUserCheck(Context context) {
        BaseRequestParams requst = new BaseRequestParams();
        // Code 5045. The listener is supplied inline and the subscriber is not tracked in any
        // disposable list.
        Flowable<HttpResult<UserCheckInfoBean>> flowable = getHttpService(UserHttpService.class).getUserCheck(requst);
        toSubscribe(flowable, new MySubscriber<HttpResult<UserCheckInfoBean>>(new SubscriberListener<UserCheckInfoBean>() {
            @Override
            public void onSuccessful(UserCheckInfoBean result, int requestType, Map<String, String> policyData, int totalSize) {
                UserCheckInfoBean userCheckData = result;
                // A null result skips every step below: nothing is cleared or saved, no event is
                // posted and saveMyUserInfo is not called.
                if (userCheckData != null) {
                    // Stored user info is cleared first, so the values written next replace
                    // whatever the previous account left in MMKVUserManager.
                    MMKVUserManager.getInstance().clearUserInfo();
                    // islogin 2 maps to login state 0 and 1 maps to 1. Any other value skips
                    // setLoginState, leaving the state as it is after clearUserInfo.
                    if (userCheckData.islogin == 2) {//未登录
                        MMKVUserManager.getInstance().setLoginState(0);
                    } else if (userCheckData.islogin == 1) {//登录
                        MMKVUserManager.getInstance().setLoginState(1);
                    }
                    // user_id + "" turns the id into a String; for an id of 42 this stores "42".
                    // saveUserIdForChange two lines down receives the same string.
                    MMKVUserManager.getInstance().saveUserId(userCheckData.user_id + "");
                    MMKVUserManager.getInstance().saveUserIsNew(userCheckData.is_new);
                    MMKVUserManager.getInstance().saveUserIdForChange(userCheckData.user_id + "");
                    //本地保存的userPreferenceId与后台返回的不一致时，更新为后台的最新id，并且刷新轻书库新书list
                    int newUserId = MMKVUserManager.getInstance().getUserPreferenceId();
                    // Compares the stored preference id, read before anything is saved, with the
                    // server's. Example: stored 3 and server 5 saves 5 and posts
                    // REFRESH_LIGHT_SEX_LIST; stored 5 and server 5 posts nothing.
                    if (newUserId != userCheckData.preference_id) {
                        MMKVUserManager.getInstance().saveUserPreferenceId(userCheckData.preference_id);
                        EventBus.getDefault().post(RefreshEvent.REFRESH_LIGHT_SEX_LIST); //刷新轻书库
                    }
                    // Posted on every non-null result, whether or not the preference changed.
                    EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_FOLLOW);
                    // Called last, after the ids, new-user flag and preference are stored.
                    // loginTag 0 also keeps the VIP header event in saveMyUserInfo from firing.
                    UserHttpClient.this.saveMyUserInfo(context, 0); //刷新“我的”初始值
                }
            }

            @Override
            public void onFail(String message, int requestType, Map<String, String> policyData) {
                // On failure only a toast is shown and stored user data is left as it was.
                // saveMyUserInfo instead clears it on failure, unless called with loginTag 0.
                ToastUtils.showShort("获取游客信息失败");
            }
        }, context, 5045, null, false));
    }

    /**
     * 注册游客
     */
    public void getUserCheck2(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener) {
        BaseRequestParams requst = new BaseRequestParams();
        // Same endpoint and code 5045 as getUserCheck, but the result goes straight to the
        // caller's listener. Nothing is stored in MMKVUserManager and no events are posted.
        Flowable<HttpResult<UserCheckInfoBean>> flowable = getHttpService(UserHttpService.class).getUserCheck(requst);
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 5045, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取用户是否签到
     */
    public void getUserSignInfo(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener) {
        BaseRequestParams requst = new BaseRequestParams();
        Flowable<HttpResult<UserSignInfoBean>> flowable = getHttpService(UserHttpService.class).getUserSignInfo(requst);
        // Code 5075, no dialog; the result type is UserSignInfoBean.
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 5075, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取用户喜好
     */
    public void checkUserPerfrence(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener) {
        BaseRequestParams requst = new BaseRequestParams();
        Flowable<HttpResult<UserPreferenceInfoBean>> flowable = getHttpService(UserHttpService.class).checkUserPerfrence(requst);
        // Code 5074 with a UserPreferenceInfoBean result. saveUserPerfrence sends its id under
        // 5073.
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 5074,
                null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }


    /**
     * 保存喜好id
     */
    public void saveUserPerfrence(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, int preferenceId) {
        UserUrCodeRequest requst = new UserUrCodeRequest();
        // The preference id is carried in a UserUrCodeRequest and set through its public
        // preferenceId field.
        requst.preferenceId = preferenceId;
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).saveUserPerfrence(requst);
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 5073,
                null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * Sends only the base parameters and gets a SelectNewUserStartJumpBean under code 30005, with
     * no dialog. The caller's list holds the subscriber.
     */
    public void getSelectNewUserStartJump(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener) {
        BaseRequestParams request = new BaseRequestParams();
        Flowable<HttpResult<SelectNewUserStartJumpBean>> flowable = getHttpService(UserHttpService.class).getSelectNewUserStartJump(request);
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 30005, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 获取指定开屏推荐
     */
    public void getAssignopenrecommend(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener) {
        BaseRequestParams request = new BaseRequestParams();
        Flowable<HttpResult<UserGetAssignOpenRecommendBean>> flowable = getHttpService(UserHttpService.class).getAssignopenrecommend(request);
        // Code 5067. This method has no dialog option, so false is always passed.
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 5067, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }


    /**
     * 页面签到功能 是否首次激活等
     */
    public void selectNewUserPower(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, int dataType) {
        BaseRequestParams requst = new BaseRequestParams();
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).selectNewUserPower(requst);
        // The caller's dataType is used as the request code, so each caller chooses the code the
        // subscriber is tagged with.
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, dataType, null, false);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 更新消息读取
     *
     * @param messageType
     */
    public void changeMessageRead(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, Integer messageType) {
        // policyData is created even when messageType is null and then stays empty. Example:
        // messageType 2 sets it on the body and stores {messageType=2}; null leaves both
        // untouched.
        Map<String, Object> policyData = new HashMap<>();
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        if (messageType != null) {
            request.setMessageType(messageType);
            policyData.put("messageType", messageType);
        }
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).changeMessageRead(request);
        // Code 5069. getMessageIsRead follows the same null rule but uses 5068.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5069, policyData, false);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 获取用户消息是否读取
     *
     * @param messageType
     */
    public void getMessageIsRead(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, Integer messageType) {
        Map<String, Object> policyData = new HashMap<>();
        UserWalletRecordRequestBean request = new UserWalletRecordRequestBean();
        // Same null handling as changeMessageRead: messageType reaches both the body and the map
        // only when it is non-null.
        if (messageType != null) {
            request.setMessageType(messageType);
            policyData.put("messageType", messageType);
        }
        // The result is typed as HttpResult<Integer>, unlike the Object result of
        // changeMessageRead.
        Flowable<HttpResult<Integer>> flowable = getHttpService(UserHttpService.class).getMessageIsRead(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Integer>>(subscriberListener, context, 5068, policyData, false);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 获取用户消息的详细信息
     */
    public void getMessageIsReadDetails(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener) {
        BaseRequestParams requst = new BaseRequestParams();
        // No messageType here; code 5070 and a UserMessageReadBean result.
        Flowable<HttpResult<UserMessageReadBean>> flowable = getHttpService(UserHttpService.class).getMessageIsReadDetails(requst);
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 5070,
                null, false);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 获取我的书架顶部背景信息
     *
     */
    public void getBookShelfTopBg(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean isShowDialog) {
        BaseRequestParams request = new BaseRequestParams();
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).getBookShelfTopBg(request);
        // isShowDialog plays the same role as showDialog elsewhere. Code 6006.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 6006, null, isShowDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }


    /** 更新本地书名 */
    public void updateLocalBookName(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean isShowDialog,
                                    String netName, int id) {
        ShelfImportBookRequst requst = new ShelfImportBookRequst();
        // netName goes to setNet_name and id to setId on the import request class from the shelf
        // package; code 6003.
        requst.setNet_name(netName);
        requst.setId(id);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).updateLocalBookName(requst);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 6003, null, isShowDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /** 上传用户书架顶部的背景图片  bgData */
    public void shelfTopBgUpload(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean isShowDialog,
                                 File bgData) {
        // Single-part upload built with filesToMultipartBodyPart, like userHeadUpload. The String
        // result comes under 6005.
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class)
                .shelfTopBgUpload(HttpImageUploadUtils.getInstance().filesToMultipartBodyPart(bgData));
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 6005, null, isShowDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /** 获取本地书列表 */
    public void getShelfLocalBookList(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        UserBodyRequest requst = new UserBodyRequest();
        // The only method whose result is typed as ArrayList<LocalBookInfoBean>. The body is an
        // empty UserBodyRequest and the code is 6000.
        Flowable<HttpResult<ArrayList<LocalBookInfoBean>>> flowable = getHttpService(UserHttpService.class).shelfLocalBookList(requst);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<ArrayList<LocalBookInfoBean>>>(subscriberListener, context, 6000, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**  用户删除本地书 */
    public void localBookShelfDel(Context context, ListCompositeDisposable mListDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                  ArrayList<String> ids) {
        UserBodyRequest request = new UserBodyRequest();
        // Uses setIds, as readRecordfDel does, not the setBookIds of bookShelfDel. Code 6002.
        request.setIds(ids);
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).localBookShelfDel(request);
        MySubscriber mySubscriber = new MySubscriber<>(subscriberListener, context, 6002, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        mListDisposable.add(mySubscriber);
    }

    /**
     * 申请提现
     */
    public void applyCrash(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener,boolean showDialog, double money, int chargeId) {
        // money goes into rmb and chargeId into type on UserLoginOutRequest, and the double is not
        // rounded here. Example: 12.5 and 3 set rmb 12.5 and type 3.
        UserLoginOutRequest request = new UserLoginOutRequest();
        request.rmb = money;
        request.type = chargeId;
        Flowable<HttpResult<UserCrashBean>> flowable = getHttpService(UserHttpService.class).applyCrash(request);
        // The result is typed as UserCrashBean under code 5055.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCrashBean>>(subscriberListener, context, 5055, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 检测用户改手机号  绑定的权限
     * @param code
     * @param phone
     */
    public void checkUserCode(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String code, String phone) {
        UserLoginOutRequest request = new UserLoginOutRequest();
        // Sets both code and phone, whereas loginOutUser sets only code. Code 5054.
        request.code = code;
        request.phone = phone;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).checkUserCode(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5054, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }


    /**
     * 绑定手机号
     * @param phone
     * @param code
     */
    public void getUserCheckbindingphone(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String phone, String code) {
        UserCheckBindingPhoneRequset request = new UserCheckBindingPhoneRequset();
        request.phone = phone;
        request.code = code;
        // type is fixed at 3 here, while getUserCheckbindingphone2 takes type and the third-party
        // fields from its caller. Both use code 5063.
        request.type = 3;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).getUserCheckbindingphone(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5063, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 绑定手机号（带第三方账户信息）
     * @param phone
     * @param code
     */
    public void getUserCheckbindingphone2(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String phone, String code, String nickname, String headimgurl, String openid, String unionid, int type) {
        // Same request class, service method and code as getUserCheckbindingphone. nickname,
        // headimgurl, openid, unionid and type are also filled from the arguments.
        UserCheckBindingPhoneRequset request = new UserCheckBindingPhoneRequset();
        request.phone = phone;
        request.code = code;
        request.nickname = nickname;
        request.headimgurl = headimgurl;
        request.openid = openid;
        request.unionid = unionid;
        request.type = type;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).getUserCheckbindingphone(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5063, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 手机号绑定
     * @param contentId 手机号
     */
    public void getUserBindingphone(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String contentId) {
        UserCheckBindingPhoneRequset request = new UserCheckBindingPhoneRequset();
        // contentId is sent as phone. No code or type is set, unlike the check methods above.
        request.phone = contentId;
        Flowable<HttpResult<UserBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).getUserBindingphone(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserBindingPhoneBean>>(subscriberListener, context, 5064, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * Same service call and code 5064 as getUserBindingphone, with the third-party fields and type
     * added from the arguments.
     */
    public void getUserBindingphone2(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String contentId, String nickName, String headimgurl, String openid, String unionid, int type) {
        UserCheckBindingPhoneRequset request = new UserCheckBindingPhoneRequset();
        request.phone = contentId;
        request.nickname = nickName;
        request.headimgurl = headimgurl;
        request.openid = openid;
        request.unionid = unionid;
        request.type = type;
        Flowable<HttpResult<UserBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).getUserBindingphone(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserBindingPhoneBean>>(subscriberListener, context, 5064, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 获取用户绑定信息
     */
    public void getUserBindInfo(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // Only the base parameters; UserBindInfoBean result under code 5053.
        Flowable<HttpResult<UserBindInfoBean>> flowable = getHttpService(UserHttpService.class).getUserBindInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserBindInfoBean>>(subscriberListener, context, 5053, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 解绑第三方账户
     * @param type
     */
    public void unbindInfo(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, int type) {
        UserLoginOutRequest request = new UserLoginOutRequest();
        // Only type is set on UserLoginOutRequest. Code 5056.
        request.type = type;
        Flowable<HttpResult<Object>> flowable = getHttpService(UserHttpService.class).unbindInfo(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<Object>>(subscriberListener, context, 5056, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 检测微信账户是否已绑定
     * @param openId
     * @param unionId
     */
    public void checkBindWx(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String openId, String unionId) {
        // Sets openid and unionid on UserLoginRequest. bindWx sends the same pair, under code 5058
        // instead of 5057.
        UserLoginRequest request = new UserLoginRequest();
        request.openid = openId;
        request.unionid = unionId;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).checkBindWx(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5057, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }


    /**
     * 绑定接口
     * @param openId
     * @param unionId
     */
    public void bindWx(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String openId, String unionId) {
        UserLoginRequest request = new UserLoginRequest();
        request.openid = openId;
        request.unionid = unionId;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).bindWx(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5058, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }


    /**
     * 检测支付宝账户是否已绑定
     * @param openId 授权码
     */
    public void checkBindZfb(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String openId) {
        UserLoginRequest request = new UserLoginRequest();
        // The openId argument is written to request.code, not to openid, while bindZfb writes its
        // argument to openid. Code 5059.
        request.code = openId;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).checkBindZfb(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5059, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 绑定接口
     * @param openid
     */
    public void bindZfb(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String openid) {
        UserLoginRequest request = new UserLoginRequest();
        // Sets openid only, under code 5062.
        request.openid = openid;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).bindZfb(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5062, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 检测QQ账户是否已绑定
     * @param openid
     */
    public void checkBindQq(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String openid) {
        UserLoginRequest request = new UserLoginRequest();
        // checkBindQq and bindQQ send the same openid-only body, with codes 5060 and 5061.
        request.openid = openid;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).checkBindQq(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5060, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 绑定接口
     * @param openid
     */
    public void bindQQ(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String openid) {
        UserLoginRequest request = new UserLoginRequest();
        request.openid = openid;
        Flowable<HttpResult<UserCheckBindingPhoneBean>> flowable = getHttpService(UserHttpService.class).bindQQ(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserCheckBindingPhoneBean>>(subscriberListener, context, 5061, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 发送手机验证码
     * @param phone
     */
    public void sendPhoneCode(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog, String phone) {
        UserLoginRequest request = new UserLoginRequest();
        // UserLoginRequest with just phone set; String result under 5042.
        request.phone = phone;
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).sendPhoneCode(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5042, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }


    /**
     * 不带手机号发送验证码(有手机号的用sendPhoneCode)
     */
    public void sendNoPhoneCode(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        // No phone is set, only the base parameters. Code 5051.
        Flowable<HttpResult<String>> flowable = getHttpService(UserHttpService.class).sendNoPhoneCode(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<String>>(subscriberListener, context, 5051, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 获取推送设置
     */
    public void getUserSettingInfo(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog) {
        BaseRequestParams request = new BaseRequestParams();
        Flowable<HttpResult<UserPushSettingInfoBean>> flowable = getHttpService(UserHttpService.class).getUserSettingInfo(request);
        // UserPushSettingInfoBean result under code 5033. updatePushSetting returns the same type.
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserPushSettingInfoBean>>(subscriberListener, context, 5033, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

    /**
     * 更新推送设置
     */
    public void updatePushSetting(Context context, ListCompositeDisposable listCompositeDisposable, SubscriberListener subscriberListener, boolean showDialog,
                                  Integer signReminder, Integer socialNotification, Integer systemNotification, Integer workUpdateReminder, Integer turnPushNotification) {
        UserPushSettingRequest request = new UserPushSettingRequest();
        // The five settings are boxed Integers assigned unchanged, so a caller may pass null for
        // any of them. Code 5046.
        request.signReminder = signReminder;
        request.socialNotification = socialNotification;
        request.systemNotification = systemNotification;
        request.workUpdateReminder = workUpdateReminder;
        request.turnPushNotification = turnPushNotification;
        Flowable<HttpResult<UserPushSettingInfoBean>> flowable = getHttpService(UserHttpService.class).updatePushSetting(request);
        MySubscriber mySubscriber = new MySubscriber<HttpResult<UserPushSettingInfoBean>>(subscriberListener, context, 5046, null, showDialog);
        toSubscribe(flowable, mySubscriber);
        listCompositeDisposable.add(mySubscriber);
    }

}
