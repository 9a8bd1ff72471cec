package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.BackendServer;
import stubserver.Store;

/** Login by phone and SMS code: the server opens a session for the phone's account and the app keeps its id. */
@RunWith(RobolectricTestRunner.class)
// A dense screen, so the puzzle is shown at another scale than the picture's.
@Config(qualifiers = "xxhdpi")
public class UserLoginActivityTest {

    @Test
    public void logsInWithPhoneAndSmsCode() {
        BackendServer server = Backend.use(ApplicationContext.context());
        String countdown = UserLogin.login(server, "13800138001").get().textViewSendCode.getText().toString();
        assertTrue(countdown, countdown.matches("重新发送\\d+s"));

        String id = MMKVUserManager.getInstance().getUserId();
        synchronized (server.store()) {
            Store.User u = server.store().userByPhone("13800138001");
            assertEquals(String.valueOf(u.userId), id);
            assertTrue(server.store().sessions.values().stream().anyMatch(s -> s.userId == u.userId));
        }
    }
}
