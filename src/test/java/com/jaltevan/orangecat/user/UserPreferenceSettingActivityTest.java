/*
 * Logs in, opens the preference screen, waits for at least two category rows and records the
 * category ids of the first two list items. It taps the picture of each of those rows and then
 * finish. Once the activity is finishing, it compares the ticked ids, as sets, with the user's
 * readHobby list in the store.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.setting.UserPreferenceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.BackendServer;

/** Reading preferences: the liked categories ticked on the screen are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceSettingActivityTest {

    private static final String PHONE = "13800138009";

    @Test
    public void tickedCategoriesAreSaved() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, PHONE);

        UserPreferenceSettingActivity a = Robolectric.buildActivity(UserPreferenceSettingActivity.class).setup().get();
        // At least two rows are needed because the loop taps children 0 and 1.
        Backend.await(() -> a.recyclerViewPreferenceSetting.getChildCount() >= 2);
        // The ids come from mList on the assumption that child i shows item i, which holds while
        // the list is not scrolled.
        List<Integer> ticked = Arrays.asList(a.mList.get(0).getCategoryId(), a.mList.get(1).getCategoryId());
        for (int i = 0; i < 2; i++) {
            a.recyclerViewPreferenceSetting.getChildAt(i).findViewById(R.id.frameLayout_preferencePic).performClick();
            // the list is drawn again after each tick
            shadowOf(Looper.getMainLooper()).idle();
        }
        a.findViewById(R.id.textView_finishBtn).performClick();
        // The store is read only after the screen has started to close following the finish tap.
        Backend.await(a::isFinishing);

        synchronized (server.store()) {
            // Sets are compared, so the order of the saved ids and any repeats do not matter.
            assertEquals(new HashSet<>(ticked), new HashSet<>(server.store().userByPhone(PHONE).readHobby));
        }
    }
}
