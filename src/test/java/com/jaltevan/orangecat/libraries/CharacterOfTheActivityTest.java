/*
 * Lists characters on a tall screen, so that up to ten rows can be laid out at once; the
 * child-count checks rely on that. Names read from those rows are compared with the role names the
 * store holds, and tapping the first row must open an illustration of that same role. A character
 * is then withdrawn, followed by a pull. After that, four characters are added and the page is
 * pulled back to its first ten, and one load-more must bring the list up to the store's full
 * count. The added characters are removed in a finally block.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterOfTheActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The characters page lists the server's characters (first page of ten); the first one opens its
 * illustration, after a pull too; after a pull, pulling up loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CharacterOfTheActivityTest {

    @Test
    public void listsCharactersAndOneOpens() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        CharacterOfTheActivity a = Robolectric.buildActivity(CharacterOfTheActivity.class).setup().get();
        // The wait is on laid-out children, not the adapter, because the names are read from the
        // row views.
        Backend.await(() -> Screens.later() && a.recyclerView_characterOfThe.getChildCount() > 0);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < a.recyclerView_characterOfThe.getChildCount(); i++) {
            shown.add(((TextView) a.recyclerView_characterOfThe.getChildAt(i).findViewById(R.id.textView_characterOfTheRoleName)).getText().toString());
        }
        List<String> held = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Inset i : server.store().insets.values()) held.add(i.roleName);
        }
        // With 14 characters held, 10 rows are expected; with 6 held, 6 rows.
        assertEquals(shown.toString(), Math.min(10, held.size()), shown.size());
        // Only membership is checked: neither the order nor which inset each name came from.
        assertTrue(shown + " not in " + held, held.containsAll(shown));

        Screens.tap(a.recyclerView_characterOfThe.getChildAt(0));
        Intent art = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistDetailsActivity.class.getName(), art.getComponent().getClassName());
        synchronized (server.store()) {
            // The insetId extra is a string, parsed to key the store's map.
            assertEquals(shown.get(0), server.store().insets.get(Integer.parseInt(art.getStringExtra("insetId"))).roleName);
        }

        // The first character withdrawn on the server, then a pull: the new first row opens its own.
        Screens.pullAfterWithdrawing(server, a, Integer.parseInt(art.getStringExtra("insetId")), a.smartRefreshLayout_characterOfThe,
                a.recyclerView_characterOfThe, () -> a.characterOfTheListAdapter.getItem(0).insetId,
                row -> ((TextView) row.findViewById(R.id.textView_characterOfTheRoleName)).getText().toString());

        // Four more characters on the server, then a pull: pulling up after it brings the rest.
        List<Integer> added = Backend.addInsets(server, 4, "新角色");
        // The finally block removes the added ids even when an await fails, so the store ends with
        // the same characters it had before.
        try {
            Screens.pull(a.smartRefreshLayout_characterOfThe);
            // State None means the refresh has finished. A count of exactly 10 shows the pull
            // reloaded only the first page, even though the store now holds more.
            Backend.await(() -> Screens.later() && a.smartRefreshLayout_characterOfThe.getState() == RefreshState.None
                    && a.characterOfTheListAdapter.getItemCount() == 10);
            // A single load-more is triggered, so the final check expects all the remaining
            // characters to come in that one further page.
            a.smartRefreshLayout_characterOfThe.autoLoadMore();
            Backend.await(() -> Screens.later() && a.characterOfTheListAdapter.getItemCount() == insets(server));
        } finally {
            synchronized (server.store()) {
                for (int id : added) server.store().insets.remove(id);
            }
        }
    }

    /**
     * Called inside the await condition, so each poll reads the store's current size under its
     * lock.
     */
    private static int insets(BackendServer server) {
        synchronized (server.store()) {
            return server.store().insets.size();
        }
    }
}
