/*
 * Logs in, opens account and safety, and waits for the bound phone and id to show. It then signs
 * out through the two-button dialog and waits until a new user id is stored. The test checks that
 * the device is no longer logged in and that the server holds no session for the old user.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.ui.user.activity.setting.UserAccountSafetyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * Account and safety shows the account's id and bound phone; signing out there (confirmed in the
 * dialog) ends the server session and the device falls back to its guest account.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLogoutTest {

    private static final String PHONE = "13800138006";

    @Test
    public void signOutEndsSession() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        int me;
        synchronized (server.store()) {
            me = server.store().userByPhone(PHONE).userId;
        }

        UserAccountSafetyActivity a = Robolectric.buildActivity(UserAccountSafetyActivity.class).setup().get();
        // The account info loads asynchronously, so the phone is awaited before the id is
        // compared.
        Backend.await(() -> PHONE.equals(a.textViewUserPhone.getText().toString()));
        assertEquals(String.valueOf(me), a.textViewUserId.getText().toString());

        TextView signOut = a.findViewById(R.id.textView_signOutBtn);
        assertEquals("退出登录", signOut.getText().toString());
        signOut.performClick();
        // Clicks bound by ButterKnife are debounced until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog's text is checked before its right button confirms.
        assertEquals("确定要退出登录吗？", a.baseTwoBtnDialog.textViewDialogContent.getText().toString());
        a.baseTwoBtnDialog.textViewDialogRightBtn.performClick();
        // The screen finishes right after confirming, without waiting for the server.
        assertTrue(a.isFinishing());
        // Waits until the stored id is no longer "0", meaning a new id has been saved after
        // sign-out.
        Backend.await(() -> !"0".equals(MMKVUserManager.getInstance().getUserId()));

        assertFalse(MMKVUserManager.getInstance().isUserLogin());
        // The stored id differs from the signed-out user's.
        assertNotEquals(String.valueOf(me), MMKVUserManager.getInstance().getUserId());
        synchronized (server.store()) {
            // The server keeps no session for the old user.
            assertTrue(server.store().sessions.values().stream().noneMatch(s -> s.userId == me));
        }
    }
}
