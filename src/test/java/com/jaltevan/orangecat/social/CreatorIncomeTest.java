/*
 * Logs in as a fixed account and sends a one-yuan cash request straight through the HTTP client.
 * It opens the income screen with type 1 and checks that it shows the balance held in the store.
 * From there it opens the balance details screen to find the request's review state. Then it opens
 * the reward details screen and compares it with the rows that giftRows builds from the store's
 * income records, first for this year and then for the year before, picked in the year wheel. Each
 * detail screen is built from the intent that the income screen started.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserAccountBalanceDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserRewardDetailsActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import cn.qqtheme.framework.widget.WheelView;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import stubserver.BackendServer;

/**
 * A creator's income screen shows the balance the server holds; its two detail screens list the
 * cash request under review and the monthly gift income of this year or a picked one.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorIncomeTest {

    @Test
    public void incomeBalanceAndDetailsComeFromTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        // The user id is parsed to an int because the store's balance and income methods take an
        // int.
        int me = Integer.parseInt(SocialLogin.login(app, "13800000005"));
        // A cash request of 1 yuan to the bound Alipay account, as the cash screen sends it.
        SocialLogin.answer(l -> UserHttpClient.getInstance().applyCrash(app, new ListCompositeDisposable(), l, false, 1, 1));

        // The illustrator centre opens the income screen with type 1.
        UserWorkIncomeActivity income = Robolectric.buildActivity(UserWorkIncomeActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        String balance;
        synchronized (server.store()) {
            // Read under the store's lock and formatted with two decimals in Locale.ROOT, so the
            // separator is always a dot; a balance of 12.5 becomes "12.50".
            balance = String.format(Locale.ROOT, "%.2f", server.store().balance(me));
        }
        Backend.await(() -> balance.equals(income.textViewAccountNum.getText().toString()));

        income.findViewById(R.id.relativeLayout_accountDetails).performClick();
        UserAccountBalanceDetailsActivity details = Robolectric.buildActivity(UserAccountBalanceDetailsActivity.class,
                shadowOf(income).getNextStartedActivity()).setup().get();
        Backend.await(() -> ScreenTexts.of(details.recyclerViewBalanceDetails).contains("提现1元"));
        List<String> rows = ScreenTexts.of(details.recyclerViewBalanceDetails);
        // In each balance-details row, the review state is the second text after the row's title
        // in ScreenTexts order.
        assertEquals("审核中", rows.get(rows.indexOf("提现1元") + 2));

        // The main looper is run, then Backend.clicksOn is called, before each further click here,
        // as in the other tests.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.clicksOn();
        income.findViewById(R.id.relativeLayout_rewardDetails).performClick();
        UserRewardDetailsActivity rewards = Robolectric.buildActivity(UserRewardDetailsActivity.class,
                shadowOf(income).getNextStartedActivity()).setup().get();
        List<String> expected = giftRows(server, me, LocalDate.now().getYear());
        // Waits for one row per month; giftRows gives two texts per month, so six expected texts
        // mean three child views.
        Backend.await(() -> rewards.mList != null && rewards.recyclerViewRewardDetails.getChildCount() == expected.size() / 2);
        assertEquals(expected, ScreenTexts.of(rewards.recyclerViewRewardDetails));
        // The empty-income view must be shown exactly when the year has no gift income.
        assertEquals(expected.isEmpty(), rewards.textViewRewardIncomeEmpty.isShown());

        // The year picker, one year back and confirmed: that year's list is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        rewards.findViewById(R.id.constraintLayout_yearText).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One DPAD_UP step on the first WheelView in the dialog's tree; the checks below expect
        // the previous year after confirming.
        first(picker, WheelView.class, null).onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        first(picker, TextView.class, "确定").performClick();
        int last = LocalDate.now().getYear() - 1;
        List<String> lastRows = giftRows(server, me, last);
        // The screen is expected to ask for the chosen year as its date, with month and day
        // "10-01".
        Backend.await(() -> (last + "-10-01").equals(rewards.mDate)
                && ScreenTexts.of(rewards.recyclerViewRewardDetails).equals(lastRows));
    }

    /** Gift income of the year, a row per month, newest first, as the server holds it. */
    private static List<String> giftRows(BackendServer server, int me, int year) {
        // The keys are "yyyy-MM" strings of fixed width, so the reversed natural order puts the
        // newest month first.
        TreeMap<String, Double> months = new TreeMap<>(Comparator.reverseOrder());
        synchronized (server.store()) {
            for (double[] e : server.store().income(me)) {
                // Each entry holds epoch milliseconds in e[0] and yuan in e[1]. The date is taken
                // in the system default zone, so month boundaries follow the local clock.
                LocalDate d = Instant.ofEpochMilli((long) e[0]).atZone(ZoneId.systemDefault()).toLocalDate();
                // The first seven characters of "yyyy-MM-dd" give the month key; entries in the
                // same month are summed.
                if (d.getYear() == year) months.merge(d.toString().substring(0, 7), e[1], Double::sum);
            }
        }
        List<String> rows = new ArrayList<>();
        months.forEach((month, yuan) -> {
            // Truncates to cents: 12.345 gives floor(1234.500001) = 1234 and then 12.34. The 1e-6
            // keeps 0.29*100, which is 28.999999999999996, at 29. A whole sum prints as a Double,
            // for example "12.0".
            rows.add("打赏收入" + Math.floor(yuan * 100 + 1e-6) / 100 + "元");
            rows.add(month);
        });
        return rows;
    }

    /**
     * Depth-first, in preorder, it returns the first view of the given type whose text equals
     * text, or any view of that type when text is null. It returns null when nothing matches. A
     * non-null text casts the view to TextView.
     */
    private static View first(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
