// Stand-in for the sjj.alog logger: e(message) writes to android.util.Log at error level, tagged
// with the calling class and line.
package sjj.alog;

public class Log {
    public static void e(Object message) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String tag = trace.length > 1
                ? trace[1].getClassName().substring(trace[1].getClassName().lastIndexOf('.') + 1) + ":" + trace[1].getLineNumber()
                : "alog";
        android.util.Log.e(tag, String.valueOf(message));
    }
}
