/*
 * Logs each HTTP exchange as one multi-line text block handed to a pluggable Logger. The volatile
 * level is read once per call. NONE passes the request straight through, and BASIC records the
 * URL, method, protocol, status, message, time and body size. HEADERS adds the request headers,
 * and BODY adds the request and response bodies when they are not content-encoded. The request
 * proceeds before any headers or bodies are added, and the block is logged only after a response
 * arrives, so a call whose proceed throws logs nothing.
 */
package com.jaltevan.orangecat.commonlib.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class LoggingInterceptor implements Interceptor {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 日志打印策略
     */
    public enum Level {
        /**
         * No logs.
         *没有日志
         */
        NONE,
        /**
         * Logs request and response lines.
         * 记录请求和响应行。
         */
        BASIC,
        /**
         * Logs request and response lines and the request headers.
         * 记录请求和响应行及请求头
         */
        HEADERS,
        /**
         * Logs request and response lines, the request headers and the bodies (if present).
         * 记录请求和响应行、请求头及正文（如果存在）
         */
        BODY
    }

    /**
     * Receives the finished text block. DEFAULT discards it, so an interceptor made with the
     * no-argument constructor writes nowhere.
     */
    public interface Logger {
        void log(String message);

        /**
         * 默认记录器，不输出任何内容。
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
            }
        };
    }

    public final Logger logger;

    public LoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * NONE by default, so nothing is logged until setLevel is called. The field is volatile so
     * that a level set on another thread is seen by the next call.
     */
    public volatile Level level = Level.NONE;

    public Level getLevel() {
        return level;
    }

    /**
     * Change the level at which this interceptor logs.
     * <p>
     * <p>
     * 将日志记录级别更改为此拦截器
     */
    public LoggingInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    /**
     * True when Content-Encoding is present and is not identity, for example gzip. Such a body
     * would not decode as text, so it is not logged.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied to a local so that one call uses a single level even if setLevel runs during it.
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == Level.BODY;
        // BODY implies HEADERS; BASIC sets neither flag.
        boolean logHeaders = logBody || level == Level.HEADERS;

        StringBuffer stringBuffer = new StringBuffer();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // When the chain has no connection, as in an application interceptor, the protocol is
        // reported as HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;


        stringBuffer.append("接口:");
        stringBuffer.append(request.url());
        stringBuffer.append("\n");
        stringBuffer.append("请求相关:");
        stringBuffer.append("\n");
        stringBuffer.append("\t");
        stringBuffer.append("请求方式:");
        stringBuffer.append(request.method());
        stringBuffer.append("\t");
        stringBuffer.append("请求协议:");
        stringBuffer.append(protocol(protocol));
        stringBuffer.append("\n");


        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Measures only the rest of the chain: later interceptors plus the network exchange.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // contentLength is -1 when the length is unknown, which prints "unknown-length"; 512
        // prints "512-byte".
        long contentLength = responseBody.contentLength();
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

        //打印请求头
        if (logHeaders) {
            Headers headers = request.headers();
            if (headers.size()>0){
                stringBuffer.append("请求头内容：");
                stringBuffer.append("\n");
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    // 跳过 Content-Type 和 Content-Length
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        stringBuffer.append("\t");
                        stringBuffer.append(headers.name(i));
                        stringBuffer.append("\t");
                        stringBuffer.append(headers.value(i));
                        stringBuffer.append("\n");
                    }
                }
            }

            if (logBody && hasRequestBody) {
                if (!bodyEncoded(request.headers())) {
                    // writeTo serialises the body into a fresh Buffer. The text is decoded with
                    // the charset from the body's content type, falling back to UTF-8 when none is
                    // given.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    String requestParams = buffer.readString(contentType != null ? contentType.charset(UTF8) : charset);
                    // The limit counts characters, not bytes. A 2999-character form body is logged
                    // in full, while one of 3000 characters is replaced by the "too long"
                    // placeholder.
                    if (requestParams.length()<3000){
                        stringBuffer.append("\t");
                        stringBuffer.append("请求体内容：");
                        stringBuffer.append("\n");
                        stringBuffer.append("\t\t");
                        stringBuffer.append(requestParams);
                        stringBuffer.append("\n");

                    }else {
                        stringBuffer.append("\t");
                        stringBuffer.append("请求体内容：");
                        stringBuffer.append("\n");
                        stringBuffer.append("\t\t");
                        stringBuffer.append("过长，省略");
                        stringBuffer.append("\n");

                    }
                }
            }

        }

        stringBuffer.append("响应相关:");
        stringBuffer.append("\n");
        stringBuffer.append("\t");
        stringBuffer.append("结果码");
        stringBuffer.append(response.code());
        stringBuffer.append("\t");
        stringBuffer.append("消息:");
        stringBuffer.append(response.message());
        stringBuffer.append("\t");
        stringBuffer.append("花费的时间:");
        stringBuffer.append(tookMs);
        stringBuffer.append("ms");
        stringBuffer.append("\n");
        stringBuffer.append("\t");
        stringBuffer.append("响应体长度");
        stringBuffer.append("-->");
        stringBuffer.append(bodySize);
        stringBuffer.append("\n");


        //打印响应体
        if (logHeaders) {
            Headers headers = response.headers();

            // request(Long.MAX_VALUE) buffers the whole response body, and only a clone of that
            // buffer is decoded. The caller can therefore still read the body from its start.
            if (logBody && !bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                if (source != null) {
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;

                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    // A declared length of 0 skips the body, but an unknown length (-1) is still
                    // logged. The printed byte count is the buffered size, not the header value.
                    if (contentLength != 0) {
                        String responseBodyContent = buffer.clone().readString(charset);
                        stringBuffer.append("\t");
                        stringBuffer.append("响应体内容(");
                        stringBuffer.append(buffer.size());
                        stringBuffer.append("byte):");
                        stringBuffer.append("\n");
                        stringBuffer.append("\t\t");
                        stringBuffer.append(responseBodyContent);
                        stringBuffer.append("\n");
                    }

                }
            }

        }
        logger.log(stringBuffer.toString());
        return response;

    }

    /**
     * Only HTTP/1.0 gets its own label; every other protocol, including HTTP/2, is labelled
     * HTTP/1.1.
     */
    public static String protocol(Protocol protocol) {
        return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
    }
}
