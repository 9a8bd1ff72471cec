package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Book comments: a book's details page shows the server's comments on it, with who wrote them. */
@RunWith(RobolectricTestRunner.class)
public class BookCommentsTest {

    @Test
    public void detailsPageShowsTheBooksComments() {
        Backend.use(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", "101").putExtra("position", 22);
        BookDetailsActivity a = Robolectric.buildActivity(BookDetailsActivity.class, open).setup().get();
        String comment = "钟楼停在四点十二分这个设定太好了，每次看到都想去查一查现实里的钟。";
        Backend.await(() -> Screens.later() && Screens.texts(a.getWindow().getDecorView()).contains(comment));
        List<String> shown = Screens.texts(a.getWindow().getDecorView());
        int at = shown.indexOf(comment);
        assertTrue(shown.subList(Math.max(0, at - 3), at).toString(), shown.subList(Math.max(0, at - 3), at).contains(NAME));
    }

    private static final String NAME = "读书的咕咕";
}
