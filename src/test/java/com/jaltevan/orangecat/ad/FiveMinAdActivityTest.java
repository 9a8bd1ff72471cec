package com.jaltevan.orangecat.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jaltevan.orangecat.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The five-minute ad break: the app's start watches for a return after five minutes away, and the
 * break asks the ad stand-ins, which have no ad, and so closes by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FiveMinAdActivityTest {

    @Test
    public void opensOnReturnAfterFiveMinutesAway() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        screen.resume();
        assertEquals(FiveMinAdActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closesWhenNoAdComes() {
        FiveMinAdActivity activity = Robolectric.buildActivity(FiveMinAdActivity.class).setup().get();
        Backend.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
