// Stand-in for Aliyun SLS's LogProducerConfig: where logs would go (endpoint, project, logstore)
// and the batching settings, kept as given. The stand-in client reads the project, the logstore
// and the buffer limit.
package com.aliyun.sls.android.producer;

public class LogProducerConfig {
    final String endpoint;
    final String project;
    final String logstore;
    int packetLogBytes = 1024 * 1024;
    int packetLogCount = 1024;
    int packetTimeout = 3000;
    int maxBufferLimit = 64 * 1024 * 1024;
    int sendThreadCount = 1;
    int persistent;
    int persistentForceFlush;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;

    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setPacketLogBytes(int bytes) { packetLogBytes = bytes; }

    public void setPacketLogCount(int count) { packetLogCount = count; }

    public void setPacketTimeout(int millis) { packetTimeout = millis; }

    public void setMaxBufferLimit(int bytes) { maxBufferLimit = bytes; }

    public void setSendThreadCount(int count) { sendThreadCount = count; }

    public void setPersistent(int on) { persistent = on; }

    public void setPersistentForceFlush(int on) { persistentForceFlush = on; }

    public void setPersistentMaxFileCount(int count) { persistentMaxFileCount = count; }

    public void setPersistentMaxFileSize(int bytes) { persistentMaxFileSize = bytes; }

    public void setPersistentMaxLogCount(int count) { persistentMaxLogCount = count; }
}
