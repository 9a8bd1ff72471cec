/*
 * Two screens are compared with the store. The first test takes book 101's illustration titles and
 * role names from the store, waits until the illustrations screen shows them all, and taps a
 * titled row to open inset 2002. The second test hosts the library tab in a plain activity and
 * switches it to the collection page. It checks that the rows read "rank.title" for books the
 * store holds, then lifts the last row's book by a large popularity bonus and pulls to refresh.
 * That book must become row 1, and tapping row 1 must open its details. The bonus is taken off
 * again in a finally block.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.IllustrationsActivity;
import com.jaltevan.orangecat.ui.libraries.fragment.CollectionListFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.LibrariesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * A book's illustrations and the library tab's collection list show what the server holds, and
 * tapping an entry opens it, also after a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class IllustrationsAndCollectionTest {

    @Test
    public void bookIllustrationsListAndOpen() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        List<String> titles;
        List<String> roles;
        synchronized (server.store()) {
            titles = server.store().insetsOf(101).stream().map(i -> i.insetTitle).collect(Collectors.toList());
            // distinct drops repeated roles, since several illustrations can share a role;
            // containsAll below needs each role only once.
            roles = server.store().insetsOf(101).stream().map(i -> i.roleName).distinct().collect(Collectors.toList());
        }
        // BookDetailsActivity opens it with the book's title and id.
        IllustrationsActivity a = Robolectric.buildActivity(IllustrationsActivity.class,
                new Intent().putExtra("title", "雾港的最后一个魔法师").putExtra("bookId", 101)).setup().get();
        Backend.await(() -> Screens.texts(a.recyclerView_illustrationsList).containsAll(titles)
                && Screens.texts(a.recyclerView_illustrationsTitle).containsAll(roles));
        // An equal count means the list has no rows beyond this book's illustrations.
        assertEquals(titles.size(), a.recyclerView_illustrationsList.getAdapter().getItemCount());

        Screens.tap(Screens.row(a.recyclerView_illustrationsList, "三百二十七级台阶"));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The inset id travels as a string extra.
        assertEquals("2002", open.getStringExtra("insetId"));
    }

    @Test
    public void collectionPageListsBooksAndOpensOne() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // Maps each title to its book id; if two books shared a title, only the last one put would
        // stay.
        Map<String, Integer> books = new HashMap<>();
        synchronized (server.store()) {
            for (Store.Book b : server.store().books.values()) books.put(b.bookTitle, b.bookId);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LibrariesFragment tab = new LibrariesFragment();
        // commitNow attaches the fragment at once, so its views exist before the tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Screens.tap(tab.textViewCollection);
        // COLLECTION_TAG doubles as the pager's page index.
        assertEquals(LibrariesFragment.COLLECTION_TAG, tab.viewPagerLibraries.getCurrentItem());
        CollectionListFragment page = tab.collectionListFragment;
        Backend.await(() -> Screens.later() && page.recyclerView_collectionList.getChildCount() > 0);

        // Rows read "rank.title", ranked from 1, each a book the server holds.
        assertEquals(Math.min(10, books.size()), page.recyclerView_collectionList.getAdapter().getItemCount());
        for (int i = 0; i < page.recyclerView_collectionList.getChildCount(); i++) {
            String name = Screens.texts(page.recyclerView_collectionList.getChildAt(i)).get(0);
            // For i = 2 a row such as "3.第七夜的密室" must start with "3.", and the text after the
            // first dot must be a held title.
            assertTrue(name, name.startsWith((i + 1) + ".") && books.containsKey(name.substring(name.indexOf('.') + 1)));
        }
        // The last book rises to the top; after a pull to refresh, the first row opens it.
        int n = page.recyclerView_collectionList.getChildCount();
        // This is the last laid-out row, which need not be the adapter's last item.
        String title = Screens.texts(page.recyclerView_collectionList.getChildAt(n - 1)).get(0);
        title = title.substring(title.indexOf('.') + 1);
        Store.Book risen;
        synchronized (server.store()) {
            risen = server.store().books.get(books.get(title));
            // The book object is changed in place, and the bonus is meant to outrank every other
            // book's value.
            risen.popularValue += 1_000_000;
        }
        // The finally block takes off the same bonus even when the wait fails, so the book's value
        // returns to what it was.
        try {
            Screens.pull(page.smartRefreshLayout_collectionList);
            // The title must move to rank 1 after the refresh.
            String top = "1." + title;
            Backend.await(() -> Screens.later() && top.equals(Screens.texts(page.recyclerView_collectionList.getChildAt(0)).get(0)));
        } finally {
            synchronized (server.store()) {
                risen.popularValue -= 1_000_000;
            }
        }
        // This runs after the bonus is taken off, but no new pull happens, so row 0 still shows
        // the refreshed order.
        Screens.tap(page.recyclerView_collectionList.getChildAt(0));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The expected extra is the book's int id in string form.
        assertEquals(String.valueOf(books.get(title)), open.getStringExtra("bookId"));
    }
}
