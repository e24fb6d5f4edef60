/*
 * Adds spacing around cells of a grid RecyclerView that has friendPreItemCount leading items
 * before the grid. Items that take a full row, and layouts that are not grids, get no offsets.
 * Other cells get left and right insets picked by column, with left and right swapped in
 * right-to-left layouts. Every row after the first gets top spacing, and the last row gets extra
 * bottom spacing from a dimension resource.
 */
package com.lanlatix.weparty.couple.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import app.util.resource.ResourceUtil

/**
 *  每行一样多的网格布局间距
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    private val horizontalSpacing = DensityUtil.dp(8f)
    private val verticalSpacing = DensityUtil.dp(8f)

    private val bottomSpacing = ResourceUtil.getDimension(R.dimen.couple_friend_bottom_height).toInt()
    private val edgeSpacing = DensityUtil.dp(16f)

    /**
     * Gives -1 when the layout manager is neither grid kind, which getSpanSize also gives, so
     * getItemOffsets stops at its equality check.
     */
    private fun getSpanCount(parent: RecyclerView): Int {
        // 列数
        var spanCount = -1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

    /**
     * Staggered grids count each item as one column wide; grid layouts ask their span size lookup.
     */
    private fun getSpanSize(parent: RecyclerView, pos: Int): Int {
        // 占列数
        var size = -1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            size = layoutManager.spanSizeLookup.getSpanSize(pos)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            size = 1
        }
        return size
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount

        val pos = parent.getChildAdapterPosition(view)
        val spanSize = getSpanSize(parent, pos)
        val spanCount = getSpanCount(parent)
        // Full-width items such as headers, and non-grid layouts, keep the zero offsets from
        // super.
        if (spanCount == spanSize) {
            return
        }

        // Both the count and the position are shifted so that column and row maths start at the
        // first grid cell.
        val totalItemCount = itemCount - CoupleFragment.friendPreItemCount
        val realPos = pos - CoupleFragment.friendPreItemCount

        // 每个view放在多高多宽的格子内
        val gridWidth = (2 * edgeSpacing + (spanCount - 1) * horizontalSpacing) / spanCount

        // 当前view在格子内偏移量，为了不同格子内显示不同view（等同于每个view占格子内一部分）
        val modeSpanCount = realPos % spanCount
        val isReverse = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftOffset: Int
        val rightOffset: Int
        // With the default 16dp edge, 8dp gap and two columns, gridWidth is (32 + 8) / 2 = 20dp:
        // column 0 gets left 16 and right 4, column 1 gets left 8 - (20 - 16) = 4 and right 16, so
        // each cell is inset 20dp and the gap between cells is 8dp.
        when (modeSpanCount) {
            0 -> {
                leftOffset = edgeSpacing
                rightOffset = gridWidth - leftOffset
            }
            1 -> {
                leftOffset = horizontalSpacing - (gridWidth - edgeSpacing)
                rightOffset = gridWidth - leftOffset
            }
            else -> {
                // Used for every column from index 2 on; with three columns gridWidth is (32 + 16)
                // / 3 = 16dp, so columns 0, 1 and 2 get left/right insets of 16/0, 8/8 and 0/16.
                leftOffset = gridWidth - edgeSpacing
                rightOffset = gridWidth - leftOffset
            }
        }
        // In right-to-left layout column 0 sits on the right edge, so the two insets swap sides.
        outRect.left = if (isReverse) rightOffset else leftOffset
        outRect.right = if (isReverse) leftOffset else rightOffset

        // 中间item添加纵向偏移
        if (realPos >= spanCount) {
            // Only cells below the first grid row get this, so the first row sits directly under
            // the leading items.
            outRect.top = verticalSpacing
        }

        // 最后一行item，添加底部偏移量
        val lastRow = realPos / spanCount
        // Ceiling division; e.g. 5 grid items in 2 columns make 3 rows, so realPos 4 (row index 2)
        // is in the last row.
        val actualTotalRows = if (totalItemCount % spanCount == 0) {
            totalItemCount / spanCount
        } else {
            totalItemCount / spanCount + 1
        }
        if (lastRow + 1 == actualTotalRows) {
            // Added to the bottom already set to zero by super, so every cell in the last row gets
            // the resource height as bottom padding.
            outRect.bottom += bottomSpacing
        }
    }
}
