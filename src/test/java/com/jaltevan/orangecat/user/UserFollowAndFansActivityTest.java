/*
 * Logs in, reads the names of the followed users from the stub store, and opens the follow page on
 * the follows tab. It then narrows the list by typing names and unfollows the one remaining row.
 * Finally it checks the server's follow list and the row's button text. The store is read under
 * its lock because server threads change it, and the UI is polled with Backend.await because lists
 * load asynchronously.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserFollowAndFansActivity;
import com.jaltevan.orangecat.ui.user.fragment.UserFollowFansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Follows: the follow page lists the users the server says are followed; unfollowing one found by
 * name there reaches the server, and the filtered row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFollowAndFansActivityTest {

    private static final String PHONE = "13800000007";

    @Test
    public void listsFollowsAndUnfollows() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        Store.User me;
        // This is the expected set of names, taken from the server before any screen runs.
        List<String> followed = new ArrayList<>();
        synchronized (server.store()) {
            me = server.store().userByPhone(PHONE);
            // follows holds user ids; each is mapped to a display name through the store's users.
            for (int id : me.follows) followed.add(server.store().users.get(id).userName);
        }

        // As the user centre opens it for its own follows.
        Intent intent = new Intent(ApplicationContext.context(), UserFollowAndFansActivity.class)
                .putExtra("pos", 0).putExtra("userName", me.userName).putExtra("user_id", String.valueOf(me.userId));
        // The extras match what the follows() helper relies on: pos 0 is paired with the fragment
        // whose mAction is 0.
        UserFollowAndFansActivity a = Robolectric.buildActivity(UserFollowAndFansActivity.class, intent).setup().get();
        // Waits for the fragment's view and for one row per followed user. getChildCount counts
        // laid-out rows, so this holds only while every row fits on screen. Reading row 1 next
        // requires the account to follow at least two users.
        Backend.await(() -> follows(a) != null && follows(a).recyclerViewFollowFragment.getChildCount() == followed.size());

        // The second row, found by typing its name after the first row's: the filtered list's one row.
        String firstName = shownName(a);
        String name = ((TextView) follows(a).recyclerViewFollowFragment.getChildAt(1).findViewById(R.id.textView_userName)).getText().toString();
        assertTrue(name, followed.contains(name));
        // Filtering by the first row's name first means the later filter by the second name
        // changes an already filtered list.
        a.editTextInputUserName.setText(firstName);
        Backend.await(() -> follows(a).recyclerViewFollowFragment.getChildCount() == 1);
        a.editTextInputUserName.setText(name);
        // The name is checked too, because a count of one alone would already hold for the first
        // filter's result.
        Backend.await(() -> follows(a).recyclerViewFollowFragment.getChildCount() == 1 && name.equals(shownName(a)));
        // On an already followed user, this button unfollows.
        follows(a).recyclerViewFollowFragment.getChildAt(0).findViewById(R.id.textView_followBtn).performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                // me.follows is read again under the lock on each poll, until it is one shorter
                // than at the start.
                return me.follows.size() == followed.size() - 1;
            }
        });
        synchronized (server.store()) {
            // No user still followed carries the unfollowed name.
            for (int id : me.follows) assertFalse(server.store().users.get(id).userName.equals(name));
        }
        // The list stays filtered, its one row showing the new state.
        Backend.await(() -> "关注".equals(((TextView) follows(a).recyclerViewFollowFragment.getChildAt(0).findViewById(R.id.textView_followBtn)).getText().toString()));
        assertEquals(1, follows(a).recyclerViewFollowFragment.getChildCount());
        assertEquals(name, shownName(a));
    }

    /**
     * Reads the name shown in the first row; follows(a) must be non-null and have at least one
     * row.
     */
    private static String shownName(UserFollowAndFansActivity a) {
        return ((TextView) follows(a).recyclerViewFollowFragment.getChildAt(0).findViewById(R.id.textView_userName)).getText().toString();
    }

    /**
     * Returns the first fragment in the manager's order that is the follows kind (mAction 0) and
     * already has a view. It returns null before that view exists, which the await conditions
     * check first.
     */
    private static UserFollowFansFragment follows(UserFollowAndFansActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFollowFansFragment && ((UserFollowFansFragment) f).mAction == 0 && f.getView() != null) {
                return (UserFollowFansFragment) f;
            }
        }
        return null;
    }
}
