/*
 * Logs in, opens push settings and waits for four rows. It checks that the last row's check starts
 * selected, taps it, and waits for it to show unselected. A freshly built second activity must
 * then show the reminder off while imageViewPushSettingCheck stays selected. The helper reminder
 * looks the check up again on each call rather than keeping a view.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.setting.UserPushSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push settings: switching off the sign-in reminder is saved, so the screen opened again shows it off. */
@RunWith(RobolectricTestRunner.class)
public class UserPushSettingActivityTest {

    @Test
    public void switchedOffReminderIsSaved() {
        UserLogin.login(Backend.use(ApplicationContext.context()), "13800138005");

        UserPushSettingActivity a = Robolectric.buildActivity(UserPushSettingActivity.class).setup().get();
        // Four rows must exist first, because reminder reads the child at index 3.
        Backend.await(() -> a.linearLayoutPushSettingBottomLayout.getChildCount() == 4);
        assertTrue(reminder(a).isSelected());
        reminder(a).performClick();
        // The row count is checked along with the state, so reminder is not called while fewer
        // than four rows exist.
        Backend.await(() -> a.linearLayoutPushSettingBottomLayout.getChildCount() == 4 && !reminder(a).isSelected());

        UserPushSettingActivity again = Robolectric.buildActivity(UserPushSettingActivity.class).setup().get();
        Backend.await(() -> again.linearLayoutPushSettingBottomLayout.getChildCount() == 4);
        assertFalse(reminder(again).isSelected());
        // The other switch is still on, so only the reminder changed.
        assertTrue(again.imageViewPushSettingCheck.isSelected());
    }

    /** The check of the last row, the daily sign-in reminder. */
    private static View reminder(UserPushSettingActivity a) {
        LinearLayout rows = a.linearLayoutPushSettingBottomLayout;
        // Index 3 is the fourth and last row, which ties the helper to that row order.
        return rows.getChildAt(3).findViewById(R.id.imageView_setting_check);
    }
}
