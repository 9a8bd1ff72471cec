package com.jaltevan.orangecat.ui.readercore.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.tencent.mmkv.MMKV;

/**
 * Settings and caches of the reader and the library pages in MMKV: the default store for values of
 * the device, one store per user (reading progress) and one store per book (chapter information).
 * Values that the server configures are read with the default named beside them until one is
 * stored.
 */
public class MMKVDefaultManager {

    public static final Gson gson = new Gson();

    /** Minutes of auto-read or listening that a reward video unlocks, or chapters in chapter mode. */
    private static final int DEFAULT_AUTO_READ_NUM = 30;
    /** Chapters of listening that a reward video unlocks. */
    private static final int DEFAULT_LISTEN_BOOK_CHAPTER_NUM = 5;
    /** A recommended book is offered every this many chapters read; 0 or less turns it off. */
    private static final int DEFAULT_READ_PAGE_RECOMMENDED_BOOK_NUM = 10;
    /** A loaded ad stays usable this long, in milliseconds (30 minutes). */
    private static final long DEFAULT_AD_EXPIRE_TIME = 30 * 60 * 1000L;
    /** A book's chapter list is fetched again when the last fetch is older than this (30 minutes). */
    private static final long CHAPTER_LIST_UPDATE_INTERVAL = 30 * 60 * 1000L;

    private static volatile MMKVDefaultManager sManager;

    private final MMKV mDefaultMMKV;

    public static MMKVDefaultManager getInstance() {
        if (sManager == null) {
            synchronized (MMKVDefaultManager.class) {
                if (sManager == null) {
                    sManager = new MMKVDefaultManager();
                }
            }
        }
        return sManager;
    }

    private MMKVDefaultManager() {
        mDefaultMMKV = MMKV.defaultMMKV();
    }

    public MMKV getDefaultMMKV() {
        return mDefaultMMKV;
    }

    /**
     * The store of the user signed in now; it is looked up on each call, so a login or logout
     * switches stores at once.
     */
    public MMKV getUserMMKV() {
        return MMKV.mmkvWithID("reader_user_" + UserUtils.getUserId());
    }

    /**
     * The store of one book: chapter information, chapter count and the book's flags.
     */
    public MMKV getBookMMKV(String bookId) {
        return MMKV.mmkvWithID("reader_book_" + bookId);
    }

    /**
     * The user id a device has before any login ("0" as UserUtils gives it then, unless another
     * one was stored).
     */
    public String getDeviceUserId() {
        return mDefaultMMKV.decodeString("device_user_id", "0");
    }

    // ---- reader ----

    /**
     * The chapter count saved with the book's chapter information, 0 when unknown.
     */
    public int getChapterCount(String bookId) {
        String count = getBookMMKV(bookId).decodeString("chapter_count" + bookId, "");
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        try {
            return Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setChapterCount(String bookId, int count) {
        getBookMMKV(bookId).encode("chapter_count" + bookId, String.valueOf(count));
    }

    /**
     * Attributes of the book joined by "#", the first being its writing state ("1" finished);
     * "" when none are stored.
     */
    public String getBookAttribute(String bookId) {
        return getBookMMKV(bookId).decodeString("book_attribute", "");
    }

    public void setBookAttribute(String bookId, String attribute) {
        getBookMMKV(bookId).encode("book_attribute", attribute);
    }

    /**
     * The recommendation position the book was opened from, "" when it was not opened from one.
     */
    public String getBookRecommendPostionId(String bookId) {
        return mDefaultMMKV.decodeString("book_recommend_position_id_" + bookId, "");
    }

    public void setUpdateChapterListTime(String bookId) {
        getBookMMKV(bookId).encode("update_chapter_list_time", System.currentTimeMillis());
    }

    /**
     * True when the book's chapter list was never fetched or was fetched more than 30 minutes ago.
     */
    public boolean isNeedUpdateChapterList(String bookId) {
        long last = getBookMMKV(bookId).decodeLong("update_chapter_list_time", 0L);
        return Math.abs(System.currentTimeMillis() - last) > CHAPTER_LIST_UPDATE_INTERVAL;
    }

    /**
     * Whether a stack overflow while laying out a page may recreate the reader; true until it has
     * done so once.
     */
    public boolean isBookReaderRecreateEnable() {
        return mDefaultMMKV.decodeBool("book_reader_recreate_enable", true);
    }

    public void setBookReaderRecreateEnable(boolean enable) {
        mDefaultMMKV.encode("book_reader_recreate_enable", enable);
    }

    public void setReaderThemeColor(int color) {
        mDefaultMMKV.encode("reader_theme_color", color);
    }

    public void setIsNightModeInReader(boolean isNight) {
        mDefaultMMKV.encode("reader_is_night_mode", isNight);
    }

    public boolean isNightModeInReader() {
        return mDefaultMMKV.decodeBool("reader_is_night_mode", false);
    }

    public void setReaderPageIndependentAdNum(int num) {
        mDefaultMMKV.encode("reader_page_independent_ad_num", num);
    }

    public void setReadStartShowAdNum(int num) {
        mDefaultMMKV.encode("read_start_show_ad_num", num);
    }

    /**
     * How long a cached ad stays usable, in milliseconds.
     */
    public long getAdExpireTime() {
        return mDefaultMMKV.decodeLong("ad_expire_time", DEFAULT_AD_EXPIRE_TIME);
    }

    /**
     * True when the reward of auto-read counts chapters, false when it counts minutes.
     */
    public boolean getAutoReadPatternIsChapter() {
        return mDefaultMMKV.decodeBool("auto_read_pattern_is_chapter", false);
    }

    /**
     * Minutes (or chapters in chapter mode) that one reward video gives.
     */
    public int getAutoReadNumChapterNum() {
        return mDefaultMMKV.decodeInt("auto_read_num_chapter_num", DEFAULT_AUTO_READ_NUM);
    }

    /**
     * True when the reward of listening counts chapters, false when it counts minutes.
     */
    public boolean getListenBookPatternIsChapter() {
        return mDefaultMMKV.decodeBool("listen_book_pattern_is_chapter", false);
    }

    public int getListenBookChapterNum() {
        return mDefaultMMKV.decodeInt("listen_book_chapter_num", DEFAULT_LISTEN_BOOK_CHAPTER_NUM);
    }

    public int getReadPageRecommendedBookNum() {
        return mDefaultMMKV.decodeInt("read_page_recommended_book_num", DEFAULT_READ_PAGE_RECOMMENDED_BOOK_NUM);
    }

    // ---- first start ----

    public boolean getFirstUserState() {
        return mDefaultMMKV.decodeBool("first_user_state", true);
    }

    public void saveFirstUserState(boolean first) {
        mDefaultMMKV.encode("first_user_state", first);
    }

    public boolean getFirstNotifyShow() {
        return mDefaultMMKV.decodeBool("first_notify_show", true);
    }

    public void saveFirstNotifyShow(boolean first) {
        mDefaultMMKV.encode("first_notify_show", first);
    }

    public void saveFirstUserGuide(boolean first) {
        mDefaultMMKV.encode("first_user_guide", first);
    }

    // ---- search history and drafts, per user ----

    public void saveSearchContent(String userId, String json) {
        mDefaultMMKV.encode("search_content_" + userId, json);
    }

    /**
     * The search history of the user signed in now, as saved by saveSearchContent; "" when none.
     */
    public String getSearchContent() {
        return mDefaultMMKV.decodeString("search_content_" + UserUtils.getUserId(), "");
    }

    public void saveDynamicDraftContent(String userId, String json) {
        mDefaultMMKV.encode("dynamic_draft_" + userId, json);
    }

    public String getDynamicDraftContent() {
        return mDefaultMMKV.decodeString("dynamic_draft_" + UserUtils.getUserId(), "");
    }

    public void clearDynamicDraftContent() {
        mDefaultMMKV.removeValueForKey("dynamic_draft_" + UserUtils.getUserId());
    }

    /**
     * Drafts of illustrations are kept per user and per illustration ("" for a new one).
     */
    public void saveArtistDraftContent(String userId, String insetId, String json) {
        mDefaultMMKV.encode("artist_draft_" + userId + "_" + insetId, json);
    }

    public String getArtistDraftContent(String insetId) {
        return mDefaultMMKV.decodeString("artist_draft_" + UserUtils.getUserId() + "_" + insetId, "");
    }

    public void clearArtistDraftContent(String insetId) {
        mDefaultMMKV.removeValueForKey("artist_draft_" + UserUtils.getUserId() + "_" + insetId);
    }

    // ---- last answers of the library pages, shown before the network replies ----

    public String getLibChoicenessBanner() {
        return mDefaultMMKV.decodeString("lib_choiceness_banner", "");
    }

    public void saveLibChoicenessBanner(String json) {
        mDefaultMMKV.encode("lib_choiceness_banner", json);
    }

    public String getGreatPotential() {
        return mDefaultMMKV.decodeString("lib_great_potential", "");
    }

    public void saveGreatPotential(String json) {
        mDefaultMMKV.encode("lib_great_potential", json);
    }

    /**
     * The popular writers, as saved by savePopularWriters.
     */
    public String getInsetRecommendInfo() {
        return mDefaultMMKV.decodeString("lib_popular_writers", "");
    }

    public void savePopularWriters(String json) {
        mDefaultMMKV.encode("lib_popular_writers", json);
    }

    public String getTreasureBewBook() {
        return mDefaultMMKV.decodeString("lib_treasure_new_book", "");
    }

    public void saveTreasureNewBook(String json) {
        mDefaultMMKV.encode("lib_treasure_new_book", json);
    }

    public String getGrowingGrassForYou() {
        return mDefaultMMKV.decodeString("lib_growing_grass_for_you", "");
    }

    public void saveGrowingGrassForYou(String json) {
        mDefaultMMKV.encode("lib_growing_grass_for_you", json);
    }

    public void saveWindVaneList(String json) {
        mDefaultMMKV.encode("lib_wind_vane_list", json);
    }

    public String getLibLightBanner() {
        return mDefaultMMKV.decodeString("lib_light_banner", "");
    }

    public void saveLibLightBanner(String json) {
        mDefaultMMKV.encode("lib_light_banner", json);
    }

    public String getLightList0() {
        return mDefaultMMKV.decodeString("lib_light_list_0", "");
    }

    public void saveLightList0(String json) {
        mDefaultMMKV.encode("lib_light_list_0", json);
    }

    public String getLightList1() {
        return mDefaultMMKV.decodeString("lib_light_list_1", "");
    }

    public void saveLightList1(String json) {
        mDefaultMMKV.encode("lib_light_list_1", json);
    }

    public String getLightList2() {
        return mDefaultMMKV.decodeString("lib_light_list_2", "");
    }

    public void saveLightList2(String json) {
        mDefaultMMKV.encode("lib_light_list_2", json);
    }

    public String getLightList3() {
        return mDefaultMMKV.decodeString("lib_light_list_3", "");
    }

    public void saveLightList3(String json) {
        mDefaultMMKV.encode("lib_light_list_3", json);
    }
}
