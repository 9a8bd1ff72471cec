/*
 * Runs the app as a device would, with native graphics so views draw real pixels. It launches the
 * manifest's launcher activity and then, for at most twelve steps, settles the looper, captures
 * the screen and taps the right button of each showing dialog. In the same step it grants the
 * latest new permission request, picks the first reading channel when offered, and builds whatever
 * component activity the app started next; component-less intents are system screens and are only
 * printed. If MainActivity is not reached it throws; otherwise it touches the four bottom tabs,
 * capturing after each. Each capture takes the next value of the shared shot counter, so file
 * names follow capture order.
 */
package com.jaltevan.orangecat.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test; `mvn -B test -Pstart` runs it): starts the backend stand-in, points the
 * app at it through MAIN_HOST, launches the manifest's launcher as Android would, lets the splash
 * flow run (no ad from the stand-ins; the first-run protocol dialog is accepted with a tap), follows
 * each screen it opens into MainActivity and taps the four tabs. Each screen is drawn to
 * target/start/NN-Name.png and printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    /**
     * A relative path, so the shots land under target/start of the working directory the run
     * starts in.
     */
    private final File out = new File("target/start");
    /**
     * Incremented before use, so the first file is numbered 01.
     */
    private int shot;
    /**
     * getLastRequestedPermission keeps returning the same request until a new one is made;
     * remembering it stops the same request from being granted and replayed at every step.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend stand-in at " + Backend.use(app).baseUrl());
        out.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // Twelve steps cap the walk, so a screen that never leads on ends the loop and the check
        // below reports it.
        for (int step = 0; step < 12 && !(activity instanceof MainActivity); step++) {
            settle();
            show(activity, null);
            // Iterates over a copy, since a tap can show or dismiss dialogs while the loop runs.
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                // Dismissed dialogs stay in the shown list, so only dialogs still showing are
                // tapped, and a dialog without that button is skipped.
                View agree = dialog.isShowing() ? dialog.findViewById(R.id.textView_dialogRightBtn) : null;
                if (agree != null) {
                    show(activity, dialog);
                    agree.performClick();
                    settle();
                }
            }
            // The host's part: the system permission dialog answers "allow".
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission
                // is reported as granted.
                int[] granted = new int[asked.requestedPermissions.length];
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                settle();
            }
            // The reading channel is the user's pick: take the first.
            View channel = activity.findViewById(R.id.imageView_boyChoice);
            // The channel is tapped only when nothing is already queued, so an app that has moved
            // on gets no extra tap.
            if (channel != null && shadowOf(app).peekNextStartedActivity() == null) {
                channel.performClick();
                settle();
            }
            Intent next;
            // Skips intents without a component; the loop ends with next holding a component
            // intent or null.
            while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() == null) {
                System.out.println("(a system screen the app asked for: " + next.getAction() + ")");
            }
            // If nothing was started, the same activity goes around again on the next step.
            if (next != null) {
                activity = launch(next);
            }
        }
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("MainActivity not reached; last screen " + activity.getClass().getName());
        }
        settle();
        show(activity, null);
        int[] tabs = {R.id.linearLayout_shelf, R.id.linearLayout_dynamic, R.id.linearLayout_mine, R.id.linearLayout_libraries};
        for (int tab : tabs) {
            tap(activity.findViewById(tab));
            settle();
            show(activity, null);
        }
    }

    /** A finger's tap: down and up on the view's centre (the dynamic tab listens to touches). */
    private static void tap(View view) {
        // The coordinates are in the view's own space, which is what dispatchTouchEvent on that
        // view expects.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 50 ms, a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the component named is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets requests answer and timers (the splash countdown) run, as time passes on a device. */
    private void settle() throws InterruptedException {
        // Forty rounds of 250 ms advance the looper ten seconds of simulated time. The 25 ms real
        // sleeps between them, one second in all, give the backend's threads time to answer.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }

    private void show(Activity activity, Dialog dialog) throws Exception {
        View root = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
        // A root that has never been laid out has width 0; it is measured and laid out at
        // 1080×1920 so it draws at phone size, while one already laid out keeps its size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // Math.max keeps both sizes at least 1, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third capture, of a dialog over UserGuideActivity, is written as
        // 03-UserGuideActivity-dialog.png.
        String name = String.format("%02d-%s%s.png", ++shot, activity.getClass().getSimpleName(), dialog != null ? "-dialog" : "");
        try (FileOutputStream stream = new FileOutputStream(new File(out, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(activity.getClass().getName() + (dialog != null ? " (dialog)" : "") + ": " + texts + " -> target/start/" + name);
    }

    /**
     * Skips any view not VISIBLE along with its subtree, and keeps only non-empty texts, with line
     * breaks turned into spaces so each printed text stays on one line. The two checks are
     * separate, so a view that is both a TextView and a ViewGroup adds its own text and then its
     * children's.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
