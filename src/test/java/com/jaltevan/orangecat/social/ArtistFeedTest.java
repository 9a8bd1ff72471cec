package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.artist.fragment.ArtistFragment;
import com.jaltevan.orangecat.ui.artist.fragment.ArtistRecommendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The illustration tab opens on the recommend feed: the server's artworks, each opening its details,
 * where a like shows back on that artwork's row, however its page was opened; after it the feed pages
 * on to hold every artwork once.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistFeedTest {

    private BackendServer server;
    private List<Integer> added = List.of();

    @Test
    public void recommendFeedListsArtworksAndOpensOne() {
        server = Backend.use(RuntimeEnvironment.getApplication());
        SocialLogin.login(RuntimeEnvironment.getApplication());
        // Fifteen more artworks, so that the feed has a second page.
        added = Backend.addInsets(server, 15, "新插画");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArtistFragment tab = new ArtistFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(1, tab.viewPagerArtistHome.getCurrentItem());
        ArtistRecommendFragment feed = (ArtistRecommendFragment) tab.artistFragmentPagerAdapter.getItem(1);
        RecyclerView list = feed.recyclerViewRecommend;
        Backend.await(() -> list.getChildCount() > 0);
        // What the server held when it answered (a review due since may have published more).
        Map<String, Integer> artworks = new HashMap<>();
        synchronized (server.store()) {
            for (Store.Inset i : server.store().insets.values()) artworks.put(i.insetTitle, i.insetId);
        }

        assertEquals(Math.min(20, artworks.size()), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.imageView_artistTitle)).getText().toString();
            assertTrue(title, artworks.containsKey(title));
        }
        View first = list.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.imageView_artistTitle)).getText().toString();
        first.findViewById(R.id.constraintLayout_artist_item).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ArtistDetailsActivity.class.getName(), open.getComponent().getClassName());
        ArtistRecommendBean bean = (ArtistRecommendBean) open.getSerializableExtra("mDetailsHeadBean");
        assertEquals((int) artworks.get(title), bean.getInsetId());

        // A like on the details page shows in the feed row with the count the page shows.
        ArtistDetailsActivity details = Robolectric.buildActivity(ArtistDetailsActivity.class, open).setup().get();
        Backend.await(() -> details.mDetailsHeadBean != null && !details.imageViewDynamicLike.isSelected());
        details.findViewById(R.id.imageView_dynamic_like).performClick();
        Backend.await(() -> details.imageViewDynamicLike.isSelected());
        assertEquals(details.textViewLikeNum.getText().toString(),
                likes(list, 0) + "人点赞");

        // A like on the page of the second row's artwork, opened by its id (as a push or a banner
        // opens it), shows on that row; the first keeps its own count.
        CharSequence firstLikes = likes(list, 0);
        ArtistDetailsActivity byId = Robolectric.buildActivity(ArtistDetailsActivity.class,
                new Intent().putExtra("insetId", feed.mRecommendList.get(1).getInsetId() + "")).setup().get();
        Backend.await(() -> byId.mDetailsHeadBean != null && !byId.imageViewDynamicLike.isSelected());
        byId.findViewById(R.id.imageView_dynamic_like).performClick();
        Backend.await(() -> byId.imageViewDynamicLike.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(byId.textViewLikeNum.getText().toString(), likes(list, 1) + "人点赞");
        assertEquals(firstLikes, likes(list, 0));

        // Pulled up to its end after the like, the feed holds every artwork once.
        DynamicFeedTest.pullUpToEnd(feed.smartRefreshLayoutBaseList, feed.artistRecommendQuickAdapter.getData(), feed.mTotal, ArtistRecommendBean::getInsetId);
    }

    private static CharSequence likes(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.imageView_artistLikeNum)).getText();
    }

    @After
    public void removeAdded() {
        synchronized (server.store()) {
            for (int id : added) server.store().insets.remove(id);
        }
    }
}
