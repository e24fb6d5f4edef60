package com.lanlatix.frame.crash.report;

import java.util.Map;

/**
 * The crash reporter's settings (one shared instance): the app's start time, the report timeout
 * and the callback that reports and fills the crash parameters.
 */
public final class CrashReportConfig {

    private static final CrashReportConfig INSTANCE = new CrashReportConfig();

    private long startTime;
    private long timeout;
    private CrashReportCallback callback;

    public static CrashReportConfig getInstance() {
        return INSTANCE;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public CrashReportCallback getCallback() {
        return callback;
    }

    public void setCallback(CrashReportCallback callback) {
        this.callback = callback;
    }

    public interface CrashReportCallback {
        /** A crash's parameters, reported as it happens (or replayed on the next launch). */
        void onReport(Map<String, String> map);

        /** The JSON of a crash saved by the previous run. */
        void onReportExistCrash(String crashJson);

        /** Adds the app's own parameters to a crash report. */
        void onFillParams(Map<String, String> map);
    }
}
