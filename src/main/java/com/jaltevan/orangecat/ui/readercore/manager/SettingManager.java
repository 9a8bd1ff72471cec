/*
 * Persists and restores the book reader's state: reading progress, cached chapter metadata and
 * counts, bookmarks, chapter comments, display and guide settings, per-user price and purchase
 * data, and daily counters. Callers reach it through the getInstance singleton. Values live in
 * several stores: SharedPreferences files opened lazily by the check* helpers, MMKV instances
 * handed out by MMKVDefaultManager (user, default and per-book), and the DiskLruCacheUtils disk
 * cache, with small in-memory caches in front of comments and the shelf list. Several getters try
 * the MMKV store first and then fall back to older SharedPreferences keys. Keys are built from
 * bookId, the user id or getBookPrefix plus fixed suffixes, so a value is found again only if the
 * same bookId string is passed on save and on read.
 */
package com.jaltevan.orangecat.ui.readercore.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.jaltevan.model.libraries.BookInfo;
import com.jaltevan.model.libraries.CategoryItem;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.StorageUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean;
import com.jaltevan.orangecat.ui.readercore.bean.BookMark;
import com.jaltevan.orangecat.ui.readercore.bean.BookRecordBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;
import com.jaltevan.orangecat.ui.readercore.bean.StyleBean;
import com.jaltevan.orangecat.ui.readercore.bean.TxtBookInfo;
import com.jaltevan.orangecat.ui.readercore.model.PageMode;
import com.jaltevan.orangecat.ui.readercore.utils.DiskLruCacheUtils;
import com.jaltevan.orangecat.ui.readercore.utils.DisplayUtils;
import com.jaltevan.orangecat.ui.readercore.utils.SimpleChapterAdapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SettingManager
{
    /**
     * Shares the Gson instance held by MMKVDefaultManager, so JSON written here and there is
     * produced with the same configuration.
     */
    public static final Gson gson = MMKVDefaultManager.gson;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed manager.
     */
    public static volatile SettingManager sManager;

    /**
     * File and key names below are part of the stored data; renaming any of them makes values
     * already saved on devices unreachable.
     */
    public static final String READ_BOOK_SP = "configtmp";
    public static final String BOOK_TXT_PREFERENCES = "configBOOK_TXT_PREFERENCES";
    public static final String BOOK_COMMENT_PRAISE_SP = "configBOOK_COMMENT_PRAISE_SP";
    public static final String SHARED_SCREEN_ON_PARAM = "screen_on_param";
    public static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    public static final String SHARED_EYE_SHIELD_MODE = "eye_shield_mode";

    /**
     * Returns an empty prefix when the current user id equals the device user id, otherwise the
     * user id plus an underscore (user "123" gives "123_"). Bookmark, read-flag, tab-dot and
     * VIP-tip keys use it, so those values are kept separately for each signed-in user.
     */
    public static String getBookPrefix() {
        String userId = UserUtils.getUserId();
        if (TextUtils.equals(userId, MMKVDefaultManager.getInstance().getDeviceUserId())) {
            return "";
        }
        return userId + "_";
    }

    /**
     * The user id is joined without a separator, so user "123" gives the key
     * "123import_book_list".
     */
    public static String getImportBookKey() {
        return UserUtils.getUserId() + "import_book_list";
    }

    public static String getShelfBookKey() {
        return UserUtils.getUserId() + "shelf_collect";
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    public static SettingManager getInstance()
    {
        if (sManager == null)
        {
            synchronized (SettingManager.class)
            {
                if (sManager == null)
                {
                    sManager = new SettingManager();
                }
            }
        }
        return sManager;
    }

    /**
     * Each store is null until its check* helper or accessor opens it; any method that reads one
     * of these fields calls that helper first. mStaticsBookInfoPreferences and mTxtBookPreferences
     * hold MMKV instances used through the SharedPreferences interface.
     */
    public SharedPreferences mSharedPreferences;
    public SharedPreferences mPreferencesRead;
    public SharedPreferences mBookCommentPraise;
    public SharedPreferences mTxtBookPreferences;
    public SharedPreferences mReadBookPreferences;
    public SharedPreferences mStaticsBookInfoPreferences;
    public Set<String> strings = new HashSet<>();

    /**
     * Opens the "config" file, which holds display settings, guide flags, the older chapter count
     * and the primary older copy of reading progress.
     */
    private void checkPreferencesRead()
    {
        if (mPreferencesRead == null)
        {
            mPreferencesRead = ApplicationContext.context().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    /**
     * Opens "config_read_progress", which holds the page-turn mode and a second older copy of
     * reading progress that getCurReadProgress only consults as a fallback.
     */
    private void checkSharedPreferences()
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = ApplicationContext.context().getSharedPreferences("config_read_progress", Context.MODE_PRIVATE);
        }
    }

    private void checkReadBookPreferences()
    {
        if (mReadBookPreferences == null)
        {
            mReadBookPreferences = ApplicationContext.context().getSharedPreferences(READ_BOOK_SP, Context.MODE_PRIVATE);
        }
    }

    private void checkBookCommentPraise()
    {
        if (mBookCommentPraise == null)
        {
            mBookCommentPraise = ApplicationContext.context().getSharedPreferences(BOOK_COMMENT_PRAISE_SP, Context.MODE_PRIVATE);
        }
    }

    /**
     * Unlike the other helpers this opens an MMKV instance, which MMKV lets callers use as
     * SharedPreferences.
     */
    private void checkStaticsBookInfoPreferences()
    {
        if (mStaticsBookInfoPreferences == null)
        {
            mStaticsBookInfoPreferences = MMKV.mmkvWithID("Statics_Book_Info_Preferences");
        }
    }

    /**
     * Builds the key for the position in a chapter; unlike the keys below it has no dash, so
     * bookId "42" gives "42pos". The same key builders are used in the user MMKV and in both older
     * preference files, which is what lets progress be read back from either.
     */
    private String getPosKey(String bookId)
    {
        return bookId + "pos";
    }


    private String getStartPosKey(String bookId)
    {
        return bookId + "-startPos";
    }

    private String getChapterKey(String bookId)
    {
        return bookId + "-chapter";
    }

    private String getOrderKey(String bookId)
    {
        return bookId + "-order";
    }

    private String getLightnessKey(){
        return "readLightness";
    }

    /**
     * The suffix is fixed, so every book's size and the global size (empty bookId) are stored
     * under keys ending in it; changing the suffix drops all saved sizes.
     */
    private String getFontSizeKey(String bookId){
        return bookId+"-readFontSize_new_410_def_70";
    }

    public void saveReadBrightness(int brightness) {
        checkPreferencesRead();
        mPreferencesRead.edit().putInt(getLightnessKey(), brightness).apply();
    }

    public int getReadBrightness() {
        checkPreferencesRead();
        // With nothing saved, the current system screen brightness read by DisplayUtils is used
        // instead of a fixed number.
        return mPreferencesRead.getInt(getLightnessKey(), DisplayUtils.getScreenBrightness(ApplicationContext.context()));
    }

    public void saveFontSize(String bookId, int fontSize) {
        checkPreferencesRead();
        mPreferencesRead.edit().putInt(getFontSizeKey(bookId), fontSize).apply();
    }

    public int getReadFontSize(String bookId) {
        checkPreferencesRead();
        // 58 is returned when no size was saved for this key.
        return mPreferencesRead.getInt(getFontSizeKey(bookId), 58);
    }

    /**
     * The global font size is stored with an empty bookId, so its key is just the fixed suffix.
     */
    public void saveFontSize(int fontSize) {
        saveFontSize("", fontSize);
    }

    public int getReadFontSize() {
        return getReadFontSize("");
    }

    /**
     * Only chapter and page position are passed on; the record's start position is not saved by
     * this path.
     */
    public synchronized void saveReadProgress(BookRecordBean book)
    {
        saveReadProgress(book.bookId, book.getChapter(), book.getPagePos());
    }

    /**
     * Resolves progress from three places in order: the user MMKV, then "config", then
     * "config_read_progress". Example: MMKV chapter 0, "config" chapter 1 with pos 0, and
     * "config_read_progress" chapter 7 with pos 300 returns chapter 7, pos 300; if "config" had
     * pos 50 the record would be chapter 1, pos 50.
     */
    public BookRecordBean getCurReadProgress(String bookId)
    {
        checkSharedPreferences();
        checkPreferencesRead();
        BookRecordBean progressByMMKV = getCurReadProgressByMMKV(bookId);

        // 如果 MMKV有进度，则用MMKV的进度，没有进度再用旧存储的进度
        if (progressByMMKV.getChapter() != 0) {
            return progressByMMKV;
        }

        int chapter = mPreferencesRead.getInt(getChapterKey(bookId), 1);
        int pos = mPreferencesRead.getInt(getPosKey(bookId), 0);
        int startPos = mPreferencesRead.getInt(getStartPosKey(bookId), 0);
        // pos 无效时，尝试从 config_read_progress 中读取进度
        if (pos <= 0)
        {
            int tempChapter = mSharedPreferences.getInt(getChapterKey(bookId), 1);
            // The second store wins only when it holds a real chapter (not the default 1) that
            // differs from "config" and "config" itself is still at the default chapter 1.
            if (tempChapter != 1 && tempChapter != chapter && chapter == 1)
            {
                chapter = tempChapter;
                pos = mSharedPreferences.getInt(getPosKey(bookId), 0);
                startPos = mSharedPreferences.getInt(getStartPosKey(bookId), 0);
            }
        }
        BookRecordBean bookRecordBean = new BookRecordBean();
        bookRecordBean.bookId = bookId;
        bookRecordBean.setChapter(chapter);
        bookRecordBean.setPagePos(pos);
        bookRecordBean.setStartPos(startPos);
        return bookRecordBean;
    }

    /**
     * Reads only the user MMKV; every missing field comes back as 0, which getCurReadProgress
     * relies on to detect absence.
     */
    public BookRecordBean getCurReadProgressByMMKV(String bookId)
    {
        MMKV kv = MMKVDefaultManager.getInstance().getUserMMKV();
        int chapter = kv.getInt(getChapterKey(bookId), 0);
        int startPos = kv.getInt(getStartPosKey(bookId), 0);
        int pos = kv.getInt(getPosKey(bookId), 0);
        BookRecordBean bookRecordBean = new BookRecordBean();
        bookRecordBean.bookId = bookId;
        bookRecordBean.setChapter(chapter);
        bookRecordBean.setPagePos(pos);
        bookRecordBean.setStartPos(startPos);
        return bookRecordBean;
    }

    public int getReadOrderByMMKV(String bookId) {
        return MMKVDefaultManager.getInstance().getUserMMKV().getInt(getOrderKey(bookId), 0);
    }

    public void saveReadOrderByMMKV(String bookId,int order) {
        MMKVDefaultManager.getInstance().getUserMMKV().edit().putInt(getOrderKey(bookId), order).apply();
    }

    /**
     * New progress is written to the user MMKV only; the older preference stores are only read.
     */
    public synchronized void saveReadProgress(String bookId, int chapter, int pagePos)
    {
        saveReadProgressByMMKV(bookId, chapter, pagePos);
    }

    public synchronized void saveReadProgressByMMKV(String bookId, int chapter, int pagePos)
    {
        // Chapter and position go into one editor, so a single apply writes both together.
        MMKVDefaultManager.getInstance().getUserMMKV().edit().putInt(getChapterKey(bookId), chapter).putInt(getPosKey(bookId), pagePos).apply();
    }

    /**
     * The key is getBookPrefix plus tab index plus "-dot", e.g. "123_2-dot". Uses commit, so the
     * write finishes on the calling thread before returning, unlike the apply calls elsewhere.
     */
    public void saveTabDot(int tab,int dot) {
        checkPreferencesRead();
        mPreferencesRead.edit().putInt(getBookPrefix() + tab +"-dot",dot).commit();
    }

    public void saveSimpleChapterInfo(String bookId, int chapter, SimpleChapterBean beanInfo)
    {
        saveSimpleChapterInfoByMMKV(bookId, chapter, beanInfo);
    }

    /**
     * Converts full chapter content to the smaller SimpleChapterBean with SimpleChapterAdapter
     * before storing.
     */
    public void saveSimpleChapterInfoByMMKV(String bookId, int chapter, ChapterContentBean beanInfo) {
        saveSimpleChapterInfoByMMKV(bookId, chapter, SimpleChapterAdapter.changeToSimpleChapter(beanInfo));
    }

    public void saveSimpleChapterContentInfo(String bookId, int chapter, ChapterContentBean beanInfo)
    {
        saveSimpleChapterInfoByMMKV(bookId, chapter, beanInfo);
    }

    /**
     * Writes to the book's own MMKV under "simple_chapter" + bookId + "@" + chapter (bookId "42",
     * chapter 3 gives "simple_chapter42@3") together with the chapter count as a string. A null
     * bean writes empty strings, which getSimpleChapterInfo treats as absent and answers with
     * null.
     */
    public void saveSimpleChapterInfoByMMKV(String bookId, int chapter, SimpleChapterBean beanInfo)
    {
        MMKV defaultMMKV = MMKVDefaultManager.getInstance().getBookMMKV(bookId);
        if (beanInfo == null) {
            defaultMMKV.edit().putString("simple_chapter" + bookId + "@" + chapter, "").putString("chapter_count" + bookId, "").apply();
        } else {
            defaultMMKV.edit().putString("simple_chapter" + bookId + "@" + chapter, JsonUtils.bean2JsonByFastJson(beanInfo)).putString("chapter_count" + bookId, beanInfo.chapterCount + "").apply();
        }
    }

    /**
     * Tries four sources in order and returns the first non-zero count: MMKVDefaultManager, the
     * older "chapter_count@new" key in "config", the default-MMKV count saved by
     * saveBookChapterCount, and finally the count inside chapter 1's stored info. Returns 0 when
     * none has a value.
     */
    public int getChapterCount(String bookId) {
        checkPreferencesRead();

        // 优先从 MMKV 获取章节数
        int chapterCount = MMKVDefaultManager.getInstance().getChapterCount(bookId);
        if (chapterCount != 0) {
            return chapterCount;
        }

        // 适配老的章节数存储
        int sharedChapterCount = mPreferencesRead.getInt("chapter_count@new" + bookId, 0);
        if (sharedChapterCount != 0) {
            return sharedChapterCount;
        }

        // 从信息表中获取总章节数
        chapterCount = getBookChapterCount(bookId);
        if (chapterCount != 0) {
            return chapterCount;
        }

        // 兼容处理，从章节信息中获取
        SimpleChapterBean bean = getSimpleChapterInfo(bookId, 1);
        if (bean != null) {
            return bean.chapterCount;
        }

        return 0;
    }

    private String getBookChapterCommentKey(String bookId,String chapterContentId)
    {
        return "book_chapter_comment_book_id_" + bookId+"_chapterContentId_"+chapterContentId;
    }

    /**
     * Updates the in-memory LruCache and the disk cache together, so the next read is served from
     * memory.
     */
    public void setBookChapterComment(String bookId, String chapterContentId, List<BookCommentBean> bean)
    {
        String key = getBookChapterCommentKey(bookId, chapterContentId);
        bookChapterComment.put(key, bean);
        DiskLruCacheUtils.put(key, bean, true);
    }
    /**
     * 根据bookId_chapterId查询不到时，放入一个空的数据，避免后面重复查询
     */
    public LruCache<String, List<BookCommentBean>> bookChapterComment = new LruCache<>(3);
    /**
     * Reads memory first, then disk. On a disk miss an empty list is cached in memory but null is
     * returned, so the first miss gives null and later calls for the same key give an empty list
     * until the entry is evicted; callers must handle both. The memory cache keeps only three
     * keys.
     */
    public List<BookCommentBean> getBookChapterComment(String bookId, String chapterContentId)
    {
        String key = getBookChapterCommentKey(bookId, chapterContentId);
        List<BookCommentBean> bean = bookChapterComment.get(key);
        if (bean != null)
        {
            return bean;
        }
        Type type = new TypeToken<List<BookCommentBean>>()
        {
        }.getType();
        List<BookCommentBean> list = DiskLruCacheUtils.get(key, type);
        if (list != null)
        {
            bookChapterComment.put(key, list);
        } else {
            bookChapterComment.put(key, Collections.emptyList());
        }
        return list;
    }

    /**
     * The stored value has the form "date,count" with the date as yyyy-MM-dd in the default
     * locale. A count is returned only when the date is today, so a value saved yesterday reads as
     * 0 and the counter restarts each day without any write.
     */
    public int getAutoReadCount() {
        MMKV mmkv = MMKVDefaultManager.getInstance().getUserMMKV();
        String aData = mmkv.getString("auto_read_count", "");
        if (TextUtils.isEmpty(aData)) {
            return 0;
        }
        String[] split = aData.split(",");

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = formatter1.format(new Date());
        if (split[0].equals(today)) {
            return Integer.parseInt(split[1]);
        }
        return 0;
    }

    /**
     * Overwrites the value with today's date and the given count, so callers pass the full new
     * count rather than an increment.
     */
    public void setAutoReadCount(int autoReadCount) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = formatter1.format(new Date());
        String aData = today+","+autoReadCount;
        LogUtils.loge("自动阅读次数 "+aData);
        MMKVDefaultManager.getInstance().getUserMMKV().edit().putString("auto_read_count", aData).apply();
    }

    /**
     * Same "date,count" format and daily reset as getAutoReadCount, under its own key.
     */
    public int getViewVideoListenBookCount() {
        MMKV mmkv = MMKVDefaultManager.getInstance().getUserMMKV();
        String aData = mmkv.getString("user_view_video_listen_book_count", "");
        if (TextUtils.isEmpty(aData)) {
            return 0;
        }
        String[] split = aData.split(",");

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = formatter1.format(new Date());
        if (split[0].equals(today)) {
            return Integer.parseInt(split[1]);
        }
        return 0;
    }

    /**
     * Same "date,count" format and daily reset as getAutoReadCount, under its own key.
     */
    public int getViewVideoRemoveAdCount() {
        MMKV mmkv = MMKVDefaultManager.getInstance().getUserMMKV();
        String aData = mmkv.getString("user_view_video_remove_ad_count", "");
        if (TextUtils.isEmpty(aData)) {
            return 0;
        }
        String[] split = aData.split(",");

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = formatter1.format(new Date());
        if (split[0].equals(today)) {
            return Integer.parseInt(split[1]);
        }
        return 0;
    }

    /**
     * Returns whatever list is in the disk cache under the user-prefixed key; may be null if
     * nothing was ever stored.
     */
    public List<BookMark> getBookMarks(String bookId)
    {
        Type type = new TypeToken<List<BookMark>>()
        {
        }.getType();
        return DiskLruCacheUtils.get(getBookMarksKey(bookId), type);
    }

    /**
     * Two bookmarks count as equal when both chapter and position match. Returns false and writes
     * nothing for a duplicate; otherwise appends and rewrites the whole list, returning true.
     */
    public boolean addBookMark(String bookId, BookMark entity)
    {
        Type type = new TypeToken<List<BookMark>>()
        {
        }.getType();
        List<BookMark> bookMarks = DiskLruCacheUtils.get(getBookMarksKey(bookId), type);
        boolean hasSaved = false;
        if (bookMarks != null && bookMarks.size() > 0)
        {
            for (BookMark mark : bookMarks)
            {
                if (mark.chapter == entity.chapter && mark.position == entity.position)
                {
                    hasSaved = true;
                    break;
                }
            }
        } else
        {
            bookMarks = new ArrayList<>();
        }
        if (!hasSaved)
        {
            bookMarks.add(entity);
            DiskLruCacheUtils.put(getBookMarksKey(bookId), bookMarks);
            return true;
        }
        return false;
    }

    /**
     * Stores an empty list instead of deleting the entry.
     */
    public void clearBookMarks(String bookId) {
        DiskLruCacheUtils.put(getBookMarksKey(bookId), new ArrayList<BookMark>());
    }

    private String getBookMarksKey(String bookId) {
        return getBookPrefix() + bookId + "-marks";
    }

    /**
     * Replaces the whole stored list with the one given.
     */
    public void updateBookMark(String bookId, List<BookMark> entity)
    {
        DiskLruCacheUtils.put(getBookMarksKey(bookId), entity);
    }

    public void setScreenOnParam(int position)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putInt(SHARED_SCREEN_ON_PARAM, position).apply();
    }

    public int getScreenOnParam()
    {
        checkPreferencesRead();
        // 5 is returned when no screen-on setting was saved.
        return mPreferencesRead.getInt(SHARED_SCREEN_ON_PARAM, 5);
    }

    public void saveCommentsGuideReader(boolean isGuide)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean("is_comments_guide_Readernew", isGuide).apply();
    }

    public boolean isCommentsGuideReader()
    {
        checkPreferencesRead();
        return mPreferencesRead.getBoolean("is_comments_guide_Readernew", false);
    }

    public void saveRewardGuideReader(boolean isGuide)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean("is_guide_Rewardnew", isGuide).apply();
    }

    public boolean isRewardGuideReader()
    {
        checkPreferencesRead();
        return mPreferencesRead.getBoolean("is_guide_Rewardnew", false);
    }

    public void saveBookChapterCount(String bookId, int count) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().edit().putInt(bookId + "@count", count).apply();
    }

    public int getBookChapterCount(String bookId) {
        return MMKVDefaultManager.getInstance().getDefaultMMKV().getInt(bookId + "@count", 0);
    }

    /**
     * Price, purchase, free and author keys include the user id, so each user has separate values.
     * -1 is returned when nothing is stored.
     */
    public int getTotalPrice(String bookId, Integer chapterId) {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("userId_" + UserUtils.getUserId()+"book_totalPrice_"+bookId+"_"+chapterId, -1);
    }

    public void setTotalPrice(String bookId, Integer chapterId, int totalPrice) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("userId_" + UserUtils.getUserId()+"book_totalPrice_"+bookId+"_"+chapterId,totalPrice).apply();
    }

    public int getPrice(String bookId, Integer chapterId) {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("userId_" + UserUtils.getUserId()+"book_price_"+bookId+"_"+chapterId, -1);
    }

    public void setPrice(String bookId, Integer chapterId, int price) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("userId_" + UserUtils.getUserId()+"book_price_"+bookId+"_"+chapterId,price).apply();
    }

    /**
     * When no purchase state is stored, the caller's isFree argument is returned as the default.
     */
    public int getIsBuy(String bookId, Integer chapterId, int isFree) {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("userId_" + UserUtils.getUserId()+"book_isBuy_"+bookId+"_"+chapterId, isFree);
    }

    public int getIsFree(String bookId, Integer chapterId) {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("userId_" + UserUtils.getUserId()+"book_isFree_"+bookId+"_"+chapterId, -1);
    }

    public void setIsBuy(String bookId, Integer chapterId, int isFree) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("userId_" + UserUtils.getUserId()+"book_isBuy_"+bookId+"_"+chapterId,isFree).apply();
    }

    public void setIsFree(String bookId, Integer chapterId, int isFree) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("userId_" + UserUtils.getUserId()+"book_isFree_"+bookId+"_"+chapterId,isFree).apply();
    }

    public int getAuthorId(String id) {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("authorId_" + UserUtils.getUserId()+"_"+id,-1);
    }

    public void setAuthorId(String bookId,int authorId) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("authorId_" + UserUtils.getUserId()+"_"+bookId, authorId).apply();
    }

    /**
     * Coin and the other balance are cached per user; -1 is returned when no value is stored.
     */
    public int getCoinBalance() {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("userId_" + UserUtils.getUserId()+"_coinBalance",-1);
    }

    public void setCoinBalance(int balance) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("userId_" + UserUtils.getUserId()+"_coinBalance",balance).apply();
    }

    public int getArchBalance() {
        MMKV kv = MMKVDefaultManager.getInstance().getDefaultMMKV();
        return kv.getInt("userId_" + UserUtils.getUserId()+"_archBalance",-1);
    }

    public void setArchBalance(Integer integer) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putInt("userId_"+UserUtils.getUserId()+"_archBalance",integer).apply();
    }

    /**
     * If the last report stamp is not today, the stamp is moved to now and the total restarts from
     * 0; otherwise readTime is added to today's total. Example: 600 already stored today plus
     * readTime 120 stores 720.
     */
    public void setTodayReadTime(long readTime) {
        boolean today = DateUtils.isToday(getInstance().getLastReportReadTime());
        long sTime = 0;
        if (!today) {
            getInstance().setLastReportReadTime(System.currentTimeMillis());
            MMKVDefaultManager.getInstance().getDefaultMMKV().putLong("today_read_time", 0L).apply();
        } else {
            sTime = getTodayReadTime();
        }
        MMKVDefaultManager.getInstance().getDefaultMMKV().putLong("today_read_time", sTime + readTime).apply();
    }

    /**
     * Calls resetReadTime first so a total left from an earlier day reads as 0.
     */
    public long getTodayReadTime() {
        getInstance().resetReadTime();
        return MMKVDefaultManager.getInstance().getDefaultMMKV().getLong("today_read_time", 0L);
    }

    public void setLastReportReadTime(long time) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putLong("last_report_read_time", time).apply();
    }

    public long getLastReportReadTime() {
        return MMKVDefaultManager.getInstance().getDefaultMMKV().getLong("last_report_read_time", 0L);
    }

    /**
     * Moves the stamp to now and zeroes the total when the stamp is not today; does nothing on the
     * same day.
     */
    public void resetReadTime() {
        boolean today = DateUtils.isToday(getInstance().getLastReportReadTime());
        if (!today) {
            getInstance().setLastReportReadTime(System.currentTimeMillis());
            MMKVDefaultManager.getInstance().getDefaultMMKV().putLong("today_read_time", 0L).apply();
        }
    }

    public boolean getEverbrightState(String bookId) {
        // Defaults to true when no value was saved; the subscribe state below defaults to false.
        return MMKVDefaultManager.getInstance().getDefaultMMKV().getBoolean("everbrightState_" + bookId, true);
    }

    public boolean getSubscribeState(String bookId) {
        return MMKVDefaultManager.getInstance().getDefaultMMKV().getBoolean("subscribeState_" + bookId, false);
    }

    public void saveSubscribeState(String bookId, boolean state) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putBoolean("subscribeState_" + bookId, state).apply();
    }

    public void saveEverbrightState(String bookId, boolean state) {
        MMKVDefaultManager.getInstance().getDefaultMMKV().putBoolean("everbrightState_" + bookId, state).apply();
    }

    public boolean isCommentLike(String commentId)
    {
        checkBookCommentPraise();
        // The key is the user id joined directly to the comment id, so likes are kept per user.
        return mBookCommentPraise.getBoolean(UserUtils.getUserId() + commentId, false);
    }

    public void setCommentLike(String commentId)
    {
        checkBookCommentPraise();
        // An empty comment id is ignored; nothing is written.
        if (TextUtils.isEmpty(commentId))
        {
            return;
        }
        mBookCommentPraise.edit().putBoolean(UserUtils.getUserId() + commentId, true).apply();
    }

    /**
     * Stored per user in the user MMKV; an empty bookId always reads false and is never written.
     */
    public boolean isInShelf(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        return MMKVDefaultManager.getInstance().getUserMMKV().getBoolean("book_in_user_shelf_user_id_bookId_" + bookId, false);
    }

    public void setInShelf(String bookId, boolean isInShelf) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        MMKVDefaultManager.getInstance().getUserMMKV().edit().putBoolean("book_in_user_shelf_user_id_bookId_" + bookId, isInShelf).apply();
    }

    /**
     * Updates the in-memory list and the disk copy under the current user's shelf key.
     */
    public void saveShelfInfos(List<BookInfo> bookInfos)
    {
        mBookInfos = bookInfos;
        DiskLruCacheUtils.put(getShelfBookKey(), mBookInfos, true);
    }

    /**
     * In-memory copy of the shelf list. Once it is non-null, getShelfInfos returns it without
     * reading disk again, even if getShelfBookKey would now give another key.
     */
    public List<BookInfo> mBookInfos;

    public List<BookInfo> getShelfInfos()
    {
        if (mBookInfos == null)
        {
            Type type = new TypeToken<ArrayList<BookInfo>>()
            {
            }.getType();
            mBookInfos = DiskLruCacheUtils.get(getShelfBookKey(),type);
        }
        return mBookInfos;
    }

    public List<BookInfo> getShelfInfosFromSd()
    {
        return getShelfInfos();
    }

    @Nullable
    public SimpleChapterBean getSimpleChapterInfo(String bookId, int chapterId)
    {
        return getSimpleChapterInfo(bookId, chapterId, SimpleChapterBean.class);
    }

    /**
     * 从书籍对应的 MMKV 中读取章节信息 JSON 并解析为指定类型
     */
    @Nullable
    public <T extends SimpleChapterBean> T getSimpleChapterInfo(String bookId, int chapterId, Class<T> clazz)
    {
        MMKV simpleChapterBeanMMKV = MMKVDefaultManager.getInstance().getBookMMKV(bookId);
        String preferenceJson = simpleChapterBeanMMKV.getString("simple_chapter" + bookId + "@" + chapterId, "");
        // An empty string covers both a key never written and one cleared by saving a null bean.
        if (TextUtils.isEmpty(preferenceJson)) {
            return null;
        }
        return JsonUtils.json2BeanByFastJson(preferenceJson, clazz);
    }

    /**
     * 是否已读某本书籍
     */
    public boolean isReadBook(String bookId)
    {
        checkReadBookPreferences();
        // Stored in "configtmp" under getBookPrefix plus bookId plus "is_read", so the flag is per
        // user.
        return mReadBookPreferences.getBoolean(getBookPrefix() + bookId + "is_read", false);
    }

    /**
     * 是否引导过阅读器界面
     */
    public boolean isReaderGuide()
    {
        checkPreferencesRead();
        // Returns true when no value was saved.
        return mPreferencesRead.getBoolean("is_reader_guide_new", true);
    }

    /**
     * 设置已读某本书籍
     */
    public void saveReadBook(String bookId, boolean isRead)
    {
        checkReadBookPreferences();
        mReadBookPreferences.edit().putBoolean(getBookPrefix() + bookId + "is_read", isRead).apply();
    }

    /**
     * 设置已引导页阅读界面
     */
    public void saveReaderGuide(boolean isGuide)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean("is_reader_guide_new", isGuide).apply();
    }

    public boolean isVolumeFlipEnable()
    {
        checkPreferencesRead();
        return mPreferencesRead.getBoolean("volumeFlip", true);
    }

    public void saveVolumeFlipEnable(boolean volumeFlipEnable)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean("volumeFlip", volumeFlipEnable).apply();
    }

    public void saveAutoBrightness(boolean autoBrightness)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean("autoBrightness", autoBrightness).apply();
    }

    public boolean isAutoBrightness()
    {
        checkPreferencesRead();
        return mPreferencesRead.getBoolean("autoBrightness", true);
    }

    public boolean isNight()
    {
        checkPreferencesRead();
        return mPreferencesRead.getBoolean("isNight", false);
    }

    public void saveIsNight(boolean isNight)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean("isNight", isNight).apply();
    }

    /**
     * Maps the older "readTheme" index to the current style index: 0 and 4 become 1, 5 becomes 3,
     * 2 stays 2, and anything else, including the default 3, becomes 0. Used only as the default
     * when "readTheme_new" is missing.
     */
    private int getOldPageStyleIndex()
    {
        checkPreferencesRead();
        int oldIndex = mPreferencesRead.getInt("readTheme", 3);
        switch (oldIndex)
        {
            case 0:
            case 4:
                return 1;
            case 5:
                return 3;
            case 2:
                return 2;
        }
        return 0;
    }

    public void setPageMode(PageMode mode)
    {
        checkSharedPreferences();
        // The mode is stored by ordinal, so reordering PageMode's constants changes which mode a
        // saved value means.
        mSharedPreferences.edit().putInt(SHARED_READ_PAGE_MODE, mode.ordinal()).apply();
    }

    public PageMode getPageMode()
    {
        checkSharedPreferences();
        // SIMULATION is used when nothing is saved. The stored ordinal indexes values() directly,
        // so an out-of-range number throws ArrayIndexOutOfBoundsException.
        int index = mSharedPreferences.getInt(SHARED_READ_PAGE_MODE, PageMode.SIMULATION.ordinal());
        return PageMode.values()[index];
    }

    public void setPageStyleIndex(int styleIndex)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putInt("readTheme_new", styleIndex).apply();
    }

    @Nullable
    public List<StyleBean> getPageStyleBean()
    {
        checkPreferencesRead();
        Type type = new TypeToken<List<StyleBean>>()
        {
        }.getType();
        String json = mPreferencesRead.getString("readTheme_list", "");
        // With no saved list the JSON is empty, for which Gson returns null.
        return gson.fromJson(json, type);
    }


    public void setPageStyleBean(List<StyleBean> beanList)
    {
        checkPreferencesRead();
        String json = gson.toJson(beanList);
        mPreferencesRead.edit().putString("readTheme_list", json).apply();
    }

    /**
     * Takes the book title from the stored info of the given chapter; an empty string comes back
     * when that chapter's info is missing.
     */
    public String getCurBookTitle(String bookId,int chapterIndex){
        SimpleChapterBean chapterBean = getSimpleChapterInfo(bookId,chapterIndex);
        if (chapterBean != null) {
            return chapterBean.bookTitle;
        }
        return "";
    }

    /**
     * Same lookup as above but returns the chapter's own title.
     */
    public String getCurBookChapterTitle(String bookId,int chapterIndex){
        SimpleChapterBean chapterBean = getSimpleChapterInfo(bookId,chapterIndex);
        if (chapterBean != null) {
            return chapterBean.title;
        }
        return "";
    }

    /**
     * Same lookup as getCurBookTitle, returning the book title.
     */
    public String getBookTitle(String bookId,int chapterIndex){
        SimpleChapterBean chapterBean = getSimpleChapterInfo(bookId,chapterIndex);
        if (chapterBean != null) {
            return chapterBean.bookTitle;
        }
        return "";
    }

    public int getPageStyleIndex()
    {
        checkPreferencesRead();
        // Falls back to the mapped older theme index when no new index has been saved.
        return mPreferencesRead.getInt("readTheme_new", getOldPageStyleIndex());
    }

    /**
     * Local text book info is kept as JSON in its own MMKV, keyed by file path; a missing entry or
     * malformed JSON both give null.
     */
    @Nullable
    public TxtBookInfo getTxtBookInfo(String filePath)
    {
        SharedPreferences preferences = txtBookPreferences();
        String json = preferences.getString("TxtBookInfo_path_" + filePath, null);
        if (json == null)
        {
            return null;
        }
        try
        {
            return gson.fromJson(json, TxtBookInfo.class);
        } catch (JsonSyntaxException e)
        {
            return null;
        }
    }

    public void setTxtBookInfo(String filePath, TxtBookInfo txtBookInfo)
    {
        SharedPreferences preferences = txtBookPreferences();
        // Passing null deletes the entry rather than storing empty JSON.
        if (txtBookInfo == null)
        {
            preferences.edit().remove("TxtBookInfo_path_" + filePath).apply();
        } else
        {
            preferences.edit().putString("TxtBookInfo_path_" + filePath, gson.toJson(txtBookInfo)).apply();
        }
    }

    private SharedPreferences txtBookPreferences()
    {
        if (mTxtBookPreferences == null)
        {
            mTxtBookPreferences = MMKV.mmkvWithID(BOOK_TXT_PREFERENCES);
        }
        return mTxtBookPreferences;
    }

    /**
     * Returns null when no report info was saved for the book.
     */
    public BookInfo getBookReportInfo(String bookId) {
        checkStaticsBookInfoPreferences();
        String json = mStaticsBookInfoPreferences.getString("BookReportInfo_" + bookId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, BookInfo.class);
    }

    /**
     * A null book is ignored; otherwise it goes through the list version.
     */
    public void setBookReportInfo(BookInfo bookInfo) {
        if (bookInfo != null) {
            setBookReportInfo(Collections.singletonList(bookInfo));
        }
    }

    /**
     * Copies only id, title, site, author id and name, and the names of both categories into a
     * fresh BookInfo, so only those fields are saved. Entries are keyed by book_id and written
     * through one editor with a single apply.
     */
    public void setBookReportInfo(List<BookInfo> bookInfos) {
        if (bookInfos == null) {
            return;
        }
        checkStaticsBookInfoPreferences();
        SharedPreferences.Editor preferences = mStaticsBookInfoPreferences.edit();
        for (BookInfo bookInfo : bookInfos) {
            BookInfo newBookInfo = new BookInfo();

            newBookInfo.book_id = bookInfo.book_id;
            newBookInfo.book_title = bookInfo.book_title;
            newBookInfo.site = bookInfo.site;
            newBookInfo.author_id = bookInfo.author_id;
            newBookInfo.author_name = bookInfo.author_name;

            if (bookInfo.category_id_1 != null) {
                newBookInfo.category_id_1 = new CategoryItem();
                newBookInfo.category_id_1.name = bookInfo.category_id_1.name;
            }

            if (bookInfo.category_id_2 != null) {
                newBookInfo.category_id_2 = new CategoryItem();
                newBookInfo.category_id_2.name = bookInfo.category_id_2.name;
            }

            String json = gson.toJson(newBookInfo);
            preferences.putString("BookReportInfo_" + bookInfo.book_id, json);
        }
        preferences.apply();
    }

    public void setChapterEndComment(String bookId, String chapterId, BookCommentBean chapterEndComment)
    {
        checkReadBookPreferences();
        String json = gson.toJson(chapterEndComment);
        mReadBookPreferences.edit().putString("book_comment_bookId_" + bookId + "chapterId" + chapterId, json).apply();
    }

    /**
     * With no saved comment the JSON is null, for which Gson returns null.
     */
    @Nullable
    public BookCommentBean getChapterEndComment(String bookId, String chapterId)
    {
        checkReadBookPreferences();
        String json = mReadBookPreferences.getString("book_comment_bookId_" + bookId + "chapterId" + chapterId, null);
        return gson.fromJson(json, BookCommentBean.class);
    }

    public boolean isEyeShieldMode()
    {
        checkPreferencesRead();
        return mPreferencesRead.getBoolean(SHARED_EYE_SHIELD_MODE, false);
    }

    public void setEyeShieldMode(boolean open)
    {
        checkPreferencesRead();
        mPreferencesRead.edit().putBoolean(SHARED_EYE_SHIELD_MODE, open).apply();
    }

    /**
     * A flag saved in the book's MMKV wins even when it is false. Without it, the disk-cache book
     * info under bookId + "simple" is checked, and a writing_process of "0" counts as true.
     * Returns false when neither exists.
     */
    public boolean isWritingProcess(String bookId) {
        if (MMKVDefaultManager.getInstance().getBookMMKV(bookId).contains("writing_process")) {
            return MMKVDefaultManager.getInstance().getBookMMKV(bookId).getBoolean("writing_process", false);
        }
        ChapterBean.BookInfoBean bookInfoBean = DiskLruCacheUtils.get(bookId + "simple", ChapterBean.BookInfoBean.class);
        if (bookInfoBean != null) {
            return "0".equals(bookInfoBean.writing_process);
        }
        return false;
    }

    public void setWritingProcess(String bookId,boolean isCompleted) {
        MMKVDefaultManager.getInstance().getBookMMKV(bookId).edit().putBoolean("writing_process", isCompleted).apply();
    }

    /**
     * Stores the last chapter number under a key ending "is_vip_new" in the "configis_vip"
     * preference file, prefixed with getBookPrefix so it is per user.
     */
    public void setDisplayedVipTip(String bookId, int lastChapter) {
        StorageUtils.setPreference(ApplicationContext.context(), "configis_vip", getBookPrefix() + "simple_chapter" + bookId + "is_vip_new", lastChapter);
    }

    public int isDisplayedVipTip(String bookId) {
        // A true value under the older boolean key ending "is_vip" reports 2; otherwise the number
        // from setDisplayedVipTip is returned, or 0 if none was saved.
        if (StorageUtils.getPreference(ApplicationContext.context(), "configis_vip", getBookPrefix() + "simple_chapter" + bookId + "is_vip", false)) {
            return 2;
        }
        return StorageUtils.getPreference(ApplicationContext.context(), "configis_vip", getBookPrefix() + "simple_chapter" + bookId + "is_vip_new", 0);
    }

    public String getReadedBookId() {
        // Uses the MMKV from MMKVUserManager, not the MMKVDefaultManager stores used above; empty
        // string when nothing is saved.
        return MMKVUserManager.getInstance().getMMKV().getString("user_readed_book_id", "");
    }
    
    public void saveReadedBookId(String bookId) {
        MMKVUserManager.getInstance().getMMKV().edit().putString("user_readed_book_id", bookId).apply();
    }

}
