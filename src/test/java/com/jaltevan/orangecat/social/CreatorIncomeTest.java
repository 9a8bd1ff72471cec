package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserAccountBalanceDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserRewardDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.internal.disposables.ListCompositeDisposable;
import stubserver.BackendServer;

/**
 * A creator's income screen shows the balance the server holds; its two detail screens list the
 * cash request under review and this year's monthly gift income.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorIncomeTest {

    @Test
    public void incomeBalanceAndDetailsComeFromTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        int me = Integer.parseInt(SocialLogin.login(app, "13800000005"));
        cashOut(app, 1);

        // The illustrator centre opens the income screen with type 1.
        UserWorkIncomeActivity income = Robolectric.buildActivity(UserWorkIncomeActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        String balance;
        synchronized (server.store()) {
            balance = String.format(Locale.ROOT, "%.2f", server.store().balance(me));
        }
        Backend.await(() -> balance.equals(income.textViewAccountNum.getText().toString()));

        income.findViewById(R.id.relativeLayout_accountDetails).performClick();
        UserAccountBalanceDetailsActivity details = Robolectric.buildActivity(UserAccountBalanceDetailsActivity.class,
                shadowOf(income).getNextStartedActivity()).setup().get();
        Backend.await(() -> ScreenTexts.of(details.recyclerViewBalanceDetails).contains("提现1元"));
        List<String> rows = ScreenTexts.of(details.recyclerViewBalanceDetails);
        assertEquals("审核中", rows.get(rows.indexOf("提现1元") + 2));

        shadowOf(Looper.getMainLooper()).idle();
        Backend.clicksOn();
        income.findViewById(R.id.relativeLayout_rewardDetails).performClick();
        UserRewardDetailsActivity rewards = Robolectric.buildActivity(UserRewardDetailsActivity.class,
                shadowOf(income).getNextStartedActivity()).setup().get();
        // Gift income of this year, a row per month, newest first.
        TreeMap<String, Double> months = new TreeMap<>(Comparator.reverseOrder());
        synchronized (server.store()) {
            for (double[] e : server.store().income(me)) {
                LocalDate d = Instant.ofEpochMilli((long) e[0]).atZone(ZoneId.systemDefault()).toLocalDate();
                if (d.getYear() == LocalDate.now().getYear()) months.merge(d.toString().substring(0, 7), e[1], Double::sum);
            }
        }
        List<String> expected = new ArrayList<>();
        months.forEach((month, yuan) -> {
            expected.add("打赏收入" + Math.floor(yuan * 100 + 1e-6) / 100 + "元");
            expected.add(month);
        });
        Backend.await(() -> rewards.mList != null && rewards.recyclerViewRewardDetails.getChildCount() == months.size());
        assertEquals(expected, ScreenTexts.of(rewards.recyclerViewRewardDetails));
        assertEquals(months.isEmpty(), rewards.textViewRewardIncomeEmpty.isShown());
    }

    /** A cash request to the bound Alipay account, as the cash screen sends it. */
    private static void cashOut(Context app, double yuan) {
        Object[] got = new Object[1];
        UserHttpClient.getInstance().applyCrash(app, new ListCompositeDisposable(), new SubscriberListener<Object>() {
            @Override
            public void onSuccessful(Object result, int code, Map<String, String> parm, int total) {
                got[0] = result;
            }

            @Override
            public void onFail(String msg, int code, Map<String, String> parm) {
                got[0] = msg;
            }
        }, false, yuan, 1);
        Backend.await(() -> got[0] != null);
    }
}
