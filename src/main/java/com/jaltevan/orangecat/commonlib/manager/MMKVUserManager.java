/*
 * Keeps the user's profile, login flags and per-day counters in one MMKV key-value store, reached
 * through a lazily created process-wide instance. Getters return fixed defaults when a key is
 * absent, and the clear methods write similar values back, so a logged-out user reads as empty
 * strings, zeros and "-" counts. Some keys carry the current user id or today's date, so their
 * values are kept per user or per day. saveUserInfo reads the stored login state, so
 * setLoginState(1) must come first for fan and follow counts to be kept.
 */
package com.jaltevan.orangecat.commonlib.manager;

import com.bytedance.applog.AppLog;
import com.tencent.mmkv.MMKV;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MMKVUserManager {

    /**
     * Every accessor reads this store; only getUserId and getUserIdForChange check it for null
     * before use.
     */
    public MMKV mMMKV;
    public String KEY_USER_MMKV = "config_";
    public static volatile  MMKVUserManager sManager;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls build one instance.
     */
    public static MMKVUserManager getInstance() {
        if (sManager == null) {
            synchronized (MMKVUserManager.class) {
                if (sManager == null) {
                    sManager = new MMKVUserManager();
                }
            }
        }
        return sManager;
    }

    // mMMKV is still null here, so getUserId() yields "0"
    public MMKVUserManager() {
        mMMKV = MMKV.mmkvWithID(KEY_USER_MMKV + getUserId());
    }

    /**
     * Replaces the shared instance with a new one; callers that kept the old instance or its
     * getMMKV() result still hold the old object.
     */
    public static void reSetMMKV() {
        sManager = null;
        synchronized (MMKVUserManager.class) {
            if (sManager == null) {
                sManager = new MMKVUserManager();
            }
        }
    }

    public MMKV getMMKV() {
        return mMMKV;
    }

    /**
     * 获取userid
     */
    public String getUserId() {
        if(mMMKV==null) return  "0";
        return mMMKV.getString("userId", "0");
    }

    public String getUserName() {
        return mMMKV.getString("userName", "");
    }

    public String getUserAvatar() {
        return mMMKV.getString("userAvatar", "");
    }

    public String getUserPhone() {
        return mMMKV.getString("userPhone", "");
    }

    /**
     * 获取作者身份
     */
    public int getUserIdentity() {
        return mMMKV.getInt("identity", 0);
    }

    public int getUserVipRank() {
        return mMMKV.getInt("vipRank", 0);
    }

    public String getUserVipEndDes() {
        return mMMKV.getString("vipEndDes", "");
    }

    public String getUserDes() {
        return mMMKV.getString("userDes", "");
    }

    public String getUserBackgroundUrl() {
        return mMMKV.getString("userBackgroundUrl", "");
    }

    public int getUserIsSubmitAuthor() {
        return mMMKV.getInt("isSubmitAuthor", 0);
    }

    public int getUserIsSubmitInset() {
        return mMMKV.getInt("isSubmitInset", 0);
    }

    public int getUserIsFeedBack() {
        return mMMKV.getInt("isFeedBack", 0);
    }

    /**
     * "-" is the placeholder count, the same value clearUserInfo and saveUserInfo write for a
     * logged-out user.
     */
    public String getUserFansNum() {
        return mMMKV.getString("userFansNum", "-");
    }

    public String getUserFollowNum() {
        return mMMKV.getString("userFollowNum", "-");
    }

    public int getUserIsUserPay() {
        return mMMKV.getInt("isUserPay", 0);
    }

    /**
     * Balances are kept as strings; saveUserAccountInfo fills them from the account bean.
     */
    public String getMbNum() {
        return mMMKV.getString("mbNum", "0");
    }

    public String getJqNum() {
        return mMMKV.getString("jqNum", "0");
    }

    // 设置存储
    public void saveMbNum(String num) {
         mMMKV.edit().putString("mbNum", num).apply();
    }

    // 设置存储
    public void saveJqNum(String num) {
        mMMKV.edit().putString("jqNum", num).apply();
    }

    public String getUserIdForChange() {
        if(mMMKV==null) return  "0";
        return mMMKV.getString("userIdForChange", "0");
    }

    public void saveUserIdForChange(String userId) {
        mMMKV.edit().putString("userIdForChange", userId).apply();
    }


    /**
     * Unlike clearUserInfo, this also resets the id to "0", which saveUserId forwards to AppLog as
     * well.
     */
    public void clearAllUserInfo(){
        saveUserId("0");
        clearUserInfo();

    }
    // 清理个人信息，保留userId，仅仅变成退出登录
    public void clearUserInfo(){

        // Login state 0 makes isUserLogin() return false for anything read after the clear.
        setLoginState(0);

        saveUserName("");
        saveUserAvatar("");
        saveUserPhone("");
        saveUserIdentity(0);
        saveUserDes("");
        saveUserBackgroundUrl("");
        saveUserVipRank(0);
        // Passing null makes each of these savers store 0.
        saveUserIsSubmitAuthor(null);
        saveUserIsSubmitInset(null);
        saveUserIsFeedBack(null);
        saveUserVipEndDes("");
        // Because an empty string is stored, getMbNum and getJqNum then return "" rather than
        // their "0" default.
        saveMbNum("");
        saveJqNum("");
        saveUserFansNum("-");
        saveUserFollowNum("-");
        // Push setting goes back to true, the same value its getter returns when the key is
        // absent.
        saveUserIsPushSetting(true);
        saveUserIsUserPay(0);

    }
    // 存储
    public void saveUserId(String userId) {
        // Besides storing the id, this passes it to AppLog as the unique user id, so analytics
        // follow each change, including the reset to "0".
        mMMKV.edit().putString("userId", userId).apply();
        //同步用户ID到AppLog
        AppLog.setUserUniqueID(userId);
    }
    // 存储
    public void saveUserName(String userName) {
        mMMKV.edit().putString("userName", userName).apply();
    }

    // 存储
    public void saveUserAvatar(String avatar) {
        mMMKV.edit().putString("userAvatar", avatar).apply();
    }

    // 存储
    public void saveUserPhone(String phone) {
        mMMKV.edit().putString("userPhone", phone).apply();
    }

    // 存储
    public void saveUserIdentity(int identity) {
        mMMKV.edit().putInt("identity", identity).apply();
    }

    public void saveUserVipRank(int vipRank) {
        mMMKV.edit().putInt("vipRank", vipRank).apply();
    }

    public void saveUserVipEndDes(String vipEndDes) {
        mMMKV.edit().putString("vipEndDes", vipEndDes).apply();
    }

    public void saveUserDes(String des) {
        mMMKV.edit().putString("userDes", des).apply();
    }

    public void saveUserBackgroundUrl(String backgroundUrl) {
        mMMKV.edit().putString("userBackgroundUrl", backgroundUrl).apply();
    }

    /**
     * Null is stored as 0; the same holds for the other Integer savers of the profile flags.
     */
    public void saveUserIsSubmitAuthor(Integer isSubmitAuthor) {
        mMMKV.edit().putInt("isSubmitAuthor", isSubmitAuthor != null ? isSubmitAuthor : 0).apply();
    }

    public void saveUserIsSubmitInset(Integer isSubmitInset) {
        mMMKV.edit().putInt("isSubmitInset", isSubmitInset != null ? isSubmitInset : 0).apply();
    }

    public void saveUserIsFeedBack(Integer isFeedBack) {
        mMMKV.edit().putInt("isFeedBack", isFeedBack != null ? isFeedBack : 0).apply();
    }

    public void saveUserFansNum(String fansNum) {
        mMMKV.edit().putString("userFansNum", fansNum).apply();
    }

    public void saveUserFollowNum(String followNum) {
        mMMKV.edit().putString("userFollowNum", followNum).apply();
    }

    public void saveUserIsUserPay(Integer isPay) {
        mMMKV.edit().putInt("isUserPay", isPay != null ? isPay : 0).apply();
    }

    public int getMsgIsRead() {
        return mMMKV.getInt("isRead", 0);
    }

    public void saveMsgIsRead(int isRead) {
        mMMKV.edit().putInt("isRead", isRead).apply();
    }

    /**
     * Copies every profile field from the bean; the numeric id is turned into text, so 123 becomes
     * "123".
     */
    public void saveUserInfo(UserPersonalHomeHeadBean headBean) {
        saveUserId(headBean.getUserId() + "");
        saveUserName(headBean.getUserName());
        saveUserAvatar(headBean.getHeadimgurl());
        saveUserPhone(headBean.phone);
        saveUserIdentity(headBean.getIdentity());
        saveUserDes(headBean.getPersonalDes());
        saveUserBackgroundUrl(headBean.getBackgroundUrl());
        saveUserVipRank(headBean.getVipRank());
        saveUserIsSubmitAuthor(headBean.isSubmitAuthor);
        saveUserIsSubmitInset(headBean.isSubmitInset);
        saveUserIsFeedBack(headBean.isFeedBack);
        // Counts are kept only if the stored login state is already 1; with state 0 both become
        // "-".
        saveUserFansNum(isUserLogin() ? headBean.getFansNum() + "" : "-");
        saveUserFollowNum(isUserLogin() ? headBean.getFollowNum() + "" : "-");
        saveUserIsUserPay(headBean.isPay);
    }

    public String getPersonalSpaceSwitch() {
        return mMMKV.getString("personal_space_switch", "0");
    }


    public void setPersonalSpaceSwitch(String personalSpaceSwitch) {
        mMMKV.edit().putString("personal_space_switch", personalSpaceSwitch).apply();
    }

    public int getUserIsNew() {
        // The key includes the current user id, so user "42" reads "is_new_userId_42"; a user
        // never saved counts as new (1).
        return mMMKV.getInt("is_new_userId_" + getUserId(), 1);
    }

    public void saveUserIsNew(Integer isNew) {
        // Null is stored as 1, the same as the default for a missing key.
        mMMKV.edit().putInt("is_new_userId_" + getUserId(), isNew != null ? isNew : 1).apply();
    }

    public int getUserPreferenceId() {
        return mMMKV.getInt("preferenceId_userId_" + getUserId(), 1);
    }

    public void saveUserPreferenceId(int preferenceId) {
        mMMKV.edit().putInt("preferenceId_userId_" + getUserId(), preferenceId).apply();
    }

    public boolean getUserIsPushSetting() {
        return mMMKV.getBoolean("isPushSetting", true);
    }

    public void saveUserIsPushSetting(boolean isPushSetting) {
        mMMKV.edit().putBoolean("isPushSetting", isPushSetting).apply();
    }

    public int getUserPushSettingOpen() {
        return mMMKV.getInt("isPushSettingOpen", 0);
    }

    public void saveUserPushSettingOpen(int isPushSettingOpen) {
        mMMKV.edit().putInt("isPushSettingOpen", isPushSettingOpen).apply();
    }

    public int getSurplusPopupFree() {
        // The key suffix comes from UserUtils.getUserId(), not this class's getUserId; -1 means no
        // count has been stored.
        return mMMKV.getInt("surplusPopupFree" + UserUtils.getUserId(), -1);
    }

    public int getSurplusAdvertisFree() {
        return mMMKV.getInt("surplusAdvertisFree" + UserUtils.getUserId(), -1);
    }

    public void saveSurplusPopupFree(Integer count) {
        // The Integer is unboxed to int, so a null count throws a NullPointerException.
        mMMKV.edit().putInt("surplusPopupFree" + UserUtils.getUserId(), count).apply();
    }

    public void saveSurplusAdvertisFree(Integer count) {
        mMMKV.edit().putInt("surplusAdvertisFree" + UserUtils.getUserId(), count).apply();
    }

    public void saveUserAccountInfo(UserAccountInfoBean bean) {
        // Coin balance goes to mbNum and arch balance to jqNum, both as strings.
        saveMbNum(bean.coinBalance + "");
        saveJqNum(bean.archBalance + "");
    }

    // 设置登录状态 1. 登录中 0. 退出登录
    public void setLoginState(int state) {
        // 1 means logged in and 0 logged out; isUserLogin() checks for exactly 1.
        mMMKV.putInt("login_state", state);
    }

    public void setLoginIsUnionid(boolean isUnionid) {
        mMMKV.putBoolean("login_bind_unionid", isUnionid);
    }

    public boolean getLoginIsUnionid() {
        return mMMKV.getBoolean("login_bind_unionid", false);
    }

    public void setLoginBindWechat(boolean isBindWechat) {
        mMMKV.putBoolean("login_bind_wechat", isBindWechat);
    }

    public boolean getLoginBindWechat() {
        return mMMKV.getBoolean("login_bind_wechat", false);
    }

    public void setLoginBindAlipay(boolean isBindAlipay) {
        mMMKV.putBoolean("login_bind_alipay", isBindAlipay);
    }

    public boolean getLoginBindAlipay() {
        return mMMKV.getBoolean("login_bind_alipay", false);
    }

    public void setLoginToken(String token) {
        mMMKV.putString("login_token", token);
    }

    public void setLoginSex(String sex) {
        mMMKV.putString("login_sex", sex);
    }

    public void setLoginReadSex(String readsex) {
        mMMKV.putString("login_read_sex", readsex);
    }

    public String getLoginToken() {
        return mMMKV.getString("login_token", "");
    }

    public String getLoginSex() {
        return mMMKV.getString("login_sex", "1");
    }

    public String getLoginReadSex() {
        return mMMKV.getString("login_read_sex", "1");
    }

    public int getLoginState() {
        return mMMKV.getInt("login_state", 0);
    }
    public boolean isUserLogin() {
        return getLoginState() == 1;
    }
    public boolean isVip() {
        // Any rank above 0 counts as VIP; the cleared and default rank 0 does not.
        return getUserVipRank()>0;
    }

    public void setSpaceFansMessage(long fansMessageTime) {
        mMMKV.edit().putLong("sapce_fans_message", fansMessageTime).apply();
    }

    public long getSpaceFansMessage() {
        return mMMKV.getLong("sapce_fans_message", 0L);
    }

    public boolean getOpennedAaseting() {
        return mMMKV.getBoolean("openned_aa_setting", false);
    }

    public void setOpennedAaseting(boolean openned) {
        mMMKV.putBoolean("openned_aa_setting", openned);
    }

    public int getNewUserState() {
        return mMMKV.getInt("newUserState", -1);
    }

    public void saveNewUserState(Integer newUserState) {
        // Unboxed like the surplus savers, so null must not be passed.
        mMMKV.edit().putInt("newUserState", newUserState).apply();
    }

    public boolean getReadToday() {
        // The key includes today's date, so the flag reads false again on a new day; keys from
        // earlier days stay in the store.
        return mMMKV.getBoolean("read_today_"+getTodayDateStr(), false);
    }

    public void setReadToday() {
        mMMKV.putBoolean("read_today_"+getTodayDateStr(), true);
    }

    public int getTodayShanyanTimes() {
        return mMMKV.getInt("today_shanyan_times_"+getTodayDateStr(), 0);
    }

    public void setTodayShanyanTimes() {
        // Reads today's count and writes it back plus one, so the first call of a day stores 1 and
        // the third stores 3.
        int today_shanyan_times = getTodayShanyanTimes() + 1;
        mMMKV.putInt("today_shanyan_times_"+getTodayDateStr(), today_shanyan_times);
    }

    public String getTodayDateStr() {
        // yyMMdd gives six digits, two each for year, month and day, taken from the device's
        // default time zone; a new formatter is made on each call.
        SimpleDateFormat sdf=new SimpleDateFormat("yyMMdd");
        String datetimeStr=sdf.format(new Date());
        return datetimeStr;
    }


}
