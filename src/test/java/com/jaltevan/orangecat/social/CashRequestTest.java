package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserCashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * An author with income and a bound WeChat account asks to cash out part of the balance: the
 * request is held by the server and the screen shows the balance left.
 */
@RunWith(RobolectricTestRunner.class)
public class CashRequestTest {

    @Test
    public void cashRequestIsTakenFromTheBalance() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        int me = Integer.parseInt(SocialLogin.login(RuntimeEnvironment.getApplication(), "13800000001"));
        double balance;
        synchronized (server.store()) {
            balance = server.store().balance(me);
        }
        // What the income screen passes: the account balance it read.
        UserCashActivity activity = Robolectric.buildActivity(UserCashActivity.class,
                new Intent().putExtra("account_balance", String.format(Locale.US, "%.2f", balance))).setup().get();

        // More than the balance is refused on the screen.
        activity.editTextInputCashNum.setText(String.format(Locale.US, "%.2f", balance + 1));
        activity.findViewById(R.id.textView_cashBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.userCrashDialog);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已超过可提现的金额"));

        activity.editTextInputCashNum.setText("2");
        activity.findViewById(R.id.textView_cashBtn).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.userCrashDialog.mDialog.findViewById(R.id.textView_wxBtn).performClick();

        Backend.await(() -> cash(server, me) != null);
        Store.Cash c = cash(server, me);
        assertEquals(2.0, c.rmb, 1e-9);
        assertEquals(0, c.channel);
        String left = String.format(Locale.US, "%.2f", balance - 2);
        Backend.await(() -> left.equals(activity.editTextInputCashNum.getText().toString()));
        assertEquals(left, activity.editTextInputCashNum.getText().toString());
    }

    private static Store.Cash cash(BackendServer server, int me) {
        synchronized (server.store()) {
            for (Store.Cash c : server.store().cashes) {
                if (c.userId == me) return c;
            }
        }
        return null;
    }
}
