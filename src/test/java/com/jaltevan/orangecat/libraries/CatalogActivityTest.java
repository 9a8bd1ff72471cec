/*
 * Opens the catalog of book 101 as if from book details, waits for the chapter total and for the
 * third chapter's row, and checks the order before and after the sort icon. It then switches to
 * the bookmark tab and taps a chapter row. The steps depend on their order: the row tap comes
 * after the sort, so position 2 indexes the reversed list. The reader intent must carry the
 * chapter and book ids, and the catalog must be finishing.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.CatalogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The catalog opened from book details lists the server's chapters, reverses them on the sort
 * button, opens the reader at a tapped chapter, and has a bookmark tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {

    @Test
    public void listsSortsOpensChapterAndShowsBookmarkTab() {
        Backend.use(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CatalogActivity.class)
                .putExtra("bookId", "101").putExtra("catalogFrom", "BookDetailsActivity");
        CatalogActivity a = Robolectric.buildActivity(CatalogActivity.class, open).setup().get();
        var catalog = a.catalogFragment;
        Backend.await(() -> "共3章".contentEquals(catalog.textView_totalChapter.getText()));
        // The total label and the rows are awaited separately, so both are in place before the
        // order is read.
        Backend.await(() -> Screens.texts(catalog.recyclerViewCatalogList).contains("第三章 没有魔力的咒语"));
        List<String> rows = Screens.texts(catalog.recyclerViewCatalogList);
        assertTrue(rows.toString(), rows.indexOf("第一章 送错的信") < rows.indexOf("第三章 没有魔力的咒语"));

        Screens.tap(catalog.imageView_sortChapter);
        Backend.await(() -> {
            List<String> r = Screens.texts(catalog.recyclerViewCatalogList);
            // indexOf returns -1 for a missing row, and -1 would pass the "<" test, so the first
            // check keeps a half-filled list from passing.
            return r.indexOf("第三章 没有魔力的咒语") >= 0 && r.indexOf("第三章 没有魔力的咒语") < r.indexOf("第一章 送错的信");
        });

        Screens.tap(a.textView_catalogBookmark);
        // The tab tap is checked at once, with no await.
        assertEquals(1, a.viewPager_catalogList.getCurrentItem());

        // Position 2 of the three reversed rows is the row the expected ids below belong to.
        Screens.tap(catalog.recyclerViewCatalogList.findViewHolderForAdapterPosition(2).itemView);
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals("10101", reader.getStringExtra("content_id"));
        assertEquals("101", reader.getStringExtra("book_id"));
        assertTrue(a.isFinishing());
    }
}
