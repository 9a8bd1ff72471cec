/*
 * Covers two server-filled lists and the page each row opens. Topics must appear newest first, and
 * a tapped topic starts a page with its title and a share URL. Writers are matched to store users
 * by their name, which must belong to someone with at least one book, and a tap opens that user's
 * home with their id. Each list is read only after the looper has been advanced past the refresh
 * layout's load animation.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.PopuplarWritersActivity;
import com.jaltevan.orangecat.ui.libraries.activity.SpecialTopicActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/** The special topics list and the popular writers list, each from the server, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class TopicsAndWritersTest {

    @Test
    public void specialTopicsNewestFirstAndOpenTheirPage() {
        Backend.use(RuntimeEnvironment.getApplication());
        SpecialTopicActivity a = Robolectric.buildActivity(SpecialTopicActivity.class).setup().get();
        // The later() call advances the looper 100 ms on each check, which lets the refresh
        // layout's animation start the load.
        Backend.await(() -> Screens.later()
                && Screens.texts(a.recyclerView_lightFictionSpecial).contains("推理社的第七夜：校园悬疑特辑"));
        List<String> topics = Screens.texts(a.recyclerView_lightFictionSpecial);
        // Index 0 and index 1 show that the two known topics lead the flattened texts, in this
        // order.
        assertEquals(0, topics.indexOf("夏天读什么：樱花、雨和便利店"));
        assertEquals(1, topics.indexOf("推理社的第七夜：校园悬疑特辑"));

        Screens.tap(Screens.row(a.recyclerView_lightFictionSpecial, "推理社的第七夜：校园悬疑特辑"));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("推理社的第七夜：校园悬疑特辑", page.getStringExtra("title"));
        // The URL is the failure message, so a mismatch prints what was actually sent.
        assertTrue(page.getStringExtra("webUrl"), page.getStringExtra("webUrl").endsWith("/share/book/103"));
    }

    @Test
    public void popularWritersListedAndOpenTheirHome() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        PopuplarWritersActivity a = Robolectric.buildActivity(PopuplarWritersActivity.class).setup().get();
        Backend.await(() -> Screens.later() && !Screens.texts(a.recyclerView_popuplarWriters).isEmpty());
        // The first text in the list is taken as the first writer's user name.
        String first = Screens.texts(a.recyclerView_popuplarWriters).get(0);
        String id;
        synchronized (server.store()) {
            Store.User writer = server.store().users.values().stream()
                    .filter(u -> first.equals(u.userName)).findFirst().get();
            id = String.valueOf(writer.userId);
            // A listed writer must be the author of at least one stored book.
            assertTrue(first + " has no book", server.store().books.values().stream().anyMatch(b -> b.authorId == writer.userId));
        }

        Screens.tap(Screens.row(a.recyclerView_popuplarWriters, first));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPersonalHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home page receives the user id as a string extra.
        assertEquals(id, home.getStringExtra("mUserId"));
    }
}
