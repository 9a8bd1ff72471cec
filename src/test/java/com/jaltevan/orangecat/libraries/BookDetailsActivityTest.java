/*
 * Opens book 104's details page against the stub server, waits for its title, then taps the shelf
 * label and twice the like count. The shelf tap is checked on the server, by comparing how many
 * shelves hold the book before and after, while the likes are checked only on the screen's label.
 * Each tap follows a pause of just over a second, because the screen drops taps that come too
 * close together.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Book details: the book shows; adding it to the shelf lands on the server; a like counts once. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsActivityTest {

    @Test
    public void showsBookAddsToShelfAndLikes() throws InterruptedException {
        // The returned server lets the test read the store directly. Every read below takes the
        // store's lock, as reads and edits of the store do in the other tests.
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", "104").putExtra("position", 22);
        BookDetailsActivity a = Robolectric.buildActivity(BookDetailsActivity.class, open).setup().get();
        TextView title = a.findViewById(R.id.textView_bookDetailsTitle);
        TextView shelf = a.findViewById(R.id.imageView_bookDetailCollection);
        TextView likes = a.findViewById(R.id.textView_likeNum);
        Backend.await(() -> "便利店里的异能者".contentEquals(title.getText()));
        assertEquals("加入书架", shelf.getText().toString());
        int shelvesBefore = shelvesHolding(server, 104);
        // The label carries the count followed by a suffix, so "12人点赞" becomes 12 once the suffix
        // is stripped; a label without a leading number would make parseInt throw.
        int likesBefore = Integer.parseInt(likes.getText().toString().replace("人点赞", ""));

        Thread.sleep(1100); // the screen's fast-click guard drops taps closer than its delay
        Screens.tap(shelf);
        Backend.await(() -> "已加入书架".contentEquals(shelf.getText()));
        // Measuring the change, and not a total, means shelves that already held book 104 don't
        // affect the check.
        assertEquals(shelvesBefore + 1, shelvesHolding(server, 104));

        Thread.sleep(1100);
        Screens.tap(likes);
        // The sum runs left to right, so the ints are added before the text is joined: 12 + 1
        // gives "13人点赞", not "121人点赞".
        Backend.await(() -> (likesBefore + 1 + "人点赞").contentEquals(likes.getText()));
        Thread.sleep(1100);
        Screens.tap(likes); // a second tap sends no second like
        Thread.sleep(300);
        // An unchanged label gives no state to wait for, so a fixed pause and an already-true
        // await come before the label is read.
        Backend.await(() -> true);
        assertEquals(likesBefore + 1 + "人点赞", likes.getText().toString());
    }

    /**
     * Counts every shelf in the store whose map has the book's id as a key, under the store's
     * lock.
     */
    private static int shelvesHolding(BackendServer server, int bookId) {
        synchronized (server.store()) {
            return (int) server.store().shelves.values().stream().filter(s -> s.containsKey(bookId)).count();
        }
    }
}
