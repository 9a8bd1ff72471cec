/*
 * Drives the search screen through hot keys, typed suggestions, a submitted search and the history
 * it leaves. Each step waits for the screen to show server data before the next one acts. The
 * final checks cover layout order and visibility as well as text.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.libraries.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search: hot keys arrive, typing suggests books, a search lists results and is kept in history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotKeysSuggestionsResultsAndHistory() {
        Backend.use(RuntimeEnvironment.getApplication());
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // Hot keys count as arrived only when their section is visible and has at least one text
        // in it.
        Backend.await(() -> a.upHotKey.getVisibility() == View.VISIBLE && !Screens.texts(a.hotSearch).isEmpty());

        // Typing alone, with no submit, is what fills the suggestion list.
        a.editText_search.setText("雾港");
        Backend.await(() -> Screens.texts(a.searchList).contains("雾港的最后一个魔法师"));

        Screens.tap(a.findViewById(R.id.imageView_searchIcon));
        Backend.await(() -> Screens.texts(a.fictionRecycleView).contains("雾港的最后一个魔法师"));
        assertEquals(View.VISIBLE, a.smartRefreshLayoutBaseList.getVisibility());
        ViewGroup frame = (ViewGroup) a.searchList.getParent();
        // A later child of the shared parent is drawn above an earlier one, so a higher index
        // means the results cover the suggestions.
        assertTrue("results lie over the suggestions", frame.indexOfChild(a.smartRefreshLayoutBaseList) > frame.indexOfChild(a.searchList));
        // The submitted key shows up in history, which hides the empty-history hint.
        assertTrue(Screens.texts(a.recyclerViewHistoryView).contains("雾港"));
        assertEquals(View.GONE, a.textViewNoHistoryRecord.getVisibility());
    }
}
