package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jaltevan.model.user.MessageBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.PushActivity;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.main.UserSplashActivity;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A tapped push message that names a book, with the app not running: the push screen starts the
 * splash with the message, the splash hands it to the main screen, and the main screen opens the
 * book's details.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @Test
    public void bookMessageOpensTheBookThroughTheSplash() {
        Context app = RuntimeEnvironment.getApplication();
        Backend.use(app);
        // The app has been started before (the splash then leads to the main screen).
        MMKVDefaultManager.getInstance().saveFirstUserState(false);
        // The host's part: the only running task is the one the notification tap opened.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, PushActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));

        // What the push SDK hands in: the message's JSON, its custom part naming type 12 and the book.
        String body = "{\"body\":{\"title\":\"新章节\",\"custom\":\"{\\\"type\\\":12,\\\"classId\\\":\\\"103\\\"}\"}}";
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent().putExtra("body", body)).setup().get();
        assertTrue(push.isFinishing());
        Intent splashIntent = shadowOf(push).getNextStartedActivity();
        assertEquals(UserSplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class, splashIntent).setup().get();
        splash.textViewSplashSkip.performClick();
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && !BookDetailsActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the main screen opened no book details", opened);
        assertEquals("103", opened.getStringExtra("bookId"));
    }
}
