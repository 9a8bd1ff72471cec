package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterListActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.Store;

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
        Store.Inset gone;
        synchronized (server.store()) {
            gone = server.store().insets.remove((int) a.getDynamicListByTagBeanList.get(0).insetId);
        }
        try {
            Screens.pull(a.smartRefreshLayout_characterList);
            Backend.await(() -> Screens.later() && a.classificationListAdapter.getItem(0).insetId != gone.insetId
                    && a.smartRefreshLayout_characterList.getState() == RefreshState.None && Screens.later());
            String first = Screens.texts(a.recyclerView_characterList.getChildAt(0)).get(0);
            Screens.tap(a.recyclerView_characterList.getChildAt(0));
            String id = shadowOf(a).getNextStartedActivity().getStringExtra("insetId");
            synchronized (server.store()) {
                assertEquals(first, server.store().insets.get(Integer.parseInt(id)).roleName);
            }
        } finally {
            synchronized (server.store()) {
                server.store().insets.put(gone.insetId, gone);
            }
        }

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
