/*
 * Each call builds one StringBuilder: request lines first, then the response or failure lines, and
 * LogUtils is called once at the end, or once before a failure is rethrown. The level is read once
 * per call, so a concurrent setLevel cannot mix two levels in one entry. The helpers below decide
 * which headers are written, whether a body counts as text and which charset decodes it.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.interceptor;

import com.jaltevan.orangecat.commonlib.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each call through LogUtils as one message, at the levels of OkHttp's HttpLoggingInterceptor:
 * NONE nothing, BASIC the request and response lines, HEADERS also the headers, BODY also the
 * bodies. Bodies with a Content-Encoding other than identity, and binary ones, are left out; the
 * response body is read from a copy, so the caller still gets all of it.
 */
public class MyHttpLoggingInterceptor implements Interceptor {
    public static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The field is volatile, so a setLevel from one thread is seen by calls running on OkHttp's
     * threads.
     */
    private volatile HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;

    public MyHttpLoggingInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        // Null is rejected; Level.NONE is how logging is turned off.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public HttpLoggingInterceptor.Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLoggingInterceptor.Level level = this.level;
        Request request = chain.request();
        if (level == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == HttpLoggingInterceptor.Level.BODY;
        // BODY implies HEADERS, so the levels nest: BODY sets both flags, HEADERS sets only
        // logHeaders, and BASIC sets neither.
        boolean logHeaders = logBody || level == HttpLoggingInterceptor.Level.HEADERS;

        StringBuilder log = new StringBuilder();
        RequestBody requestBody = request.body();
        log.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        if (logHeaders) {
            appendHeaders(log, request.headers());
            if (logBody && requestBody != null && !bodyEncoded(request.headers())) {
                // The body is written into a scratch buffer only for the log, and readString
                // consumes just that buffer.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                if (isPlaintext(buffer)) {
                    log.append(buffer.readString(charsetOf(requestBody.contentType()))).append('\n');
                } else {
                    log.append("(binary ").append(buffer.size()).append("-byte body omitted)\n");
                }
            }
        }

        // The timer starts after the request is logged, so tookMs covers only proceed: later
        // interceptors and the network.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The partial entry is logged with the error, then the same IOException is rethrown so
            // the caller's handling is unchanged.
            log.append("<-- HTTP FAILED: ").append(e);
            LogUtils.logd(TAG, log.toString());
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        log.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)\n");
        if (logHeaders) {
            appendHeaders(log, response.headers());
            if (logBody && responseBody != null && !bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // This pulls the whole body into the source's buffer. The clone below is what gets
                // read, so the buffered bytes stay for the caller.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                // A length of 0 skips the text. An unknown length (-1) is still logged if the
                // bytes look like text.
                if (responseBody.contentLength() != 0 && isPlaintext(buffer)) {
                    log.append(buffer.clone().readString(charsetOf(responseBody.contentType()))).append('\n');
                }
                log.append("<-- END HTTP (").append(buffer.size()).append("-byte body)");
            }
        }
        LogUtils.logd(TAG, log.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder log, Headers headers) {
        // Headers are written one line each in their stored order, so a repeated name appears once
        // per value.
        for (int i = 0, count = headers.size(); i < count; i++) {
            log.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }

    /**
     * Judged on the first 64 bytes: text unless a control character other than whitespace shows.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are copied; a 10-byte body copies all 10.
            buffer.copyTo(prefix, 0, Math.min(buffer.size(), 64));
            while (!prefix.exhausted()) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (java.io.EOFException e) {
            // An EOFException means the copy ended inside a multi-byte UTF-8 character. If the
            // body runs past 64 bytes, the 64-byte cut split it and it counts as text; otherwise
            // the body itself ends mid-character and counts as binary.
            return buffer.size() > 64;
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // The charset parameter of Content-Type is used when present, else UTF-8, which is also
        // used when there is no Content-Type.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A gzip body, for example, counts as encoded and is skipped; an absent header or identity
        // counts as plain.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
