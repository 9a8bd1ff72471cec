/*
 * Logs a fixed phone user in, opens the creator centre and taps four of its entries in turn,
 * checking that each opens the expected screen with the expected "type" extra. assertOpens takes
 * the started intent off the shadow's queue, so each check sees only what its own tap opened. For
 * the new-work entry, the expected -1 equals getIntExtra's default, so it passes when that intent
 * carries no type extra or carries -1.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.UserWorkCenterActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserIllustrationManageActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkIncomeActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPersonalInfoActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The creator centre is a menu: its entries open the works manager, the income, the creator
 * profile (each for the author, type 0) and the new-work form.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWorkCenterActivityTest {

    @Test
    public void entriesOpenTheirScreens() {
        Backend.use(RuntimeEnvironment.getApplication());
        SocialLogin.login(RuntimeEnvironment.getApplication(), "13666660005");
        UserWorkCenterActivity a = Robolectric.buildActivity(UserWorkCenterActivity.class).setup().get();

        assertOpens(a, R.id.textView_workTitle1, UserIllustrationManageActivity.class, 0);
        assertOpens(a, R.id.imageView_workIcon2, UserWorkIncomeActivity.class, 0);
        assertOpens(a, R.id.textView_workTitle3, UserWorkPersonalInfoActivity.class, 0);
        assertOpens(a, R.id.textView_workCreatBtn, UserWorkPublishActivity.class, -1);
    }

    /**
     * entry is the view id to tap, screen the activity expected to open, and type the expected
     * "type" extra, where -1 also matches an absent extra.
     */
    private static void assertOpens(UserWorkCenterActivity a, int entry, Class<?> screen, int type) {
        a.findViewById(entry).performClick();
        // ButterKnife lets the next tap through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap opened nothing, next is null and the getComponent call below fails the test
        // with an exception.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("type", -1));
    }
}
