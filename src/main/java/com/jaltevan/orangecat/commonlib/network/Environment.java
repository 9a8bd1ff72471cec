/*
 * Holds the app's network constants: one base address, one page length, four web page addresses,
 * and many int request codes and relative path strings. Interface fields are implicitly public
 * static final, so code reads them as Environment.NAME or by implementing the interface, and no
 * instance ever exists. No code links a code to a path: they go together only by name or by being
 * declared side by side, and some codes have no path here while some paths have no code. Each
 * value is a compile-time constant, so the compiler copies it into every class that reads it, and
 * those classes must be rebuilt after a value changes.
 */
package com.jaltevan.orangecat.commonlib.network;

/**
 * 定义项目中的网络请求接口
 */
public interface Environment {

    /**
     * The address ends with a slash and none of the path strings below starts with one, so plain
     * concatenation of BASE_URL and a path leaves exactly one slash between them.
     */
    String BASE_URL = "https://api.novelvendor.example/orangecat100/";


    /**
     * Shared page length for paged requests; because it is an int constant it is inlined into
     * callers rather than read at run time.
     */
    int PAGE_SIZE = 10;

    //*****************************橙子猫 新加**********************************

    /**
     * 用户协议页地址
     */
    String WEB_URL_YHXY = "https://res.novelvendor.example/Priv/UserServiceProtocolLightNovel.html";
    /**
     * 隐私政策页地址
     */
    String WEB_URL_YSZC = "https://res.novelvendor.example/Priv/privacyPolicyLightNovel.html";
    /**
     * 作者协议页地址
     */
    String WEB_URL_ZZXY = "https://res.novelvendor.example/Priv/AuthorAgreementLightNovel.html";
    /**
     * 免责声明页地址
     */
    String WEB_URL_PTXZSM = "https://res.novelvendor.example/Priv/DescriptionOfLightNovel.html";

    /**
     * 获取主页面选中项
     */
    int HTTP_GET_LIBRARIES_CHOICENESS_ASSIGN_BANNERS = 80001;
    /**
     * From here on, an int code is mostly declared next to its path string. The int identifies the
     * request and the string is the path that follows BASE_URL.
     */
    String GET_ASSIGN_BANNERS = "booknest/getAssignBanners";

    /**
     * 获取主页面推荐列表
     */
    int HTTP_GET_BOOK_RECOMMEND_INFO = 80002;
    String GET_BOOK_RECOMMEND_INFO = "booknest/getBookRecommendInfo";

    /**
     * 获取主页面推荐书籍
     */
    int HTTP_GET_GREAT_POTENTIAL = 80003;
    /**
     * The code above is named HTTP_GET_GREAT_POTENTIAL but sits beside a path named for author
     * recommendations. Since only placement pairs them, check both names before reusing either
     * one.
     */
    String GET_AUTHOR_RECOMMEND_INFO = "booknest/getAuthorRecommendInfo";

    /**
     * 获取作者推书
     */
    int HTTP_GET_INSET_RECOMMEND_INFO = 80004;
    String GET_INSET_RECOMMEND_INFO = "booknest/getInsetRecommendInfo";

    /**
     * 寻宝新书
     */
    int HTTP_GET_TREASURE_NEW_BOOK = 80005;


    /**
     * 书城书籍
     */
    int HTTP_GET_GOOD_LOOK = 80006;


    /**
     * 获取优秀的书籍库 获取排行榜的合集的列表
     */
    int HTTP_GET_SINGLE_BANNER = 80007;


    /**
     * 推荐内容
     */
    int HTTP_GET_BOOK_RECOMMEND_PAGE = 80008;

    /**
     * The three codes just above, 80005 to 80007, have no path string of their own in this
     * interface; this path belongs to the 80008 code.
     */
    String GET_BOOK_RECOMMEND_PAGE = "booknest/getBookRecommendPage";


    /**
     * 获取右侧轻小说内容
     */
    int HTTP_GET_LIBRARIES_LIGHT_FICTION_ASSIGN_BANNERS = 80009;


    /**
     * 获取 gg 黑猫 成长的草推荐
     */
    int HTTP_GET_GET_ORANGE_GIRLRE_COMMEND_GROWING_GRASS_FOR_YOU = 800010;
    /**
     * From here the codes have six digits, so 800010 is a different number from 80010. The run
     * 80001 to 80009 and the run 800010 to 800026 therefore never overlap, and a numeric range
     * check over one run does not include the other.
     */
    String GET_ORANGE_GIRLRE_COMMEND = "bookrecommend/selectBookRecommendPage";


    /**
     * 橘喵推荐
     */
    int HTTP_GET_GET_ORANGE_GIRLRE_COMMEND_MAONIANG_RECOMMENDATION = 800011;


    /**
     * 获取 人气排行榜
     */
    int HTTP_GET_GET_POPULARITY_LIST = 800012;


    /**
     * 获取 动态界面 topbanner标签
     */
    int HTTP_GET_HOTTAGS = 800013;
    String GET_HOTTAGS = "bookwriter/getHotTags";


    /**
     * 发现 好看 - 动态列表
     */
    int HTTP_GET_DYNAMIC_LIST = 800014;
    String GET_DYNAMIC_LIST_BY_TAG = "booknest/getDynamicListByTag";

    /**
     * 分类全部获取接口
     */
    int HTTP_GET_ALL_CATEGORY = 800015;
    String GET_ALL_CATEGORY = "booknest/getAllCategory";

    /**
     * 分区作品列表获取接口
     */
    int HTTP_GET_CATEGORY_BOOK_LIST = 800016;
    String GET_CATEGORY_BOOK_LIST = "booknest/getCategoryBookList";

    /**
     * 获取作品详情
     */
    int HTTP_GET_BOOK_DETAIL = 800017;
    String BOOK_DETAILS = "bookInfo/bookDetails";

    /**
     * 获取插画详情
     */
    int HTTP_GET_INSET_DETAILS = 800018;
    /**
     * ROLE_LIST at the end of the interface holds the same path text. The two are separate
     * constants, so editing this one leaves ROLE_LIST as it was.
     */
    String GET_INSETDETAILS = "bookInfo/insetDetails";


    /**
     * 作品添加点赞接口
     */
    int HTTP_GET_ADDBOOKLIKE = 800019;
    String GET_ADDBOOKLIKE = "bookInfo/addBookLike";


    /**
     * 作者信息获取接口
     */
    int HTTP_GET_AUTHOR_INFO_BYID = 800020;
    String GET_AUTHOR_INFO_BYID = "bookInfo/getAuthorInfoById";


    /**
     * 阅读器 添加书架接口
     */
    int HTTP_GET_ADD_BOOK_CASE = 800021;
    String GET_ADD_BOOK_CASE = "reader/addBookCase";

    /**
     * 获取插画详情
     */
    int HTTP_GET_ARTIST_INSET_DETAILS = 800022;

    /**
     * 充值列表信息
     */
    int HTTP_GET_RECHARGE_LIST = 800023;

    /**
     * 获取上传图片 接口
     */
    int HTTP_GET_IMAGE_UPLOAD = 800024;
    String API_IMAGE_UPLOAD = "image/imagesUpload";


    /**
     * 搜索
     */
    int API_SEARCH_KEY = 800025;

    int API_GET_ALL_CHAPTER = 800026;
    /**
     * The API_ prefix is used here for an int, while elsewhere it marks strings. In this interface
     * only the declared type tells a request code from a path.
     */
    String GET_ALL_CHAPTER = "reader/getAllChapter";


    /**获取推荐页偏好信息数据**/
    int HTTP_BOOK_RECOMMEND_PREFERENCEINFO = 80027;
    /**
     * 80027 is a five-digit value. It lies above the 80001 to 80009 run and below 800010, so it
     * matches no code in either run.
     */
    String GET_BOOKRECOMMEND_PREFERENCE = "bookrecommend/queryBookRecommentPagePlus";

    //风向标作品
    int HTTP_GET_WIND_VANE = 8000254;
    /**
     * 旺荐获取信息
     */
    int HTTP_GET_SOARINGLIST = 8000255;



    /**
     * This lower-camel-case name is still a public static final int like the others. 9001 is the
     * only code in the 9000s here.
     */
    int getCapterList = 9001;
    String GET_CHAPTER_BY_LIST = "reader/chapterLists";

    int BOOK_COMMENT = 8000251;
     //作品评论点赞接口
    String API_READER_BOOK_ADD_COMMENT_LIKE = "booknest/addcommentlike";






    //************书城*************


    int HTTP_ACCOUNT_LOGIN = 10001;

    /**
     * 章节目录接口
     */
    int HTTP_CHAPTER_CONTENT = 70001;


    /**
     * These nine codes, 1001 to 1009, have no path beside them. Paths with related names, such as
     * API_USER_FANS, API_REWARD_GIFT and API_REWARD_LIST, are declared much further down and are
     * not tied to these codes by any code.
     */
    int MAIN_USER_FOLLOW = 1001;
    int MAIN_REWARD = 1002;
    int MAIN_IMAGE_UPLOAD = 1003;
    int MAIN_IS_FOLLOW_AUTHOR = 1004;
    int MAIN_USER_ACCOUNT_INFO = 1005;
    int MAIN_REWARD_GIFT = 1006;
    int MAIN_CHANGE_FOLLOW_AUTHOR = 1007;
    int MAIN_REWARD_LIST = 1008;
    int MAIN_USER_FANS = 1009;

    //阅读器接口
    int READER_PARAGRAPH_LIST = 1010;
    /**
     * 6007 sits among the 1000s by placement but falls in the 6000 to 6008 range of the shelf
     * codes below. Those use 6000 to 6006 and 6008, so 6007 matches none of them.
     */
    int READER_LAST_RECOMMEND_BOOK = 6007;

    /**
     * 分类 标签 列表获取
     */
    int LIBRARIES_SUBJECT_LIST = 1011;
    /**
     * The 1000s form one unbroken run, 1001 to 1022, across the MAIN_, READER_, LIBRARIES_, USER_
     * and BOOK_ names. A new code in this series should continue from 1022.
     */
    String GET_SUBJECT_LIST = "booknest/getSubjectList";


    /**
     * 内容分享 获取富文本 h5 地址
     */
    int LIBRARIES_CONTENT_SHARE = 1012;
    String GET_CONTENT_SHARE = "booknest/contentShare";


    //书籍猜你喜欢 book_recommend_page
    int LIBRARIES_MAY_BE_INTERESTED = 1013;


    int LIBRARIES_READERBOOK_ADD_COMMENTS = 1014;

    int LIBRARIES_READERBOOK_SAVE_PARAGRAPH = 1015;

int LIBRARIES_READER_BOOK_ADD_COMMENT_LIKE = 1016;

    //书评 添加回复点赞
    int LIBRARIES_READER_BOOK_ADD_COMMENT_REPLAY_LIKE = 1017;
    //阅读器书籍评论
    int LIBRARIES_READER_BOOK_FIND_REPLY_COMMENT = 1018;

    //阅读器书籍评论 大纲分享 章节好句分享
    int LIBRARIES_TOPIC_SHARE = 1019;

    int LIBRARIES_BOOK_DETAIL_CANCEL_BOOK_COLLECTION = 1020;

    //在获取新玩法的时候检查是否登录
    int USER_SELECT_NEW_USER_POWER_CODE = 1021;
     /**
      * Here the int carries a _CODE suffix and the path has none, which is a third naming pattern
      * for the same kind of pair.
      */
     String USER_SELECT_NEW_USER_POWER = "jump/selectNewUserPower";

     //推荐评分完后，查询用户有没有评分新玩法
    int BOOK_RECOMMEND_SELECTCHANGE = 1022;
    String API_BOOK_RECOMMEND_SELECTCHANGE = "bookrecommend/selectBookRecommendChange";




    /**
     * 书架接口
     */
    int SHELF_LOCAL_BOOK_LIST_CODE = 6000;
    /**
     * The shelf paths below use two prefixes, localBook/ and bookrack/. SHELF_TOP_BANNERS (6008)
     * has no API_SHELF_ path of its own.
     */
    int SHELF_LOCAL_BOOK_ADD_CODE = 6001;
    int SHELF_LOCAL_BOOK_DEL_CODE = 6002;
    int SHELF_TOP_BANNERS = 6008;
    int SHELF_UPDATE_BOOK_NAME_CODE = 6003;
    int SHELF_UPDATE_BOOK_RECORD_CODE = 6004;
    int SHELF_BG_UPLOAD_CODE = 6005;
    int SHELF_TOP_BG_CODE = 6006;
    String API_SHELF_LOCAL_BOOK_LIST = "localBook/bookList";
    String API_SHELF_LOCAL_BOOK_ADD = "localBook/addBook";
    String API_SHELF_LOCAL_BOOK_DEL = "localBook/deleteBook";
    String API_SHELF_UPDATE_BOOK_NAME = "localBook/updateBookName";
    String API_SHELF_UPDATE_BOOK_RECORD = "localBook/addReadCount";
    String API_SHELF_BG_UPLOAD = "bookrack/updateBackground";
    String API_BOOK_SHELF_TOP_BG = "bookrack/bookRackBackground";

    /**
     * 用户接口
     */
    String USER_SAVE_AD_RECORD = "ad/saveAdRecord";
    /**
     * The user codes span 5001 to 5075 but are not strictly ascending in declaration order: 5050
     * comes before 5049, and 5062 before 5060. Some numbers are also unused (5039, 5043 and 5072),
     * so check a new value against the whole block rather than the last line.
     */
    int USER_INFO = 5001;
    int USER_BOOK_SHELF = 5002;
    int USER_READ_RECORD_LIST = 5003;
    int USER_BOOK_SHELF_DEL = 5004;
    int USER_WORK_LIST = 5005;
    int USER_WALLET_RECORD = 5006;
    int USER_VIP_CHARGE = 5007;
    int USER_ACCOUNT_CHARGE = 5008;
    int USER_READ_HOBBY = 5009;
    int USER_REWARD_INCOME = 5010;
    int USER_UPDATE_HOBBY = 5011;
    int USER_READ_RECORD_DEL = 5012;
    int USER_SAVE_TAGS = 5013;
    int USER_PUBLISH_WORK = 5014;
    int USER_UPDATE_BOOKINFO = 5015;
    int USER_SAVE_AUTHOR_INFO = 5016;
    int USER_GET_AUTHOR_INFO = 5017;
    int USER_CHECK_SUBSECTION = 5018;
    int USER_ADD_SUBSECTION = 5019;
    int USER_MY_MESSAGE = 5020;
    int USER_PUBLISH_CHAPTER = 5021;
    int USER_CHAPTER_HEADINFO = 5022;
    int USER_ADD_CHAPTER = 5023;
    int USER_DRAFT_CHAPTER = 5024;
    int USER_ADD_FEEDBACK = 5025;
    int USER_BOOK_SHELF_TOP = 5026;
    int USER_BALANCE_DETAILS = 5027;
    int USER_UPDATE_INFO = 5028;
    int USER_DEL_SUBSECTION = 5029;
    int USER_CREATE_ORDER = 5030;
    int USER_CHECK_ORDER = 5031;
    int USER_INFO_BYNAME = 5032;
    int USER_SETTING_INFO = 5033;
    int USER_PERSONAL_INFO = 5034;
    int USER_HEAD_UPLOAD = 5035;
    int USER_UPDATE_NAME = 5036;
    int USER_BG_UPLOAD = 5037;
    int USER_FEEDBACKLIST = 5038;
    int USER_VIP_INFO = 5040;
    int USER_CHECK_CHAPTER_INFO = 5041;
    int USER_SEND_CODE = 5042;
    int USER_LOGIN = 5044;
    int USER_CHECK = 5045;
    int USER_UPDATE_SETTING = 5046;
    int USER_LOGINOUT = 5047;
    int USER_CHECK_DRAFT_INFO = 5048;
    int USER_DEL_DRAFT = 5050;
    int USER_UPDATE__DRAFT = 5049;
    int USER_SEND_NOPHONE_CODE = 5051;
    int USER_DEL_CHAPTER = 5052;
    int USER_BIND_INFO = 5053;
    int USER_CHECK_CODE = 5054;
    int USER_CRASH_APPLY = 5055;
    int USER_UNBIND_INFO = 5056;
    int USER_CHECK_BIND_WX = 5057;
    int USER_BIND_WX = 5058;
    int USER_CHECK_BIND_ZFB = 5059;
    int USER_BIND_ZFB = 5062;
    int USER_CHECK_BIND_QQ = 5060;
    int USER_BIND_QQ = 5061;
    int USER_CHECKBINDINGPHONE = 5063;
    int USER_BINDINGPHONE = 5064;
    int USER_GETALISIGN = 5065;
    int USER_CHAPTER_REFUSEREASON = 5066;
    int USER_CHAPTER_GETASSIGNOPENRECOMMEND_KEY = 5067;
    //查询消息是否已读接口
    int USER_MESSAGE_ISREAD = 5068;
    //将消息标记为已读
    int USER_MESSAGE_CHANGEREAD = 5069;
    //查询账户下未读消息
    int USER_MESSAGE_NOTREAD = 5070;
    //获取服务端用户app控制
    int USER_SERVER_APP_CONFIG = 5071;
    //保存用户阅读偏好
    int USER_PERFERENCE_SAVE = 5073;
    //查询用户阅读偏好
    int USER_PERFERENCE_CHECK = 5074;
    //签到信息查询
    int USER_SIGN_INFO = 5075;

    /**
     * The user paths that start here are listed separately from the codes above. Their order does
     * not follow the 5001 to 5075 sequence, so match a path to a code by name.
     */
    String API_USER_INFO = "userInfo/getUserInfo";


    //用户退出
    String API_USER_LOGINOUT = "user/removeUser";
    String API_USER_BOOK_SHELF = "reader/myBookshelf";
    String API_USER_BOOK_SHELF_DEL = "reader/delBookCase";
    String API_USER_WORK_LIST = "bookwriter/getBookProductionList";
    String API_USER_ACCOUNT_INFO = "userAccount/getUserAccountInfo";
    String API_USER_ACCOUNT_CHARGE = "userAccount/getCoinRecharge";
    String API_USER_VIP_CHARGE = "userAccount/getVipPayConf";
    String API_USER_READ_HOBBY = "userInfo/getUserReadHobby";
    String API_USER_REWARD_INCOME = "incomeConsume/getUserIncomeListByDate";
    /**
     * API_DYNAMIC_REPLY_LIST further down holds the same path text. Changing one of them does not
     * change the other.
     */
    String API_READER_BOOK_FIND_REPLY_COMMENT = "bookcomment/findReplyComment";



    String API_USER_UPDATE_HOBBY = "userInfo/updateUserHobby";
    String API_USER_READ_RECORD_DEL = "userInfo/deleteUserReadRecord";
    /**
     * This holds the same path text as GET_ALL_CATEGORY in the home-page group. They are two
     * independent constants.
     */
    String API_USER_READ_CATEGORY = "booknest/getAllCategory";
    String API_USER_SAVE_TAGS = "bookwriter/saveTags";
    String API_USER_PUBLISH_WORK = "bookwriter/addBookInfo";
    String API_USER_UPDATE_BOOKINFO = "bookwriter/updateBookInfo";
    String API_USER_SAVE_AUTHOR_INFO = "userInfo/saveAuthorInfo";
    String API_USER_UPDATE_AUTHOR_INFO = "userInfo/updateAuthorInfo";
    String API_USER_GET_AUTHOR_INFO = "userInfo/getAuthorInfo";
    String API_USER_CHECK_SUBSECTION = "bookwriter/selectBookVolume";
    String API_USER_ADD_SUBSECTION = "bookwriter/addBookVolume";
    String API_USER_MY_MESSAGE = "usermessage/getMessageList";
    String API_USER_PUBLISH_CHAPTER = "bookwriter/getBookVolumeAndChapter";
    String API_USER_CHAPTER_HEADINFO = "bookwriter/findBookInfo";
    String API_USER_ADD_CHAPTER = "bookwriter/addChapterInfo";
    String API_USER_DRAFT_CHAPTER = "bookwriter/selectDraftChapterVolum";
    String API_USER_ADD_FEEDBACK = "userFeedBack/sendFeedBack";
    String API_USER_BOOK_SHELF_TOP = "bookrack/selectBookRackBannerList";
    String API_USER_BALANCE_DETAILS = "incomeConsume/getUserBalanceDetails";
    String API_USER_UPDATE_INFO = "userInfo/updateUser";
    String API_USER_DEL_SUBSECTION = "bookwriter/delBookVolume";
    String API_USER_CREATE_ORDER = "payment/createOrder";
    String API_USER_CHECK_ORDER = "payment/isSuccessful";
    String API_USER_INFO_BYNAME = "userInfo/getUserInfoByUsername";
    String API_USER_SETTING_INFO = "userSettings/getSettingListByUserId";
    String API_USER_PERSONAL_INFO = "userInfo/getPersonalData";
    String API_USER_HEAD_UPLOAD = "userInfo/updateHeadImg";
    String API_USER_UPDATE_NAME = "userInfo/updateUserName";
    String API_USER_BG_UPLOAD = "userInfo/updateBackgroundImg";
    String API_USER_FEEDBACKLIST = "userFeedBack/feedbackList";
    String API_USER_VIP_INFO = "userInfo/userVipInfo";
    String API_USER_CHAPTER_REFUSEREASON = "bookwriter/getChapterRefusalReason";
    String API_USER_DEL_CHAPTER = "bookwriter/deleteChapterInfo";
    String API_USER_DEL_DRAFT = "bookwriter/deleteChapterDraft";
    String API_USER_DYNAMIC_LIST = "userInfo/getMyDynamicList";
    String API_USER_FANS = "userInfo/fanslist";
    String API_USER_FOLLOW = "userInfo/followlist";
    String API_USER_LIKE_BOOK = "booknest/getUserLikeBook";
    String API_USER_CONSUME_RECORD = "incomeConsume/getConsumption";
    String API_USER_PERFERENCE_CHECK = "userpreference/selectUserPreference";
    String API_USER_PERFERENCE_SAVE = "userpreference/saveUserPreference";

    //查询用户签到信息
    String API_USER_SIGN_INFO = "userSign/selectUserSignEsay";
    //查询签到奖励信息
    int API_USER_SIGNIN_INFO_KEY = 8000250;
    /**
     * The sign-in codes 8000250 to 8000253 continue directly below the wind-vane and soaring-list
     * codes 8000254 and 8000255 declared earlier.
     */
    String API_USER_SIGNIN_INFO = "userInfo/selectUserSign";
    //补签 用户签到补签
    int API_USER_MENDUSERSIGN = 8000251;
    /**
     * API_USER_MENDUSERSIGN is the int and API_USER_SMENDUSERSIGN the path. Only the extra letter
     * S and the type tell them apart.
     */
    String API_USER_SMENDUSERSIGN = "userInfo/mendUserSign";
    int API_USER_ADDUSERSIGN = 8000252;
    String API_USER_USERINFOADDUSERSIGN = "userInfo/addUserSign";
    int API_USER_GETUSERSIGNAWARD_KEY = 8000253;
    String API_USER_GETUSERSIGNAWARD = "userInfo/getUserSignAward";

    String API_USER_CHECK_CHAPTER_INFO = "bookwriter/getChapterInfo";
    String API_USER_SEND_CODE = "user/phoneCode";
    String API_USER_SEND_NOPHONE_CODE = "user/nophoneCode";
    String API_USER_VOICODE = "user/voiCode";
    String API_USER_LOGIN = "user/register";
    String API_USER_CHECK = "user/check";
    String API_USER_CHECK_CODE = "user/checkCode";
    String API_USER_UPDATE_SETTING = "userSettings/updateSwitchSettings";
    String API_USER_BIND_INFO = "userSettings/getUserAccountNumberInfo";
    String API_USER_UNBIND_INFO = "userSettings/unbindUserInfo";
    String API_USER_CHECK_BIND_WX = "user/checkBindingWeChat";
    String API_USER_CHECK_BIND_ZFB = "user/checkBindingAl";
    String API_USER_BIND_ZFB = "user/bindingAl";
    String API_USER_CHECK_BIND_QQ = "user/checkBindingQq";
    String API_USER_BIND_QQ = "user/bindingQq";
    String API_USER_CHECKBINDINGPHONE = "user/checkBindingPhone";
    String API_USER_BINDINGPHONE = "user/bindingPhone";

    String API_USER_GETALISIGN = "usercheck/getAliSign";
    String API_USER_GETASSIGNOPENRECOMMEND = "booknest/getAssignOpenRecommend";
    String API_USER_MESSAGE_ISREAD = "usermessage/isReadMessage";
    String API_USER_MESSAGE_CHANGEREAD = "usermessage/updateUnreadMessage";
    String API_USER_MESSAGE_NOTREAD = "usermessage/getNotReadMessage";
    String API_SERVER_APP_CONFIG = "appConfig/serverAppConfig";
    String API_CHAPTER_CONTENT = "reader/chapterContent";
    String API_ADD_COMMENTS = "reader/addComments";
    String API_SAVE_PARAGRAPH = "reader/saveParagraph";
    /**
     * API_DYNAMIC_COMMENT below holds this same path text. Likewise, API_ADD_COMMENTS matches
     * API_DYNAMIC_ADD_COMMENT, and API_READER_BOOK_ADD_COMMENT_LIKE matches
     * API_DYNAMIC_COMMENT_LIKE.
     */
    String API_PARAGRAPH_LIST = "bookcomment/commentlists";

    /**
     * 插画接口
     */
    int ARTIST_FOLLOW_LIST = 2002;
    /**
     * The illustration codes take the twelve values 2001 to 2012 with none repeated. They are
     * declared out of order, for example 2002 before 2001 and 2005 after 2007.
     */
    int ARTIST_RECOMMEND_LIST = 2001;
    int ARTIST_LIKE = 2003;
    int ARTIST_COMMENT = 2004;
    int ARTIST_DETAILS = 2006;
    int ARTIST_PUBLISH = 2007;
    int ARTIST_ADD_COMMENT = 2005;
    int ARTIST_DETAILS_DEL = 2008;
    int ARTIST_REPLY_LIST = 2009;
    int ARTIST_DELETE_COMMENT = 2010;
    int ARTIST_RELATION_BOOK_LIST = 2011;
    int ARTIST_CHECK_SEARCH_BOOKINFO = 2012;
    String API_ARTIST_RECOMMEND = "studio/getInsetList";
    String API_ARTIST_FOLLOW = "studio/getInsetAttentionList";
    String API_ARTIST_LIKE = "studio/addInsetlike";
    String API_ARTIST_COMMENT = "insetcomment/insetCommentList";
    String API_ARTIST_ADD_COMMENT = "insetcomment/addInsetComment";
     String API_ARTIST_REPLY_LIST= "insetcomment/findInsetReplyComment";
    String API_ARTIST_DETAILS = "studio/insetDetails";
    String API_ARTIST_PUBLISH = "studio/saveInsetInfo";
    String API_ARTIST_EDIT = "studio/updateInsetInfo";
    String API_ARTIST_DETAILS_DEL = "studio/deleteInsetInfo";
    String API_ARTIST_DELETE_COMMENT = "insetcomment/deleteInsetComment";
    /**
     * Both this path and the one after it sit under search/, the same prefix the keyword and type
     * search paths use.
     */
    String API_ARTIST_RELATION_BOOK_LIST = "search/searchbook";
    String API_ARTIST_CHECK_SEARCH_BOOKINFO = "search/searchBookInfo";

    /**
     * 动态 接口
     */
    int DYNAMIC_RECOMMEND_LIST = 4001;
    /**
     * The dynamic-feed codes run 4001 to 4011 in declaration order with no gaps.
     */
    int DYNAMIC_FOLLOW_LIST = 4002;
    int DYNAMIC_LIKE = 4003;
    int DYNAMIC_COMMENT = 4004;
    int DYNAMIC_ADD_COMMENT = 4005;
    int DYNAMIC_REWARD_LIKE = 4006;
    int DYNAMIC_COMMENT_LIKE = 4007;
    int DYNAMIC_DETAILS = 4008;
    int DYNAMIC_COMMENT_DEL = 4009;
    int DYNAMIC_DETAILS_DEL = 4010;
    int DYNAMIC_REPLY_LIST = 4011;
    String API_DYNAMIC_RECOMMEND = "dynamicInfo/dynamicInfoList";
    String API_DYNAMIC_FOLLOW = "dynamicInfo/dynamicAttentionList";
    String API_DYNAMIC_LIKE = "dynamicInfo/addDynamicLike";
    String API_REWARD_GIFT = "givereward/saveGiveReward";
    String API_REWARD_LIST = "givereward/getClassRewaedCount";
    String API_DYNAMIC_COMMENT = "bookcomment/commentlists";
    String API_DYNAMIC_PUBLISH = "dynamicInfo/saveDynamicInfo";
    String API_CHAPTER_NUM = "bookcomment/chapterNum";
    /**
     * The first-level search path pairs by name with the int API_SEARCH_KEY (800025) above. The
     * second-level path on the next line has four type keys, declared further down.
     */
    String API_SEARCH_KEY_URL = "search/searchLevelOne";
    String API_SEARCH_TYPE = "search/searchLevelTwo";
    String API_SEARCH_HOT = "booknest/getHotBookList";

    /**服务美化界面跳转**/
    String MAIN_SELECTNEWUSERSTARTJUMP = "jump/selectNewUserStartJump";
    /**
     * The 30000s keys are spread through the rest of the interface: 30001 and 30002 at the end,
     * 30003 for hot search, 30004 for the version check and 30005 here. Together they use each
     * value from 30001 to 30005 once.
     */
    int API_SELECTNEWUSERSTARTJUMP_KEY = 30005;

    String API_USER_UPDATE_DRAFT = "bookwriter/updateChapterDraft";

    String API_DYNAMIC_DETAILS = "dynamicInfo/dynamicDetails";
    String API_DYNAMIC_DETAILS_DEL = "dynamicInfo/delDynamicInfo";
    String API_DYNAMIC_REPLY_LIST = "bookcomment/findReplyComment";
    String API_DYNAMIC_COMMENT_DEL = "bookcomment/deleteBookComment";
    int API_SEARCH_HOT_KEY = 30003;
    String API_DYNAMIC_COMMENT_LIKE = "booknest/addcommentlike";
     String API_DYNAMIC_ADD_COMMENT = "reader/addComments";
     String API_REWARD_DIALOG = "givereward/getAllGiveReward";
     String API_USER_READ_RECORD = "userInfo/getUserReadRecord";
     String API_USER_RECHARGE_RECORD = "incomeConsume/getRechargeList";
    String API_USER_ARTIST_LIST = "bookwriter/getInsetProductionList";
    String API_USER_REWARD_RECORD = "givereward/getUserGiveReward";

    /**
     * The four search-type keys are consecutive, 8000246 to 8000249. The next value, 8000250, is
     * already taken by the sign-in reward key.
     */
    int API_SEARCH_TYPE_KEY_FICTION = 8000246;
    int API_SEARCH_TYPE_KEY_ILLUSTRATION = 8000247;
    int API_SEARCH_TYPE_KEY_AUTHOR = 8000248;
    int API_SEARCH_TYPE_KEY_ILLUSTRATOR = 8000249;
    String API_USER_CRASH_APPLY = "userAccount/userRmbExtract";
    int API_MAIN_CHECK_NEW_VERSION = 30004;
    String MAIN_CHECK_NEW_VERSION = "version/getNewsAppVersion";
    String API_USER_CHECK_DRAFT_INFO = "bookwriter/selectChapterDraft";
    String API_USER_CHECKIMAGE = "user/checkImage";
    String API_DYNAMIC_REWARD_LIKE = "givereward/addRewardLike";
    String API_CANCLE_FOLLOW_AUTHOR = "userInfo/unfollow";
    String API_ADD_FOLLOW_AUTHOR = "userInfo/addfollow";
    String API_BOOK_COMMENT = "bookcomment/commentBooklists";
    String API_IS_FOLLOW_AUTHOR = "userInfo/checkUserAttention";
    String API_USER_BIND_WX = "user/bindingWeChat";

    int ROLE_NAME_BOOKID_KEY = 30001;
    String ROLE_NAME_BOOKID = "bookInfo/getRoleNameByBookId";
    int ROLE_LIST_KEY = 30002;
    /**
     * This has the same path text as GET_INSETDETAILS. The key is paired with it only by sitting
     * on the line above.
     */
    String ROLE_LIST = "bookInfo/insetDetails";
}
