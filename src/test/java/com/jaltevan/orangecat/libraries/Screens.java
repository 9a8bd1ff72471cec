package com.jaltevan.orangecat.libraries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.LongSupplier;

import stubserver.BackendServer;
import stubserver.Store;

/** What these library tests read off the screen. */
final class Screens {

    private Screens() {
    }

    /** The texts of the shown TextViews under a view, in screen order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Taps a view as a user would, after the main looper has caught up. ButterKnife's click
     * listeners take one tap per main-looper turn: a static flag that a task posted on the tap
     * turns back on. A test's end can drop that task from the looper, so the flag is turned back
     * on here as the dropped task would have done.
     */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.clicksOn();
        v.performClick();
    }

    /**
     * Lets 6 s pass on the main looper: each MySmartRefreshLayout ends whatever refresh it shows 6 s
     * after it is built, and a refresh begun just before then is ended before it loads.
     */
    static void pastRefreshTimeout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /** Pulls the view down with a finger as far as the screen allows, and lets go. */
    static void pull(View v) {
        pastRefreshTimeout();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int i = 1; i <= 30; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, i * 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /**
     * Withdraws the illustration on the server and pulls the list's refresh layout; once the list's
     * first item (firstId) is another, a tap on the first row opens the illustration whose role name
     * that row shows (role). The illustration is put back afterwards.
     */
    static void pullAfterWithdrawing(BackendServer server, Activity a, int insetId, SmartRefreshLayout refresh,
                                     RecyclerView list, LongSupplier firstId, Function<View, String> role) {
        Store.Inset gone;
        synchronized (server.store()) {
            gone = server.store().insets.remove(insetId);
        }
        try {
            pull(refresh);
            Backend.await(() -> later() && firstId.getAsLong() != insetId && refresh.getState() == RefreshState.None && later());
            String first = role.apply(list.getChildAt(0));
            tap(list.getChildAt(0));
            String id = shadowOf(a).getNextStartedActivity().getStringExtra("insetId");
            synchronized (server.store()) {
                assertEquals(first, server.store().insets.get(Integer.parseInt(id)).roleName);
            }
        } finally {
            synchronized (server.store()) {
                server.store().insets.put(gone.insetId, gone);
            }
        }
    }

    /**
     * Lets 100 ms pass on the main looper (the refresh layouts start loading from an animation);
     * true, to be used inside a Backend.await condition.
     */
    static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
