/*
 * Sets the guest device's shelf on the server to books 102 and 107, then checks the shelf tab
 * fragment and the mine tab's shelf screen against it. shownTitles and firstBook read only the
 * rows that are laid out and have a visible title; which book is drawn first is not fixed, so each
 * test reads that first title and derives the expected book ids from it. The first test removes a
 * book through the edit screen and checks both the server and the refreshed list; the second taps
 * a book and checks the reader intent it starts.
 */
package com.jaltevan.orangecat.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.shelf.fragment.BookShelfFragment;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.user.activity.UserBookShelfActivity;
import com.jaltevan.orangecat.ui.user.activity.UserBookShelfEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;

/** The shelf tab (BookShelfFragment) and the mine tab's shelf screen: the guest's shelf as the server holds it, removing a book through the edit screen, opening a book. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

    /**
     * Only attached children count, and only those with a visible textView_bookTitle, so rows not
     * yet bound or with hidden titles give fewer entries than the adapter holds.
     */
    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textView_bookTitle);
            if (title != null && title.getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Uses the same filter as shownTitles and throws AssertionError when no row qualifies, so the
     * test fails with a message rather than a null.
     */
    private static View firstBook(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textView_bookTitle);
            if (title != null && title.getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no book shown");
    }

    @Test
    public void showsShelfAndRemovesBook() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // The guest's shelf is keyed in the store as "device:" followed by the device id.
        String actor = "device:" + UserUtils.getDeviceId();
        synchronized (server.store()) {
            Map<Integer, Long> shelf = server.store().shelf(actor);
            // Clearing first makes the shelf hold exactly these two books whatever earlier tests
            // left; the values are the times the books were added.
            shelf.clear();
            shelf.put(102, System.currentTimeMillis());
            shelf.put(107, System.currentTimeMillis());
        }

        // The shelf tab as MainActivity shows it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookShelfFragment shelfFragment = new BookShelfFragment();
        // commitNow attaches the fragment synchronously, so recyclerViewShelf exists by the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelfFragment).commitNow();
        RecyclerView list = shelfFragment.recyclerViewShelf;
        Backend.await(() -> shownTitles(list).size() == 2);
        assertTrue(shownTitles(list).toString(), shownTitles(list).containsAll(List.of("星渊列车不停站", "青灯照长安")));

        // A long press on the first book opens the edit screen with that book checked.
        View first = firstBook(list);
        String removed = ((TextView) first.findViewById(R.id.textView_bookTitle)).getText().toString();
        // Whichever title the first row shows is removed and the other is kept; for example, if
        // 星渊列车不停站 is first, 青灯照长安 is kept and the server should end up holding 107.
        String kept = removed.equals("星渊列车不停站") ? "青灯照长安" : "星渊列车不停站";
        first.findViewById(R.id.relativeLayout_bookView).performLongClick();
        // The shelf starts the edit screen for a result; the same intent both builds the edit
        // activity and is later passed back in receiveResult.
        Intent editIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        UserBookShelfEditActivity edit = Robolectric.buildActivity(UserBookShelfEditActivity.class, editIntent).setup().get();
        // The long-pressed book arrives already ticked, so the title counts one.
        assertEquals("已选1本", edit.textViewBookEditTitle.getText().toString());
        // Both ticked, asked and cancelled, the second unticked again: the question counts one.
        edit.recyclerViewBookShelfEdit.getChildAt(1).findViewById(R.id.relativeLayout_bookView).performClick();
        edit.findViewById(R.id.textView_delText).performClick();
        // Butter Knife takes one click per frame: the next frame comes before the user's next tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's left button cancels, leaving both books on the shelf.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialogLeftBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the second row again unticks it, so only the long-pressed book is left for the
        // real delete.
        edit.recyclerViewBookShelfEdit.getChildAt(1).findViewById(R.id.relativeLayout_bookView).performClick();
        edit.findViewById(R.id.textView_delText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将选中的1本书籍移出书架？", ((TextView) confirm.findViewById(R.id.textView_dialogContent)).getText().toString());
        // The right button confirms the removal, after which the edit screen finishes with
        // RESULT_OK.
        confirm.findViewById(R.id.textView_dialogRightBtn).performClick();
        Backend.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        synchronized (server.store()) {
            Map<Integer, Long> shelf = server.store().shelf(actor);
            // Exactly one id may remain: 107 if 星渊列车不停站 (102) was removed, otherwise 102.
            assertEquals(Set.of(removed.equals("星渊列车不停站") ? 107 : 102), shelf.keySet());
        }
        // Back on the shelf, the list is fetched again and shows only the book kept.
        shadowOf(host).receiveResult(editIntent, Activity.RESULT_OK, new Intent());
        // equals against a one-item list also proves the removed book is gone, not merely that the
        // kept one is there.
        Backend.await(() -> shownTitles(list).equals(List.of(kept)));
    }

    @Test
    public void myShelfScreenOpensTappedBook() {
        // Same two-book shelf as above, keyed by the guest device.
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        String actor = "device:" + UserUtils.getDeviceId();
        synchronized (server.store()) {
            Map<Integer, Long> shelf = server.store().shelf(actor);
            shelf.clear();
            shelf.put(102, System.currentTimeMillis());
            shelf.put(107, System.currentTimeMillis());
        }

        // The mine tab's "my shelf" entry.
        UserBookShelfActivity screen = Robolectric.buildActivity(UserBookShelfActivity.class).setup().get();
        RecyclerView list = screen.recyclerViewBookShelf;
        Backend.await(() -> shownTitles(list).size() == 2);
        View first = firstBook(list);
        String title = ((TextView) first.findViewById(R.id.textView_bookTitle)).getText().toString();
        // A plain tap on a book starts the reader directly; it does not open the edit screen.
        first.findViewById(R.id.relativeLayout_bookView).performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReaderBookActivity.class.getName(), read.getComponent().getClassName());
        // The book_id extra must match the tapped title: 102 for 星渊列车不停站, otherwise 107.
        assertEquals(title.equals("星渊列车不停站") ? "102" : "107", read.getStringExtra("book_id"));
    }
}
