/*
 * Logs in, types a new nickname on the profile screen, and confirms it. Once the screen finishes,
 * the test checks under the store's lock that the server holds the new name for this phone's user.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.setting.UserModifiedDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Editing the profile: a new nickname typed and confirmed is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserModifiedDataActivityTest {

    @Test
    public void newNicknameReachesServer() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, "13800138002");

        UserModifiedDataActivity a = Robolectric.buildActivity(UserModifiedDataActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editText_input_userName)).setText("橘猫新名");
        a.findViewById(R.id.textView_confirmBtn).performClick();
        // Finishing marks the update as answered, so the store can then be checked.
        Backend.await(a::isFinishing);

        synchronized (server.store()) {
            assertEquals("橘猫新名", server.store().userByPhone("13800138002").userName);
        }
    }
}
