/*
 * Logs in a phone account, types a search on the import screen and presses Enter, then waits for
 * the matching row to appear in the first pager page's results. Tapping that row's add button must
 * put book 103 on this user's shelf in the server store, and only after that is the success toast
 * expected. row finds a laid-out result by its exact title, or returns null.
 */
package com.jaltevan.orangecat.shelf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;
import com.jaltevan.orangecat.ui.shelf.fragment.SearchBookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * Importing a book from the site: a search typed on the import screen lists the matching books of
 * the server, and the add button on one puts it on the user's shelf there.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfImportSearchTest {

    @Test
    public void searchedBookIsAddedToTheShelf() {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        // logIn returns the user's id; it is turned into a string because the store keys shelves
        // by that text.
        String me = String.valueOf(Backend.logIn(app, "13800138032"));
        ShelfImportBookActivity activity = Robolectric.buildActivity(ShelfImportBookActivity.class).setup().get();

        EditText box = activity.findViewById(R.id.editText_search);
        box.setText("密室");
        // Only an ACTION_DOWN Enter is sent; that alone starts the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Page 0 of the pager adapter holds the search results fragment.
        SearchBookFragment results = (SearchBookFragment) activity.getShelfImportBookFragmentPagerAdapter().getItem(0);
        Backend.await(() -> row(results.getBookRecyclerView(), "第七夜的密室") != null);

        row(results.getBookRecyclerView(), "第七夜的密室").findViewById(R.id.imageView_addBookBtn).performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                // Book 103 must be on the shelf of this user, not of any user.
                return server.store().onShelf(me, 103);
            }
        });
        // The app hears the answer after the server has stored the book.
        Backend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(RecyclerView list, String title) {
        // The null check sits in the loop condition, so before the list exists row returns null
        // and the await keeps polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textView_librariesbBookName);
            if (name != null && title.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
