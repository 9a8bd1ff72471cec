/*
 * Opens the online reader on book 101 and asks for auto-read from the page menu. With no video
 * available, it expects a toast saying so and auto-read staying off. It then fires the video
 * reward on the helper while the activity is paused, and checks that auto-read is on after resume.
 * Auto-read must turn off again once the configured number of minutes has passed on the main
 * looper.
 */
package com.jaltevan.orangecat.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Auto-read in the online reader is earned with a reward video; the ad stand-ins have none to show. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAutoReadTest {

    @Test
    public void autoReadWithoutVideoIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        Backend.use(context);
        Intent intent = new Intent(context, ReaderBookActivity.class)
                .putExtra("book_id", "101").putExtra("from_type", "BookDetailsActivity").putExtra("content_id", "")
                .putExtra("isJoinShelf", false).putExtra("order", "1").putExtra("auto_ai_listen", "")
                .putExtra("auto_read_book", "false").putExtra("position", 0);
        // The controller is kept, not just the activity, so the test can pause and resume the
        // activity later.
        ActivityController<ReaderBookActivity> controller = Robolectric.buildActivity(ReaderBookActivity.class, intent).setup();
        ReaderBookActivity activity = controller.get();
        // The menu only works on a finished, loaded page.
        Backend.await(() -> activity.pageLoader.getCurPage() != null && activity.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH);

        // A tap in the middle of the page opens the menu, which holds the auto-read button.
        View page = activity.mPageView;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the page's centre make a tap; the centre is the point that opens the
        // menu.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        // The auto-read button sits in the menu bar, so the bar must be showing before the click.
        Backend.await(activity::isReadBarShowing);
        activity.findViewById(R.id.read_tv_auto_read).performClick();

        // The toast may come after the click returns, so the test waits for it before reading its
        // text.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无可观看的视频，无法开启自动阅读", ShadowToast.getTextOfLatestToast());
        // With no video, the refusal must leave auto-read off.
        assertFalse(activity.autoReadHelper.isStarted());

        // A watched video (its reward fired here) starts auto-read back in the reader; the reward's minutes end it.
        controller.pause();
        // The reward is fired between pause and resume, as it would be while a video covers the
        // reader. Auto-read then starts once the reader comes back to the front.
        activity.autoReadHelper.rewardWatched("101");
        controller.resume();
        assertTrue(activity.autoReadHelper.isStarted());
        // Advances the main looper by as many minutes as MMKVDefaultManager's
        // getAutoReadNumChapterNum returns. Auto-read must be stopped by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(MMKVDefaultManager.getInstance().getAutoReadNumChapterNum()));
        assertFalse(activity.autoReadHelper.isStarted());
    }
}
