package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.fragment.BookDetailsCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Book comments: a book's details page shows the server's comments on it, with who wrote them, two
 * at first and the following ones on each 更多评论, which stays in view; the list scrolls to its last.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCommentsTest {

    @Test
    public void detailsPageShowsTheBooksComments() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        String comment = "钟楼停在四点十二分这个设定太好了，每次看到都想去查一查现实里的钟。";
        // Four newer comments, so the book has five and the seeded one is on the third page.
        List<Store.Comment> added = new ArrayList<>();
        List<String> contents = new ArrayList<>(List.of(comment));
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments.values()) {
                if (c.bookId == 101 && c.commentType == 2 && c.parentId == 0 && c.isPithy == 0 && c.id != 1) contents.add(c.content);
            }
            for (int i = 1; i <= 4; i++) {
                added.add(server.store().addComment(10008, 2, 101, 0, 0, null, 0, 0, 0, "第" + i + "条新评论", 0));
                contents.add("第" + i + "条新评论");
            }
        }
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                    .putExtra("bookId", "101").putExtra("position", 22);
            BookDetailsActivity a = Robolectric.buildActivity(BookDetailsActivity.class, open).setup().get();
            Backend.await(() -> a.bookCommentFragmentPagerAdapter != null);
            BookDetailsCommentFragment f = (BookDetailsCommentFragment) a.bookCommentFragmentPagerAdapter.getItem(0);
            Backend.await(() -> Screens.later() && f.recyclerViewBaseList.getChildCount() == 2);
            for (int shown = 2; shown < contents.size(); shown = Math.min(shown + 2, contents.size())) {
                int before = shown;
                // While more remain, 更多评论 shows whole under the list, inside the pager.
                assertTrue(f.textViewMoreComment.getHeight() > 0 && f.textViewMoreComment.getBottom() <= a.viewPagerBookComment.getHeight());
                Screens.tap(f.textViewMoreComment);
                Backend.await(() -> Screens.later() && f.recyclerViewBaseList.getAdapter().getItemCount() > before);
            }
            List<String> rows = new ArrayList<>();
            for (DynamicCommentBean c : f.dynamicCommentQuickAdapter.getData()) rows.add(c.getContent());
            assertEquals(rows.toString(), contents.size(), rows.size());
            assertTrue(rows.toString(), rows.containsAll(contents));

            // The page scrolled to the comments, then the list dragged up with a finger to its end:
            // its last row shows.
            int[] page = new int[2];
            int[] list = new int[2];
            a.scrollViewBookDetails.getLocationInWindow(page);
            a.viewPagerBookComment.getLocationInWindow(list);
            a.scrollViewBookDetails.scrollBy(0, list[1] - page[1]);
            Screens.later();
            for (int i = 0; i < 20 && f.recyclerViewBaseList.canScrollVertically(1); i++) drag(a.scrollViewBookDetails, f.recyclerViewBaseList);
            assertTrue(Screens.texts(f.recyclerViewBaseList.getChildAt(f.recyclerViewBaseList.getChildCount() - 1)).contains(rows.get(rows.size() - 1)));
            List<String> texts = Screens.texts(f.recyclerViewBaseList);
            int at = texts.indexOf(comment);
            assertTrue(texts.subList(Math.max(0, at - 3), at).toString(), texts.subList(Math.max(0, at - 3), at).contains(NAME));
        } finally {
            synchronized (server.store()) {
                for (Store.Comment c : added) server.store().comments.remove(c.id);
            }
        }
    }

    /** A finger drawn 200 px up over the list, the events going in through the page. */
    private static void drag(View page, View list) {
        int[] p = new int[2];
        int[] l = new int[2];
        page.getLocationInWindow(p);
        list.getLocationInWindow(l);
        float x = l[0] - p[0] + list.getWidth() / 2f;
        float y = l[1] - p[1] + list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * 16, MotionEvent.ACTION_UP, x, y - 200, 0));
        Screens.later();
    }

    private static final String NAME = "读书的咕咕";
}
