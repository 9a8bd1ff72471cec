package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.network.user.request.UserAddChapterInfoRequest;
import com.jaltevan.orangecat.ui.user.activity.work.UserChapterPublishActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkChapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * An author publishes a chapter of a serialized work from its chapter list: the server holds it for
 * review, and the list shows it as under review beside the published ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPublishTest {

    @Test
    public void publishedChapterIsListedUnderReview() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        SocialLogin.login(RuntimeEnvironment.getApplication(), "13800000002");
        // The work's chapter list, as the works page opens it: the published chapters, none under review.
        UserWorkChapterActivity list = Robolectric.buildActivity(UserWorkChapterActivity.class,
                new Intent().putExtra("bookId", "104")).setup().get();
        View root = list.getWindow().getDecorView();
        List<String> published = new ArrayList<>();
        String text = "便利店的夜班总在凌晨三点最安静" + System.nanoTime() + "。";
        UserAddChapterInfoRequest chapter = new UserAddChapterInfoRequest();
        synchronized (server.store()) {
            for (Store.Volume v : server.store().books.get(104).volumes) {
                for (Store.Chapter c : v.chapters) published.add(c.title);
            }
            chapter.volumeId = "" + server.store().books.get(104).volumes.get(0).volumeId;
        }
        Backend.await(() -> ScreenTexts.of(root).containsAll(published));
        for (String title : published) assertEquals(title, "", label(ScreenTexts.of(root), title));

        // What the upload screen hands on: a new chapter (mode 0) to publish (type 1).
        chapter.bookId = "104";
        chapter.type = 1;
        chapter.title = "收银台下的猫";
        chapter.content = "{\"list\":[{\"blockType\":\"block_normal_text\",\"text\":\"" + text.repeat(20) + "\"}]}";
        chapter.contentType = "0";
        chapter.isFree = "1";
        chapter.wordsCount = "" + text.length() * 20;
        UserChapterPublishActivity publish = Robolectric.buildActivity(UserChapterPublishActivity.class,
                new Intent().putExtra("bookTitle", "便利店里的异能者").putExtra("chapterInfo", chapter)).setup().get();
        publish.findViewById(R.id.textView_commitBtn).performClick();

        Backend.await(() -> publish.userPublishSuccessDialog != null && publish.userPublishSuccessDialog.mDialog.isShowing());
        synchronized (server.store()) {
            Store.Submission sent = server.store().submissions.values().stream()
                    .filter(x -> x.bookId == 104 && "收银台下的猫".equals(x.title)).findFirst().get();
            assertEquals(1, sent.state);
        }
        // The open list reloads on the publish and shows the chapter under review.
        Backend.await(() -> ScreenTexts.of(root).contains("收银台下的猫"));
        assertEquals("审核中", label(ScreenTexts.of(root), "收银台下的猫"));
    }

    /** A row shows the chapter's title, then its review state. */
    private static String label(List<String> shown, String title) {
        return shown.get(shown.indexOf(title) + 1);
    }
}
