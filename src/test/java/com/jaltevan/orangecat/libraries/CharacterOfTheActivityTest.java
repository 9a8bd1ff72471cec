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

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The characters page lists the server's characters (first page of ten); the first one opens its
 * illustration, after a pull too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CharacterOfTheActivityTest {

    @Test
    public void listsCharactersAndOneOpens() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        CharacterOfTheActivity a = Robolectric.buildActivity(CharacterOfTheActivity.class).setup().get();
        Backend.await(() -> Screens.later() && a.recyclerView_characterOfThe.getChildCount() > 0);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < a.recyclerView_characterOfThe.getChildCount(); i++) {
            shown.add(((TextView) a.recyclerView_characterOfThe.getChildAt(i).findViewById(R.id.textView_characterOfTheRoleName)).getText().toString());
        }
        List<String> held = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Inset i : server.store().insets.values()) held.add(i.roleName);
        }
        assertEquals(shown.toString(), Math.min(10, held.size()), shown.size());
        assertTrue(shown + " not in " + held, held.containsAll(shown));

        Screens.tap(a.recyclerView_characterOfThe.getChildAt(0));
        Intent art = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistDetailsActivity.class.getName(), art.getComponent().getClassName());
        synchronized (server.store()) {
            assertEquals(shown.get(0), server.store().insets.get(Integer.parseInt(art.getStringExtra("insetId"))).roleName);
        }

        // The first character withdrawn on the server, then a pull: the new first row opens its own.
        Screens.pullAfterWithdrawing(server, a, Integer.parseInt(art.getStringExtra("insetId")), a.smartRefreshLayout_characterOfThe,
                a.recyclerView_characterOfThe, () -> a.characterOfTheListAdapter.getItem(0).insetId,
                row -> ((TextView) row.findViewById(R.id.textView_characterOfTheRoleName)).getText().toString());
    }
}
