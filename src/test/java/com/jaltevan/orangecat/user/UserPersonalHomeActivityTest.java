/*
 * Logs in as one user, reads the author's name from the store by id, and opens the author's home
 * with that id passed as a string extra. It waits for the name, a followType of "0" and the fans
 * text, and then parses the fan count. After the follow tap it waits first for the store to list
 * the author among the user's follows, then for the fans text to rise by one.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.Store;

/** Another user's home: it shows their name and fans; following them there reaches the server and adds a fan. */
@RunWith(RobolectricTestRunner.class)
public class UserPersonalHomeActivityTest {

    private static final String PHONE = "13800138010";
    /**
     * The seeded store must hold a user under this id, or reading its name fails.
     */
    private static final int AUTHOR = 10001;

    @Test
    public void showsUserAndFollows() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        String name;
        synchronized (server.store()) {
            name = server.store().users.get(AUTHOR).userName;
        }

        Intent intent = new Intent(ApplicationContext.context(), UserPersonalHomeActivity.class)
                .putExtra("mUserId", String.valueOf(AUTHOR));
        UserPersonalHomeActivity a = Robolectric.buildActivity(UserPersonalHomeActivity.class, intent).setup().get();
        // The fan count is read only after the name, followType "0" and the fans prefix are all
        // shown.
        Backend.await(() -> name.equals(a.textViewUserName.getText().toString()) && "0".equals(a.followType)
                && a.textViewUserFans.getText().toString().startsWith("粉丝："));
        // A writer's home: the works tab beside the dynamics.
        assertEquals("作品", a.textViewWork.getText().toString());
        // substring(3) drops the three-character "粉丝：" prefix, so "粉丝：12" gives 12.
        int fans = Integer.parseInt(a.textViewUserFans.getText().toString().substring(3));

        a.textViewFollowBtn.performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                return server.store().userByPhone(PHONE).follows.contains(AUTHOR);
            }
        });
        // The expected text is built the same way, so 12 must become "粉丝：13".
        Backend.await(() -> ("粉丝：" + (fans + 1)).equals(a.textViewUserFans.getText().toString()));
    }
}
