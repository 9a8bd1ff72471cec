/*
 * Reports user actions to Umeng analytics as custom events through one shared instance. Each
 * public method builds a fresh HashMap of attributes from its arguments. It then adds user values
 * read from UserUtils at the moment of the call and passes the map, with a fixed event name, to
 * MobclickAgent.onEventObject. Nothing is cached between calls, so each report carries the user
 * state current when it is made. Callers reach the methods through instance, since the private
 * constructor blocks any other way to create one.
 */
package com.jaltevan.orangecat.commonlib.utils

import android.annotation.SuppressLint
import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 *@describe UM埋点工具
 */
@SuppressLint("LongLogTag")
class UMStatisticsReportUtils private constructor() {

    /**
     * Holder idiom: the JVM initializes the nested object on first access, so the single instance
     * is created lazily and only once, even when several threads reach it at the same time.
     */
    private object SingletonHolder {
        val holder = UMStatisticsReportUtils()
    }

    companion object {
        /**
         * Reading this triggers SingletonHolder initialization, and it is the only public handle
         * to the class because the constructor is private.
         */
        val instance = SingletonHolder.holder
    }

    /**
     * 页面分享
     * UM_Key_PageName  页面名称
     * umKeyShareMedia  分享渠道
     */
    fun pageShare(umKeyPageName: String?, umKeyShareMedia: String?, context: Context?) {
        // Values are typed Any?, so null arguments are stored as null map values, which HashMap
        // accepts; no argument is checked or defaulted before sending.
        val map = HashMap<String, Any?>()
        map["UM_Key_PageName"] = umKeyPageName
        map["umKeyShareMedia"] = umKeyShareMedia
        // The user attributes are read fresh on each call, so a change in what UserUtils returns
        // between two reports shows up in the second one. This event carries four user keys and no
        // UM_Key_VIPLevel, unlike the other reports here.
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        // The event name and every key string are sent exactly as written, so renaming one changes
        // the name the analytics side receives.
        MobclickAgent.onEventObject(context, "UM_Event_PageShare", map)
    }

    /**
     * 页面跳转
     * UM_Key_PageName  页面名称
     * UM_Key_PageCategory  页面分类
     */
    fun pageViewClickReport(umKeyPageName: String?, umKeyPageCategory: String?, context: Context?) {
        // For example, pageViewClickReport("home", "tab", ctx) sends seven attributes under
        // UM_Event_PageViewClick: UM_Key_PageName=home, UM_Key_PageCategory=tab, and the five user
        // keys below.
        val map = HashMap<String, Any?>()
        map["UM_Key_PageName"] = umKeyPageName
        map["UM_Key_PageCategory"] = umKeyPageCategory
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_PageViewClick", map)
    }

    /**
     * 小说视图
     * umKeyNovelName               小说名称
     * UM_Key_NovelID               小说ID
     * UM_Key_AuthorID              作者ID
     * UM_Key_AuthorName            作者名称
     * UM_Key_NovelCategory1        分类1名称
     * UM_Key_NovelCategory2        分类2名称
     * UM_Key_NovelCategory3        分类3名称
     * UM_Key_Duration              浏览时长
     */
    fun novelReadView(
        umKeyNovelName: String?,
        umKeyNovelID: String?,
        umKeyAuthorID: String?,
        umKeyAuthorName: String?,
        umKeyNovelCategory1: String?,
        umKeyNovelCategory2: String?,
        umKeyNovelCategory3: String?,
        umKeyDuration: String?,
        context: Context?
    ) {
        // The duration arrives as a ready-made string, so the caller measures and formats it and
        // this method passes it on unchanged.
        val map = HashMap<String, Any?>()
        map["UM_Key_NovelName"] = umKeyNovelName
        map["UM_Key_NovelID"] = umKeyNovelID
        map["UM_Key_AuthorID"] = umKeyAuthorID
        map["UM_Key_AuthorName"] = umKeyAuthorName
        map["UM_Key_NovelCategory1"] = umKeyNovelCategory1
        map["UM_Key_NovelCategory1"] = umKeyNovelCategory1
        map["UM_Key_NovelCategory2"] = umKeyNovelCategory2
        map["UM_Key_NovelCategory3"] = umKeyNovelCategory3
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        // This key is added after the user keys, but insertion order has no effect because a
        // HashMap keeps no order; only the key strings matter.
        map["UM_Key_Duration"] = umKeyDuration
        MobclickAgent.onEventObject(context, "UM_Event_NovelReadView", map)
    }

    /**
     * 小说详情视图
     * UM_Key_NovelName               小说名称
     * UM_Key_NovelID               小说ID
     * UM_Key_AuthorID              作者ID
     * UM_Key_AuthorName            作者名称
     * UM_Key_NovelCategory1        分类1名称
     * UM_Key_NovelCategory2        分类2名称
     * UM_Key_NovelCategory3        分类3名称
     */
    fun bookDetailViewClick(
        umKeyNovelName: String?,
        umKeyNovelID: String?,
        umKeyAuthorID: String?,
        umKeyAuthorName: String?,
        umKeyNovelCategory1: String?,
        umKeyNovelCategory2: String?,
        umKeyNovelCategory3: String?,
        context: Context?
    ) {
        // Sends the same novel fields as novelReadViewClick below, but under
        // UM_Event_BookDetailViewClick, so the event name alone separates the two reports.
        val map = HashMap<String, Any?>()
        map["UM_Key_NovelName"] = umKeyNovelName
        map["UM_Key_NovelID"] = umKeyNovelID
        map["UM_Key_AuthorID"] = umKeyAuthorID
        map["UM_Key_AuthorName"] = umKeyAuthorName
        map["UM_Key_NovelCategory1"] = umKeyNovelCategory1
        map["UM_Key_NovelCategory2"] = umKeyNovelCategory2
        map["UM_Key_NovelCategory3"] = umKeyNovelCategory3
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_BookDetailViewClick", map)
    }

    /**
     * 小说阅读界面点击上下模块
     * UM_Key_NovelName               小说名称
     * UM_Key_NovelID               小说ID
     * UM_Key_AuthorID              作者ID
     * UM_Key_AuthorName            作者名称
     * UM_Key_NovelCategory1        分类1名称
     * UM_Key_NovelCategory2        分类2名称
     * UM_Key_NovelCategory3        分类3名称
     */
    fun
            novelReadViewClick(
        umKeyNovelName: String?,
        umKeyNovelID: String?,
        umKeyAuthorID: String?,
        umKeyAuthorName: String?,
        umKeyNovelCategory1: String?,
        umKeyNovelCategory2: String?,
        umKeyNovelCategory3: String?,
        context: Context?
    ) {
        // Builds the same seven novel keys plus five user keys as bookDetailViewClick; only the
        // event name passed at the end differs.
        val map = HashMap<String, Any?>()
        map["UM_Key_NovelName"] = umKeyNovelName
        map["UM_Key_NovelID"] = umKeyNovelID
        map["UM_Key_AuthorID"] = umKeyAuthorID
        map["UM_Key_AuthorName"] = umKeyAuthorName
        map["UM_Key_NovelCategory1"] = umKeyNovelCategory1
        map["UM_Key_NovelCategory2"] = umKeyNovelCategory2
        map["UM_Key_NovelCategory3"] = umKeyNovelCategory3
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_NovelReadViewClick", map)
    }

    /**
     * 点赞评论与评论评论点击上下模块
     * UM_Key_ContentName           内容名称
     * UM_Key_ContentID             内容ID
     * UM_Key_AuthorID              作者ID
     * UM_Key_AuthorName            作者名称
     * UM_Key_ContentCategory        内容类型（小说，帖子，评论）
     * UM_Key_Chapter                章节（小说15章）
     * UM_Key_NovelCategory1        分类1名称
     * UM_Key_NovelCategory2        分类2名称
     * UM_Key_NovelCategory3        分类3名称
     */
    fun contentComment(
        umKeyContentName: String?,
        umKeyContentID: String?,
        umKeyAuthorID: String?,
        umKeyAuthorName: String?,
        umKeyContentCategory: String?,
        umKeyChapter: String?,
        umKeyNovelCategory1: String?,
        umKeyNovelCategory2: String?,
        umKeyNovelCategory3: String?,
        context: Context?
    ) {
        // Mixes generic content keys with the chapter and the three novel category keys, all
        // nullable. Content without those fields can pass null, and the nulls are sent as values.
        val map = HashMap<String, Any?>()
        map["UM_Key_ContentName"] = umKeyContentName
        map["UM_Key_ContentID"] = umKeyContentID
        map["UM_Key_AuthorID"] = umKeyAuthorID
        map["UM_Key_AuthorName"] = umKeyAuthorName
        map["UM_Key_ContentCategory"] = umKeyContentCategory
        map["UM_Key_Chapter"] = umKeyChapter
        map["UM_Key_NovelCategory1"] = umKeyNovelCategory1
        map["UM_Key_NovelCategory2"] = umKeyNovelCategory2
        map["UM_Key_NovelCategory3"] = umKeyNovelCategory3
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_ContentComment", map)
    }

    /**
     * 评论评论点击上下模块
     * UM_Key_ButtonName               模块点击(pinglunkuang)
     * UM_Key_SourcePage                页面（小说详情）
     */
    fun commentClickReprot(umKeySourcePage: String?, context: Context?) {
        val map = HashMap<String, Any?>()
        // The button name is a fixed literal rather than an argument, so every call reports the
        // same button and only the source page varies.
        map["UM_Key_ButtonName"] = "pinglunkuang"
        map["UM_Key_SourcePage"] = umKeySourcePage
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        // The event name is UM_Event_ModularClick, which does not echo the method name, so queries
        // for these reports must use this string.
        MobclickAgent.onEventObject(context, "UM_Event_ModularClick", map)
    }

    /**
     * 搜索点击
     * umKeySearchLocation               搜索按钮位置分类(搜索栏或搜索活动按钮）
     */
    fun searchClick(umKeySearchLocation: String?, context: Context?) {
        // Only the search location comes from the caller; the other attributes are the user keys
        // shared with the other reports.
        val map = HashMap<String, Any?>()
        map["UM_Key_SearchLocation"] = umKeySearchLocation
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_SearchClick", map)
    }

    /**
     * 搜索成功
     * UM_Key_SearchKeyword               搜索关键词
     * UM_Key_SearchPortal               搜索入口（顶部导航栏或搜索活动按钮）
     * UM_Key_y_SearchRecommend               搜索关键词是否为推荐(是或否)
     */
    fun serachSuc(
        umKeySearchKeyword: String?,
        umKeySearchPortal: String?,
        UM_key_SearchRecommend: String?,
        context: Context?
    ) {
        val map = HashMap<String, Any?>()
        map["UM_Key_SearchKeyword"] = umKeySearchKeyword
        map["UM_Key_SearchPortal"] = umKeySearchPortal
        // The parameter and the key it fills have different spellings, so searching the code for
        // one name will not find the other.
        map["UM_Key_y_SearchRecommend"] = UM_key_SearchRecommend
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_SerachSuc", map)
    }

    /**
     * vip点击
     * UM_Key_VipLocation               VIP入口位置
     */
    fun vipClick(context: Context?) {
        val map = HashMap<String, Any?>()
        // The location is a fixed literal, so this report cannot tell VIP entry points apart; it
        // takes no argument besides the context.
        map["UM_Key_VipLocation"] = "vip_centre"
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_VipClick", map)
    }

    /**
     * vip开通成功
     * UM_key_VipType               VIP类型（连续包月，包天，包年）
     * UM_key_VipMoney               VIP费用
     */
    fun vipSuc(umKeyVipType: String?, umKeyVipMoney: String?, context: Context?) {
        val map = HashMap<String, Any?>()
        // Both VIP values arrive as strings, so the amount is sent as text and any number
        // formatting is left to the caller.
        map["UM_key_VipType"] = umKeyVipType
        map["UM_key_VipMoney"] = umKeyVipMoney
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_VipSuc", map)
    }

    /**
     * 金币购买
     * UM_Key_PageName               页面名称
     */
    fun payViewClick(umKeyPageName: String?, context: Context?) {
        // Records only the page name from the caller, sent with the user keys under
        // UM_Event_PayViewClick.
        val map = HashMap<String, Any?>()
        map["UM_Key_PageName"] = umKeyPageName
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_PayViewClick", map)
    }

    /**
     * 底部统计上报
     * UM_Key_ButtonName               按钮名称
     */
    fun bottomNaviClick(umKeyButtonName: String?, context: Context?) {
        // The button name passed in is the only caller-supplied attribute of
        // UM_Event_BottomNaviClick.
        val map = HashMap<String, Any?>()
        map["UM_Key_ButtonName"] = umKeyButtonName
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_BottomNaviClick", map)
    }

    /**
     * 底部统计上报
     * UM_Key_ContentCategory               内容类型
     */
    fun bottomSendClick(umKeyContentCategory: String, context: Context) {
        // Unlike the other methods, both parameters are non-null Kotlin types. Kotlin callers
        // cannot pass null, and a null from Java code fails the parameter check at entry, before
        // any map is built.
        val map = HashMap<String, Any?>()
        map["UM_Key_ContentCategory"] = umKeyContentCategory
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        MobclickAgent.onEventObject(context, "UM_Event_BottomSendClick", map)
    }


    /**
     * 画作详情统计上报
     * UM_Key_ArtID               画作id
     */
    fun artDetailViewClick(
        UM_Key_ArtName: String?,
        UM_Key_ArtID: Int?,
        UM_Key_ArtistID: Int?,
        UM_Key_ArtistName: String?,
        context: Context?
    ) {
        // The two IDs are Int? values and go into the map as boxed numbers, not strings as in the
        // other reports, so their type on the analytics side differs from UM_Key_NovelID and
        // UM_Key_ContentID.
        val map = HashMap<String, Any?>()
        map["UM_Key_ArtName"] = UM_Key_ArtName
        map["UM_Key_ArtID"] = UM_Key_ArtID
        map["UM_Key_ArtistID"] = UM_Key_ArtistID
        map["UM_Key_ArtistName"] = UM_Key_ArtistName
        map["UM_Key_UserID"] = UserUtils.getUserId()
        map["UM_Key_UserType"] = UserUtils.getUserType()
        map["UM_Key_UserPay"] = UserUtils.getUserPay()
        map["UM_Key_UserIdentity"] = UserUtils.getUserIdentity()
        map["UM_Key_VIPLevel"] = UserUtils.getUserVipLevel()
        // Sent under UM_Event_ArtDetailViewClick with four art attributes plus the five user keys,
        // nine entries in all.
        MobclickAgent.onEventObject(context, "UM_Event_ArtDetailViewClick", map)
    }

}
