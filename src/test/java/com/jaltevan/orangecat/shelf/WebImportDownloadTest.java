package com.jaltevan.orangecat.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;
import com.jaltevan.orangecat.ui.shelf.fragment.WebImportFragment;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * A TXT file tapped on the web import page is downloaded into the download list, and the list's
 * button puts it on the user's shelf of local books on the server. The web page itself (an internet
 * search address) is not loaded here; a loopback server in this test plays the site the file is on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebImportDownloadTest {

    @Test
    public void downloadedTxtJoinsTheShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        String me = String.valueOf(Backend.logIn(app, "13800138033"));
        // The web site the page found the file on, on loopback.
        byte[] txt = "第一章 灯塔\n海风把灯罩吹得嗡嗡作响。\n".repeat(50).getBytes(StandardCharsets.UTF_8);
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/files/", x -> {
            x.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            x.sendResponseHeaders(200, txt.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(txt);
            }
        });
        site.start();
        // The host's part: the downloader's service, bound as Android would bind it.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        try {
            ShelfImportBookActivity activity = Robolectric.buildActivity(ShelfImportBookActivity.class).setup().get();
            activity.findViewById(R.id.textView_qwss).performClick();
            WebImportFragment web = (WebImportFragment) activity.getShelfImportBookFragmentPagerAdapter().getItem(1);
            String url = "http://" + site.getAddress().getAddress().getHostAddress() + ":" + site.getAddress().getPort() + "/files/lighthouse.txt";
            // The page's link to the file, tapped: the WebView hands it to its download listener.
            shadowOf(web.getWebview()).getDownloadListener().onDownloadStart(url, "", "", "text/plain", txt.length);

            // The downloader reports on the main looper in batches a few milliseconds apart.
            Backend.await(() -> later() && web.getDownloads().size() == 1 && web.getDownloads().get(0).download_status == 2);
            assertEquals(txt.length, new File(web.getDownloads().get(0).file_path).length());
            View button = web.getDownloadList().getChildAt(0).findViewById(R.id.textView_downloadBtn);
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
            Backend.await(() -> local(server, me) != null);
            assertTrue(local(server, me).localName, local(server, me).localName.startsWith("lighthouse"));
        } finally {
            site.stop(0);
        }
    }

    private static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    private static Store.LocalBook local(BackendServer server, String me) {
        synchronized (server.store()) {
            for (Store.LocalBook b : server.store().localBooks) if (b.actor.equals(me)) return b;
        }
        return null;
    }
}
