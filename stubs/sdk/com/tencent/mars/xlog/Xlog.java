// Stand-in for the Tencent Mars xlog SDK (com.tencent.mars:mars-xlog, not served): writes each log
// line as plain text to <logDir>/<prefix>_<yyyyMMdd>.xlog; no native appender, no compression or
// encryption.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    private static final Object LOCK = new Object();
    private static int level = LEVEL_VERBOSE;
    private static String logDir;
    private static String prefix;
    private static String openDay;
    private static Writer writer;

    /** Opens the appender; isLoadLib, mode, cacheDir and pubKey mean nothing to this stand-in. */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        synchronized (LOCK) {
            Xlog.level = level;
            Xlog.logDir = logDir;
            Xlog.prefix = namePrefix;
            new File(logDir).mkdirs();
        }
    }

    /** Deletes the log files of logDir older than aliveSeconds. */
    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        synchronized (LOCK) {
            File[] files = logDir == null ? null : new File(logDir).listFiles();
            if (files == null) return;
            long oldest = System.currentTimeMillis() - aliveSeconds * 1000L;
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".xlog") && f.lastModified() < oldest) f.delete();
            }
        }
    }

    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        // The app's logger prints to logcat itself.
    }

    /**
     * filename, funcname, line and maintid are left out of the written line, while the xlog
     * appender records the source file, function and line.
     */
    public void logD(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(LEVEL_DEBUG, "D", tag, pid, tid, log);
    }

    public void logI(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(LEVEL_INFO, "I", tag, pid, tid, log);
    }

    public void logW(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(LEVEL_WARNING, "W", tag, pid, tid, log);
    }

    public void logE(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(LEVEL_ERROR, "E", tag, pid, tid, log);
    }

    /**
     * isSync is ignored, so this always flushes at once, where xlog flushes asynchronously when
     * isSync is false.
     */
    public void appenderFlush(long logInstancePtr, boolean isSync) {
        synchronized (LOCK) {
            if (writer == null) return;
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
            logDir = null;
        }
    }

    private static void write(int lineLevel, String mark, String tag, int pid, long tid, String log) {
        synchronized (LOCK) {
            if (logDir == null || lineLevel < level) return;
            Date now = new Date();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(now);
            try {
                if (writer == null || !day.equals(openDay)) {
                    closeWriter();
                    writer = new FileWriter(new File(logDir, prefix + "_" + day + ".xlog"), true);
                    openDay = day;
                }
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(now);
                writer.write("[" + mark + "][" + time + "][" + pid + ", " + tid + "][" + tag + "] " + log + "\n");
            } catch (IOException ignored) {
            }
        }
    }

    private static void closeWriter() {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
        openDay = null;
    }
}
