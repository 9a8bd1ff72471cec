/*
 * Logs in, fills the feedback form's description, QQ and phone fields, and submits it. Once the
 * screen finishes, the test finds this user's feedback in the stub store and checks that each
 * field arrived unchanged.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.UserLogin;
import com.jaltevan.orangecat.ui.user.activity.UserHelpFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.Store;

/** Help and feedback: a described problem with contact details is submitted to the server under the user. */
@RunWith(RobolectricTestRunner.class)
public class UserHelpFeedBackActivityTest {

    @Test
    public void submittedFeedbackReachesServer() {
        BackendServer server = Backend.use(ApplicationContext.context());
        UserLogin.login(server, "13800138004");

        UserHelpFeedBackActivity a = Robolectric.buildActivity(UserHelpFeedBackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editText_input_questionDes)).setText("翻页时偶尔会卡住");
        ((EditText) a.findViewById(R.id.editText_input_qq)).setText("123456789");
        ((EditText) a.findViewById(R.id.editText_input_mobile)).setText("13800138004");
        a.findViewById(R.id.textView_commitText).performClick();
        // The screen finishing marks the submission as answered.
        Backend.await(a::isFinishing);

        synchronized (server.store()) {
            int me = server.store().userByPhone("13800138004").userId;
            // This takes the first feedback recorded for this user id; get() throws if there is
            // none, which fails the test.
            Store.Feedback f = server.store().feedbacks.stream().filter(x -> x.userId == me).findFirst().get();
            assertEquals("翻页时偶尔会卡住", f.content);
            assertEquals("123456789", f.qq);
            assertEquals("13800138004", f.telephone);
        }
    }
}
