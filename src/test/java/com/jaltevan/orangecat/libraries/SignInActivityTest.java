/*
 * Signs a freshly logged-in user in for today. It checks the button label, its enabled state and
 * the streak text before and after the tap. Last, it reads the server's record for that user under
 * the store's lock.
 */
package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.BackendServer;

/** Daily sign-in: a new user signs in once today; the server keeps the day and the button turns off. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signsInOnceToday() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // The user's id is the key of their sign-in record on the server, looked up as a string
        // below.
        int uid = Backend.logIn(RuntimeEnvironment.getApplication(), "13912340007");
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The label is awaited first because the page fills from the server after setup.
        Backend.await(() -> "立即签到".contentEquals(a.textView_signBtn.getText()));
        assertEquals("已连续签到0天", a.textView_signDayNum.getText().toString());
        assertTrue(a.textView_signBtn.isEnabled());

        Screens.tap(a.textView_signBtn);
        // The disabled button and the streak of 1 are checked only once this label shows.
        Backend.await(() -> "今日已签到".contentEquals(a.textView_signBtn.getText()));
        assertFalse(a.textView_signBtn.isEnabled());
        assertEquals("已连续签到1天", a.textView_signDayNum.getText().toString());
        synchronized (server.store()) {
            // LocalDate.now() uses the default zone, and the server's record is keyed by that same
            // date.
            assertTrue(server.store().signs.get(String.valueOf(uid)).containsKey(LocalDate.now()));
        }
    }
}
