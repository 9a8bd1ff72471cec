package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Characters: the server's hot tags filter its characters; a character opens its illustration, after a pull too. */
@RunWith(RobolectricTestRunner.class)
public class CharacterListActivityTest {

    @Test
    public void tagFiltersCharactersAndOneOpens() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        CharacterListActivity a = Robolectric.buildActivity(CharacterListActivity.class).setup().get();
        Backend.await(() -> Screens.later() && Screens.texts(a.recyclerView_characterList).contains("布丁")
                && Screens.texts(a.recyclerView_characterClassification).contains("魔法师"));

        // A character withdrawn on the server, then a pull: the rows open what they show.
        Screens.pullAfterWithdrawing(server, a, (int) a.getDynamicListByTagBeanList.get(0).insetId, a.smartRefreshLayout_characterList,
                a.recyclerView_characterList, () -> a.classificationListAdapter.getItem(0).insetId, row -> Screens.texts(row).get(0));

        Screens.tap(Screens.row(a.recyclerView_characterClassification, "魔法师"));
        Backend.await(() -> Screens.later() && !Screens.texts(a.recyclerView_characterList).contains("布丁")
                && Screens.texts(a.recyclerView_characterList).contains("艾琳"));

        Screens.tap(Screens.row(a.recyclerView_characterList, "艾琳"));
        Intent art = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistDetailsActivity.class.getName(), art.getComponent().getClassName());
        // One of 艾琳's illustrations (another test may have published a newer one).
        synchronized (server.store()) {
            assertEquals("艾琳", server.store().insets.get(Integer.parseInt(art.getStringExtra("insetId"))).roleName);
        }
    }
}
