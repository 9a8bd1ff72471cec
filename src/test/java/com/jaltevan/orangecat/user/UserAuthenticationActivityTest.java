package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.setting.UserAuthenticationActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserLoginOutSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * Identity check before removing the account: a code sent to the bound phone (after the puzzle) is
 * typed in; a wrong code is refused with the server's message and the user stays; the right one
 * removes the account on the server and opens the removal-done screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationActivityTest {

    private static final String PHONE = "13666660001";

    @Test
    public void codeFromOwnPhoneRemovesAccount() {
        BackendServer server = Backend.use(ApplicationContext.context());
        Backend.logIn(ApplicationContext.context(), PHONE);

        UserAuthenticationActivity a = Robolectric.buildActivity(UserAuthenticationActivity.class).setup().get();
        a.textViewGetCode.performClick();
        UserLogin.solvePuzzle(server, a);
        String code = UserLogin.issuedCode(server, PHONE);

        String wrong = (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1);
        a.editTextInputCode.setText(wrong);
        shadowOf(Looper.getMainLooper()).idle();
        a.textViewYzzxBtn.performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        a.editTextInputCode.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        a.textViewYzzxBtn.performClick();
        Backend.await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserLoginOutSuccessActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.store()) {
            assertNull(server.store().userByPhone(PHONE));
        }
        // The app then asks for a visitor account; its answer is awaited here, not in a later test.
        Backend.await(() -> !"0".equals(MMKVUserManager.getInstance().getUserId()));
    }
}
