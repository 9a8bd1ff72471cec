/*
 * Opens book 101's first chapter for a logged-in user and leaves a comment on a paragraph. The
 * page is drawn once so it asks for the chapter's comment counts. The test then waits for a badged
 * text piece on a regular page. It taps the badge through real touch events at the badge's
 * on-screen position, waits for the comment fragment and its existing comments, and sends a new
 * one through the input dialog. Finally it checks under the store's lock that the server saved the
 * comment with the right user, type, book, chapter and a paragraph taken from the tapped text.
 */
package com.jaltevan.orangecat.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.libraries.fragment.BookReaderCommentFragment;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.ui.readercore.page.Texts;
import com.jaltevan.orangecat.ui.readercore.page.TxtPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.Store.Comment;

/** A logged-in reader taps a paragraph's comment badge in book 101's first chapter, sees its comments and sends one. */
@RunWith(RobolectricTestRunner.class)
public class ParagraphCommentTest {

    /** The first text piece of the current page that carries a comment badge. */
    private static Texts badged(View view, TxtPage page) {
        // A badge is a ClickableSpan, and the piece must belong to the current page and be on
        // screen, so pieces of neighbouring pages are passed over.
        if (view instanceof Texts && ((Texts) view).getTxtPage() == page && view.isShown()
                && ((Spanned) ((Texts) view).getText()).getSpans(0, ((Texts) view).length(), ClickableSpan.class).length > 0) {
            return (Texts) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match found is the topmost
            // badged piece.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Texts found = badged(((ViewGroup) view).getChildAt(i), page);
                if (found != null) return found;
            }
        }
        // Returns null when nothing under the view carries a badge, and the wait below retries on
        // null.
        return null;
    }

    /**
     * Sends a down and an up 50 ms apart at one point, in the target's own coordinates, so the
     * view sees a plain tap rather than a drag.
     */
    private static void tap(View target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
    }

    @Test
    public void commentOnParagraphIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(context);
        int userId = Backend.logIn(context, "13700005151");
        Intent intent = new Intent(context, ReaderBookActivity.class)
                .putExtra("book_id", "101").putExtra("from_type", "BookDetailsActivity").putExtra("content_id", "")
                .putExtra("isJoinShelf", false).putExtra("order", "1").putExtra("auto_ai_listen", "")
                .putExtra("auto_read_book", "false").putExtra("position", 0);
        ReaderBookActivity activity = Robolectric.buildActivity(ReaderBookActivity.class, intent).setup().get();
        PageLoader loader = activity.pageLoader;
        // Later steps use the page and the chapter's content, so both must be ready first.
        Backend.await(() -> loader.getCurPage() != null && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        String contentId;
        synchronized (server.store()) {
            // The chapter's content id keys the comment counts cached by SettingManager.
            contentId = String.valueOf(server.store().books.get(101).volumes.get(0).chapters.get(0).contentId);
        }
        // Drawn on screen, the page asks for its chapter's comment counts; then only paragraphs with comments carry a badge.
        activity.mPageView.draw(new Canvas(Bitmap.createBitmap(activity.mPageView.getWidth(), activity.mPageView.getHeight(), Bitmap.Config.ARGB_8888)));
        // The badges depend on these counts, so the test waits for the cache to fill before it
        // looks for one.
        Backend.await(() -> !SettingManager.getInstance().getBookChapterComment("101", contentId).isEmpty());
        // The test moves to page index 1 and then waits for a regular text page that carries a
        // badge.
        loader.skipToPage(1);
        Backend.await(() -> loader.getCurPage().getContentType() == TxtPage.CONTENT_TYPE_COMMON
                && badged(activity.mPageView, loader.getCurPage()) != null);

        // Tap the first badge on the page: that paragraph's comments open, with an input for a new one.
        Texts texts = badged(activity.mPageView, loader.getCurPage());
        Spanned text = (Spanned) texts.getText();
        // The badge's position is the start offset of the first clickable span in the piece's
        // text.
        int badge = text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]);
        Layout layout = texts.getLayout();
        int line = layout.getLineForOffset(badge);
        int[] at = new int[2];
        int[] origin = new int[2];
        texts.getLocationInWindow(at);
        activity.mPageView.getLocationInWindow(origin);
        // Window positions are turned into coordinates relative to the page view. For example,
        // with the piece at window x 40, the page view at 0, padding 10 and the badge at 200, x is
        // 251. The extra pixel puts the point inside the span rather than on its edge.
        float x = at[0] - origin[0] + texts.getTotalPaddingLeft() + layout.getPrimaryHorizontal(badge) + 1;
        // y is the middle of the badge's line, offset the same way.
        float y = at[1] - origin[1] + texts.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        tap(activity.mPageView, x, y);
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("paragraph_comment") != null);
        BookReaderCommentFragment list = (BookReaderCommentFragment) activity.getSupportFragmentManager().findFragmentByTag("paragraph_comment");
        // The seeded comment appearing shows that the fragment loaded this paragraph's comments
        // from the server.
        Backend.await(() -> list.mCommentList.stream().anyMatch(c -> "第一句就有画面了。".equals(c.content)));
        list.commentInput.performClick();

        // Clicking the input opens a dialog, which is the latest one shown.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input != null && input.isShowing());
        ((EditText) input.findViewById(R.id.pop_input)).setText("这一段写得真好");
        input.findViewById(R.id.pop_send).performClick();

        Backend.await(() -> {
            // Every read of the store takes its monitor, both in this poll and in the checks
            // below.
            synchronized (server.store()) {
                return server.store().comments.values().stream()
                        .anyMatch(c -> c.userId == userId && "这一段写得真好".equals(c.content));
            }
        });
        synchronized (server.store()) {
            Comment saved = server.store().comments.values().stream()
                    .filter(c -> c.userId == userId && "这一段写得真好".equals(c.content)).findFirst().get();
            // The saved comment is expected to have type 1 and to belong to book 101's first
            // chapter.
            assertEquals(1, saved.commentType);
            assertEquals(101, saved.bookId);
            assertEquals(server.store().books.get(101).volumes.get(0).chapters.get(0).contentId, saved.contentId);
            // The stored paragraph must be non-empty and part of the tapped piece's text, so the
            // comment is tied to the paragraph that was tapped.
            assertTrue(saved.paragraph, saved.paragraph != null && !saved.paragraph.isEmpty()
                    && text.toString().contains(saved.paragraph));
        }
    }
}
