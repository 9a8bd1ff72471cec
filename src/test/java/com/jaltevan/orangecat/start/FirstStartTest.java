package com.jaltevan.orangecat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.ui.main.UserSplashActivity;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.user.activity.UserGuideActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSexChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.BackendServer;

/**
 * The first start on a new phone, from the launcher as StartExample walks it: the splash leads to
 * the guide; agreeing to the protocol and allowing the permissions leads to the channel choice, and
 * the picked channel is kept (on the server and in the app) on the way into MainActivity.
 * Declining the protocol closes the guide and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeAndPickChannelEndsInMain() {
        BackendServer server = Backend.use(app);
        UserGuideActivity guide = openGuide();
        tapDialog(R.id.textView_dialogRightBtn);           // the protocol: 同意
        tapDialog(R.id.textView_dialogRightBtn);           // storage: 允许
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);   // the system dialog: allow
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        tapDialog(R.id.textView_dialogRightBtn);           // phone state: 允许

        UserSexChoiceActivity choice = Robolectric.buildActivity(UserSexChoiceActivity.class, next(guide, UserSexChoiceActivity.class)).setup().get();
        tap(choice.findViewById(R.id.imageView_girlChoice));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(choice, MainActivity.class)).setup().get();

        assertFalse(main.isFinishing());
        assertFalse(MMKVDefaultManager.getInstance().getFirstUserState());
        assertEquals(2, MMKVUserManager.getInstance().getUserPreferenceId());
        synchronized (server.store()) {
            assertEquals(2, server.store().user(MMKVUserManager.getInstance().getUserId()).preferenceId);
        }
    }

    @Test
    public void declineProtocolLeavesTheApp() {
        Backend.use(app);
        UserGuideActivity guide = openGuide();
        tapDialog(R.id.textView_dialogLeftBtn);            // the protocol: 不同意
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(MMKVDefaultManager.getInstance().getFirstUserState());
    }

    /** The launcher on a phone the server has not seen: it registers the visitor, counts down and opens the guide. */
    private UserGuideActivity openGuide() {
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "first-start-" + System.nanoTime());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class, launch).setup().get();
        Backend.await(() -> !"0".equals(MMKVUserManager.getInstance().getUserId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, next(splash, UserGuideActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return guide;
    }

    /** The next screen the activity opens (the system's permission screen it asked for is the host's part). */
    private static Intent next(android.app.Activity from, Class<?> expected) {
        Intent[] opened = new Intent[1];
        Backend.await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null) opened[0] = i;
            return opened[0] != null;
        });
        Intent intent = opened[0];
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A button of the dialog showing on top. */
    private static void tapDialog(int button) {
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.clicksOn();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
