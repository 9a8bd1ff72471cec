/*
 * Opens the reading settings without logging in or setting up Backend, notes the auto-subscribe
 * check's state and taps it. It then builds a second activity and expects the check flipped, with
 * the hint text shown only if the check was off before the tap.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.setting.UserReadSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reading settings: switching auto-subscribe is kept, so the screen opened again shows the new state and its hint. */
@RunWith(RobolectricTestRunner.class)
public class UserReadSettingActivityTest {

    @Test
    public void autoSubscribeSwitchIsKept() {
        UserReadSettingActivity a = Robolectric.buildActivity(UserReadSettingActivity.class).setup().get();
        boolean before = a.imageViewAutoReadCheck.isSelected();
        a.findViewById(R.id.imageView_auto_read_check).performClick();

        // The second activity is built after the tap, so it can only show the new state if the tap
        // stored it.
        UserReadSettingActivity again = Robolectric.buildActivity(UserReadSettingActivity.class).setup().get();
        assertNotEquals(before, again.imageViewAutoReadCheck.isSelected());
        // If before was false, the tap turns the option on and the hint must be VISIBLE; if before
        // was true, it must be GONE.
        assertEquals(before ? View.GONE : View.VISIBLE, again.textViewAutoRead.getVisibility());
    }
}
