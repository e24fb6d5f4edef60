/*
 * Holds what ActivityManager reported for a process that is not responding, plus the main thread's
 * stack and state, and flattens it into string pairs for reporting under the title "ANR".
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.text.TextUtils;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

import java.util.HashMap;
import java.util.Map;

import app.apm.Apm;
import apmbase.ApmStat;
import format.StackFormatter;

public class ANRStat extends MonitorEvent implements ApmStat {
    public String process;
    public String shortMessage;
    public String longMessage;
    public String tag;
    public String threadState;
    public StackTraceElement[] stackTraceElements;
    public String trace;
    public long traceTime;
    public boolean isBackground;
    public String hashTag;

    @Override
    public String getTitle() {
        return "ANR";
    }

    public Map<String, String> toMap() {
        HashMap<String, String> result = new HashMap<>();
        result.put("process_name", process);
        result.put("anr_short_msg", shortMessage);
        result.put("anr_long_msg", longMessage);
        result.put("is_bg", String.valueOf(isBackground));
        result.put("anr_tag", tag);
        result.put("thread_state", threadState);
        result.put("anr_stack", StackFormatter.format(stackTraceElements));
        result.put("anr_trace", trace);
        result.put("anr_trace_cost", String.valueOf(traceTime));
        // An empty or null hashTag falls back to BlockStat.getHashTag of the stored stack, the
        // same fallback BlockStat.toMap uses for its block_tag key.
        result.put("block_tag", TextUtils.isEmpty(hashTag) ? BlockStat.getHashTag(stackTraceElements) : hashTag);
        // The two crash flags appear only when Apm is initialized; otherwise the map lacks those
        // keys rather than holding false.
        if (Apm.isInitialized()) {
            result.put("java_crashed", String.valueOf(Apm.getRequireInstance().getCrashState().isJavaCrashed()));
            result.put("native_crashed", String.valueOf(Apm.getRequireInstance().getCrashState().isNativeCrashed()));
        }
        return result;
    }
}
