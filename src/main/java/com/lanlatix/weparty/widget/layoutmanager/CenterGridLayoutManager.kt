/*
 * Lays out every adapter item in a fixed-column vertical grid. Full rows fill from the left, and
 * the leftover items of the last row are centred horizontally. Each layout pass scraps all
 * attached views and rebuilds them from position 0, shifted up by scrollOffset. That pass records
 * contentHeight, which canScrollVertically and updateScrollOffset then use to limit scrolling.
 * spanCount must be above zero, since it is used as a divisor.
 */
package com.lanlatix.weparty.widget.layoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterGridLayoutManager(private val spanCount: Int) : RecyclerView.LayoutManager() {

    /**
     * Pixels the content is scrolled up, kept within 0 and contentHeight minus the view height.
     */
    private var scrollOffset = 0

    /**
     * Total height of all rows from the last layout pass, measured without the scroll offset.
     */
    private var contentHeight = 0

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    private fun recycleScrapViews(recycler: RecyclerView.Recycler) {
        // Works on a copy because recycling a view takes it out of the live scrap list.
        val scrapViews = recycler.scrapList.toList()
        // 回收所有废弃的View
        for (i in scrapViews.indices) {
            val holder = scrapViews[i]
            removeView(holder.itemView)
            recycler.recycleView(holder.itemView)
        }
    }

    private fun layoutGrid(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val itemCount = state.itemCount
        // mod is the item count of the incomplete last row, for example 7 items with 3 spans gives
        // mod 1. With fewer items than spans, mod equals itemCount and every item goes to the
        // centred row.
        val mod = itemCount % spanCount
        // Every child gets the same width, forced onto its layout params before it is measured.
        val childWidth = (width - paddingLeft - paddingRight) / spanCount

        var position = 0
        var top = 0
        var left = 0

        if (itemCount >= spanCount) {
            for (i in 0 until (itemCount - mod)) {
                val view = recycler.getViewForPosition(position)
                setViewWidth(view, childWidth)
                addView(view)
                measureChild(view, 0, 0)

                // The first item of each row moves top down by that item's height, so each row is
                // as tall as its first child. top marks the bottom edge of the current row.
                if (position % spanCount == 0) {
                    left = 0
                    top += getDecoratedMeasuredHeight(view)
                } else {
                    left += childWidth
                }

                layoutDecorated(
                    view,
                    left,
                    top - getDecoratedMeasuredHeight(view) - scrollOffset,
                    left + childWidth,
                    top - scrollOffset
                )
                position++
            }
        }

        // The leftover items are centred by skipping half of the empty columns' width. For
        // example, with 3 spans and mod 1 this is (width/3)*2/2, one column width from the left.
        var spanLeftOffset = (width / spanCount) * (spanCount - mod) / 2
        for (i in 0 until mod) {
            val view = recycler.getViewForPosition(position)
            setViewWidth(view, childWidth)
            addView(view)
            measureChild(view, 0, 0)

            // Only the first leftover item starts the new row, and the others share its top.
            if (i == 0)
                top += getDecoratedMeasuredHeight(view)

            layoutDecorated(
                view,
                spanLeftOffset,
                top - getDecoratedMeasuredHeight(view) - scrollOffset,
                spanLeftOffset + childWidth,
                top - scrollOffset
            )
            spanLeftOffset += childWidth
            position++
        }
        // The bottom of the last row becomes the scroll limit.
        contentHeight = top
    }

    private fun fillGrid(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter clears all views and skips the layout pass.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        layoutGrid(recycler, state)
        // Views scrapped before this pass and not picked up again are recycled here.
        recycleScrapViews(recycler)
    }

    private fun setViewWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

    private fun updateScrollOffset(dy: Int) {
        scrollOffset += dy

        // Example: content 1500 and height 1000 allow offsets 0 to 500, so dy 800 from 0 stops at
        // 500. When the content fits, the offset is forced to 0.
        val scrollRange = contentHeight - height
        if (scrollOffset < 0) {
            scrollOffset = 0
        } else if (scrollOffset > scrollRange) {
            if (contentHeight > height) {
                scrollOffset = scrollRange
            } else {
                scrollOffset = 0
            }

        }
    }

    override fun canScrollVertically(): Boolean {
        return contentHeight > height
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Scrolling re-lays out the whole grid at the new offset, instead of moving views by dy.
        detachAndScrapAttachedViews(recycler)
        val oldScrollY = scrollOffset
        updateScrollOffset(dy)
        fillGrid(recycler, state)
        // The full dy is reported whenever the offset moved at all, and 0 when it was already at a
        // limit.
        return if (oldScrollY == scrollOffset) 0 else dy
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)
        layoutGrid(recycler, state)
    }
}
