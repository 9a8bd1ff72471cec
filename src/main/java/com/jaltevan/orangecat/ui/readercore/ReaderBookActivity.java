/*
 * Reads an online book chapter by chapter and keeps the reading state the page listener relies on.
 * initData turns the launch extras into a start chapter, a start page and a content id. initWidget
 * builds the loader and the helpers, but returns early without a book id, so pageLoader and the
 * other parts can stay null and are checked everywhere. processLogic opens at once when a
 * catalogue or a chapter count is already stored and refreshes the catalogue behind the page;
 * otherwise it waits for the catalogue first. readContentByNetOrLocal chooses between the disk and
 * the server. showContent stores each chapter's flags and text, shows the chapter only when it is
 * the loader's current one, and then caches its neighbours. Purchases fetch the bought chapter
 * again, and every pause saves the progress and reports the chapter being read.
 */
package com.jaltevan.orangecat.ui.readercore;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.advertisement.AbstractAdListener;
import com.jaltevan.orangecat.advertisement.toutiao.AdUtils;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBuyChapterRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.DuanReviewChapterNumRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.BookReaderMenuFragment;
import com.jaltevan.orangecat.ui.readercore.autoread.AutoReadHelper;
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseMVPActivity;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean;
import com.jaltevan.orangecat.ui.readercore.bean.BookMark;
import com.jaltevan.orangecat.ui.readercore.bean.BookRecordBean;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SaveUserBookReadRequestBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;
import com.jaltevan.orangecat.ui.readercore.guide.ReaderGuideHelper;
import com.jaltevan.orangecat.ui.readercore.layout.BookReadBottomLayout;
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.ui.readercore.page.PageView;
import com.jaltevan.orangecat.ui.readercore.page.TxtPage;
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager;
import com.jaltevan.orangecat.ui.readercore.presenter.ReadContract;
import com.jaltevan.orangecat.ui.readercore.presenter.ReadPresenter;
import com.jaltevan.orangecat.ui.readercore.style.PageStyle;
import com.jaltevan.orangecat.ui.readercore.style.PageStyles;
import com.jaltevan.orangecat.ui.readercore.utils.ObtainAllSimpleChaptersHelper;
import com.jaltevan.orangecat.ui.readercore.utils.ReadTimeReport;
import com.jaltevan.orangecat.ui.readercore.utils.SimpleChapterAdapter;
import com.jaltevan.orangecat.ui.readercore.utils.SpeechUtils;
import com.jaltevan.orangecat.ui.readercore.view.BookReadErrorLayout;
import com.jaltevan.orangecat.ui.readercore.view.Pop;
import com.jaltevan.orangecat.ui.readercore.wapper.SpeechWrapper;
import com.jaltevan.orangecat.ui.shelf.helper.FileImportHelper;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserMyWalletActivity;
import com.jaltevan.orangecat.view.HomeContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * The online reader. Opened with "book_id" and, from its openers, "book_title", "from_type",
 * "content_id" and "order" (the chapter to open, by id and by 1-based sort; either may be a String
 * or a number, or missing), "isJoinShelf", "position" (where it was opened from), "auto_ai_listen"
 * and "auto_read_book". Without a chapter it resumes the saved progress.
 *
 * Chapters come through ReadPresenter (BookService): the text of each is kept on disk with
 * ChapterCacheManager and paged by the NetPageLoader of the PageView. The loader asks for missing
 * chapters through HandlePageChangeListener, which drives the reading state held here (the chapter
 * indexes, is_first/is_over, purchases). A tap in the middle of the page opens the bars: catalog
 * and bookmarks (BookReaderMenuFragment in the drawer), night mode, settings
 * (BookReadBottomLayout), listening (behind the TTS licence check) and auto-read (earned with a
 * reward video).
 */
public class ReaderBookActivity extends BaseMVPActivity<ReadContract.Presenter>
        implements ReadContract.View, HomeContract.ReaderCatalogView {

    /**
     * A chapter's paragraph comment counts are fetched again after this long.
     */
    private static final long COMMENT_RELOAD_INTERVAL = 60 * 1000L;
    /**
     * Ad position of the reward video that earns auto-read.
     */
    private static final int POSITION_AUTO_READ_VIDEO = 12;

    // ---- book opened ----
    public String mBookId;
    public String mBookTitle;
    public String mFromType;
    /**
     * True when the opener says so or the book was on the shelf at opening; onBackPressed checks
     * the shelf again before offering to add it.
     */
    public boolean isJoinShelf;
    public int mSourcePosition;
    /**
     * The 1-based chapter and page opened first; openBook clamps them to the known chapter count.
     */
    private int mStartChapter = 1;
    private int mStartPage;
    /**
     * These two flags act once: openBook clears them after starting listening or requesting
     * auto-read.
     */
    private boolean mAutoListen;
    private boolean mAutoRead;

    // ---- reading state, kept in step by HandlePageChangeListener ----
    /**
     * Content id of the chapter requested last (a decimal number as text), null or "" when unknown.
     */
    public String mCurChapterId;
    /**
     * Set to the starting content id in initData.
     */
    public String mCurrentChapterPos;
    /**
     * Content id of the chapter being read.
     */
    public Integer mCurReadChapterId;
    /**
     * 1-based sort of the chapter requested last.
     */
    public int mCurChapterIndex = 1;
    /**
     * Set together with mCurChapterIndex when the book opens and on bookmark jumps.
     */
    public int mCurChapterIndexFlag = 1;
    /**
     * Pages of the current chapter, and the same count for the page seek bar.
     */
    public int mCurrentChapterCount;
    public int mSeekbarListenerPageCount;
    /**
     * Set to false by retryCurrentChapter.
     */
    public boolean mStartRead = true;
    public boolean mIsFirstRender;
    /**
     * While false the page listener drops every callback.
     */
    public boolean pageNextEnable = true;
    /**
     * 1 first chapter, 2 last chapter, 0 between; is_over 1 on a chapter's last page.
     */
    public int is_first;
    public int is_over;
    /**
     * When each chapter's (by content id) paragraph comment counts were fetched last.
     */
    public Map<String, Long> commentLoadTime = new HashMap<>();

    // ---- parts ----
    public PageView mPageView;
    /**
     * Null when the screen was opened without a book id.
     */
    public PageLoader pageLoader;
    public HandlePageChangeListener mPageChangeListener;
    public SpeechWrapper speechWrapper;
    public ReadTimeReport readTimeReport;
    public ReaderGuideHelper mGuideHelper;
    public AutoReadHelper autoReadHelper;
    public SpeechUtils speechUtils;
    public Pop<BookCommentBean> mCommentPop;
    public BookReaderMenuFragment mMenuFragment;

    private DrawerLayout mDrawer;
    private BookReadErrorLayout mErrorLayout;
    private View mTopBar;
    private View mBottomBar;
    private BookReadBottomLayout mSettingLayout;
    private View mListenLayout;
    private TextView mTitleView;
    private TextView mNightView;
    private TextView mAutoReadView;
    private SeekBar mPageSeekBar;
    /**
     * Set on each resume; reportRead measures the reading time from it.
     */
    private long mReadStartTime;

    @Override
    public int getContentId() {
        return R.layout.readercore_activity_reader_book;
    }

    @Override
    public ReadContract.Presenter bindPresenter() {
        return new ReadPresenter("1", mLifeCyclerSubject);
    }

    /**
     * An extra as text whatever type the opener put it in; null when missing.
     */
    @Nullable
    private String extraString(String key) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        // Extras of any type are accepted: an Integer 12 becomes "12" and a Boolean true becomes
        // "true".
        Object value = extras.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static int parseInt(String text, int defaultValue) {
        // Null or empty text gives the default. Surrounding spaces are trimmed, so " 7 " gives 7,
        // while text such as "12a" falls back to the default.
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read as text, so a String or a number from the opener both work.
        mBookId = extraString("book_id");
        mBookTitle = extraString("book_title");
        mFromType = extraString("from_type");
        mCurChapterId = extraString("content_id");
        mSourcePosition = intent.getIntExtra("position", 0);
        isJoinShelf = intent.getBooleanExtra("isJoinShelf", false)
                || (mBookId != null && SettingManager.getInstance().isInShelf(mBookId));
        // Any non-empty auto_ai_listen starts listening, while auto-read needs the exact text
        // "true", which is also what a Boolean true extra becomes.
        mAutoListen = !TextUtils.isEmpty(extraString("auto_ai_listen"));
        mAutoRead = "true".equals(extraString("auto_read_book"));

        // The chapter asked for, else the saved progress (with its page when it is that chapter).
        BookRecordBean record = mBookId == null ? null : SettingManager.getInstance().getCurReadProgress(mBookId);
        // No record, or a record at chapter 0, counts as chapter 1.
        int recordChapter = record == null ? 1 : Math.max(record.getChapter(), 1);
        int order = parseInt(extraString("order"), 0);
        // An order of 5 with a record at chapter 5 page 3 opens chapter 5 at page 3. An order of 6
        // opens chapter 6 at page 0. A missing or invalid order parses as 0, and the record's
        // chapter and page are used.
        mStartChapter = order >= 1 ? order : recordChapter;
        mStartPage = record != null && mStartChapter == recordChapter ? Math.max(record.getPagePos(), 0) : 0;
        // A content_id that comes without a valid order is replaced, so the id and the start
        // chapter describe the same chapter. A lookup miss leaves "".
        if (TextUtils.isEmpty(mCurChapterId) || order < 1) {
            SimpleChapterBean info = mBookId == null ? null : SettingManager.getInstance().getSimpleChapterInfo(mBookId, mStartChapter);
            mCurChapterId = info != null ? info.contentId : "";
        }
        // The request indexes start on the start chapter so the listener's first request matches
        // it.
        mCurChapterIndex = mStartChapter;
        mCurChapterIndexFlag = mStartChapter;
        mCurrentChapterPos = mCurChapterId;
    }

    @Override
    public void initWidget() {
        mDrawer = findViewById(R.id.read_drawer);
        mPageView = findViewById(R.id.read_pv_page);
        mErrorLayout = findViewById(R.id.read_error_layout);
        mTopBar = findViewById(R.id.read_top_bar);
        mBottomBar = findViewById(R.id.read_bottom_bar);
        mSettingLayout = findViewById(R.id.read_setting_layout);
        mListenLayout = findViewById(R.id.read_listen_layout);
        mTitleView = findViewById(R.id.read_tv_title);
        mNightView = findViewById(R.id.read_tv_night_mode);
        mAutoReadView = findViewById(R.id.read_tv_auto_read);
        mPageSeekBar = findViewById(R.id.read_sb_page_progress);
        // Without a book id nothing below is built; processLogic then finishes the screen with a
        // toast.
        if (TextUtils.isEmpty(mBookId)) {
            return;
        }

        // The loader is keyed by the book id and asks for missing chapters through the listener
        // set next.
        pageLoader = mPageView.getPageLoader(mBookId);
        mPageChangeListener = new HandlePageChangeListener(this);
        pageLoader.setOnPageChangeListener(mPageChangeListener);
        mCommentPop = new Pop<>(this, this);
        mCommentPop.setSendClickListener(this::sendParagraphComment);
        // The loader gets a supplier for the comment popup rather than building one itself.
        pageLoader.setCommentInput(() -> mCommentPop);

        // The speech wrapper closes the bars through this callback; Unit.INSTANCE is returned
        // because the callback is a Kotlin function type.
        speechWrapper = new SpeechWrapper(this, () -> {
            hideReadBar();
            return Unit.INSTANCE;
        });
        speechWrapper.setPageLoader(pageLoader);
        readTimeReport = new ReadTimeReport(this);
        readTimeReport.setBookId(mBookId);
        mGuideHelper = new ReaderGuideHelper(this);
        // Auto-read and the settings panel read the loader through lambdas.
        autoReadHelper = new AutoReadHelper(this, () -> pageLoader);
        autoReadHelper.setOnStateChange(started -> {
            mAutoReadView.setText(started ? "停止自动" : "自动阅读");
            return Unit.INSTANCE;
        });
        mSettingLayout.setPageLoader(() -> pageLoader);
        mSettingLayout.setOnStyleChange(style -> {
            applyPageStyle(style);
            return Unit.INSTANCE;
        });

        mPageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                toggleReadBar();
            }

            @Override
            public boolean shouldIntercept() {
                // Nothing on the page reacts while a newbie guide is on screen.
                return mGuideHelper == null || !mGuideHelper.getCheckingGuide();
            }

            @Override
            public boolean onTouch() {
                // With the bars open, touching the page only closes them.
                if (isReadBarShowing()) {
                    hideReadBar();
                    return false;
                }
                return true;
            }
        });

        mErrorLayout.setCallback(new BookReadErrorLayout.ReadErrCallback() {
            @Override
            public void onQuict() {
                finish();
            }

            @Override
            public void refreshData() {
                mErrorLayout.setVisibility(View.GONE);
                // The error layout is hidden before the retry, so a new failure can show it again.
                retryCurrentChapter();
            }

            @Override
            public void onTouch() {
                toggleReadBar();
            }

            @Override
            public void toNetSetting() {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        // The fragment receives the book id and names this screen as the catalogue's source.
        mMenuFragment = new BookReaderMenuFragment();
        Bundle args = new Bundle();
        args.putString("bookId", mBookId);
        args.putString("catalogFrom", "ReaderBookActivity");
        mMenuFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.read_menu_container, mMenuFragment)
                .commitNowAllowingStateLoss();
        // Locked shut so only the catalog button opens it; it is unlocked while open and locked
        // again on close.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // The catalog and bookmark pages reload the progress and marks when shown.
                mMenuFragment.setUserVisibleHint(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mMenuFragment.setUserVisibleHint(false);
            }
        });

        mTitleView.setText(mBookTitle);
        // The stored style is applied once at start so the loader and the night label agree from
        // the first page.
        applyPageStyle(PageStyles.getCurrentPageStyle());
    }

    @Override
    public void initClick() {
        findViewById(R.id.read_tv_back).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Routed through onBackPressed so the top bar's back button also closes the drawer or
            // the bars and offers the shelf.
            onBackPressed();
        });
        findViewById(R.id.read_tv_bookmark).setOnClickListener(v -> {
            Tracker.onClick(v);
            addBookMark();
        });
        findViewById(R.id.read_tv_pre_chapter).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (pageLoader != null) {
                pageLoader.skipPreChapter();
            }
        });
        findViewById(R.id.read_tv_next_chapter).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (pageLoader != null) {
                pageLoader.skipNextChapter();
            }
        });
        findViewById(R.id.read_tv_category).setOnClickListener(v -> {
            Tracker.onClick(v);
            hideReadBar();
            // The fragment is null only when initWidget returned early for a missing book id.
            if (mMenuFragment != null) {
                mDrawer.openDrawer(findViewById(R.id.read_menu_container));
            }
        });
        mNightView.setOnClickListener(v -> {
            Tracker.onClick(v);
            toggleNightMode();
        });
        findViewById(R.id.read_tv_setting).setOnClickListener(v -> {
            Tracker.onClick(v);
            // The settings and listen panels share the bottom, so opening settings hides the
            // listen panel.
            mListenLayout.setVisibility(View.GONE);
            if (mSettingLayout.getVisibility() == View.VISIBLE) {
                mSettingLayout.setVisibility(View.GONE);
            } else {
                mSettingLayout.refresh();
                mSettingLayout.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.read_tv_listen).setOnClickListener(v -> {
            Tracker.onClick(v);
            startListen();
        });
        mAutoReadView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (autoReadHelper == null) {
                return;
            }
            if (autoReadHelper.isStarted()) {
                autoReadHelper.stop();
            } else {
                requestAutoRead();
            }
        });
        findViewById(R.id.read_tv_listen_exit).setOnClickListener(v -> {
            Tracker.onClick(v);
            stopListen();
        });
        ((RadioGroup) findViewById(R.id.read_rg_listen_timer)).setOnCheckedChangeListener((group, checkedId) -> {
            Tracker.onCheckedChanged(group, checkedId);
            if (speechWrapper == null) {
                return;
            }
            // 15, 30 or 60 minutes by the checked button; any other id, such as the no-timer
            // button, passes -1 along with that id.
            long minutes = -1;
            if (checkedId == R.id.read_rb_timer_15) {
                minutes = 15;
            } else if (checkedId == R.id.read_rb_timer_30) {
                minutes = 30;
            } else if (checkedId == R.id.read_rb_timer_60) {
                minutes = 60;
            }
            speechWrapper.setTimer(minutes, checkedId);
        });
        mPageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
                if (pageLoader != null) {
                    // The page changes only when the thumb is released, to the 0-based page index
                    // the bar shows.
                    pageLoader.skipToPage(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void processLogic() {
        // No book id means nothing was built in initWidget, so the screen closes here.
        if (TextUtils.isEmpty(mBookId)) {
            ToastUtils.showShort("书籍不存在");
            finish();
            return;
        }
        List<SimpleChapterBean> cached = ObtainAllSimpleChaptersHelper.getAllSimpleChaptersFromCache(mBookId);
        if (cached != null && !cached.isEmpty()) {
            // A cached catalogue goes to the loader before anything opens, so titles and ids are
            // known at once.
            pageLoader.setChapterList(cached);
        }
        int count = SettingManager.getInstance().getChapterCount(mBookId);
        if (count > 0 || (cached != null && !cached.isEmpty())) {
            if (count > 0) {
                // The count is only ever raised: a saved 120 with 118 cached chapters gives 120.
                pageLoader.setChapterCount(Math.max(count, pageLoader.getChapterCount()));
            }
            openBook();
            // The catalogue is refreshed behind the page; the new count applies from then on.
            downloadSimpleChapter(mStartChapter, null);
        } else {
            // The loader asks for no chapter beyond the count, so the count comes first.
            downloadSimpleChapter(mStartChapter, new INetCommCallback<List<SimpleChapterBean>>() {
                @Override
                public void onResponse(List<SimpleChapterBean> list) {
                    openBook();
                }

                @Override
                public void onError(int code, String errDesc) {
                    // Without a catalogue the book cannot open, so a failure goes straight to the
                    // error layout.
                    handleBookError(code, errDesc);
                }
            });
        }
        // The newbie guide shows until the setting records that it has been seen.
        if (!SettingManager.getInstance().isReaderGuide()) {
            mGuideHelper.showNewGuideOne();
        }
    }

    private void openBook() {
        // This can run from a catalogue callback after the user has left or when the loader was
        // never built.
        if (isFinishing() || pageLoader == null) {
            return;
        }
        // A start beyond the book is clamped: chapter 60 in a 50-chapter book opens chapter 50 at
        // page 0. A count of 0 means unknown, and nothing is clamped.
        if (pageLoader.getChapterCount() > 0 && mStartChapter > pageLoader.getChapterCount()) {
            mStartChapter = pageLoader.getChapterCount();
            mStartPage = 0;
        }
        mCurChapterIndex = mStartChapter;
        mCurChapterIndexFlag = mStartChapter;
        pageLoader.openChapter(mStartChapter, mStartPage);
        // The flags are cleared before use, so a later openBook does not start listening or
        // auto-read again.
        if (mAutoListen) {
            mAutoListen = false;
            startListen();
        }
        if (mAutoRead) {
            mAutoRead = false;
            requestAutoRead();
        }
    }

    // ---------------------------------------------------------------- chapters

    public void setMCurChapterIndex(int chapterIndex) {
        mCurChapterIndex = chapterIndex;
    }

    /**
     * Fetches the book's catalogue (from the caches when there), keeps it for the loader and the
     * chapter lookups, and hands it on to callback.
     */
    public void downloadSimpleChapter(int chapter, @Nullable INetCommCallback<List<SimpleChapterBean>> callback) {
        LogUtils.logi("获取简短目录 chapter:" + chapter);
        ObtainAllSimpleChaptersHelper.getAllSimpleChapters(mBookId, new INetCommCallback<List<SimpleChapterBean>>() {
            @Override
            public void onResponse(List<SimpleChapterBean> list) {
                // An answer that arrives after the screen has started to finish is dropped, and
                // the caller's callback is not run.
                if (isFinishing()) {
                    return;
                }
                applyChapterList(list);
                if (callback != null) {
                    // The callback gets the list as received, even when applyChapterList ignored
                    // it for being empty.
                    callback.onResponse(list);
                }
            }

            @Override
            public void onError(int code, String errDesc) {
                if (isFinishing()) {
                    return;
                }
                if (callback != null) {
                    callback.onError(code, errDesc);
                }
            }
        });
    }

    private void applyChapterList(List<SimpleChapterBean> list) {
        // An empty or missing list changes nothing, and neither does one that arrives without a
        // loader.
        if (list == null || list.isEmpty() || pageLoader == null) {
            return;
        }
        SettingManager settingManager = SettingManager.getInstance();
        for (SimpleChapterBean bean : list) {
            // Only sorts missing from the store are filled in, so entries that showContent wrote
            // from full chapter data are kept.
            if (settingManager.getSimpleChapterInfo(mBookId, bean.sort) == null) {
                settingManager.saveSimpleChapterInfo(mBookId, bean.sort, bean);
            }
        }
        pageLoader.setChapterList(list);
        saveChapterCount(list.size());
        // With no title passed by the opener, the first catalogue entry supplies it.
        if (TextUtils.isEmpty(mBookTitle)) {
            mBookTitle = list.get(0).bookTitle;
            mTitleView.setText(mBookTitle);
        }
    }

    private void saveChapterCount(int count) {
        // A zero or negative count is ignored so that a bad answer cannot wipe the stored one.
        if (count <= 0) {
            return;
        }
        SettingManager.getInstance().saveBookChapterCount(mBookId, count);
        MMKVDefaultManager.getInstance().setChapterCount(mBookId, count);
        // As in processLogic, the loader's count is only raised.
        if (pageLoader != null && pageLoader.getChapterCount() < count) {
            pageLoader.setChapterCount(count);
        }
    }

    /**
     * Content id of chapter sort, from the saved catalogue; null when unknown.
     */
    @Nullable
    private String contentIdOf(int chapter) {
        SimpleChapterBean bean = SettingManager.getInstance().getSimpleChapterInfo(mBookId, chapter);
        return bean == null ? null : bean.contentId;
    }

    /**
     * A chapter's saved text may be read when it is free or bought (a paid chapter not bought is
     * kept only as its opening).
     */
    private boolean isReadableOnDisk(int chapter, @Nullable String contentId) {
        // Text on disk is used only if the file exists, the content id parses to 0 or more, and
        // the chapter is marked free or bought. An empty id parses to -1 and sends the chapter to
        // the server.
        File file = ChapterCacheManager.getInstance().getChapterFile(mBookId, chapter);
        if (file == null || !file.exists()) {
            return false;
        }
        int id = parseInt(contentId, -1);
        if (id < 0) {
            return false;
        }
        SettingManager settingManager = SettingManager.getInstance();
        return settingManager.getIsFree(mBookId, id) == 1 || settingManager.getIsBuy(mBookId, id, -1) == 1;
    }

    /**
     * Opens mCurChapterIndex from the disk when its text is there, else asks the server for it.
     */
    public void readContentByNetOrLocal() {
        int chapter = mCurChapterIndex;
        if (isReadableOnDisk(chapter, mCurChapterId)) {
            // On disk, the chapter is laid out again only when it is the one the loader is on;
            // otherwise the file just waits to be opened.
            if (pageLoader != null && chapter == pageLoader.getChapterPos()) {
                pageLoader.skipToChapter(chapter, true);
            }
            return;
        }
        getChapterContent(String.valueOf(chapter), mCurChapterId, UserUtils.getUserId());
    }

    /**
     * Asks the server for the chapter with this sort (and content id when known); the answer
     * arrives in showContent or showError.
     */
    public void getChapterContent(String pos, String contentId, String userId) {
        ReaderCoreChapterContentRequest request = new ReaderCoreChapterContentRequest();
        request.book_id = mBookId;
        request.sort = pos;
        // An unknown content id is sent as an empty string, leaving the server to go by the sort.
        request.contentId = contentId == null ? "" : contentId;
        // The user id is left unset when there is none.
        if (userId != null) {
            request.user_id = userId;
        }
        mPresenter.getChapterContent(request);
    }

    /**
     * Caches the chapters beside pos that are not on disk yet.
     */
    public void downLastAndNextContent(int pos) {
        // A count of 0 means unknown and sets no upper limit. pos 1 fetches only chapter 2, and
        // pos equal to the count fetches only the one before.
        int count = pageLoader == null ? 0 : pageLoader.getChapterCount();
        for (int chapter : new int[]{pos - 1, pos + 1}) {
            if (chapter < 1 || (count > 0 && chapter > count)) {
                continue;
            }
            String contentId = contentIdOf(chapter);
            File file = ChapterCacheManager.getInstance().getChapterFile(mBookId, chapter);
            // Any existing file is skipped here, without the free or bought check that
            // isReadableOnDisk makes.
            if (file != null && file.exists()) {
                continue;
            }
            getChapterContent(String.valueOf(chapter), contentId, UserUtils.getUserId());
        }
    }

    /**
     * The chapter could not be had: the page of that chapter, if shown, says so.
     */
    public void requestChapterFail(int chapter) {
        // A failure for a chapter that is not on screen changes nothing.
        if (pageLoader != null && chapter == pageLoader.getChapterPos()) {
            pageLoader.chapterError("章节获取失败");
            handleBookError(1);
        }
    }

    private void retryCurrentChapter() {
        if (pageLoader == null) {
            return;
        }
        int chapter = pageLoader.getChapterPos();
        // Marked before the retry.
        mStartRead = false;
        // Without a stored content id the chapter's info is requested first, and
        // RequestChapterCallback carries the listener and the chapter into that request.
        if (TextUtils.isEmpty(contentIdOf(chapter))) {
            mPresenter.getSimpleChapterInfo(mBookId, String.valueOf(chapter),
                    new RequestChapterCallback(mPageChangeListener, chapter));
        } else {
            mCurChapterId = contentIdOf(chapter);
            mCurChapterIndex = chapter;
            readContentByNetOrLocal();
        }
    }

    @Override
    public void showContent(BaseResult<ChapterContentBean> content) {
        // The chapter sits inside the result wrapper; a null chapter, or no loader, ends the
        // handling here.
        ChapterContentBean bean = content.source.result.data;
        if (bean == null || pageLoader == null) {
            return;
        }
        int sort = bean.getSort();
        int contentId = bean.getContentId();
        SettingManager settingManager = SettingManager.getInstance();
        // The free, bought, price and balance values are stored per content id; isReadableOnDisk
        // reads the free and bought flags later.
        settingManager.setIsFree(mBookId, contentId, bean.isFree);
        settingManager.setIsBuy(mBookId, contentId, bean.is_buy);
        settingManager.setPrice(mBookId, contentId, bean.price);
        settingManager.setTotalPrice(mBookId, contentId, bean.bookPrice);
        settingManager.setCoinBalance(bean.coinBalance);
        settingManager.setArchBalance(bean.archBalance);
        SimpleChapterBean simple = SimpleChapterAdapter.changeToSimpleChapter(bean);
        // This overwrites the catalogue entry for the sort with the data from the full chapter.
        settingManager.saveSimpleChapterInfo(mBookId, sort, simple);
        if (bean.cp_info != null) {
            pageLoader.setMCpEntity(bean.cp_info);
        }
        if (bean.book_info != null) {
            saveChapterCount(bean.book_info.chapterCount);
            // Any non-zero writingProcess counts as finished, stored both as a boolean and as
            // "1"/"0".
            boolean finished = bean.book_info.writingProcess != 0;
            settingManager.setWritingProcess(mBookId, finished);
            MMKVDefaultManager.getInstance().setBookAttribute(mBookId, finished ? "1" : "0");
            if (TextUtils.isEmpty(mBookTitle) && !TextUtils.isEmpty(bean.book_info.bookTitle)) {
                mBookTitle = bean.book_info.bookTitle;
                mTitleView.setText(mBookTitle);
            }
        }
        // A paid chapter not bought comes as its opening only; the loader ends it with the
        // purchase page.
        ChapterCacheManager.getInstance().saveChapterFile(mBookId, sort, bean.content == null ? "" : bean.content);
        LogUtils.logi("章节已获取 sort:" + sort + " contentId:" + contentId + " is_buy:" + bean.is_buy);
        // Only the loader's current chapter is shown and then has its neighbours cached; answers
        // for other chapters are only stored.
        if (sort == pageLoader.getChapterPos()) {
            mCurChapterId = String.valueOf(contentId);
            mCurReadChapterId = contentId;
            mErrorLayout.setVisibility(View.GONE);
            pageLoader.skipToChapter(sort, true);
            downLastAndNextContent(sort);
        }
    }

    @Override
    public void showError(String contentId, int reason, String msg) {
        if (pageLoader == null) {
            return;
        }
        // The failure is compared with the chapter on screen.
        int chapter = pageLoader.getChapterPos();
        String current = contentIdOf(chapter);
        // Failures of the neighbours cached in advance stay silent.
        boolean isCurrent = TextUtils.isEmpty(contentId) || TextUtils.isEmpty(current)
                || TextUtils.equals(contentId, current) || TextUtils.equals(contentId, mCurChapterId);
        // A chapter whose pages have already finished loading keeps them rather than switching to
        // the error page.
        if (isCurrent && pageLoader.getPageStatus() != PageLoader.STATUS_FINISH) {
            pageLoader.chapterError(msg);
            handleBookError(reason, msg);
        }
    }

    public void handleBookError(int code) {
        handleBookError(code, "章节加载失败");
    }

    public void handleBookError(int code, String msg) {
        LogUtils.logi("阅读错误 code:" + code + " msg:" + msg);
        mErrorLayout.refreshByErrorCode(code, msg);
    }

    // ---------------------------------------------------------------- purchase

    /**
     * Buys chapter contentId (buyType 1) or it and all later ones (buyType 2), then loads it again.
     */
    public void tobuyChapter(int contentId, int sort, int buyType, boolean isAutoSubscribe) {
        // Buying needs a login; without one the login screen opens and no request is sent.
        if (!UserUtils.isLogin()) {
            ToastUtils.showShort("请先登录");
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        // The auto-subscribe choice is stored for the user before the request, whatever the
        // request's outcome.
        SettingManager.getInstance().saveSubscribeState(UserUtils.getUserId(), isAutoSubscribe);
        AddBuyChapterRequestBean request = new AddBuyChapterRequestBean();
        request.bookId = mBookId;
        request.contentId = String.valueOf(contentId);
        request.buyType = buyType;
        mPresenter.addBuyChapter(request, new AddBuyResponseCallback<Integer>() {
            @Override
            public void onResponse(BaseResult<Integer> response, Integer balance) {
                SettingManager settingManager = SettingManager.getInstance();
                // The returned balance replaces the stored one when present.
                if (balance != null) {
                    settingManager.setCoinBalance(balance);
                }
                // Only contentId is marked bought here; after a bulk purchase the whole book's
                // chapter files are cleared so later chapters are fetched again.
                settingManager.setIsBuy(mBookId, contentId, 1);
                if (buyType == 2) {
                    // Openings of the later chapters were kept on disk; they are fetched anew.
                    ChapterCacheManager.getInstance().deleteBookChapterFile(mBookId);
                }
                ToastUtils.showShort("购买成功");
                mCurChapterId = String.valueOf(contentId);
                mCurChapterIndex = sort;
                // The bought chapter is fetched from the server even if an opening of it is on
                // disk, and showContent shows it.
                getChapterContent(String.valueOf(sort), mCurChapterId, UserUtils.getUserId());
            }

            @Override
            public void onError(int code, String msg) {
                // Error code 2 opens the charging dialog; other failures show the server message,
                // or "购买失败" when it is empty.
                if (code == 2) {
                    showToRecharge();
                } else {
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "购买失败" : msg);
                }
            }
        });
    }

    /**
     * The balance does not cover the chapter: offers the charging screen.
     */
    public void showToRecharge() {
        // No dialog is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("余额不足")
                .setMessage("您的喵币余额不足，是否前往充值？")
                .setPositiveButton("去充值", (dialog, which) -> {
                    Tracker.onClick(dialog, which);
                    startActivity(new Intent(this, UserMyWalletActivity.class));
                })
                .setNegativeButton("取消", (dialog, which) -> Tracker.onClick(dialog, which))
                .show();
    }

    // ---------------------------------------------------------------- paragraph comments

    /**
     * Loads the paragraph comment counts of chapterIndex unless they were loaded a short while ago.
     */
    public void getChapterCommentData(int chapterIndex) {
        String contentId = contentIdOf(chapterIndex);
        // Chapters whose content id is not known yet get no counts.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Long last = commentLoadTime.get(contentId);
        // Counts loaded 30 seconds ago are reused; after 61 seconds they are loaded again.
        if (last != null && System.currentTimeMillis() - last < COMMENT_RELOAD_INTERVAL) {
            return;
        }
        getChapterComment(contentId, String.valueOf(chapterIndex));
    }

    /**
     * Loads the paragraph comment counts of a chapter; when they changed and the chapter is shown,
     * its pages are laid out again with the new counts.
     */
    public void getChapterComment(String contentId, String chapterIndex) {
        // The time is recorded when the request is sent, so a failed request also holds off
        // retries for the interval.
        commentLoadTime.put(contentId, System.currentTimeMillis());
        DuanReviewChapterNumRequestBean request = new DuanReviewChapterNumRequestBean();
        request.bookId = mBookId;
        request.contentId = contentId;
        mPresenter.chapterCommentNum(request, new INetCommCallback<List<BookCommentBean>>() {
            @Override
            public void onResponse(List<BookCommentBean> list) {
                if (isFinishing() || pageLoader == null) {
                    return;
                }
                // A null answer counts as no comments.
                List<BookCommentBean> counts = list == null ? new ArrayList<>() : list;
                // The old counts are read before being overwritten so the two can be compared.
                List<BookCommentBean> old = SettingManager.getInstance().getBookChapterComment(mBookId, contentId);
                SettingManager.getInstance().setBookChapterComment(mBookId, contentId, counts);
                int chapter = parseInt(chapterIndex, -1);
                // The pages are laid out again only if the counts changed, the chapter is on
                // screen and its pages have finished loading.
                if (!sameCounts(old, counts) && chapter == pageLoader.getChapterPos()
                        && pageLoader.getPageStatus() == PageLoader.STATUS_FINISH) {
                    pageLoader.skipToChapter(chapter, true);
                }
            }

            @Override
            public void onError(int code, String errDesc) {
                LogUtils.logi("段评数获取失败 " + errDesc);
            }
        });
    }

    private static boolean sameCounts(@Nullable List<BookCommentBean> a, @NonNull List<BookCommentBean> b) {
        // No stored counts match an empty answer. Otherwise the lists must match entry by entry,
        // in order, on paragraphIndex and totalNum.
        if (a == null) {
            return b.isEmpty();
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).paragraphIndex != b.get(i).paragraphIndex || a.get(i).totalNum != b.get(i).totalNum) {
                return false;
            }
        }
        return true;
    }

    /**
     * Send of the comment input: a comment on the paragraph the input was opened for.
     */
    private void sendParagraphComment(Pop<BookCommentBean> pop, Pop.Data<BookCommentBean> data, String text) {
        // Commenting needs a login; the typed text stays in the input.
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            return;
        }
        BookCommentBean target = data.getExtra();
        // The paragraph is taken from the data the popup was opened with; without a content id
        // nothing is sent.
        if (target == null || TextUtils.isEmpty(target.content_id)) {
            ToastUtils.showShort("评论失败");
            return;
        }
        BookDuanReviewRequestBean request = new BookDuanReviewRequestBean();
        // The comment's own book id is used if it has one, else the book open here.
        request.bookId = TextUtils.isEmpty(target.book_id) ? mBookId : target.book_id;
        request.contentId = target.content_id;
        request.paragraph = target.paragraph;
        request.paragraphIndex = String.valueOf(target.paragraphIndex);
        request.commentType = 1;
        request.content = text;
        // 150 characters or more make a pithy comment.
        request.isPithy = text.length() >= 150 ? 1 : 0;
        // The loader's chapter is used if there is a loader; otherwise the last requested chapter.
        int chapter = pageLoader == null ? mCurChapterIndex : pageLoader.getChapterPos();
        // The page listener sends the request. The input is cleared and the popup closed without
        // waiting for the answer.
        mPageChangeListener.firstCommont(request, chapter);
        pop.cleanInputText();
        pop.dismiss();
    }

    // ---------------------------------------------------------------- catalog and bookmarks

    @Override
    public void skipToChapter(int chapterId) {
        mDrawer.closeDrawers();
        if (pageLoader == null) {
            return;
        }
        // A false return from the loader is reported as a missing chapter.
        if (!pageLoader.skipToChapter(chapterId)) {
            ToastUtils.showShort("章节不存在");
        }
    }

    @Override
    public void skipToMark(BookMark bookMark) {
        mDrawer.closeDrawers();
        if (pageLoader == null || bookMark == null) {
            return;
        }
        // The request indexes follow the mark so the listener asks for the marked chapter.
        mCurChapterIndex = bookMark.chapter;
        mCurChapterIndexFlag = bookMark.chapter;
        pageLoader.openChapter(bookMark.chapter, bookMark.position);
    }

    private void addBookMark() {
        TxtPage page = pageLoader == null ? null : pageLoader.getCurPage();
        if (page == null) {
            ToastUtils.showShort("当前页面无法添加书签");
            return;
        }
        // Trimmed lines are joined until the text reaches 40 characters; the description keeps the
        // first 40.
        StringBuilder text = new StringBuilder();
        for (CharSequence line : page.getTextList()) {
            text.append(line.toString().trim());
            if (text.length() >= 40) {
                break;
            }
        }
        BookMark mark = new BookMark();
        mark.bookId = mBookId;
        mark.chapter = page.getChapterIndex();
        mark.position = page.getPosition();
        mark.title = page.getTitle();
        mark.desc = text.length() > 40 ? text.substring(0, 40) : text.toString();
        mark.textSize = SettingManager.getInstance().getReadFontSize();
        mark.time = System.currentTimeMillis();
        if (SettingManager.getInstance().addBookMark(mBookId, mark)) {
            ToastUtils.showShort("书签添加成功");
        } else {
            ToastUtils.showShort("本页已添加书签");
        }
    }

    // ---------------------------------------------------------------- bars

    public boolean isReadBarShowing() {
        // The top bar's visibility stands for the state of both bars.
        return mTopBar.getVisibility() == View.VISIBLE;
    }

    public void toggleReadBar() {
        toggleReadBar(!isReadBarShowing());
    }

    /**
     * Opens (true) or closes the top and bottom bars.
     */
    public void toggleReadBar(boolean show) {
        if (show) {
            showReadBar();
        } else {
            hideReadBar();
        }
    }

    private void showReadBar() {
        if (pageLoader == null) {
            return;
        }
        String chapterTitle = null;
        TxtPage page = pageLoader.getCurPage();
        if (page != null) {
            chapterTitle = page.getTitle();
        }
        mTitleView.setText(TextUtils.isEmpty(chapterTitle) ? mBookTitle : chapterTitle);
        // The range comes from the page count the listener keeps rather than from the loader; 10
        // pages give 0 to 9.
        mPageSeekBar.setMax(Math.max(mSeekbarListenerPageCount - 1, 0));
        mPageSeekBar.setProgress(pageLoader.getPagePos());
        // The listen panel comes back with the bars only while listening is on.
        mListenLayout.setVisibility(speechWrapper != null && speechWrapper.isListening() ? View.VISIBLE : View.GONE);
        mTopBar.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);
        if (autoReadHelper != null) {
            // Auto-read pauses while the bars are open; hideReadBar resumes it.
            autoReadHelper.pause();
        }
    }

    public void hideReadBar() {
        // Closing the bars closes the settings panel too.
        mSettingLayout.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        if (autoReadHelper != null) {
            autoReadHelper.resume();
        }
    }

    private void applyPageStyle(PageStyle style) {
        // Compared by reference, so the setter runs only for a different style object.
        if (pageLoader != null && pageLoader.getPageStyle() != style) {
            pageLoader.setPageStyle(style);
        }
        mNightView.setText(PageStyles.isNightStyle() ? "日间" : "夜间");
    }

    private void toggleNightMode() {
        if (!PageStyles.setNightStyle(!PageStyles.isNightStyle())) {
            ToastUtils.showShort("暂无夜间主题");
            return;
        }
        applyPageStyle(PageStyles.getCurrentPageStyle());
    }

    // ---------------------------------------------------------------- listening and auto-read

    /**
     * Listening starts only when the TTS engine opens, which needs its licence.
     */
    private void startListen() {
        if (speechWrapper == null) {
            return;
        }
        if (speechUtils == null) {
            // The engine helper is created on first use and released on stop and on destroy.
            speechUtils = new SpeechUtils(this);
        }
        // When the engine fails to prepare at rate 1, its error message is shown and listening
        // does not start.
        if (!speechUtils.prepare(1f)) {
            ToastUtils.showShort(speechUtils.getErrorMessage());
            return;
        }
        speechWrapper.startListen();
        mSettingLayout.setVisibility(View.GONE);
        mListenLayout.setVisibility(View.VISIBLE);
    }

    private void stopListen() {
        if (speechWrapper != null) {
            speechWrapper.pause();
            // The timer is reset with the no-timer id, and the radio group is reset to match.
            // check fires the group's listener if the selection changes, which passes -1 again.
            speechWrapper.setTimer(-1, R.id.untime);
        }
        if (speechUtils != null) {
            speechUtils.release();
        }
        ((RadioGroup) findViewById(R.id.read_rg_listen_timer)).check(R.id.untime);
        mListenLayout.setVisibility(View.GONE);
    }

    /**
     * Auto-read is earned with a reward video; it starts once the video was watched.
     */
    private void requestAutoRead() {
        if (autoReadHelper == null) {
            return;
        }
        // A reward video at the auto-read position is requested. If it fails to load, only a toast
        // is shown; closing it calls rewardWatched and then closes the bars.
        AdUtils.fetchAdUtil(this, null, null, POSITION_AUTO_READ_VIDEO, 0, 0, new AbstractAdListener() {
            @Override
            public void onAdLoadFailed() {
                super.onAdLoadFailed();
                ToastUtils.showShort("暂无可观看的视频，无法开启自动阅读");
            }

            @Override
            public void onADClosed() {
                super.onADClosed();
                autoReadHelper.rewardWatched(mBookId);
                hideReadBar();
            }
        });
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Reports the chapter being read (with is_first/is_over and the page) to the reading record.
     */
    private void reportRead() {
        if (pageLoader == null) {
            return;
        }
        String contentId = contentIdOf(pageLoader.getChapterPos());
        // A chapter whose content id is not known is not reported.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        SaveUserBookReadRequestBean request = new SaveUserBookReadRequestBean();
        request.bookId = mBookId;
        request.contentId = contentId;
        request.is_first = is_first;
        request.is_over = is_over;
        request.position = pageLoader.getPagePos();
        request.read_type = 1;
        // Milliseconds since the last resume, or 0 if the screen was never resumed.
        request.time = mReadStartTime > 0 ? System.currentTimeMillis() - mReadStartTime : 0;
        // Sent without a callback, so the result is not handled here.
        mPresenter.saveUserBookRead(request, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only with a loader, the bars closed and the setting on; any other
        // case gets the default key handling.
        if (pageLoader != null && !isReadBarShowing() && SettingManager.getInstance().isVolumeFlipEnable()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return pageLoader.skipToPrePage();
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return pageLoader.skipToNextPage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mDrawer != null && mDrawer.isDrawerOpen(findViewById(R.id.read_menu_container))) {
            mDrawer.closeDrawers();
            return;
        }
        if (mTopBar != null && isReadBarShowing()) {
            hideReadBar();
            return;
        }
        // The shelf is offered only for a real book not yet on the shelf. Both buttons close the
        // screen, and joining passes the presenter as a ReadPresenter.
        if (!TextUtils.isEmpty(mBookId) && !isJoinShelf && !SettingManager.getInstance().isInShelf(mBookId)) {
            new AlertDialog.Builder(this)
                    .setTitle("加入书架")
                    .setMessage("喜欢这本书就加入书架吧")
                    .setPositiveButton("加入书架", (dialog, which) -> {
                        Tracker.onClick(dialog, which);
                        FileImportHelper.Companion.joinInShelf(mBookId, mBookTitle, (ReadPresenter) mPresenter);
                        finish();
                    })
                    .setNegativeButton("不了", (dialog, which) -> {
                        Tracker.onClick(dialog, which);
                        finish();
                    })
                    .show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reading time reported on pause is counted from here.
        mReadStartTime = System.currentTimeMillis();
        // 阅读时屏幕常亮 (UserReadSettingActivity)
        getWindow().setFlags(SettingManager.getInstance().getEverbrightState(UserUtils.getUserId())
                ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageLoader != null) {
            // The progress is saved locally and the chapter reported on every pause, not only on
            // exit.
            pageLoader.saveRecord();
            reportRead();
        }
    }

    @Override
    public void onDestroy() {
        if (pageLoader != null) {
            // The book is closed and the speech engine released before the page view is recycled
            // and the superclass tears down.
            pageLoader.closeBook();
        }
        if (speechUtils != null) {
            speechUtils.release();
        }
        if (mPageView != null) {
            mPageView.recycle();
        }
        super.onDestroy();
    }
}
