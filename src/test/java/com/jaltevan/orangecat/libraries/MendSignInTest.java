package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.ui.libraries.activity.SignInActivity;
import com.jaltevan.orangecat.ui.libraries.dialog.LibrariesRetroactiveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubserver.BackendServer;

/**
 * Make-up sign-in (补签): a user with a sign-in card picks yesterday, a missed day of this week, in
 * the make-up dialog; the server records the day as made up and takes the card.
 */
@RunWith(RobolectricTestRunner.class)
public class MendSignInTest {

    @Test
    public void missedDayIsMadeUpWithACard() {
        TimeZone was = TimeZone.getDefault();
        TimeZone.setDefault(notMonday());
        try {
            BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
            int uid = Backend.logIn(RuntimeEnvironment.getApplication(), "13912340017");
            synchronized (server.store()) {
                server.store().users.get(uid).signCard = 1;
            }
            LocalDate yesterday = LocalDate.now().minusDays(1);
            SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
            Backend.await(() -> "补签卡：1张".contentEquals(a.textView_signCard.getText()));

            Screens.tap(a.textView_retroactiveBtn);
            LibrariesRetroactiveDialog dialog = a.librariesRetroactiveDialog;
            int day = yesterday.getDayOfWeek().getValue() - 1;
            RecyclerView grid = day < 4 ? dialog.rv_sign : dialog.rv_sign_two;
            Backend.await(() -> grid.getChildCount() > day % 4);
            Screens.tap(grid.getChildAt(day % 4));
            assertEquals("使用1张补签卡", dialog.use_retroactive_code.getText().toString());
            Screens.tap(dialog.dialogRightBtn);

            Backend.await(() -> "补签卡：0张".contentEquals(a.textView_signCard.getText()));
            assertFalse(dialog.isShowing());
            synchronized (server.store()) {
                assertEquals(Boolean.TRUE, server.store().signs.get(String.valueOf(uid)).get(yesterday));
                assertEquals(0, server.store().users.get(uid).signCard);
            }
        } finally {
            TimeZone.setDefault(was);
        }
    }

    /**
     * A zone where today is not Monday (so yesterday is a missed day of this week, on the app's
     * clock and the server's alike) and midnight is more than an hour away. One always exists
     * among the whole-hour offsets.
     */
    private static TimeZone notMonday() {
        List<ZoneId> zones = new ArrayList<>();
        zones.add(ZoneId.systemDefault());
        for (int h = -12; h <= 14; h++) zones.add(ZoneOffset.ofHours(h));
        for (ZoneId z : zones) {
            LocalDateTime t = LocalDateTime.now(z);
            if (t.getDayOfWeek() != DayOfWeek.MONDAY && t.getHour() >= 1 && t.getHour() < 23) {
                return TimeZone.getTimeZone(z);
            }
        }
        throw new AssertionError("no zone away from Monday");
    }
}
