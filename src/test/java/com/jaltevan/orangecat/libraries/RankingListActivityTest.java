/*
 * Checks the ranking screen against the server's data. The expected leader is computed from the
 * store under its lock, before the list is read off the screen. The list fills on the main looper,
 * so each wait advances that looper. After the popularity tab, six seconds are let pass before the
 * new-book tab is tapped.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.RankingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Comparator;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/** Rankings: the popularity list comes first, led by the server's most popular book; the new-book tab lists newest first. */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    @Test
    public void popularityThenNewBooks() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        RankingListActivity a = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        String top;
        synchronized (server.store()) {
            Store s = server.store();
            // The first comparator orders by popularity. The reversed id comparator breaks ties
            // toward the smaller id: with two books at popularity 5 and ids 3 and 7, max returns
            // id 3.
            top = s.books.values().stream()
                    .max(Comparator.comparingInt(s::popularity)
                            .thenComparing(Comparator.comparingInt((Store.Book b) -> b.bookId).reversed()))
                    .get().bookTitle;
        }
        // the list loads through the refresh layout's auto-refresh, an animation on the main looper
        Backend.await(() -> Screens.later() && !Screens.texts(a.recyclerView_rankingList).isEmpty());
        // Rank titles read "rank.title", and the first text in the list is the first row's.
        assertEquals("1." + top, Screens.texts(a.recyclerView_rankingList).get(0));
        assertTrue(a.textView_rankingPopularity.isSelected());

        // A refresh begun just before the layout's 6 s timeout is ended before it loads, so the
        // new-book tap must come after that timeout.
        Screens.pastRefreshTimeout();
        Screens.tap(a.textView_rankingNewBook);
        Backend.await(() -> {
            // Advances the looper by 100 ms on each check, since a blocked looper would never
            // finish the refresh animation.
            Screens.later();
            List<String> t = Screens.texts(a.recyclerView_rankingList);
            return !t.isEmpty() && t.get(0).equals("1.和宿敌同桌的一百天");
        });
        List<String> rows = Screens.texts(a.recyclerView_rankingList);
        // The rows' texts are flattened into one list, so one other text falls between rank 1 and
        // rank 2.
        assertEquals("2.便利店里的异能者", rows.get(2));
        assertTrue(a.textView_rankingNewBook.isSelected());
    }
}
