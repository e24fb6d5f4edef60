/*
 * Samples the stack of the thread behind a given Looper on a background "stack-sampler"
 * HandlerThread while a watched span runs, then hands the snapshots to a subclass for analysis and
 * reporting. startSampling and stopSampling post messages 1 and 2 to handler. On the sampler
 * thread, handleMessage schedules repeated snapshots (message 3) into a pooled list. A span
 * reaching 5000 ms ends itself and starts polling ActivityManager (message 4). ensureHandler must
 * run before startSampling or stopSampling, since both dereference handler.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanlatix.frame.apm.core.base.MonitorEvent;
import com.lanlatix.frame.apm.plugins.anr.AnrReportCollect;
import com.lanlatix.frame.apm.plugins.anr.item.AnrStat;
import com.lanlatix.frame.util.AppUtil;
import com.lanlatix.frame.util.ProcessInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.apm.Apm;
import apmbase.ApmStat;
import app.util.format.MapFormatter;
import meminfo.MemoryStub;

import xcrash.XCrash;

public abstract class AbstractStackSampler implements Handler.Callback {
    /**
     * The list sent with the latest start message; stopSampling reuses it so message 2 names the
     * same list the snapshots went into.
     */
    public Object pendingObj;
    public androidx.core.util.Pools.Pool<ArrayList<BlockStat>> listPool;
    /**
     * sampling is read and written only in handleMessage on the sampler thread, while started is
     * toggled by startSampling and stopSampling on the caller's side, so the two can differ while
     * messages are queued.
     */
    public boolean sampling;
    public boolean started;
    public final HandlerThread samplerThread;
    public int startElapsed;
    @NonNull
    public final UiBlockConfig config;
    public final Looper looper;
    public final int maxDepth;
    public Handler handler;
    public final int blockThreshold;
    public long startTime;
    /**
     * Reused by every buildStackKey call, so that method must not run on two threads at once.
     */
    public final StringBuilder stackKeyBuilder;

    public AbstractStackSampler(Looper owner, @NonNull UiBlockConfig config, int threshold) {
        this.listPool = new androidx.core.util.Pools.SynchronizedPool<>(16);
        this.sampling = false;
        this.started = false;
        this.startElapsed = 0;
        this.stackKeyBuilder = new StringBuilder(64);
        this.maxDepth = 4;
        this.looper = owner;
        this.config = config;
        this.blockThreshold = threshold;
        this.samplerThread = new HandlerThread("stack-sampler");
        this.samplerThread.start();
        this.startTime = SystemClock.elapsedRealtime();
    }

    public abstract int getAsyncThreshold();

    public abstract int getSamplingDelay();

    public abstract int getSamplingInterval();

    public abstract void analyzeBlocks(ArrayList<BlockStat> paramArrayList);

    /**
     * Returns true to stop the message-4 polling and false to poll again in 1000 ms. It stops at
     * once when xCrash is set up or the process name is unknown, and keeps polling while no
     * process is listed in error. Otherwise it reports an ANRStat for each NOT_RESPONDING entry
     * whose name starts with ours, which also matches "app:remote" for "app".
     */
    public final boolean checkAnr() {
        if (isXCrashReady())
            return true;
        String processName = ProcessInfo.INSTANCE.getProcessName();
        if (TextUtils.isEmpty(processName))
            return true;
        ActivityManager am = (ActivityManager) AppUtil.INSTANCE.getSystemService("activity");
        List<ActivityManager.ProcessErrorStateInfo> infoList = am.getProcessesInErrorState();
        if (infoList == null) {
            return false;
        }
        for (ActivityManager.ProcessErrorStateInfo it : infoList) {
            if (it != null &&
                    !TextUtils.isEmpty(it.processName) && it.processName.startsWith(processName) &&
                    it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                ANRStat anrEvent = new ANRStat();
                anrEvent.process = it.processName;
                anrEvent.shortMessage = it.shortMsg;
                anrEvent.longMessage = it.longMsg;
                anrEvent.tag = it.tag;
                anrEvent.isBackground = AppUtil.INSTANCE.isBackground();
                Thread mainThread = Looper.getMainLooper().getThread();
                anrEvent.stackTraceElements = mainThread.getStackTrace();
                anrEvent.threadState = mainThread.getState().name();
                reportEvent(anrEvent);
            }
        }
        return true;
    }

    public final ArrayList<BlockStat> obtainList() {
        ArrayList<BlockStat> pickOne = listPool.acquire();
        if (pickOne == null)
            return new ArrayList<>(12);
        return pickOne;
    }

    /**
     * Each sample goes back to the BlockStat pool and is removed before the list itself is pooled,
     * so a reused list starts empty.
     */
    public final void recycleList(ArrayList<BlockStat> list) {
        if (list.size() > 0) {
            Iterator<BlockStat> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().recycle();
                iterator.remove();
            }
        }
        listPool.release(list);
    }

    /**
     * Joins the method names of at most the first maxDepth (4) frames with no separator; frames
     * a,b,c,d,e give "abcd", and a null or empty array gives "".
     */
    public final String buildStackKey(StackTraceElement[] stackTrace) {
        if (stackTrace == null)
            return "";
        this.stackKeyBuilder.setLength(0);
        int count = 0;
        while (count < stackTrace.length) {
            if (count == this.maxDepth)
                break;
            this.stackKeyBuilder.append(stackTrace[count].getMethodName());
            count++;
        }
        return this.stackKeyBuilder.toString();
    }

    public void ensureHandler() {
        if (handler == null) {
            handler = new Handler(samplerThread.getLooper(), this);
        }
    }

    public int getBlockThreshold() {
        return blockThreshold;
    }

    /** The interval the sampler was built with (the constructor's threshold). */
    public final int getSampleInterval() {
        return blockThreshold;
    }

    /** xCrash is set up (its log folder is known once XCrash.init ran). */
    public static boolean isXCrashReady() {
        return XCrash.getLogDir() != null;
    }

    /** The main thread's stack now, one frame a line. */
    public static String dumpMainThreadStack() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append("\tat ").append(element).append('\n');
        }
        return sb.toString();
    }

    /**
     * Memory info is attached only for BLOCKED, WAITING or TIMED_WAITING samples; a null state
     * leaves memInfo as it was.
     */
    public final void fillMemInfo(@NonNull BlockStat ms) {
        if (ms.threadState != null && isBlockedState(ms.threadState)) {
            ms.memInfo = MapFormatter.formatMap(MemoryStub.getMemoryInfo());
        }
    }

    /**
     * Drops null samples, samples shorter than the configured report threshold, and samples that
     * shouldIgnore rejects (which also fills hashTag). A sample isAnr accepts is reported from a
     * new thread after a fresh main-thread dump, with blockDumpTAG 1 and the trace, or 2 when the
     * dump came back empty. Any other sample is reported at once with tag 0.
     */
    public void onBlock(BlockStat ms) {
        if (ms == null)
            return;
        if (ms.blockTime < config.getReportThreshold())
            return;

        if (ms.shouldIgnore())
            return;

        fillMemInfo(ms);

        if (isAnr(ms)) {
            new Thread(new Runnable() {

                public final void onStackTrace(BlockStat bl, long startTime, String stackTrace) {
                    if (TextUtils.isEmpty(stackTrace)) {
                        bl.blockDumpTAG = 2;
                    } else {
                        bl.trace = stackTrace;
                        bl.blockDumpTAG = 1;
                        bl.traceTime = SystemClock.elapsedRealtime() - startTime;
                    }
                    reportEvent(bl);
                }

                @Override
                public void run() {
                    long blockStartTime = SystemClock.elapsedRealtime();
                    onStackTrace(ms, blockStartTime, dumpMainThreadStack());
                }
            }, "Thread-DumpStack").start();
        } else {
            ms.blockDumpTAG = 0;
            reportEvent(ms);
        }
    }

    /**
     * Requires xCrash to be set up, the 5000 ms flag set in handleMessage, and either a native top
     * frame or a waiting or blocked thread state.
     */
    public final boolean isAnr(BlockStat ms) {
        if (!isXCrashReady())
            return false;
        if (ms.isANR && (ms.isBlockedInNativeMethod() || isBlockedState(ms.threadState)))
            return true;
        return false;
    }

    public final boolean isBlockedState(String state) {
        return (state.equals(Thread.State.BLOCKED.toString()) ||
                state.equals(Thread.State.TIMED_WAITING.toString()) ||
                state.equals(Thread.State.WAITING.toString()));
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * arg1 carries the start offset from startTime; starting 12000 ms after construction sends
     * arg1 = 12000, which handleMessage subtracts to get the span's own age.
     */
    public final void startSampling() {
        if (started)
            return;

        started = true;
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = obtainList();
        this.pendingObj = msg.obj;
        msg.arg1 = this.startElapsed = (int)(SystemClock.elapsedRealtime() - startTime);
        handler.sendMessage(msg);
    }

    public final void stopSampling() {
        if (!started)
            return;

        started = false;
        Message msg = Message.obtain();
        msg.what = 2;
        // arg2 is the span length: a start at offset 12000 and a stop at offset 12600 give arg2 =
        // 600, which handleMessage compares with getAsyncThreshold.
        msg.arg2 = (int)(SystemClock.elapsedRealtime() - startElapsed - startTime);
        msg.obj = this.pendingObj;
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages 1 to 3 carry the sample list in obj; only message 4 is sent empty.
        if (msg.obj == null && msg.what != 4) {
            Log.w("AbstractStackSampler", "message't obj is null");
            return true;
        }

        int type = msg.what;

        if (type == 1) {
            if (sampling)
                return true;
            sampling = true;
            // Message.obtain(msg) copies what, arg1, obj and target, so the first snapshot keeps
            // the same list and start offset.
            Message beginMessage = Message.obtain(msg);
            beginMessage.what = 3;
            // A new span cancels any pending not-responding poll left from an earlier one.
            msg.getTarget().removeMessages(4);
            msg.getTarget().sendMessageDelayed(beginMessage, (long)getSamplingDelay());
            return true;
        }

        if (type == 2) {
            if (!sampling)
                return true;
            sampling = false;
            // Drops queued snapshots and a second stop for this list so nothing is added to it
            // after it is recycled.
            msg.getTarget().removeMessages(3, msg.obj);
            msg.getTarget().removeMessages(2, msg.obj);
            final ArrayList<BlockStat> blocks = (ArrayList<BlockStat>)msg.obj;

            // Spans no longer than getAsyncThreshold are discarded without analysis; longer ones
            // are analyzed on AnalyzeExecutor, and the list is recycled only after analyzeBlocks
            // returns.
            if (msg.arg2 > getAsyncThreshold()) {
                AnalyzeExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        analyzeBlocks(blocks);
                        recycleList(blocks);
                    }
                });
            } else {
                recycleList(blocks);
            }
            return true;
        }

        if (type == 3) {
            if (!sampling)
                return true;

            Thread thread = looper.getThread();
            BlockStat stat = BlockStat.obtain();
            stat.activity = AppUtil.INSTANCE.getCurrentActivityName();
            stat.stackTraceElements = thread.getStackTrace();
            stat.threadState = thread.getState().name();
            stat.recordTime = SystemClock.elapsedRealtime();
            // Age of the span: with arg1 = 12000 and a snapshot 17100 ms after construction,
            // elapsed = 5100, which reaches 5000 and marks the sample as ANR.
            int elapsed = (int)(SystemClock.elapsedRealtime() - startTime - msg.arg1);
            boolean isANR = (elapsed >= 5000);
            if (isANR)
                stat.isANR = true;

            ((ArrayList<BlockStat>)msg.obj).add(stat);

            Message nextMessage = Message.obtain(msg);

            // An ANR-marked snapshot ends the span itself with arg2 set to its age and starts the
            // not-responding poll; otherwise another snapshot is queued after getSamplingInterval.
            if (isANR) {
                nextMessage.what = 2;
                nextMessage.arg2 = elapsed;
                msg.getTarget().sendMessage(nextMessage);
                msg.getTarget().sendEmptyMessage(4);
            } else {
                nextMessage.what = 3;
                msg.getTarget().sendMessageDelayed(nextMessage, (long)getSamplingInterval());
            }
        } else if (type == 4) {
            if (!checkAnr())
                msg.getTarget().sendEmptyMessageDelayed(4, 1000L);
        }

        return true;
    }

    /**
     * The monitor plugin gets the event only when it is registered, while forwarding to
     * AnrReportCollect happens either way.
     */
    public final void reportEvent(MonitorEvent stat) {
        UiBlockMonitor blockMonitor = Apm.getRequireInstance().getPlugin(UiBlockMonitor.class);
        if (blockMonitor != null)
            blockMonitor.dispatchEvent(stat);
        forwardToAnrCollect(stat);
    }

    /**
     * Calls AnrReportCollect's declared static blockMainThread(ApmStat) through reflection; any
     * exception, including a missing method, is caught and dropped.
     */
    public final void forwardToAnrCollect(MonitorEvent item) {
        try {
            LinkedHashMap<Long, AnrStat> anrStats = AnrReportCollect.anrStatMap;
            Method method = AnrReportCollect.class.getDeclaredMethod("blockMainThread", new Class[] { ApmStat.class });
            method.setAccessible(true);
            method.invoke(null, new Object[] { item });
        } catch (Exception let) {}
    }
}
