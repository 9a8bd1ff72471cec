/*
 * Logs in and counts the user's entries in the store's wallet history that have a nonzero recharge
 * id, requiring at least one. It opens the wallet records and waits until the recharge fragment's
 * adapter data and its laid-out rows both equal that count. The helper recharges gives null until
 * the fragment with mAction 0 exists and has a view.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserWalletRecordActivity;
import com.jaltevan.orangecat.ui.user.fragment.UserWalletRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Wallet records: the recharge page lists the user's paid recharges the server holds. */
@RunWith(RobolectricTestRunner.class)
public class UserWalletRecordActivityTest {

    private static final String PHONE = "13800000008";

    @Test
    public void rechargePageListsPaidRecharges() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);
        long paid;
        synchronized (server.store()) {
            int me = server.store().userByPhone(PHONE).userId;
            // Entries with recharge id 0 are left out, so only recharges are counted; count()
            // gives a long, which is compared directly with the int sizes.
            paid = server.store().wallet.history.stream().filter(p -> p.userId == me && p.rechargeId != 0).count();
        }

        // With a count of 0 the wait below would pass on an empty list, so at least one seeded
        // recharge is required.
        assertTrue("the seed gives this user a paid recharge", paid > 0);

        UserWalletRecordActivity a = Robolectric.buildActivity(UserWalletRecordActivity.class).setup().get();
        // Both the data and the child views are checked, so every recharge must also be drawn as a
        // row.
        Backend.await(() -> recharges(a) != null && recharges(a).userWalletRecordQuickAdapter.getData().size() == paid
                && recharges(a).recyclerViewBaseList.getChildCount() == paid);
    }

    private static UserWalletRecordFragment recharges(UserWalletRecordActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fragment with mAction 0 is taken as the recharge page; one without a view is
            // passed over.
            if (f instanceof UserWalletRecordFragment && ((UserWalletRecordFragment) f).mAction == 0 && f.getView() != null) {
                return (UserWalletRecordFragment) f;
            }
        }
        return null;
    }
}
