// Stand-in for XUpdate's XUpdate (the app update checker), under the short member names the app
// calls: c() is the instance, a(Application) ends the setup. It keeps the switches, the common
// request parameters, the failure listener and the HTTP service it is given; it makes no request
// (no network here), so no update is ever found.
package com.xuexiang.xupdate;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    /** Setup switches in the order a(boolean), b(boolean), c(boolean), d(boolean), e(boolean). */
    private final boolean[] switches = new boolean[5];
    private final Map<String, Object> params = new LinkedHashMap<>();
    private FailureListener failureListener;
    private UpdateHttpService httpService;
    private Application application;

    /** What an update failure reports: its code, read with a(). */
    public static class UpdateError extends Throwable {
        private final int code;

        public UpdateError(int code, String message) {
            super(message);
            this.code = code;
        }

        public int a() {
            return code;
        }

        @Override
        public String toString() {
            return "UpdateError{code=" + code + ", message=" + getMessage() + "}";
        }
    }

    /** Told of update failures. */
    public interface FailureListener {
        void a(UpdateError error);
    }

    /** The app's HTTP service for update requests; this stand-in keeps it and never calls it. */
    public interface UpdateHttpService {
    }

    public static XUpdate c() {
        return INSTANCE;
    }

    public XUpdate a(boolean on) {
        switches[0] = on;
        return this;
    }

    public XUpdate b(boolean on) {
        switches[1] = on;
        return this;
    }

    public XUpdate c(boolean on) {
        switches[2] = on;
        return this;
    }

    public XUpdate d(boolean on) {
        switches[3] = on;
        return this;
    }

    public XUpdate e(boolean on) {
        switches[4] = on;
        return this;
    }

    public XUpdate a(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate a(FailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate a(UpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void a(Application app) {
        application = app;
        Log.i("XUpdate", "initialized for " + app.getPackageName() + " with " + params);
    }
}
