package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterOfTheActivity;
import com.jaltevan.orangecat.ui.libraries.fragment.LibrariesChoicenessFragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.BackendServer;

/**
 * The library's featured page shows the server's banners and its lists, and refreshes on each pull;
 * a character opens its illustration and 更多角色 the characters page; tapping the first banner
 * jumps (BannerJumpUtils) to the book it names.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesChoicenessFragmentTest {

    @Test
    public void showsBannersAndListsAndJumpsFromABanner() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LibrariesChoicenessFragment f = new LibrariesChoicenessFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();

        // banners.json has three banners for the library's place (positionType 1)
        Backend.await(() -> f.banner_librariesChoiceness.getRealCount() == 3);
        // the wind-vane list is the server's fixed list 17, four at a time
        Backend.await(() -> Screens.texts(f.recyclerViewWindVane).contains("樱花坡道的告白练习"));
        List<String> vane = Screens.texts(f.recyclerViewWindVane);
        assertTrue(vane.toString(), vane.contains("雾港的最后一个魔法师") && vane.contains("青灯照长安"));
        assertEquals(View.VISIBLE, f.relativeLayoutWindVaneView.getVisibility());
        // the popular writers are the server's authors
        Backend.await(() -> Screens.texts(f.recyclerView_popularWriters).containsAll(List.of("林间纸鸢", "白夜行舟", "星屑糖", "雨宫千叶")));

        // a pull refreshes the page and finishes, so the next pull is taken
        Screens.pull(f.smartRefreshLayout_choiceness);
        Backend.await(() -> Screens.later() && f.smartRefreshLayout_choiceness.getState() == RefreshState.None);

        // 人物风云: the server's characters; one opens its illustration, 更多角色 the whole list
        Backend.await(() -> f.recyclerView_characterOfThe.getChildCount() > 0);
        View cell = f.recyclerView_characterOfThe.getChildAt(0);
        String role = Screens.texts(cell).get(0);
        Screens.tap(cell);
        Intent art = shadowOf(host).getNextStartedActivity();
        assertEquals(ArtistDetailsActivity.class.getName(), art.getComponent().getClassName());
        synchronized (server.store()) {
            assertEquals(role, server.store().insets.get(Integer.parseInt(art.getStringExtra("insetId"))).roleName);
        }
        Screens.tap(f.getView().findViewById(R.id.textView_characterOfTheMore));
        assertEquals(CharacterOfTheActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the first banner (book 105), held still
        f.banner_librariesChoiceness.stop().setCurrentItem(f.banner_librariesChoiceness.getStartPosition(), false);
        RecyclerView pages = (RecyclerView) f.banner_librariesChoiceness.getViewPager2().getChildAt(0);
        int current = f.banner_librariesChoiceness.getViewPager2().getCurrentItem();
        Backend.await(() -> pages.findViewHolderForAdapterPosition(current) != null);
        Screens.tap(pages.findViewHolderForAdapterPosition(current).itemView);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("bookId"));
    }
}
