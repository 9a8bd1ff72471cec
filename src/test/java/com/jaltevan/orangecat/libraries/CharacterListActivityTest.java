package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterListActivity;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.BackendServer;

/** Characters: the server's hot tags filter its characters; a character opens its illustration, after a pull too; the search icon opens book search. */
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

        // The search icon reports where search was opened, then opens the shelf's book search.
        a.findViewById(R.id.right_part).performClick();
        assertEquals(ShelfImportBookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log ->
                log.msg.startsWith("event UM_Event_SearchClick") && log.msg.contains("UM_Key_SearchLocation=renwu_list")));
    }
}
