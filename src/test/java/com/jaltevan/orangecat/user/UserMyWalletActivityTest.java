package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserMyWalletActivity;
import com.jaltevan.orangecat.ui.user.activity.UserWalletRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The wallet shows the server's balances; a coin charge becomes an order that stays unpaid (the pay
 * stand-in declines), so the balance stays; the title's right text opens the records.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMyWalletActivityTest {

    private static final String PHONE = "13800000007";

    @Test
    public void showsBalancesAndChargeStaysUnpaid() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        int me;
        String coins;
        String arch;
        synchronized (server.store()) {
            Store.User u = server.store().userByPhone(PHONE);
            me = u.userId;
            coins = String.valueOf(u.coinBalance);
            arch = String.valueOf(u.archBalance);
        }

        UserMyWalletActivity a = Robolectric.buildActivity(UserMyWalletActivity.class).setup().get();
        Backend.await(() -> coins.equals(a.textViewMbNum.getText().toString())
                && a.userChargeQuickAdapter.getData().size() > 0);
        assertEquals(arch, a.textViewJqNum.getText().toString());

        a.findViewById(R.id.textView_chargeBtn).performClick();
        a.userChargeBottomDialog.getTextViewPublishBtn().performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                return server.store().orders.stream().anyMatch(o -> o.userId == me);
            }
        });
        // The pay stand-in answers on its own thread; its answer is not a payment.
        Backend.await(() -> a.mPaymentHelper.result != null);
        assertNotEquals("9000", a.mPaymentHelper.result.get("resultStatus"));
        synchronized (server.store()) {
            Store.Order o = server.store().orders.stream().filter(x -> x.userId == me).findFirst().get();
            assertEquals(2, o.orderType);
            assertEquals((int) a.mCheckBean.getRechargeId(), o.rechargeId);
            assertEquals(0, o.state);
            assertEquals(coins, String.valueOf(server.store().userByPhone(PHONE).coinBalance));
        }
        assertEquals(coins, a.textViewMbNum.getText().toString());

        a.findViewById(R.id.right_part).performClick();
        assertEquals(UserWalletRecordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
