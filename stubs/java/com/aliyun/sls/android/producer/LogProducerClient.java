// Stand-in for Aliyun SLS's LogProducerClient: no network, so each log added is kept in memory
// instead of sent, and the callback is told the result at once with a request id and the
// log's size. A client without a config refuses logs (invalid); a full buffer drops them.
package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogProducerClient {
    public interface Callback {
        void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
    }

    private final LogProducerConfig config;
    private final Callback callback;
    private final List<Log> logs = new ArrayList<>();
    private long keptBytes;
    private int requests;

    public LogProducerClient(LogProducerConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log, int flush) {
        LogProducerResult result;
        String reqId;
        int bytes = 0;
        synchronized (this) {
            if (config == null || log == null) {
                return LogProducerResult.LOG_PRODUCER_INVALID;
            }
            for (Map.Entry<String, String> e : log.getContent().entrySet()) {
                bytes += size(e.getKey()) + size(e.getValue());
            }
            reqId = config.project + "/" + config.logstore + "#" + (++requests);
            if (keptBytes + bytes > config.maxBufferLimit) {
                result = LogProducerResult.LOG_PRODUCER_DROP_ERROR;
            } else {
                logs.add(log);
                keptBytes += bytes;
                result = LogProducerResult.LOG_PRODUCER_OK;
            }
        }
        if (callback != null) {
            String error = result == LogProducerResult.LOG_PRODUCER_OK ? "" : "buffer full";
            callback.onCall(result.ordinal(), reqId, error, bytes, bytes);
        }
        return result;
    }

    private static int size(String s) {
        return s == null ? 0 : s.getBytes(StandardCharsets.UTF_8).length;
    }
}
