/*
 * Opens the categories screen, waits for the category titles and a first book list, taps the 悬疑推理
 * category, then checks that the list holds one book in that category and not another.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.ClassificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Categories: the server's categories are listed; tapping one lists only that category's books. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

    @Test
    public void tappingACategoryListsItsBooks() {
        Backend.use(RuntimeEnvironment.getApplication());
        ClassificationActivity a = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        Backend.await(() -> Screens.texts(a.recyclerView_classificationListTitle).contains("悬疑推理"));
        // The first book list includes this book, which is not in the tapped category, so its
        // leaving later marks the switch.
        Backend.await(() -> Screens.texts(a.recyclerView_classificationList).contains("雾港的最后一个魔法师"));

        Screens.tap(Screens.row(a.recyclerView_classificationListTitle, "悬疑推理"));
        // Waiting for a book to leave, not for one to arrive, means the checks below read the
        // replaced list.
        Backend.await(() -> !Screens.texts(a.recyclerView_classificationList).contains("雾港的最后一个魔法师"));
        List<String> books = Screens.texts(a.recyclerView_classificationList);
        assertTrue(books.toString(), books.contains("第七夜的密室"));
        assertFalse(books.toString(), books.contains("樱花坡道的告白练习"));
    }
}
