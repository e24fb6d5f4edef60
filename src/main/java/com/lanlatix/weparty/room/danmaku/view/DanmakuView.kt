package com.lanlatix.weparty.room.danmaku.view

import android.content.Context
import android.util.AttributeSet
import kotlin.random.Random

/**
 * Stacks six DanmakuRowView lanes, which are created once on attach and given equal heights in
 * onLayout. On every animation frame all rows scroll. On every one-second repeat, queued entities
 * are taken in key order and each goes to a random available row. Placing stops when the queue is
 * empty, when no row is free or when ten children are already in the rows.
 */
class DanmakuView(context: Context, attr: AttributeSet? = null) : BaseDanmakuView(context, attr) {
    private val rows = mutableListOf<DanmakuRowView>()

    // Places up to seven queued danmaku per animation cycle
    override fun onRepeatCycle() {
        if (entityPriorityQueue.isEmpty()) return
        var tries = 0
        while (true) {
            // Rows are checked again on every pass, because a newly added hidden child makes its
            // row unavailable.
            val availableRows = getAvailableRows()
            if (availableRows.isEmpty()) break
            val rowIndex = Random.Default.nextInt(0, availableRows.size)
            // pollFirstEntry removes the entry with the smallest key from the queue.
            val entity = entityPriorityQueue.pollFirstEntry()?.value ?: break

            availableRows.getOrNull(rowIndex)?.addDanmaku(entity)

            if (++tries <= 6) {
                continue
            } else {
                break
            }
        }
    }

    override fun onFrameUpdate() {
        rows.forEach(DanmakuRowView::scrollChildren)
    }

    private fun getAvailableRows(): List<DanmakuRowView> {
        var count = 0
        val availableRows = mutableListOf<DanmakuRowView>()
        rows.forEach {
            count += it.childCount
            if (it.isAvailable()) availableRows.add(it)
        }
        // No new danmaku while ten are already shown
        return if (count >= 10) {
            emptyList()
        } else {
            availableRows
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // On a later attach the existing rows are kept, so rows are not created twice.
        if (childCount > 0) return
        repeat(6) {
            val rowView = DanmakuRowView(context)
            rows.add(rowView)
            addView(rowView)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This is integer division, so with a height of 605 each row is 100 tall and the bottom 5
        // pixels stay empty.
        val rowHeight = measuredHeight / childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val t = index * rowHeight
            val b = t + rowHeight
            child.layout(0, t, measuredWidth, b)
        }
    }
}
