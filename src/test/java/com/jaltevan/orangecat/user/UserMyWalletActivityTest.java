/*
 * Logs in, copies the user's id and coin and arch balances out of the store, then opens the wallet
 * and waits until the coin text and the charge list match. It reads the price shown on every
 * charge row and taps charge and the dialog's publish button. It then waits for an order for this
 * user and for the payment helper's result. The order's fields and both balances are checked
 * against the copies taken before the charge. Last, the title's right part must start the record
 * screen.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The wallet shows the server's balances and a VIP's coin prices; a coin charge becomes an order that stays unpaid (the pay
 * stand-in declines), so the balance stays; the title's right text opens the records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UserMyWalletActivityTest {

    private static final String PHONE = "13800000009";

    @Test
    public void showsBalancesAndChargeStaysUnpaid() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        int me;
        String coins;
        String arch;
        // The balances are copied as strings under the store's lock, so later checks compare the
        // text against the state from before any charge.
        synchronized (server.store()) {
            Store.User u = server.store().userByPhone(PHONE);
            me = u.userId;
            coins = String.valueOf(u.coinBalance);
            arch = String.valueOf(u.archBalance);
        }

        UserMyWalletActivity a = Robolectric.buildActivity(UserMyWalletActivity.class).setup().get();
        // Both conditions must hold, so the test does not go on with a balance shown before any
        // charge option has loaded.
        Backend.await(() -> coins.equals(a.textViewMbNum.getText().toString())
                && a.userChargeQuickAdapter.getData().size() > 0);
        assertEquals(arch, a.textViewJqNum.getText().toString());
        // A VIP pays 95%, as money: 6元 costs 5.7元 and 328元 311.6元.
        Backend.await(() -> a.recyclerViewCharge.getChildCount() == a.userChargeQuickAdapter.getData().size());
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < a.recyclerViewCharge.getChildCount(); i++) {
            prices.add(((TextView) a.recyclerViewCharge.getChildAt(i).findViewById(R.id.textView_nowPrice)).getText().toString());
        }
        // The expected texts are the six charges in order at 95%, with one decimal, for example
        // 30元 × 0.95 = 28.5元 and 198元 × 0.95 = 188.1元.
        assertEquals(List.of("5.7元", "28.5元", "64.6元", "121.6元", "188.1元", "311.6元"), prices);

        a.findViewById(R.id.textView_chargeBtn).performClick();
        // Publishing from the bottom dialog is what places the order on the server.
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
            // A coin charge makes type 2, while the VIP test expects type 1 for a plan.
            assertEquals(2, o.orderType);
            assertEquals((int) a.mCheckBean.getRechargeId(), o.rechargeId);
            // State 0 together with the unchanged stored balance shows that the order was left
            // unpaid.
            assertEquals(0, o.state);
            assertEquals(coins, String.valueOf(server.store().userByPhone(PHONE).coinBalance));
        }
        assertEquals(coins, a.textViewMbNum.getText().toString());

        a.findViewById(R.id.right_part).performClick();
        assertEquals(UserWalletRecordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
