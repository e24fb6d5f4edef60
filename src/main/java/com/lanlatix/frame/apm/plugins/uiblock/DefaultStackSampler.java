/*
 * Turns the snapshot list from one long span into block reports. Snapshots that share a
 * top-four-frame key merge into the first stat with that key, whose blockTime grows with each
 * repeat, and each resulting stat goes through onBlock.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DefaultStackSampler extends AbstractStackSampler {

    public final Map<String, BlockStat> blockMap = new HashMap<>();

    public DefaultStackSampler(Looper owner, @NonNull UiBlockConfig config, int threshold) {
        super(owner, config, threshold);
    }

    /**
     * Snapshots start at 80% of the block threshold and repeat at the same spacing; a 1000 ms
     * threshold gives 800 ms for both.
     */
    @Override
    public int getSamplingDelay() {
        return (int)(getBlockThreshold() * 0.8F);
    }

    @Override
    public int getSamplingInterval() {
        return getSamplingDelay();
    }

    @Override
    public int getAsyncThreshold() {
        return getBlockThreshold();
    }

    @Override
    public void analyzeBlocks(ArrayList<BlockStat> stats) {
        int size = stats.size();
        if (size == 0)
            return;
        // A lone snapshot is credited with a blockTime equal to the threshold.
        if (size == 1) {
            BlockStat stat = stats.get(0);
            stat.blockTime = getBlockThreshold();
            onBlock(stat);
            // Removed so the caller's recycleList does not return this stat to the pool while it
            // is being reported.
            stats.remove(stat);
        } else {
            // Worked case with delay and interval 800: keys A at r, A at r+800 and B at r+1600
            // give A a startTime of r-800 and a blockTime of 1600, then B a new startTime of r+800
            // and a blockTime of 800.
            this.blockMap.clear();
            long startTime = 0L;
            Iterator<BlockStat> iterator = stats.iterator();
            while (iterator.hasNext()) {
                BlockStat item = iterator.next();
                StackTraceElement[] stackTraceElements = item.stackTraceElements;
                item.blockTime = item.recordTime - startTime;
                String key = buildStackKey(stackTraceElements);
                BlockStat existStat = this.blockMap.get(key);
                if (existStat == null) {
                    if (startTime == 0L) {
                        startTime = item.recordTime - getSamplingDelay();
                    } else {
                        startTime = item.recordTime - getSamplingInterval();
                    }
                    item.blockTime = item.recordTime - startTime;
                    this.blockMap.put(key, item);
                    // Kept stats leave the list so recycleList skips them; merged repeats stay and
                    // are recycled.
                    iterator.remove();
                } else {
                    existStat.blockTime = item.recordTime - startTime;
                    existStat.isANR = item.isANR;
                }
            }
            for (BlockStat item : this.blockMap.values()) {
                onBlock(item);
            }
        }
    }
}
