/*
 * Wraps one listener and turns each level-named call (d, d1, d2, i, w, e, c) into a single onLog
 * call that carries the matching numeric level, so callers can log without knowing the listener;
 * logLevelToString maps those numbers back to names.
 */
package com.zalsalin.voice.devicemanagement;

import java.util.Objects;

public final class NLog {

    private final OnLogListener mListener;

    public NLog(OnLogListener logger) {
        // Fails at construction on a null listener, so no log method needs its own null check
        // later.
        Objects.requireNonNull(logger);
        mListener = logger;
    }

    public interface OnLogListener {

        void onLog(int level, String tag, String message);
    }

    /**
     * Each level is its own bit, and the value grows as the level gets more verbose: critical 0x8,
     * error 0x10, warning 0x20, info 0x80, then debug 0x200 up to debug2 0x800.
     */
    public static final int LOG_DEBUG = 0x200;

    public void d(String tag, String message) {
        mListener.onLog(LOG_DEBUG, tag, message);
    }

    public static final int LOG_DEBUG1 = 0x400;

    public void d1(String tag, String message) {
        mListener.onLog(LOG_DEBUG1, tag, message);
    }

    public static final int LOG_DEBUG2 = 0x800;

    public void d2(String tag, String message) {
        mListener.onLog(LOG_DEBUG2, tag, message);
    }

    public static final int LOG_INFO = 0x80;

    public void i(String tag, String message) {
        mListener.onLog(LOG_INFO, tag, message);
    }

    public static final int LOG_WARNING = 0x20;

    public void w(String tag, String message) {
        mListener.onLog(LOG_WARNING, tag, message);
    }

    public static final int LOG_ERROR = 0x10;

    public void e(String tag, String message) {
        mListener.onLog(LOG_ERROR, tag, message);
    }

    public static final int LOG_CRITICAL = 0x8;

    public void c(String tag, String message) {
        mListener.onLog(LOG_CRITICAL, tag, message);
    }

    public static String logLevelToString(int logLevel) {
        if (logLevel == LOG_INFO)
            return "LOG_INFO";

        if (logLevel == LOG_DEBUG)
            return "LOG_DEBUG";

        if (logLevel == LOG_DEBUG1)
            return "LOG_DEBUG1";

        if (logLevel == LOG_DEBUG2)
            return "LOG_DEBUG2";

        if (logLevel == LOG_ERROR)
            return "LOG_ERROR";

        if (logLevel == LOG_CRITICAL)
            return "LOG_CRITICAL";

        if (logLevel == LOG_WARNING)
            return "LOG_WARNING";

        // Any other value falls through to here, including a combination such as LOG_ERROR |
        // LOG_WARNING (0x30), which yields UndefinedLogLevel(48).
        return "UndefinedLogLevel(" + logLevel + ")";
    }

    private static final String TAG = "NLog";
}
