/*
 * Logs in, copies the user id from the store, opens the VIP center and waits for its plans. It
 * taps open-VIP and then the dialog's publish button, and waits for an order for this user and for
 * a payment result. It then checks the order's type, plan id and state, and that the screen still
 * shows no membership. Last it reopens the dialog with a friend's name the server does not know
 * and waits for the server's refusal as a toast.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserVipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

/** Buying VIP: the chosen plan becomes an order on the server, which stays unpaid as the pay stand-in declines. */
@RunWith(RobolectricTestRunner.class)
public class UserVipCenterActivityTest {

    @Test
    public void orderIsCreatedAndStaysUnpaid() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, "13800138003");
        int me;
        synchronized (server.store()) {
            me = server.store().userByPhone("13800138003").userId;
        }

        UserVipCenterActivity a = Robolectric.buildActivity(UserVipCenterActivity.class).setup().get();
        Backend.await(() -> a.vipChargeQuickAdapter.getData().size() > 0);
        a.findViewById(R.id.textView_openVipBtn).performClick();
        // The dialog field is set only after the tap, so the test waits before using it.
        Backend.await(() -> a.userChargeBottomDialog != null);
        a.userChargeBottomDialog.getTextViewPublishBtn().performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                return server.store().orders.stream().anyMatch(o -> o.userId == me);
            }
        });
        // The pay stand-in answers on its own thread; its answer is not a payment.
        Backend.await(() -> a.mPaymentHelper.result != null);
        // Any resultStatus other than "9000" counts as no payment here.
        assertNotEquals("9000", a.mPaymentHelper.result.get("resultStatus"));

        synchronized (server.store()) {
            Store.Order o = server.store().orders.stream().filter(x -> x.userId == me).findFirst().get();
            // A VIP plan makes type 1, against type 2 for the wallet's coin charge.
            assertEquals(1, o.orderType);
            // The order must carry the id of the plan the screen had checked.
            assertEquals((int) a.mCheckBean.getVipId(), o.vipId);
            assertEquals(0, o.state);
        }
        // No success dialog, the not-a-member text and a screen still open together show that
        // nothing was granted.
        assertTrue(a.userVipChargeSuccessDialog == null);
        assertEquals("您还不是会员", a.textViewVipState.getText().toString());
        assertFalse(a.isFinishing());

        // VIP for a friend the server does not know: the screen shows the server's refusal.
        a.findViewById(R.id.textView_openVipBtn).performClick();
        // No wait is needed this time because the dialog field was already set during the first
        // purchase.
        a.userChargeBottomDialog.getEditTextInputUserName().setText("无此好友");
        a.userChargeBottomDialog.getTextViewPublishBtn().performClick();
        // The toast must match the server's message exactly, with the name inside the quotes.
        Backend.await(() -> "用户「无此好友」不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
