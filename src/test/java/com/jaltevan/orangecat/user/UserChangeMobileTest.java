/*
 * Logs in on OLD, passes the safety check with the code the stub server issued to OLD, then binds
 * NEW on the change screen with NEW's code, and checks the server's store. The store is shared
 * with server threads, so it is read only under its lock.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.ui.user.activity.setting.UserChangeMobileActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSafetyVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * Changing the bound phone: the safety check by a code sent to the own phone leads to the change
 * screen, where a code sent to the new phone moves the account to it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserChangeMobileTest {

    /**
     * OLD is the phone the account logs in with; afterwards it must map to no user, while NEW must
     * map to the app's saved user.
     */
    private static final String OLD = "13800138008";
    private static final String NEW = "13800138018";

    @Test
    public void safetyCheckThenNewPhoneIsBound() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, OLD);

        UserSafetyVerifyActivity verify = Robolectric.buildActivity(UserSafetyVerifyActivity.class).setup().get();
        verify.findViewById(R.id.textView_sendCode).performClick();
        // The puzzle is solved before the code is read, because issuedCode reads the code the
        // server sent once the request went through.
        UserLogin.solvePuzzle(server, verify);
        ((EditText) verify.findViewById(R.id.editText_input_code)).setText(UserLogin.issuedCode(server, OLD));
        // Pops every intent queued so far, so the next one read is the one the next button starts.
        while (shadowOf(verify).getNextStartedActivity() != null) {
            // what the login started before (its first-login profile screen)
        }
        verify.findViewById(R.id.textView_nextBtn).performClick();
        // The check is answered asynchronously, so the test waits for an intent. peek leaves it
        // queued for the get that follows.
        Backend.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(UserChangeMobileActivity.class.getName(), next.getComponent().getClassName());

        // Built from the verify screen's intent so it keeps whatever extras that screen passed.
        UserChangeMobileActivity change = Robolectric.buildActivity(UserChangeMobileActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.editText_input_mobile)).setText(NEW);
        change.findViewById(R.id.textView_sendCode).performClick();
        UserLogin.solvePuzzle(server, change);
        ((EditText) change.findViewById(R.id.editText_input_code)).setText(UserLogin.issuedCode(server, NEW));
        change.findViewById(R.id.textView_changeBtn).performClick();
        // The change screen finishing is the signal that the change request returned.
        Backend.await(change::isFinishing);

        synchronized (server.store()) {
            assertTrue(server.store().userByPhone(OLD) == null);
            // The app's saved user id must equal the id of the user now bound to NEW.
            assertEquals(String.valueOf(server.store().userByPhone(NEW).userId),
                    MMKVUserManager.getInstance().getUserId());
        }
    }
}
