/*
 * Carries out XUpdate's network work over one OkHttp client. Two check methods send a map as the
 * URL query or as a JSON body and pass the reply text to a Callback. A download streams the reply
 * to disk and reports progress as it goes. Both check methods go through enqueue, which turns a
 * non-2xx or bodiless reply into an IOException for onError. Each running download is kept in
 * downloads under its url until it ends, which is how cancelDownload finds it; a later download of
 * the same url replaces that entry.
 */
package com.jaltevan.orangecat.commonlib.network;

import com.google.gson.Gson;
import com.xuexiang.xupdate.XUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP service the app gives XUpdate for its update checks and the package download, on
 * OkHttp. GET sends the parameters as query, POST as a JSON body; a reply outside 2xx is an
 * error. A download writes path/fileName and reports progress; cancelDownload stops the download
 * of that url. Callbacks run on OkHttp's threads.
 */
public class OKHttpUpdateHttpService implements XUpdate.UpdateHttpService {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Result of a check request: the reply text, or why it failed.
     */
    public interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    /**
     * Progress of a download: progress runs from 0 to 1 of total bytes (total -1 when unknown).
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }

    private final OkHttpClient okHttpClient;
    private final Gson gson = new Gson();
    /**
     * Live download calls by url. It is a ConcurrentHashMap because entries are added on the
     * caller's thread and removed on OkHttp's callback threads or in cancelDownload.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    /**
     * The connect timeout is set here, then setHttpConfig adds the read and write timeouts of
     * TIME_OUT seconds and retry on connection failure, before build fixes the client's settings.
     */
    public OKHttpUpdateHttpService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(OkHttpUtil.TIME_OUT, TimeUnit.SECONDS);
        OkHttpUtil.setHttpConfig(builder);
        okHttpClient = builder.build();
    }

    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get().build(), callBack);
    }

    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        // Gson writes the map as one JSON object, e.g. {"v":5}; a null map becomes the JSON
        // literal null.
        String body = gson.toJson(params);
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        callBack.onSuccess(body.string());
                    } else {
                        // A reply outside 2xx, e.g. a 404, reaches onError as an IOException whose
                        // message holds the code and the reason text, as in "HTTP 404 Not Found".
                        callBack.onError(new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call = okHttpClient.newCall(new Request.Builder().url(url).get().build());
        // The call is registered before enqueue so cancelDownload can reach it at once. An earlier
        // call for the same url is dropped from the map but keeps running.
        downloads.put(url, call);
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // remove(url, call) drops the entry only while it is still this call, so a newer
                // download of the same url keeps its own entry. A call stopped by cancelDownload
                // also ends here, or in the catch below, with an IOException.
                downloads.remove(url, call);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server sends no length. In that case no
                    // progress is reported, only onSuccess.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress is the fraction written so far. With total 20000 and reads
                            // of 8192, 8192 and 3616 bytes, it reports 0.4096, 0.8192 and 1.0. The
                            // float cast keeps the division from truncating to 0.
                            if (total > 0) {
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // Whatever file is at path/fileName is deleted before onError, whether the
                    // failure came from the status, the directory or the stream.
                    file.delete();
                    callback.onError(e);
                } finally {
                    downloads.remove(url, call);
                }
            }
        });
    }

    public void cancelDownload(String url) {
        // Removing the entry first means the cancelled call's own remove(url, call) finds nothing
        // later. An unknown url is ignored.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
