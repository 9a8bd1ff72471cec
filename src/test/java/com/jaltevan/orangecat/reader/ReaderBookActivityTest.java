/*
 * Drives ReaderBookActivity under Robolectric against the server that Backend.use returns,
 * launching it with the extras the book details screen sends and polling with Backend.await until
 * the PageLoader has finished a given chapter. The tests cover paging from the title page to the
 * text and on to the next chapter, the night theme, a paid chapter the account cannot afford,
 * listening refused, and the read record written once the reader stops. Every read of
 * server.store() holds the store's lock.
 */
package com.jaltevan.orangecat.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader;
import com.jaltevan.orangecat.ui.readercore.page.TxtPage;
import com.jaltevan.orangecat.ui.user.activity.UserMyWalletActivity;
import com.jaltevan.orangecat.ui.user.activity.UserReadRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Online reading of book 101 (two free chapters, then chapter 3 priced at 20 coins) from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookActivityTest {

    /** Opens the reader as BookDetailsActivity's "read now" does. */
    private static ReaderBookActivity open(String order) {
        // The book is fixed to 101 here; order is the chapter number as a string and goes
        // unchanged into the "order" extra.
        return open("101", order);
    }

    private static ReaderBookActivity open(String bookId, String order) {
        // get() hands back the activity once setup has run, but chapter content arrives later,
        // which is why callers follow up with awaitChapter.
        return controller(bookId, order).get();
    }

    /**
     * Kept apart from open so a test can drive later lifecycle steps itself, as
     * readChapterShowsInReadRecord does with pause and stop.
     */
    private static ActivityController<ReaderBookActivity> controller(String bookId, String order) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ReaderBookActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("from_type", "BookDetailsActivity");
        intent.putExtra("content_id", "");
        intent.putExtra("isJoinShelf", false);
        intent.putExtra("order", order);
        intent.putExtra("auto_ai_listen", "");
        // auto_read_book is sent as the string "false", not as a boolean extra.
        intent.putExtra("auto_read_book", "false");
        intent.putExtra("position", 0);
        // setup() takes the activity through create, start, resume and visible before returning
        // the controller.
        return Robolectric.buildActivity(ReaderBookActivity.class, intent).setup();
    }

    /**
     * Both conditions must hold at once: the current page belongs to the asked chapter and the
     * loader reports STATUS_FINISH; the page is read again after the wait and returned.
     */
    private static TxtPage awaitChapter(ReaderBookActivity activity, int chapter) {
        Backend.await(() -> {
            TxtPage p = activity.pageLoader.getCurPage();
            return p != null && p.getChapterIndex() == chapter && activity.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH;
        });
        return activity.pageLoader.getCurPage();
    }

    private static String text(TxtPage page) {
        // Lines are joined with no separator, so a sentence wrapped across two lines still matches
        // a contains() check.
        return String.join("", page.getTextList());
    }

    @Test
    public void showsChapterTextAndTurnsToNextChapter() {
        Backend.use(RuntimeEnvironment.getApplication());
        ReaderBookActivity activity = open("1");

        // The book opens on its title page; turning the page shows the first chapter's text.
        TxtPage page = awaitChapter(activity, 1);
        // Right after the first load, chapter 1's current page is its title page, not its text.
        assertEquals(TxtPage.CONTENT_TYPE_TITLE, page.getContentType());
        // 阅读时屏幕常亮 is on until the reading settings turn it off.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        activity.pageLoader.skipToNextPage();
        // The turn may complete after skipToNextPage returns, so the test waits for a common
        // content page before reading it.
        Backend.await(() -> activity.pageLoader.getCurPage().getContentType() == TxtPage.CONTENT_TYPE_COMMON);
        page = activity.pageLoader.getCurPage();
        assertTrue(page.getTitle(), page.getTitle().contains("送错的信"));
        assertTrue(text(page), text(page).contains("雾港的早晨从来不是被太阳叫醒的"));

        activity.findViewById(R.id.read_tv_next_chapter).performClick();
        page = awaitChapter(activity, 2);
        assertTrue(page.getTitle(), page.getTitle().contains("钟楼上的灯"));
        // The first chapter's opening sentence must be gone, proving the page really moved to
        // chapter 2.
        assertFalse(text(page).contains("雾港的早晨从来不是被太阳叫醒的"));

        // Night mode is the fourth reading theme, and the page is drawn in it.
        activity.findViewById(R.id.read_tv_night_mode).performClick();
        assertTrue(activity.pageLoader.getPageStyle().isDarkTheme);
    }

    @Test
    public void unboughtPaidChapterEndsInPurchasePage() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // This account holds 10 coins, fewer than the 20 that chapter 3 costs.
        Backend.logIn(RuntimeEnvironment.getApplication(), "13800000006"); // 10 coins
        ReaderBookActivity activity = open("3");

        TxtPage page = awaitChapter(activity, 3);
        assertTrue(page.getTitle(), page.getTitle().contains("没有魔力的咒语"));
        PageLoader loader = activity.pageLoader;
        // Jumping to the last page is where the purchase prompt sits for a chapter that has not
        // been bought.
        loader.skipToPage(loader.getPageCount() - 1);
        Backend.await(() -> loader.getCurPage() != null && loader.getCurPage().getContentType() == TxtPage.CONTENT_TYPE_VIP_TIP);
        // Only the chapter's opening came: the second paragraph is on no page.
        for (int i = 0; i < loader.getPageCount(); i++) {
            // Each page is visited in turn, so the missing paragraph is checked on every page, not
            // only the current one.
            loader.skipToPage(i);
            assertFalse(text(loader.getCurPage()).contains("魔力已经退潮了"));
        }
        synchronized (server.store()) {
            // 10103 is the chapter's id in the store; no user's bought set holds it, so opening
            // the chapter charged nothing.
            assertTrue(server.store().bought.values().stream().noneMatch(ids -> ids.contains(10103)));
        }

        // Buying it with too few coins offers the top-up, in the wallet.
        activity.mPageView.findViewById(R.id.button_subscribeThisChapter).performClick();
        // The subscribe button on the tip page raises a dialog; its positive button is the top-up
        // offer.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start may come on a later turn of the looper, so the test peeks until it appears;
        // getNextStartedActivity then consumes it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserMyWalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listeningIsRefusedWithoutLicence() {
        Backend.use(RuntimeEnvironment.getApplication());
        ReaderBookActivity activity = open("1");
        awaitChapter(activity, 1);

        // With no licence the listen button only raises a toast: the listen panel stays GONE and
        // the speech wrapper never starts.
        activity.findViewById(R.id.read_tv_listen).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("听书服务未授权，暂时无法开始听书", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.read_listen_layout).getVisibility());
        assertFalse(activity.speechWrapper.isListening());
    }

    @Test
    public void readChapterShowsInReadRecord() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // The controller is kept so the reader can be paused and stopped after chapter 2 is shown.
        ActivityController<ReaderBookActivity> reader = controller("104", "2");
        awaitChapter(reader.get(), 2);
        // Pausing and stopping is what leads to the server recording the read; the wait ends once
        // any user's read map holds book 104.
        reader.pause().stop();
        Backend.await(() -> {
            synchronized (server.store()) {
                return server.store().reads.values().stream().anyMatch(m -> m.containsKey(104));
            }
        });

        // A fresh record screen fetches its list from the server, and the rows are searched for
        // one whose title and chapter line both match.
        UserReadRecordActivity record = Robolectric.buildActivity(UserReadRecordActivity.class).setup().get();
        RecyclerView list = record.recyclerViewReadRecord;
        Backend.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                TextView title = item.findViewById(R.id.textView_tagTitle);
                TextView chapter = item.findViewById(R.id.textView_tagReadChapter);
                // contentEquals compares against the CharSequence held by the TextView without
                // converting it to a String first.
                if (title != null && "便利店里的异能者".contentEquals(title.getText())
                        && "上次阅读至2章".contentEquals(chapter.getText())) {
                    return true;
                }
            }
            // Returning false keeps Backend.await polling until a matching row is bound.
            return false;
        });
    }
}
