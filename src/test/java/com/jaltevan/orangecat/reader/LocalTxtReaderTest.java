/*
 * Writes a two-chapter UTF-8 text file into the app's files directory and opens it in the local
 * reader. The intent carries the same extras the shelf passes for a local book. The test waits for
 * the page loader to yield a current page, then checks the chapter split and the first page's
 * text. The next-chapter button must then move the reader to the second chapter's text.
 */
package com.jaltevan.orangecat.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;


import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.LocalTxtBookReaderActivity;
import com.jaltevan.orangecat.ui.readercore.page.TxtPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An imported TXT file opens in the local reader, split into its chapters, and the next-chapter button turns to the second. */
@RunWith(RobolectricTestRunner.class)
public class LocalTxtReaderTest {

    @Test
    public void readsChaptersOfTxtFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Backend.use(context);
        File txt = new File(context.getFilesDir(), "雨夜.txt");
        // Each chapter starts on a line of its own with a heading of the form "第…章 title", and the
        // file holds two of them.
        String text = "第一章 初到\n" + "小镇的雨下了整整三天，河水漫过了石桥。\n"
                + "第二章 夜行\n" + "灯笼在风里摇晃，她沿着河岸一直走到天亮。\n";
        // Written as UTF-8 bytes so the reader decodes the Chinese text from the file itself.
        Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));

        // As the shelf opens a local book (BookShelfFragment.localBookOneClick).
        Intent intent = new Intent(context, LocalTxtBookReaderActivity.class);
        intent.putExtra("book_path", txt.getAbsolutePath());
        // A double read progress of 0.0 opens the book at its start.
        intent.putExtra("book_read_spend", 0.0);
        intent.putExtra("book_type", "txt");
        LocalTxtBookReaderActivity activity =
                Robolectric.buildActivity(LocalTxtBookReaderActivity.class, intent).setup().get();

        // The loader and its page both appear only after the file has been read, so both are
        // checked for null.
        Backend.await(() -> activity.getPageLoader() != null && activity.getPageLoader().getCurPage() != null);
        TxtPage page = activity.getPageLoader().getCurPage();
        // Chapter indexes start at 1 here, so the first chapter is 1.
        assertEquals(1, page.getChapterIndex());
        assertEquals("第一章 初到", page.getTitle());
        assertTrue(String.valueOf(page.getTextList()), String.join("", page.getTextList()).contains("小镇的雨"));
        assertEquals(2, activity.getBookData().getChapterCount());
        // The second entry of the chapter list, at index 1, holds "1" as its last_content_id.
        assertEquals("1", activity.getBookData().getChapterList().get(1).last_content_id);

        activity.findViewById(R.id.local_read_tv_next_chapter).performClick();
        // The turn to the next chapter happens on a later looper turn, so the test waits for index
        // 2.
        Backend.await(() -> {
            TxtPage p = activity.getPageLoader().getCurPage();
            return p != null && p.getChapterIndex() == 2;
        });
        page = activity.getPageLoader().getCurPage();
        assertTrue(page.getTitle(), page.getTitle().contains("夜行"));
        assertTrue(String.join("", page.getTextList()).contains("灯笼在风里摇晃"));
    }
}
