package com.jaltevan.orangecat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Logs a user in through UserLoginActivity as a person would: types the phone, asks for the SMS
 * code, drags the puzzle slider to the gap (its x is in store().puzzles), types the code the
 * stand-in issued and taps login. Shared by the tests that need a logged-in user; the stand-in sends
 * a phone one code a minute, so each test uses its own phone.
 */
public final class UserLogin {

    private UserLogin() {
    }

    /** Logs in with the phone and returns the finished login screen's controller. */
    public static ActivityController<UserLoginActivity> login(BackendServer server, String phone) {
        ActivityController<UserLoginActivity> c = Robolectric.buildActivity(UserLoginActivity.class).setup();
        UserLoginActivity a = c.get();
        ((EditText) a.findViewById(R.id.editText_input_mobile)).setText(phone);
        a.findViewById(R.id.textView_sendCode).performClick();
        solvePuzzle(server, a);
        ((EditText) a.findViewById(R.id.editText_input_code)).setText(issuedCode(server, phone));
        a.findViewById(R.id.textView_loginBtn).performClick();
        Backend.await(() -> {
            synchronized (server.store()) {
                Store.User u = server.store().userByPhone(phone);
                // The profile fetched after the login is kept too, so that no answer of this login
                // lands in a later test.
                return u != null && MMKVUserManager.getInstance().isUserLogin()
                        && String.valueOf(u.userId).equals(MMKVUserManager.getInstance().getUserId())
                        && phone.equals(MMKVUserManager.getInstance().getUserPhone());
            }
        });
        return c;
    }

    /** Solves the slider puzzle the screen has just opened, which then asks for a code. */
    public static void solvePuzzle(BackendServer server, FragmentActivity a) {
        Backend.await(() -> puzzle(a) != null && puzzle(a).requireView().findViewById(R.id.control).isEnabled());
        dragToGap(server, puzzle(a));
        Backend.await(() -> puzzle(a) == null);
    }

    /** The code the stand-in issued for the phone (its answer also names it). */
    public static String issuedCode(BackendServer server, String phone) {
        synchronized (server.store()) {
            Store.SmsCode sms = server.store().codes.get(phone);
            if (sms == null) throw new AssertionError("no code was issued for " + phone);
            return sms.code;
        }
    }

    static DialogFragment puzzle(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && f.getView() != null) return (DialogFragment) f;
        }
        return null;
    }

    /** Moves the slider so the piece's left margin lands on the gap shown, as a drag would. */
    static void dragToGap(BackendServer server, DialogFragment d) {
        View root = d.requireView();
        SeekBar bar = root.findViewById(R.id.control);
        int gap;
        synchronized (server.store()) {
            gap = server.store().puzzles.get(UserUtils.getDeviceId()).x;
        }
        ImageView bg = root.findViewById(R.id.puzzle_bg);
        if (root.findViewById(R.id.customEmptyView_puzzleLayout).isShown()) throw new AssertionError("the puzzle is covered");
        // The gap is in the picture's pixels; the screen shows the picture across puzzle_bg.
        float scale = bg.getWidth() / (float) ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth();
        int travel = bg.getWidth() - bg.getPaddingLeft() - bg.getPaddingRight()
                - root.findViewById(R.id.puzzle_block).getWidth();
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(Math.round(gap * scale * bar.getMax() / travel));
        l.onStopTrackingTouch(bar);
    }
}
