/*
 * Builds crash reports for Java and native crashes and hands them to an app callback. initXCrash
 * installs XCrash for native crashes only, and a default uncaught-exception handler for Java ones.
 * Each path fills a ConcurrentHashMap of string fields; sendReport then adds device and memory
 * data on the IO executor, waits up to three seconds, passes the map to the callback and stores it
 * as JSON through CrashPref. Native reports are read from an XCrash tombstone and filtered to a
 * fixed key list, after which the file is deleted.
 */
package com.lanlatix.frame.crash.report;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher;
import com.lanlatix.frame.data.json.GsonExtKt;
import com.lanlatix.frame.util.AppContextHolder;
import com.lanlatix.frame.util.AppUtil;
import com.lanlatix.frame.util.LogcatReader;
import com.lanlatix.frame.util.ProcessInfo;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.XCrash;
import xcrash.TombstoneParser;

public final class CrashReportHelper {
    public static long initStartTime;
    public static long initEndTime;
    /**
     * Tombstone fields kept in a native report. isInArray matches keys exactly, so any other field
     * the parser returns is dropped.
     */
    public static final String[] nativeReportKeys = {
            "Abort message",
            "pname",
            "tname",
            "signal",
            "code",
            "Crash type",
            "java stacktrace",
            "backtrace",
            "tid",
            "Rooted",
            "stack",
            "build id",
            "other threads",
            "open files",
            "memory map",
            "registers",
            "fault addr"
    };

    /**
     * Shared by all calls and cleared at each use. The formatting methods are synchronized, so two
     * threads take turns with the buffer.
     */
    public static final transient StringBuilder stackTraceBuilder = new StringBuilder(1024);
    /**
     * Scratch buffer for getStackTopTag, shared the same way. Both methods are static
     * synchronized, so they also exclude each other through the class lock.
     */
    public static final transient StringBuilder tagBuilder = new StringBuilder(128);

    /**
     * Renders frames the way Throwable prints them, one per line ending in \r\n. For example it
     * writes com.a.B.run(B.java:12), com.a.B.run(Native Method), or (Unknown Source) when there is
     * no file. A negative line number drops the :n part, and a null array gives an empty string.
     */
    public static synchronized String stackTraceToString(StackTraceElement[] stackTrace) {
        stackTraceBuilder.setLength(0);
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                stackTraceBuilder.append(element.getClassName())
                        .append('.')
                        .append(element.getMethodName());
                if (element.isNativeMethod()) {
                    stackTraceBuilder.append("(Native Method)");
                } else {
                    final String fileName = element.getFileName();
                    if (fileName == null) {
                        stackTraceBuilder.append("(Unknown Source)");
                    } else {
                        final int lineNumber = element.getLineNumber();
                        stackTraceBuilder.append('(').append(fileName);
                        if (lineNumber >= 0) {
                            stackTraceBuilder.append(':').append(lineNumber);
                        }
                        stackTraceBuilder.append(')');
                    }
                }
                stackTraceBuilder.append("\r\n");
            }
        }
        return stackTraceBuilder.toString();
    }

    public static void fillReportInfo(Map<String, String> params) {
        collectSystemInfo(params);
    }

    public static void reportJavaCrash(Thread t, Throwable e, CrashReportConfig.CrashReportCallback callback) {
        buildJavaCrashReport(t, e, callback);
    }

    public static void reportNativeCrash(
            final String logPath,
            final String emergency,
            CrashReportConfig.CrashReportCallback callback
    ) {
        buildNativeCrashReport(logPath, emergency, callback);
    }

    /**
     * Divides by 1024 and prints two decimals with Locale.US, so the separator is always a dot:
     * 3145728 gives 3072.00. Callers pass kilobytes, or bytes already divided by 1024, so the
     * result is in megabytes.
     */
    public static String formatKb(long kbVal) {
        return String.format(Locale.US, "%.2f", (float) kbVal / 1024);
    }

    /**
     * Adds context fields to params, overwriting any with the same key. boot_offset is
     * milliseconds since the start time held in CrashReportConfig, and logcat is added only when
     * the reader returns text.
     */
    public static void collectSystemInfo(Map<String, String> params) {
        params.put("crash_report_first", "true");
        params.put("boot_offset", String.valueOf(SystemClock.elapsedRealtime() - CrashReportConfig.getInstance().getStartTime()));
        params.put("cur_activity", AppUtil.INSTANCE.getCurrentActivityName());
        params.put("process", ProcessInfo.INSTANCE.getProcessName());
        params.put("abi", getAbiList());
        params.put("crash_time", String.valueOf(System.currentTimeMillis()));

        String logcat = LogcatReader.INSTANCE.collectLogcat();
        if (!TextUtils.isEmpty(logcat)) {
            params.put("logcat", logcat);
        }

        ActivityManager am = (ActivityManager) AppUtil.INSTANCE.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Only the first returned task is read, for its activity count.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
            if (list != null && list.size() > 0) {
                params.put("activity_count", String.valueOf(list.get(0).numActivities));
            }
            // One pid is requested; if several entries come back, later ones overwrite the earlier
            // keys.
            Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            if (memInfos != null) {
                for (Debug.MemoryInfo mem : memInfos) {
                    params.put("total_pss", formatKb(mem.getTotalPss()));
                    params.put("dalvik_pss", formatKb(mem.dalvikPss));
                    params.put("native_pss", formatKb(mem.nativePss));
                    params.put("other_pss", formatKb(mem.otherPss));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 the graphics total is read as a string stat in kilobytes.
                        long gMem = Long.parseLong(mem.getMemoryStat("summary.graphics"));
                        params.put("graphics_pss", formatKb(gMem));
                    } else {
                        try {
                            // Below API 23 the per-category getters are hidden, so they are
                            // reached by reflection and made accessible. graphics_pss is the sum
                            // of three categories, each counted as clean plus dirty private
                            // memory.
                            Class mClass = Class.forName("android.os.Debug$MemoryInfo");
                            Method mGetOtherPrivateClean = mClass.getDeclaredMethod("getOtherPrivateClean", int.class);
                            Method mGetOtherPrivateDirty = mClass.getDeclaredMethod("getOtherPrivateDirty", int.class);
                            mGetOtherPrivateClean.setAccessible(true);
                            mGetOtherPrivateDirty.setAccessible(true);

                            int gfxPss = getOtherPrivateSum(mem, mGetOtherPrivateClean, mGetOtherPrivateDirty, 4);
                            int egl = getOtherPrivateSum(mem, mGetOtherPrivateClean, mGetOtherPrivateDirty, 14);
                            int glPss = getOtherPrivateSum(mem, mGetOtherPrivateClean, mGetOtherPrivateDirty, 15);
                            params.put("graphics_pss", formatKb(gfxPss + egl + glPss));
                            //get details
                            params.put("gl_dev_pss", formatKb(gfxPss));
                            params.put("gfx_pss", formatKb(egl));
                            params.put("gl_pss", formatKb(glPss));
                        } catch (Exception e) {
                            // On any reflection failure the graphics keys are left out of the
                            // report.
                            Log.e("XCrashInit", "reflect graphics pss error e :" + e.getLocalizedMessage());
                        }
                    }
                }
            }

            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            // totalMem and availMem are in bytes; dividing by 1024 here and again in formatKb
            // yields megabytes.
            params.put("total_mem", formatKb(memInfo.totalMem / 1024));
            params.put("avail_mem", formatKb(memInfo.availMem / 1024));
            params.put("low_mem", String.valueOf(memInfo.lowMemory));
        }

        // These are this process's Java heap figures, in megabytes like the rest.
        params.put("heap_size", formatKb(Runtime.getRuntime().totalMemory() / 1024));
        params.put("free_size", formatKb(Runtime.getRuntime().freeMemory() / 1024));
        params.put("max_mem", formatKb(Runtime.getRuntime().maxMemory() / 1024));
        params.put("native_heap_size", formatKb(Debug.getNativeHeapSize() / 1024));
        params.put("native_heap_free", formatKb(Debug.getNativeHeapFreeSize() / 1024));
    }

    /**
     * A null or empty key, or a null array, gives false; otherwise the key must exactly and
     * case-sensitively match some element.
     */
    public static boolean isInArray(String key, String[] arr) {
        if (!TextUtils.isEmpty(key) && arr != null) {
            for (String str : arr) {
                if (key.equals(str)) return true;
            }
        }
        return false;
    }

    /**
     * Resolves a thread name taken from a tombstone to a live Thread. The main thread is matched
     * by its full name. Other threads are searched from the root thread group down, and the first
     * whose name starts with threadName is returned, so a shortened name still matches. A null or
     * empty name, or no match, returns null.
     */
    public static Thread findThreadByName(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return null;
        }
        if (threadName.equals(AppContextHolder.INSTANCE.getMainThreadName())) {
            return Looper.getMainLooper().getThread();
        }
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        if (group != null) {
            ThreadGroup parent;
            while ((parent = group.getParent()) != null) {
                group = parent;
            }
            int count = group.activeCount();
            // activeCount is only an estimate and threads can start in the meantime. enumerate
            // silently drops threads that do not fit, so the array gets half again as much room.
            Thread[] threads = new Thread[count + count / 2];
            int len = group.enumerate(threads, true);
            for (int i = 0; i < len; ++i) {
                Thread ft = threads[i];
                String ftName = ft != null ? ft.getName() : null;
                if (ftName != null && ftName.startsWith(threadName)) {
                    return ft;
                }
            }
        }
        return null;
    }

    public static String getAbiList() {
        String[] abi = Build.SUPPORTED_ABIS;
        return Arrays.toString(abi);
    }

    /**
     * Builds a short signature from the method names of the top four frames, each followed by $:
     * frames run, loop and main give run$loop$main$. A null or empty trace, or a null first frame,
     * gives an empty string.
     */
    public static synchronized String getStackTopTag(StackTraceElement[] trace) {
        if (trace == null || trace.length == 0 || trace[0] == null) {
            return "";
        }
        tagBuilder.setLength(0);
        int maxIndex = 4;
        for (int idx = 0; idx < maxIndex && idx < trace.length; idx++) {
            StackTraceElement element = trace[idx];
            tagBuilder.append(element.getMethodName()).append("$");
        }
        return tagBuilder.toString();
    }

    /**
     * Sums clean and dirty private memory for one category index. invoke returns boxed Integers
     * that are unboxed here, and any reflection failure is thrown to the caller.
     */
    public static int getOtherPrivateSum(
            Debug.MemoryInfo mem,
            Method mGetOtherPrivateClean,
            Method mGetOtherPrivateDirty,
            int flag
    ) throws Exception {
        return (int) mGetOtherPrivateClean.invoke(mem, flag) + (int) mGetOtherPrivateDirty.invoke(mem, flag);
    }

    /**
     * params is a ConcurrentHashMap because sendReport fills it on the IO thread while this thread
     * may read it after the wait. Such a map rejects null values, so the messages below fall back
     * to an empty string.
     */
    public static void buildJavaCrashReport(Thread thread, Throwable e, CrashReportConfig.CrashReportCallback callback) {
        Map<String, String> params = new ConcurrentHashMap<>();
        params.put("crash_type", "java");
        params.put("crash_report_first", "true");
        params.put("crash_thread_name", thread.getName());
        params.put("crash_thread_state", thread.getState().name());
        if (e != null) {
            params.put("crash_exception_name", e.getClass().getName());

            // Dig up to the deepest cause
            Throwable deepestWrapedCause = e;
            // Follows getCause to the end of the chain. For a RuntimeException wrapping an
            // IOException that wraps an EOFException, the EOFException supplies the message and
            // the tag when it has them.
            while (deepestWrapedCause.getCause() != null) {
                deepestWrapedCause = deepestWrapedCause.getCause();
            }
            if (!TextUtils.isEmpty(deepestWrapedCause.getMessage())) {
                params.put("crash_message", deepestWrapedCause.getMessage());
            } else {
                params.put("crash_message", !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "");
            }
            params.put("crash_thread_stack", Log.getStackTraceString(e));
            // Keep top 4 method names
            String causeTag = getStackTopTag(deepestWrapedCause.getStackTrace());
            // The tag comes from the deepest cause's top frames, or from the outer exception when
            // that cause has no stack trace.
            params.put("crash_thread_tag", TextUtils.isEmpty(causeTag) ? getStackTopTag(e.getStackTrace()) : causeTag);
        }
        sendReport(params, callback);
    }

    /**
     * Sets up both crash paths. XCrash handles native crashes only, with its Java and ANR handling
     * turned off; it rethrows the native signal, keeps at most three native logs and reports
     * through reportNativeCrash. Java crashes go through a default uncaught-exception handler
     * installed afterwards. Each call wraps the current handler again.
     */
    public static void initXCrash(Application application, final CrashReportConfig.CrashReportCallback callback) {
        ICrashCallback logCallback = new ICrashCallback() {
            @Override
            public void onCrash(String logPath, String emergency) throws Exception {
                new StringBuilder().append("log path: ").append(logPath != null ? logPath : "(null)")
                        .append(", emergency: ").append(emergency != null ? emergency : "(null)");
                reportNativeCrash(logPath, emergency, callback);
            }
        };

        // The marks bracket XCrash.init, so initEndTime minus initStartTime is its duration in
        // elapsed-realtime milliseconds.
        CrashReportHelper.markInitStart();
        XCrash.init(
                application,
                new XCrash.InitParameters()
                        .disableJavaCrashHandler()
                        .setNativeRethrow(true)
                        .setNativeLogcatSystemLines(CrashReportSettings.javaLogcatSystemLines)
                        .setNativeLogcatEventsLines(CrashReportSettings.javaLogcatEventsLines)
                        .setNativeLogcatMainLines(CrashReportSettings.javaLogcatMainLines)
                        .setNativeCallback(logCallback)
                        .setNativeLogCountMax(3)
                        .setPlaceholderSizeKb(512)
                        .disableAnrCrashHandler());
        CrashReportHelper.markInitEnd();

        // java
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
                try {
                    reportJavaCrash(thread, throwable, callback);
                } catch (Exception e) {
                    Log.e("XCrashInit", e.getMessage());
                } finally {
                    // In finally, so the previous handler runs even if reporting throws; when
                    // there was none, nothing more happens here.
                    if (oldHandler != null) oldHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * Turns an XCrash tombstone into report fields. Any Throwable raised along the way is logged
     * and swallowed, so the native crash callback itself does not throw.
     */
    public static void buildNativeCrashReport(
            final String logPath,
            final String emergency,
            CrashReportConfig.CrashReportCallback callback
    ) {
        try {
            Map<String, String> params = new ConcurrentHashMap<>();
            try {
                Map<String, String> crashMap = TombstoneParser.parse(logPath, emergency);
                for (Map.Entry<String, String> entry : crashMap.entrySet()) {
                    if (isInArray(entry.getKey(), nativeReportKeys)) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (IOException e) {
                Log.e("XCrashInit", e.getMessage());
            }

            // The tombstone file is deleted right after parsing, whether or not parsing succeeded.
            TombstoneManager.deleteTombstone(logPath);

            // getMapValue yields an empty string for an absent key, so the derivations below get
            // an empty backtrace rather than null, and the trim on the thread name never meets
            // null.
            final String nativeStack = getMapValue("backtrace", params);
            final String nativeTag = EffectUtils.getNativeTag(nativeStack);
            String crashLib1stFrame = EffectUtils.getCrashLib(nativeStack, true);
            String crashLib2ndFrame = EffectUtils.getCrashLib(nativeStack, false);
            params.put("crash_lib", crashLib1stFrame);
            params.put("crash_lib1", crashLib2ndFrame);
            params.put("native_tag", nativeTag);

            // format thread name
            final String threadName = getMapValue("tname", params).trim();
            params.put("format_thread_name", EffectUtils.formatThreadName(threadName));
            final String jstack = getMapValue("java stacktrace", params);
            final String tag = EffectUtils.getJavaTag(jstack);
            params.put("java_tag", tag);
            params.put("crash_type", "native");
            params.put("crash_thread_name", TextUtils.isEmpty(threadName) ? "unknown" : threadName);
            params.put("crash_report_first", "true");
            // The main thread's stack is taken now, while the crash callback runs, not at the
            // moment of the native fault.
            final Thread mainThread = Looper.getMainLooper().getThread();
            params.put("main_thread_stack", stackTraceToString(mainThread.getStackTrace()));
            params.put("main_thread_tag", getStackTopTag(mainThread.getStackTrace()));

            // A Java stack from the tombstone is preferred. Otherwise the crashed thread is looked
            // up by name and its current stack is used, or empty strings when no thread matches.
            if (!TextUtils.isEmpty(jstack)) {
                params.put("crash_thread_stack", jstack);
                params.put("crash_thread_tag", tag);
            } else {
                // No java stack: look up the crashed thread by name
                Thread thread = findThreadByName(threadName);
                params.put("crash_thread_stack", thread != null ? stackTraceToString(thread.getStackTrace()) : "");
                params.put("crash_thread_tag", thread != null ? getStackTopTag(thread.getStackTrace()) : "");
            }
            sendReport(params, callback);
        } catch (Throwable e) {
            Log.e("XCrashInit", e.getMessage());
        }
    }

    public static void markInitEnd() {
        initEndTime = SystemClock.elapsedRealtime();
    }

    public static void markInitStart() {
        initStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * System info and the callback's onFillParams run on the IO executor while this thread waits
     * at most 3000 ms. After a timeout or an interrupt it goes on with whatever fields are
     * present, as params is a concurrent map. Then onReport receives the map, the JSON is stored
     * through CrashPref for CrashReporter.reportExistCrash to read later, and the thread sleeps
     * 500 ms.
     */
    public static void sendReport(Map<String, String> params, final CrashReportConfig.CrashReportCallback callback) {
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            Dispatcher.INSTANCE.ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    fillReportInfo(params);
                    if (callback != null) callback.onFillParams(params);
                    latch.countDown();
                }
            });
            try {
                latch.await(3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.e("XCrashInit", "report crash log e : " + e.getLocalizedMessage());
            }
        } catch (Throwable t) {
            // If scheduling fails, the error is recorded in the report itself and reporting
            // continues.
            params.put("report_error_msg2", "" + t.getMessage());
            params.put("report_error_stack2", stackTraceToString(t.getStackTrace()));
        }

        try {
            Log.i("XCrashInit", "report statistics event starting");
            // 如果有自定义的上报实现，则通过自定义的上报实现
            if (callback != null) callback.onReport(params);
            final String message = GsonExtKt.getGson().toJson(params);
            CrashPref.INSTANCE.setCrashInfo(message);
            Thread.sleep(500);
        } catch (Throwable e) {
            Log.e("XCrashInit", "report error " + e);
        }
    }

    /**
     * Returns an empty string for a null or empty map, or for a missing key.
     */
    public static String getMapValue(String key, Map<String, String> map) {
        if (map != null && !map.isEmpty() && map.containsKey(key)) {
            return map.get(key);
        }
        return "";
    }
}
