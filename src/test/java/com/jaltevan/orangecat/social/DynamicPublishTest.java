/*
 * Drives the publish screen end to end against the stub backend. It opens the linked-book search
 * through a start-for-result, types a query, presses Enter and taps the first hit. It then hands
 * the search screen's result code and intent back to the publish screen by hand, because the two
 * activities are built separately and Robolectric does not pass results between them. Last, it
 * enters text, taps the right-hand button and polls the server's store until a dynamic owned by
 * the logged-in user appears.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPublishActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicRelationBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.BackendServer;
import stubserver.Store;

/** A dynamic with text and a book found through the linked-book search is published on the server. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishTest {

    @Test
    public void textAndLinkedBookArePublished() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // The login returns the user id as a string; it is parsed so it can be compared with
        // Store.Dynamic.userId.
        int me = Integer.parseInt(SocialLogin.login(RuntimeEnvironment.getApplication()));
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(publish);

        publish.findViewById(R.id.textView_relationBook).performClick();
        // Taking the start-for-result intent confirms the tap asked for the search, and keeps the
        // request needed later by receiveResult.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        DynamicRelationBookActivity search = Robolectric.buildActivity(DynamicRelationBookActivity.class, asked.intent).setup().get();
        search.editTextInputBook.setText("樱花坡道");
        search.editTextInputBook.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search answers asynchronously, so the test polls until the list has laid out at
        // least one row.
        Backend.await(() -> search.recyclerViewBookSearch.getChildCount() > 0);
        search.recyclerViewBookSearch.getChildAt(0).findViewById(R.id.relativeLayout_searchBookItem).performClick();
        // Idling the main looper runs the work the row's click posted, so the search screen has
        // set its result before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity searched = shadowOf(search);
        // Passing asked.intent pairs the result with the original request, so the publish screen
        // treats it as the answer to its linked-book search.
        shadow.receiveResult(asked.intent, searched.getResultCode(), searched.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        publish.editTextInputDynamic.setText("重读了一遍，还是在台阶那里停住了。");
        publish.findViewById(R.id.textView_rightBtn).performClick();

        Backend.await(() -> mine(server, me) != null);
        Store.Dynamic d = mine(server, me);
        assertEquals("重读了一遍，还是在台阶那里停住了。", d.dynamicText);
        assertEquals(105, d.bookId);
    }

    /**
     * Returns the first dynamic in the store whose userId matches, or null; with several,
     * whichever the map yields first wins. The scan holds the store's monitor, the same lock every
     * read of the store in these tests takes.
     */
    private static Store.Dynamic mine(BackendServer server, int me) {
        synchronized (server.store()) {
            for (Store.Dynamic d : server.store().dynamics.values()) {
                if (d.userId == me) return d;
            }
        }
        return null;
    }
}
