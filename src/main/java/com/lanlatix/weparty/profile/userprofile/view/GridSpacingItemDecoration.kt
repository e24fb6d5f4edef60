/*
 * Adds grid item offsets for a RecyclerView. Full-row items get no offset. Columns are counted
 * from adapter position 1, so position 0 is treated as outside the grid. The horizontal spacing is
 * split between neighbouring cells so that every inner gap equals the full spacing. Rows after the
 * first get top spacing, and the last row gets extra bottom height.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.profile.R

class GridSpacingItemDecoration: RecyclerView.ItemDecoration() {

    private val horizontalSpacing = DensityUtil.dp(9f)
    private val verticalSpacing = DensityUtil.dp(8f)
    private val bottomHeight = AabViewUtil.dimen(R.dimen.user_profile_gift_wall_bottom_height).toInt()

    /**
     * Returns -1 for any other layout manager. getSpanSize2 also returns -1 in that case, so
     * getItemOffsets exits early.
     */
    private fun getSpanCount2(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        return if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount
        } else {
            -1
        }
    }

    private fun getSpanSize2(parent: RecyclerView, position: Int): Int {
        val layoutManager = parent.layoutManager
        return if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup.getSpanSize(position)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            1
        } else {
            -1
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemsCount = state.itemCount
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val spanSize = getSpanSize2(parent, childAdapterPosition)
        val spanCount = getSpanCount2(parent)
        // Items spanning the whole row, and layouts that are not grids, get no offsets.
        if (spanCount == spanSize) return
        val totalCount = itemsCount - 1
        // Shifts positions by one so that adapter position 1 becomes column 0 of row 0.
        val manualCount = childAdapterPosition - 1
        val spanPos = manualCount % spanCount
        val isRTL = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // With spacing 9 and 3 columns, column 0 gets left 0 and right 6, column 1 gets 3 and 3,
        // and column 2 gets 6 and 0. Every gap between columns is therefore 9.
        val left = horizontalSpacing * spanPos / spanCount
        val right = horizontalSpacing - horizontalSpacing * (spanPos + 1) / spanCount

        // In right-to-left layouts the two sides are swapped so that the gaps still line up.
        outRect.left = if (isRTL) right else left
        outRect.right = if (isRTL) left else right

        if (manualCount >= spanCount) {
            outRect.top = verticalSpacing
        }

        // This is the row count of the shifted items, rounded up. For example, 7 items give
        // totalCount 6, which with 3 columns makes 2 rows.
        val lastSpanCount = if (totalCount % spanCount == 0) {
            totalCount / spanCount
        } else totalCount / spanCount + 1

        // Continuing that example, manualCount 3 to 5 falls in row 2, the last row, so those items
        // get bottomHeight added at the bottom.
        if (manualCount / spanCount + 1 == lastSpanCount) {
            outRect.bottom += bottomHeight
        }

    }
}
