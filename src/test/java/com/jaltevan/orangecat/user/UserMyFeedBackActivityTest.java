/*
 * Logs a phone number in against the server from Backend.use, sends one feedback message from the
 * conversation screen, and then checks three things in order. First the list must show the
 * message, then the store must hold a feedback row with that user id and text, and last the input
 * box must be empty. The helper asked reads only the visible own-question rows among the
 * recycler's current children.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.UserMyFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * My feedback: a message typed and sent on the conversation screen is stored on the server under
 * the user, and the list, read again from the server, shows it as the user's own question.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMyFeedBackActivityTest {

    private static final String PHONE = "13666660002";

    @Test
    public void sentFeedbackIsListed() {
        BackendServer server = Backend.use(ApplicationContext.context());
        // logIn returns the server's user id, which is later matched against the stored feedback's
        // userId.
        int me = Backend.logIn(ApplicationContext.context(), PHONE);

        UserMyFeedBackActivity a = Robolectric.buildActivity(UserMyFeedBackActivity.class).setup().get();
        a.editTextReplyContent.setText("书架同步后少了两本书");
        a.findViewById(R.id.imageView_sendMessage).performClick();
        // The send does not finish at once, so the test waits until the redrawn list contains the
        // text.
        Backend.await(() -> asked(a.recyclerViewFeedback).contains("书架同步后少了两本书"));

        // The feedback list is read while holding the store's lock, so the read does not
        // interleave with code that changes the store under the same lock.
        synchronized (server.store()) {
            assertTrue(server.store().feedbacks.stream()
                    .anyMatch(f -> f.userId == me && "书架同步后少了两本书".equals(f.content)));
        }
        // An emptied box shows the screen reset its input after the send.
        assertEquals("", a.editTextReplyContent.getText().toString());
    }

    /** The user's questions the list shows. */
    private static List<String> asked(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children that are currently laid out are read, so a row scrolled off screen would
        // not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.relativeLayout_my_ask_view);
            // Rows without a visible own-question layout are skipped, so other rows add nothing to
            // the result.
            if (row != null && row.getVisibility() == View.VISIBLE) {
                out.add(((TextView) row.findViewById(R.id.textView_user_ask_content)).getText().toString());
            }
        }
        return out;
    }
}
