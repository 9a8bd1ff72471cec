package com.jaltevan.orangecat.ad;

import static org.junit.Assert.assertTrue;

import com.jaltevan.orangecat.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five-minute ad break asks the ad stand-ins, which have no ad, and so closes by itself. */
@RunWith(RobolectricTestRunner.class)
public class FiveMinAdActivityTest {

    @Test
    public void closesWhenNoAdComes() {
        FiveMinAdActivity activity = Robolectric.buildActivity(FiveMinAdActivity.class).setup().get();
        Backend.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
