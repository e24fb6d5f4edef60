/*
 * Lays out every adapter item in a fixed, non-scrolling grid of spanCount equal-width columns,
 * with any leftover items in a centered first row. Each layout pass scraps the attached views,
 * places every item from the top through layoutItem, then removes and recycles the scrap that was
 * not reused.
 */
package com.lanlatix.frame.commonui.recycleview.layoutmanager

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterGridLayoutManger(val spanCount: Int) : RecyclerView.LayoutManager() {

    private val orientationHelper = OrientationHelper.createOrientationHelper(this, RecyclerView.HORIZONTAL)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Scrapping first lets getViewForPosition reuse the current views, and recycleScrap clears
        // whatever was left unused.
        detachAndScrapAttachedViews(recycler)
        layoutAll(recycler, state.itemCount)
        recycleScrap(recycler)
    }

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false

    override fun isAutoMeasureEnabled(): Boolean = true

    private fun layoutAll(recycler: RecyclerView.Recycler, itemCount: Int) {
        // Integer division, so with width 301 and spanCount 3 each column is 100 and one pixel
        // stays unused.
        val itemWidth: Int = width / spanCount
        var rowCount = spanCount
        // The first row takes only the remainder, so 7 items in 3 spans give a first row of 1
        // item, then two full rows.
        if (itemCount % spanCount != 0) {
            rowCount = itemCount % spanCount
        }
        // Left offset that centers the first row: width 300, spanCount 3 and rowCount 1 give
        // itemWidth 100 and x = (300 - 100) / 2 = 100.
        val x = (width - itemWidth * rowCount) / 2
        var index = 0
        var itemHeight = 0
        var itemLeft = x
        var itemTop = 0
        // The first row holds the leftover items and is centered horizontally
        while (index < rowCount) {
            // layoutItem returns the measured height, so after this loop itemHeight is the height
            // of the first row's last item.
            itemHeight = layoutItem(recycler, index++, itemWidth, itemLeft, itemTop)
            itemLeft += itemWidth
        }
        itemTop += itemHeight
        // The remaining rows are full; each one is as tall as the first row
        while (index < itemCount) {
            itemLeft = 0
            for (column in 0 until spanCount) {
                layoutItem(recycler, index++, itemWidth, itemLeft, itemTop)
                itemLeft += itemWidth
            }
            itemTop += itemHeight
        }
    }

    private fun recycleScrap(recycler: RecyclerView.Recycler) {
        // recycleView on a scrapped view takes it out of the recycler's scrap list, so the loop
        // walks a copy.
        val scrapList = recycler.scrapList.toList()
        val scrapListSize = scrapList.size
        var i = 0
        while (i < scrapListSize) {
            val holder = scrapList[i]
            removeView(holder.itemView)
            recycler.recycleView(holder.itemView)
            i++
        }
    }

    private fun layoutItem(recycler: RecyclerView.Recycler, index: Int, itemWidth: Int, itemLeft: Int, itemTop: Int): Int {
        val view = recycler.getViewForPosition(index)
        addView(view)
        // Fixed column width, height left unconstrained
        val widthSpec =
            getChildMeasureSpec(orientationHelper.totalSpace, widthMode, 0, itemWidth, false)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        layoutDecorated(view, itemLeft, itemTop, itemLeft + itemWidth, itemTop + view.measuredHeight)
        return view.measuredHeight
    }
}
