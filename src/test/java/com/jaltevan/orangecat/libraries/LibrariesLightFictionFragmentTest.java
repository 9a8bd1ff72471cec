package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.fragment.LibrariesLightFictionFragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The light-fiction page lists the server's masterpieces (fixed list 5) for the reader's
 * preference: by default the boys' and everyone's books, not the girls'.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesLightFictionFragmentTest {

    @Test
    public void masterpiecesFollowThePreference() {
        Backend.use(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LibrariesLightFictionFragment f = new LibrariesLightFictionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();

        Backend.await(() -> Screens.texts(f.recyclerView_lightFictionMasterpiecesChangeIt).contains("雾港的最后一个魔法师"));
        List<String> shown = Screens.texts(f.recyclerView_lightFictionMasterpiecesChangeIt);
        assertTrue(shown.toString(), shown.contains("第七夜的密室"));
        assertFalse(shown.toString(), shown.contains("樱花坡道的告白练习"));
        assertFalse(shown.toString(), shown.contains("猫咪咖啡馆营业中"));

        // a pull refreshes the page and finishes, so the next pull is taken
        Screens.pull(f.smartRefreshLayout_lightFiction);
        Backend.await(() -> Screens.later() && f.smartRefreshLayout_lightFiction.getState() == RefreshState.None);
    }
}
