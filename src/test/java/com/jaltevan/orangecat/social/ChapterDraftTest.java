/*
 * Logs in, creates a work for the new user and opens the chapter upload screen with that work's id
 * and title in the intent. It fills in the chapter title and the rich editor, then clicks the
 * second right-hand button. It then reads the stub server's store for a draft of that book and
 * checks the draft's title and content. Last, it checks that the screen finishes and what the
 * latest toast says.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.work.UserUploadChapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

/** A chapter written in the rich editor and kept as a draft is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChapterDraftTest {

    @Test
    public void draftIsSavedOnTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        String me = SocialLogin.login(app);
        String bookId = SocialLogin.newWork(app, "灯塔守夜人" + me);

        UserUploadChapterActivity activity = Robolectric.buildActivity(UserUploadChapterActivity.class,
                new Intent().putExtra("bookId", bookId).putExtra("bookTitle", "灯塔守夜人" + me)).setup().get();
        activity.editTextInputChapterTitle.setText("第一夜");
        activity.editorChapterContent.getText().append("海风把灯罩吹得嗡嗡作响。");
        activity.findViewById(R.id.textView_rightBtn2).performClick();

        // The save happens off the test thread, so the test waits here until the store holds a
        // draft for the book, and only then reads it.
        Backend.await(() -> draft(server, bookId) != null);
        Store.Draft d = draft(server, bookId);
        assertEquals("第一夜", d.title);
        // Passing the stored content as the message puts the whole text in the failure report.
        assertTrue(d.content, d.content.contains("海风把灯罩吹得嗡嗡作响。"));
        Backend.await(activity::isFinishing);
        assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans every draft under the store's lock. It compares each draft's book id as text with
     * bookId and returns the first match, or null when there is none.
     */
    private static Store.Draft draft(BackendServer server, String bookId) {
        synchronized (server.store()) {
            for (Store.Draft d : server.store().drafts.values()) {
                if (String.valueOf(d.bookId).equals(bookId)) return d;
            }
        }
        return null;
    }
}
