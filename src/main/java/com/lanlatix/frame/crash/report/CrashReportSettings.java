package com.lanlatix.frame.crash.report;

/**
 * Switches of the crash reporter: whether crash handlers are installed, and how many logcat lines
 * (system, events, main buffers) a native crash log keeps.
 */
public final class CrashReportSettings {

    public static boolean enabled = false;

    public static int javaLogcatSystemLines = 50;

    public static int javaLogcatEventsLines = 50;

    public static int javaLogcatMainLines = 200;

    private CrashReportSettings() {
    }
}
