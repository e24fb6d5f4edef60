/*
 * Turns periodic main-thread stack samples into reported UI blocks. The timing values are derived
 * from the sample interval. analyzeBlocks groups consecutive samples whose stack key matches and
 * reports each run that is long enough through onBlock. Reported samples are collected in
 * blockStats and then removed from the list passed in, so the caller's list keeps only unreported
 * samples.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlockStatFilter extends AbstractStackSampler {

    public final List<BlockStat> blockStats = new ArrayList<>();

    public BlockStatFilter(Looper mainLooper, @NonNull UiBlockConfig config, int sampleInterval) {
        super(mainLooper, config, sampleInterval);
    }

    @Override
    public int getBlockThreshold() {
        return (int) (getSampleInterval() * 1.5F);
    }

    public int getFirstBlockInterval() {
        return getMinBlockInterval() * 2;
    }

    public int getMinBlockInterval() {
        return (int) (0.2f * getBlockThreshold());
    }

    /**
     * The first sample of a session comes one first-block interval in, the next ones one minimum
     * block interval apart; sessions shorter than a block are not analysed.
     */
    @Override
    public int getSamplingDelay() {
        return getFirstBlockInterval();
    }

    @Override
    public int getSamplingInterval() {
        return getMinBlockInterval();
    }

    @Override
    public int getAsyncThreshold() {
        return getBlockThreshold();
    }

    @Override
    public void analyzeBlocks(ArrayList<BlockStat> blockStats) {
        // For a 100 ms sample interval the threshold is 150, the minimum interval 30 and the
        // first-block interval 60, so a block needs 100 / 30 = 3 same-key samples. A sample
        // interval of 3 or less makes the minimum interval 0, and this division then throws
        // ArithmeticException.
        final int sampleSize = getSampleInterval() / getMinBlockInterval();

        this.blockStats.clear();

        BlockStat lastBlockStat = null;
        // 以堆栈生成的key做分类
        String lastKey = null;
        long lastBlockStartTime = 0;
        int repeatCount = 0;

        // 对采样的结果做阻塞分类
        for (BlockStat blockStat : blockStats) {
            String topMethod = buildStackKey(blockStat.stackTraceElements);
            if (topMethod.equals(lastKey)) {
                repeatCount++;
            } else {
                // 判定为是否发生了阻塞
                if (repeatCount >= sampleSize && lastBlockStat != null) {
                    // Duration runs from the estimated start to the run's last sample: samples at
                    // 1060, 1090 and 1120 in a first run give a start of 1000 and a blockTime of
                    // 120.
                    lastBlockStat.blockTime = lastBlockStat.recordTime - lastBlockStartTime;
                    onBlock(lastBlockStat);
                    this.blockStats.add(lastBlockStat);
                }
                lastKey = topMethod;
                // 第一个block使用更大的起始间隔
                if (lastBlockStartTime == 0) {
                    // The start is estimated by stepping back from the run's first sample. The
                    // session's first run uses the larger first-block interval and later runs use
                    // the minimum interval.
                    lastBlockStartTime = blockStat.recordTime - getFirstBlockInterval();
                } else {
                    lastBlockStartTime = blockStat.recordTime - getMinBlockInterval();
                }
                repeatCount = 1;
            }
            lastBlockStat = blockStat;
        }

        // The loop only closes a run when the key changes, so the final run is checked here.
        if (repeatCount >= sampleSize && lastBlockStat != null) {
            lastBlockStat.blockTime = lastBlockStat.recordTime - lastBlockStartTime;
            onBlock(lastBlockStat);
            this.blockStats.add(lastBlockStat);
        }

        if (this.blockStats.isEmpty()) {
            return;
        }

        // 循环移除已经上报的卡顿
        Iterator<BlockStat> blockStatIterator = blockStats.iterator();
        // Walks the caller's list in order and drops each reported sample, matched by identity,
        // taking it off the head of this.blockStats in step. The loop stops once every reported
        // sample has been matched.
        while (blockStatIterator.hasNext()) {
            BlockStat filteredBlockStat = blockStatIterator.next();
            if (filteredBlockStat == this.blockStats.get(0)) {
                blockStatIterator.remove();
                this.blockStats.remove(0);
                if (this.blockStats.isEmpty()) {
                    break;
                }
            }
        }
    }
}
