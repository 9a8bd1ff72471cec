package com.jaltevan.orangecat.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfLocalFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.BackendServer;
import stubserver.Store;

/** Local import: a TXT file on the phone's storage is listed; checking it and importing puts it among the user's local books on the server. */
@RunWith(RobolectricTestRunner.class)
public class ShelfLocalFileActivityTest {

    @Test
    public void storedTxtIsListedAndImported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        String me = String.valueOf(Backend.logIn(app, "13777770011"));
        File txt = new File(Environment.getExternalStorageDirectory(), "Download/山城旧事.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "第一章 雾起\n山城的雾从江面升起。\n".getBytes(StandardCharsets.UTF_8));

        ShelfLocalFileActivity a = Robolectric.buildActivity(ShelfLocalFileActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView_localFile);
        Backend.await(() -> row(list, "山城旧事.txt") != null);

        row(list, "山城旧事.txt").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = a.findViewById(R.id.textView_importBtn);
        assertEquals("导入书架(1)", button.getText().toString());
        button.performClick();
        Backend.await(a::isFinishing);

        assertEquals("已导入书架", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertTrue(server.store().localBooks.stream().anyMatch((Store.LocalBook b) -> b.actor.equals(me)
                    && b.netName.equals("山城旧事") && b.address.equals(txt.getAbsolutePath())));
        }
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.textView_fileName);
            if (name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
