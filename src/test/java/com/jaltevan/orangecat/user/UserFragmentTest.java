/*
 * Logs in, reads the user's name, coin balance and id from the stub store, and hosts the user
 * centre tab in a bare activity. It then waits for the labels to show the server's values, and
 * checks the intent the fans entry starts.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserFollowAndFansActivity;
import com.jaltevan.orangecat.ui.user.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.Store;

/** The user centre tab shows the logged-in user's name and balances from the server; its fans entry opens the fans page. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private static final String PHONE = "13800000003";

    @Test
    public void showsUserAndOpensFans() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        String name;
        String coins;
        int id;
        synchronized (server.store()) {
            Store.User u = server.store().userByPhone(PHONE);
            name = u.userName;
            // The label must show the balance exactly as String.valueOf renders it, with no unit
            // or formatting.
            coins = String.valueOf(u.coinBalance);
            id = u.userId;
        }

        // A bare FragmentActivity hosts the tab, so it runs without the main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment tab = new UserFragment();
        // commitNow adds the fragment synchronously, so its views exist right after this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Name and balance arrive from the server asynchronously, so both are polled together.
        Backend.await(() -> name.equals(tab.textViewMineName.getText().toString())
                && coins.equals(tab.textViewMineMbNum.getText().toString()));

        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the login started before
        }
        tab.linearLayoutMineFans.performClick();
        Intent fans = shadowOf(host).getNextStartedActivity();
        assertEquals(UserFollowAndFansActivity.class.getName(), fans.getComponent().getClassName());
        // pos 1 selects the fans tab; the default of -1 makes a missing extra fail.
        assertEquals(1, fans.getIntExtra("pos", -1));
        // user_id travels as a String, not an int.
        assertEquals(String.valueOf(id), fans.getStringExtra("user_id"));
    }
}
