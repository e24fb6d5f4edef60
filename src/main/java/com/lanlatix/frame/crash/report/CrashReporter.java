/*
 * Entry point for crash reporting. reportCrash installs the handlers when
 * CrashReportSettings.enabled is set, then replays any report stored by an earlier crash. The
 * builder writes straight into the shared CrashReportConfig singleton and the global enabled flag,
 * so its setters must run before reportCrash to take effect.
 */
package com.lanlatix.frame.crash.report;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher;
import com.lanlatix.frame.data.json.GsonExtKt;
import com.lanlatix.frame.util.AppUtil;

import java.util.Map;

import ui.callback.Marker;

public final class CrashReporter {

    private static Marker listener;

    /**
     * The stored report is replayed whether or not reporting is enabled.
     */
    public static void reportCrash(@NonNull CrashReportConfig config) {
        if (CrashReportSettings.enabled) {
            CrashReportHelper.initXCrash(AppUtil.INSTANCE.getApplication(), config.getCallback());
        }
        reportExistCrash(config.getCallback());
    }

    /**
     * The app's crash event listener, kept for the process.
     */
    public static void setListener(Marker crashListener) {
        listener = crashListener;
    }

    public static CrashReporterBuilder createBuilder(Application application) {
        return new CrashReporterBuilder(application);
    }

    /**
     * Reads the report JSON stored by sendReport and, on the IO executor, parses it into a map. It
     * marks the map crash_report_first=false, unlike a fresh crash, then passes the map to
     * onReport and the raw JSON to onReportExistCrash. The stored value is cleared in finally, so
     * a report is replayed at most once, even when parsing fails or no callback is set.
     */
    public static void reportExistCrash(CrashReportConfig.CrashReportCallback callback) {
        final String crashInfo = CrashPref.INSTANCE.getCrashInfo();
        if (TextUtils.isEmpty(crashInfo)) {
            return;
        }
        Dispatcher.INSTANCE.ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = GsonExtKt.getGson().fromJson(crashInfo, Map.class);
                    params.put("crash_report_first", "false");
                    if (callback != null) {
                        callback.onReport(params);
                        callback.onReportExistCrash(crashInfo);
                    }
                } catch (Exception e) {
                    Log.e("CrashReporter", "reportExistCrash, e:" + e);
                } finally {
                    CrashPref.INSTANCE.setCrashInfo("");
                }
            }
        });
    }

    /**
     * Every builder shares the one config instance, so build returns that same object and setters
     * on one builder are seen by all.
     */
    public static class CrashReporterBuilder {

        public final CrashReportConfig config;

        public CrashReporterBuilder(Application application) {
            this.config = CrashReportConfig.getInstance();
        }

        public final CrashReportConfig getConfig() {
            return this.config;
        }

        public final CrashReporterBuilder setTimeout(long timeout) {
            this.config.setTimeout(timeout);
            return this;
        }

        public final CrashReporterBuilder setCallback(CrashReportConfig.CrashReportCallback callback) {
            this.config.setCallback(callback);
            return this;
        }

        public final CrashReporterBuilder setStartTime(long startTime) {
            this.config.setStartTime(startTime);
            return this;
        }

        public final CrashReportConfig build() {
            return this.config;
        }

        public final CrashReporterBuilder setEnabled(boolean enabled) {
            // Writes a process-wide static rather than the config.
            CrashReportSettings.enabled = enabled;
            return this;
        }
    }
}
