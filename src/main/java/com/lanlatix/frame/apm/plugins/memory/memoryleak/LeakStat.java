/*
 * Holds one memory-leak report as a monitor event titled "Leak", carrying the leaked object's name
 * and optionally the weak reference it came from, and flattens both into string pairs for
 * reporting.
 */
package com.lanlatix.frame.apm.plugins.memory.memoryleak;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

import java.util.HashMap;
import java.util.Map;

import apmbase.ApmStat;

import memoryleak.KeyedWeakReference;

public class LeakStat extends MonitorEvent implements ApmStat {
    public String leakObject;
    /**
     * transient keeps the weak reference out of Java serialization, so a deserialized copy keeps
     * only leakObject.
     */
    @Nullable
    public transient KeyedWeakReference leakRef;

    public LeakStat() {
    }

    @Override
    public String getTitle() {
        return "Leak";
    }

    public LeakStat(String leakObject) {
        this.leakObject = leakObject;
    }

    public LeakStat(KeyedWeakReference reference) {
        this.leakObject = reference.name;
        this.leakRef = reference;
    }

    @Override
    @NonNull
    public String toString() {
        return "LeakStat{leakObject='" + leakObject + "', leakRef=" + this.leakRef + "}";
    }

    public Map<String, String> toMap() {
        Map<String, String> record = new HashMap<>();
        record.put("leak_object_name", leakObject);
        // leak_ref is left out entirely when no reference was attached, for example after the
        // String constructor.
        if (leakRef != null) {
            record.put("leak_ref", leakRef.toString());
        }
        return record;
    }
}
