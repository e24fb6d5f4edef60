/*
 * Holds one main-thread block sample (its stack, thread state, timing and ANR flag), taken from a
 * 16-slot pool and returned by recycle, and flattens it into string pairs under the title
 * "UIBlock". The hash tag is computed lazily from the stack and decides whether the sample is
 * ignored.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.text.TextUtils;

import com.lanlatix.frame.apm.core.base.MonitorEvent;
import com.lanlatix.frame.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import app.apm.Apm;
import apmbase.ApmStat;
import format.StackFormatter;

public class BlockStat extends MonitorEvent implements ApmStat {
    public StackTraceElement[] stackTraceElements;
    public long blockTime;
    public long recordTime;
    public String threadState;
    public boolean isANR = false;
    public String memInfo = "";
    public int blockDumpTAG = 0;
    public String hashTag;
    public String activity;
    public String trace;
    public long traceTime;
    private static androidx.core.util.Pools.Pool<BlockStat> POOLS = new androidx.core.util.Pools.SynchronizedPool<>(16);

    public static String getHashTag(StackTraceElement[] elements) {
        return StackFormatter.buildHashTag(elements);
    }

    public static BlockStat obtain() {
        BlockStat pickOne = POOLS.acquire();
        return pickOne == null ? new BlockStat() : pickOne;
    }

    public String getStackTrace() {
        return StackFormatter.format(stackTraceElements);
    }

    /**
     * Looks only at the top frame, the method running when the stack was taken.
     */
    public boolean isBlockedInNativeMethod() {
        return stackTraceElements != null && stackTraceElements[0].isNativeMethod();
    }

    /**
     * Matches a top-frame class named exactly MMKV or ending in ".MMKV", such as "a.b.MMKV", but
     * not "a.b.MMKVHelper".
     */
    public boolean isBlockedByMMKV() {
        return stackTraceElements != null && stackTraceElements[0].getClassName() != null
                && (stackTraceElements[0].getClassName().equals("MMKV")
                || stackTraceElements[0].getClassName().endsWith(".MMKV"));
    }

    @Override
    public String getTitle() {
        return "UIBlock";
    }

    /**
     * Caches the computed tag in hashTag, then rejects samples with no tag or whose tag contains
     * nativePollOnce or nativeScheduleVsync.
     */
    public boolean shouldIgnore() {
        if (TextUtils.isEmpty(hashTag)) {
            hashTag = getHashTag(stackTraceElements);
        }
        return TextUtils.isEmpty(hashTag) ||
                hashTag.contains("nativePollOnce") || hashTag.contains("nativeScheduleVsync") ;
    }

    /**
     * Clears only the stack, page, hash tag and trace before pooling; blockTime, threadState,
     * isANR, memInfo, blockDumpTAG, recordTime and traceTime keep their values until a new user
     * sets them.
     */
    public void recycle() {
        this.stackTraceElements = null;
        this.activity = "";
        this.hashTag = "";
        this.trace = "";
        POOLS.release(this);
    }

    public Map<String, String> toMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("time_cost", String.valueOf(this.blockTime));
        hashMap.put("thread_state", this.threadState);
        hashMap.put("anr_tag", String.valueOf(isANR));
        hashMap.put("block_stack", StackFormatter.format(this.stackTraceElements));
        hashMap.put("block_tag", TextUtils.isEmpty(this.hashTag) ? getHashTag(this.stackTraceElements) : this.hashTag);
        // When no page was recorded with the sample, this uses whatever activity is current at
        // report time.
        hashMap.put("block_page", !TextUtils.isEmpty(this.activity) ? this.activity : AppUtil.INSTANCE.getCurrentActivityName());
        hashMap.put("block_trace", this.trace);
        // 0 for a sample reported directly, 1 with a fresh trace, 2 when the trace dump came back
        // empty, as set by AbstractStackSampler.onBlock.
        hashMap.put("block_dump_tag", String.valueOf(this.blockDumpTAG));
        hashMap.put("block_trace_cost", String.valueOf(this.traceTime));
        if (!TextUtils.isEmpty(this.memInfo))
            hashMap.put("block_mem_info", this.memInfo);
        if (Apm.isInitialized()) {
            hashMap.put("java_crashed", String.valueOf(Apm.getRequireInstance().getCrashState().isJavaCrashed()));
            hashMap.put("native_crashed", String.valueOf(Apm.getRequireInstance().getCrashState().isNativeCrashed()));
        }
        return hashMap;
    }
}
