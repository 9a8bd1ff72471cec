/*
 * Logs in and opens the details page of dynamic 3002, waiting until its header bean has loaded. It
 * opens the comment dialog, types a comment and taps send. It then finds the comment in the store
 * by author and text and checks its dynamic id and type. Last, it waits until the first pager
 * page, the comment list fragment, shows the text in one of its rows.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.Store;

/** A comment written on a dynamic's details page reaches the server and shows in its comment list. */
@RunWith(RobolectricTestRunner.class)
public class DynamicCommentTest {

    @Test
    public void commentIsPostedAndListed() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        String me = SocialLogin.login(RuntimeEnvironment.getApplication());
        DynamicDetailsActivity activity = Robolectric.buildActivity(DynamicDetailsActivity.class,
                new Intent().putExtra("dynamicId", "3002")).setup().get();
        // The header bean loads asynchronously and is null until it arrives; its id is compared as
        // a string.
        Backend.await(() -> activity.mDetailsHeadBean != null);
        assertEquals("3002", activity.mDetailsHeadBean.getDynamicId() + "");

        activity.findViewById(R.id.textView_dynamic_details_comment).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.mPublishCommentBottomDialog.editTextPublishComment.setText("樱花坡道的结尾我也哭了");
        // The send button lives in the dialog's own view tree, not the activity's, so it is looked
        // up there.
        activity.mPublishCommentBottomDialog.mDialog.findViewById(R.id.textView_publishSend).performClick();

        Backend.await(() -> stored(server, me) != null);
        Store.Comment c = stored(server, me);
        assertEquals(3002, c.dynamicId);
        // Type 3 is the value the server stored for a comment posted from this page.
        assertEquals(3, c.commentType);

        // Page 0 of the pager adapter must be the comment fragment, or this cast throws.
        DynamicDetailsCommentFragment page = (DynamicDetailsCommentFragment) activity.dynamicDetailsFragmentPagerAdapter.getItem(0);
        Backend.await(() -> shows(page.recyclerViewBaseList, "樱花坡道的结尾我也哭了"));
        assertTrue(shows(page.recyclerViewBaseList, "樱花坡道的结尾我也哭了"));
    }

    /**
     * Scans all comments under the store's lock for one with this user's id and exactly this text;
     * returns null until one is stored.
     */
    private static Store.Comment stored(BackendServer server, String me) {
        synchronized (server.store()) {
            for (Store.Comment c : server.store().comments.values()) {
                if (String.valueOf(c.userId).equals(me) && "樱花坡道的结尾我也哭了".equals(c.content)) return c;
            }
        }
        return null;
    }

    /**
     * Checks only the rows that are currently laid out, and skips any row without a comment
     * content view.
     */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.textView_commentContent);
            if (t != null && text.equals(t.getText().toString())) return true;
        }
        return false;
    }
}
