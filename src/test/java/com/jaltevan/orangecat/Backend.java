package com.jaltevan.orangecat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jaltevan.orangecat.commonlib.utils.StorageUtils;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Starts the backend stand-in once for the test JVM (the app's HTTP clients are singletons that keep
 * the base URL they were built with) and points the app at it through the MAIN_HOST setting: the
 * saved domain preference that ApplicationContext.getServerConfig reads first.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer use(Context context) {
        if (server == null) {
            server = BackendServer.start(0, new File("stubs/server/data"));
        }
        StorageUtils.setPreference(context, "domain_config", "domain", server.baseUrl());
        // getServerConfig caches what it read for the process; the next call reads the preference.
        ApplicationContext.sConfig = null;
        ApplicationContext.sInitConfig = false;
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }
}
