// Stand-in for the bytedance applog SDK: the logger hook the app hands to InitConfig.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
