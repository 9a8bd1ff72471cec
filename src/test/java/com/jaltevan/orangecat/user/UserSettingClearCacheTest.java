/*
 * Writes a 4096-byte file under the chapter cache's text directory and opens settings, waiting for
 * six rows. It checks that the fifth row is the clear-cache row and shows a non-empty size. It
 * then taps that row and the dialog's right button and runs the main looper. After that the file
 * must be gone, the latest toast must report success, and the row's size text must be empty.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Settings, clear cache: the row shows the size of the downloaded chapters; confirming the clear
 * deletes them and the row's size is blanked.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingClearCacheTest {

    @Test
    public void clearingCacheDeletesDownloadedChapters() throws Exception {
        Backend.use(ApplicationContext.context());
        // Any non-empty file under the cache directory gives the row a size to show; 4096 zero
        // bytes are enough, and mkdirs creates the 9001 folder first.
        File chapter = new File(ChapterCacheManager.getInstance().getPathDataTxt(), "9001/1.txt");
        chapter.getParentFile().mkdirs();
        Files.write(chapter.toPath(), new byte[4096]);

        UserSettingActivity a = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        Backend.await(() -> a.recyclerViewSetting.getChildCount() == 6);
        // Index 4 is the fifth row, and the title check confirms it is the clear-cache row before
        // it is used.
        View row = a.recyclerViewSetting.getChildAt(4);
        TextView size = row.findViewById(R.id.textView_cacheNum);
        assertEquals("清理缓存", ((TextView) row.findViewById(R.id.textView_settingTitle)).getText().toString());
        assertEquals(View.VISIBLE, size.getVisibility());
        assertFalse(size.getText().toString().isEmpty());

        row.findViewById(R.id.constraint_setting).performClick();
        // The right button of the two-button dialog confirms the clear.
        a.baseTwoBtnDialog.textViewDialogRightBtn.performClick();
        // Running the main looper's queued work finishes the clearing and the toast before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(chapter.exists());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up again because the list may have rebound its views after the clear.
        assertEquals("", ((TextView) a.recyclerViewSetting.getChildAt(4).findViewById(R.id.textView_cacheNum)).getText().toString());
    }
}
