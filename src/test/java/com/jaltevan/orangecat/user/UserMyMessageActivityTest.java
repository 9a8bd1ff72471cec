/*
 * Logs in a phone number, opens the messages screen and switches to the notices tab. It then waits
 * until that tab's fragment exists, has a view and has listed at least one row, and checks that
 * the first row's text starts with the welcome greeting. The helper notices searches the fragment
 * manager on each call, and gives null until the fragment and its view exist.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserMyMessageActivity;
import com.jaltevan.orangecat.ui.user.fragment.UserMyMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the notices tab lists the server's welcome notice to a newly registered user. */
@RunWith(RobolectricTestRunner.class)
public class UserMyMessageActivityTest {

    @Test
    public void noticesTabShowsWelcomeNotice() {
        UserLogin.login(Backend.use(ApplicationContext.context()), "13800138007");

        UserMyMessageActivity a = Robolectric.buildActivity(UserMyMessageActivity.class).setup().get();
        a.findViewById(R.id.textView_notice).performClick();
        // notices is checked for null first because the tab's fragment may not exist yet, or may
        // have no view, when the wait starts.
        Backend.await(() -> notices(a) != null && notices(a).recyclerViewBaseList.getChildCount() > 0);

        TextView first = notices(a).recyclerViewBaseList.getChildAt(0).findViewById(R.id.textView_messageContent);
        // The row's text is also passed as the failure message, so a failing run shows what was
        // listed.
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("欢迎来到"));
    }

    private static UserMyMessageFragment notices(UserMyMessageActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Of the fragments of this class, the one with mAction 4 is taken as the notices
            // tab's, and one that has no view yet is passed over.
            if (f instanceof UserMyMessageFragment && ((UserMyMessageFragment) f).mAction == 4 && f.getView() != null) {
                return (UserMyMessageFragment) f;
            }
        }
        return null;
    }
}
