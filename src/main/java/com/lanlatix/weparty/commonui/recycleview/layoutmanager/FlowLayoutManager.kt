package com.lanlatix.weparty.commonui.recycleview.layoutmanager

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Lays the items in rows that wrap when the next item no longer fits the width (tags, words):
 * [itemSpacing] between the items of a row, [lineSpacing] between rows, each row aligned by
 * [gravity] (START, CENTER_HORIZONTAL or END). Rows run top to bottom; the list measures to the
 * height of its rows (no scrolling of its own).
 */
class FlowLayoutManager(
    private val orientation: Int = RecyclerView.VERTICAL,
    private val gravity: Int = Gravity.START,
    private val itemSpacing: Int = 0,
    private val lineSpacing: Int = 0
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) return
        val available = width - paddingLeft - paddingRight
        val horizontal = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var top = paddingTop
        val row = mutableListOf<View>()
        var rowWidth = 0
        var rowHeight = 0

        fun placeRow() {
            if (row.isEmpty()) return
            var x = when (horizontal) {
                Gravity.RIGHT -> paddingLeft + available - rowWidth
                Gravity.CENTER_HORIZONTAL -> paddingLeft + (available - rowWidth) / 2
                else -> paddingLeft
            }
            // Right to left, the first item of a row is the rightmost one.
            val ordered = if (rtl) row.asReversed() else row
            for (view in ordered) {
                val w = getDecoratedMeasuredWidth(view)
                layoutDecorated(view, x, top, x + w, top + getDecoratedMeasuredHeight(view))
                x += w + itemSpacing
            }
            top += rowHeight + lineSpacing
            row.clear()
            rowWidth = 0
            rowHeight = 0
        }

        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            if (row.isNotEmpty() && rowWidth + itemSpacing + w > available) {
                placeRow()
            }
            rowWidth += (if (row.isEmpty()) 0 else itemSpacing) + w
            rowHeight = max(rowHeight, getDecoratedMeasuredHeight(view))
            row += view
        }
        placeRow()
    }

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
