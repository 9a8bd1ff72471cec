package com.jaltevan.orangecat.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.PrivateRecommendationActivity;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** The end-of-book screen the reader opens past the last page of book 101: the stand-in's recommendations, and adding one to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class PrivateRecommendationActivityTest {

    private static List<String> pageTitles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.book_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void listsRecommendedBooksAndAddsOneToShelf() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        String actor = "device:" + UserUtils.getDeviceId();
        synchronized (server.store()) {
            server.store().shelf(actor).clear();
        }
        // As the reader's page listener opens it on "no next page".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateRecommendationActivity.class)
                .putExtra("bookId", "101");
        PrivateRecommendationActivity activity = Robolectric.buildActivity(PrivateRecommendationActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Backend.await(() -> pager.getAdapter().getCount() > 0 && !pageTitles(pager).isEmpty());

        // Books of the same category come first; the book just finished is not among them.
        List<String> titles = pageTitles(pager);
        assertTrue(titles.toString(), titles.contains("星渊列车不停站"));
        assertFalse(titles.contains("雾港的最后一个魔法师"));
        TextView current = activity.findViewById(R.id.book_title_1);
        assertEquals(titles.get(0), current.getText().toString());

        TextView add = activity.findViewById(R.id.add_book_shelf);
        assertEquals("加入书架", add.getText().toString());
        add.performClick();
        // Without the phone-state permission a dialog asks for it first; "暂不" goes on without it.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                return server.store().shelf(actor).size() == 1;
            }
        });
        synchronized (server.store()) {
            int added = server.store().shelf(actor).keySet().iterator().next();
            assertEquals(current.getText().toString(), server.store().books.get(added).bookTitle);
        }
        assertEquals("已加入书架", add.getText().toString());

        // 阅读 opens the reader on the shown book.
        activity.findViewById(R.id.read_book).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(current.getText().toString(), read.getStringExtra("book_title"));
        // At the bottom of the blurb it opens chapter 2, else chapter 1.
        boolean more = activity.findViewById(R.id.nested_scroll).canScrollVertically(1);
        assertEquals(more ? "1" : "2", read.getStringExtra("order"));
    }
}
