/*
 * Opens the creator profile screen with type 0 and submits it filled in. Then it refreshes the
 * stored user info so that the profile counts as submitted. A second screen, opened with the same
 * intent, must show the edit label and the values from the store. Changing one field and saving
 * must update the store and leave the other fields unchanged. The second open depends on the
 * stored submitted flag, so the refresh must come before it.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The creator profile: a first submission is held by the server; opened again, the form shows
 * what the server holds, and an edit saved there reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorProfileTest {

    @Test
    public void profileIsSubmittedReadBackAndEdited() {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        int me = Integer.parseInt(SocialLogin.login(app));
        // The work centre opens the profile with type 0 (author).
        Intent open = new Intent().putExtra("type", 0);

        UserWorkPersonalInfoActivity first = Robolectric.buildActivity(UserWorkPersonalInfoActivity.class, open).setup().get();
        // A profile not yet submitted shows the submit label; after submission, the screen shows
        // the save-changes label instead.
        assertEquals("提交", first.textViewRightBtn.getText().toString());
        first.editTextInputRealName.setText("沈知秋");
        first.editTextInputMobile.setText("13912345678");
        first.editTextInputEmail.setText("zhiqiu@example.com");
        first.editTextInputQq.setText("20230915");
        first.editTextInputDes.setText("写悬疑短篇。");
        first.textViewRightBtn.performClick();
        Backend.await(first::isFinishing);
        // The screen finishing is taken as the signal that the submission reached the server
        // before the store is read.
        assertEquals("沈知秋", creator(server, me).realName);

        // The user centre refreshes the stored user info, which marks the profile as submitted.
        UserHttpClient.getInstance().saveMyUserInfo(app, 0);
        Backend.await(() -> MMKVUserManager.getInstance().getUserIsSubmitAuthor() == 1);

        shadowOf(Looper.getMainLooper()).idle();
        Backend.clicksOn();
        UserWorkPersonalInfoActivity again = Robolectric.buildActivity(UserWorkPersonalInfoActivity.class, open).setup().get();
        assertEquals("保存修改", again.textViewRightBtn.getText().toString());
        // The form's fields are filled once the server's profile arrives, so the test waits for
        // the name before checking the other fields.
        Backend.await(() -> "沈知秋".equals(again.editTextInputRealName.getText().toString()));
        assertEquals("zhiqiu@example.com", again.editTextInputEmail.getText().toString());
        assertEquals("写悬疑短篇。", again.editTextInputDes.getText().toString());

        again.editTextInputQq.setText("88886666");
        again.textViewRightBtn.performClick();
        Backend.await(again::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Checks the changed QQ field together with an unchanged one, so an edit that dropped the
        // other fields would fail.
        assertEquals("88886666", creator(server, me).qq);
        assertEquals("沈知秋", creator(server, me).realName);
    }

    /**
     * Reads the first creator entry of the user under the store's lock. It throws if the user is
     * missing or has no creator entry.
     */
    private static Store.CreatorInfo creator(BackendServer server, int me) {
        synchronized (server.store()) {
            return server.store().users.get(me).creator.get(0);
        }
    }
}
