/*
 * Opens the details page for artwork 2001 after a social login, likes it, and checks that the
 * count rises by one. A second, new instance of the page then loads the same artwork from the
 * server and must show the like already set and the same count. open waits until the artwork's
 * data has been loaded before returning the page.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Liking an artwork on its details page is kept by the server: the page opened again shows it liked. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkLikeTest {

    @Test
    public void likeIsKept() {
        Backend.use(RuntimeEnvironment.getApplication());
        SocialLogin.login(RuntimeEnvironment.getApplication());
        ArtistDetailsActivity page = open();
        // The artwork must start out not liked, or the count check below would not hold.
        assertFalse(page.imageViewDynamicLike.isSelected());
        int before = page.mDetailsHeadBean.getLikeNum();

        page.findViewById(R.id.imageView_dynamic_like).performClick();
        Backend.await(() -> page.imageViewDynamicLike.isSelected());
        // For example, a count of 5 before the like must read "6人点赞" afterwards.
        assertEquals((before + 1) + "人点赞", page.textViewLikeNum.getText().toString());

        ArtistDetailsActivity again = open();
        assertTrue(again.imageViewDynamicLike.isSelected());
        assertEquals((before + 1) + "人点赞", again.textViewLikeNum.getText().toString());
    }

    private static ArtistDetailsActivity open() {
        ArtistDetailsActivity page = Robolectric.buildActivity(ArtistDetailsActivity.class,
                new Intent().putExtra("insetId", "2001")).setup().get();
        Backend.await(() -> page.mDetailsHeadBean != null);
        return page;
    }
}
