/*
 * Grid decoration that gives adapter position 0 no offsets and spaces later items as if the grid
 * began at position 1. Column gaps are split so every item gives up the same width, and the two
 * sides swap in right-to-left layouts. The edge, first-row and last-row extras apply only when
 * their value is not -1.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用的网格间距分割线。第一个位置（头部）不设置间距，其余元素支持首列左边矩（可选），尾列右边距（可选），上边距，首行上边距（可选），最后一行下边距（可选）
 */
class GridSpacingDecoration(
    val spanCount: Int,
    val spacing: Int,
    val topSpacing: Int,
    val bottomSpacing: Int,
    val firstRowTopSpacing: Int,
    var leftEdgeSpacing: Int,
    var rightEdgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val childPosition = parent.getChildAdapterPosition(view)
        // Position 0 keeps zero offsets, and later items are re-indexed from 0.
        if (childPosition == 0) return
        val position = childPosition - 1

        // 获取当前Item所在的列索引
        val column = position % spanCount
        // 计算左右间距
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // With spacing 12 and spanCount 3, column 0 gets 0 and 8, column 1 gets 4 and 4, and
        // column 2 gets 8 and 0, so each item loses 8.
        val previousColumnSpace = spacing * column / spanCount
        val nextColumnSpace = spacing - spacing * (column + 1) / spanCount

        outRect.left = if (isRtl) nextColumnSpace else previousColumnSpace
        outRect.right = if (isRtl) previousColumnSpace else nextColumnSpace

        // 处理上下间距
        if (position >= spanCount) {
            outRect.top = topSpacing
        }

        // 处理底部间距，为最后一行的元素添加底部间距
        val itemCount = state.itemCount
        val lastIndex = itemCount - 1
        if (bottomSpacing != -1) {
            // There are itemCount - 1 grid items, so this is the size of a partial last row, or 0
            // when the last row is full.
            val lastRowItemCount = lastIndex % spanCount
            val remainRowCount = itemCount - 2 - position
            // With itemCount 8 and spanCount 3 there are seven grid items and the last row holds
            // one, so only position 6, with 0 items after it, gets bottomSpacing.
            if (remainRowCount < if (lastRowItemCount != 0) lastRowItemCount else spanCount) {
                outRect.bottom += bottomSpacing
            }
        }

        if (firstRowTopSpacing != -1 && position < spanCount) {
            outRect.top += firstRowTopSpacing
        }

        // 处理左右边距间距
        if (leftEdgeSpacing != -1 && column == 0) {
            outRect.left += leftEdgeSpacing
        }
        if (rightEdgeSpacing != -1 && column == spanCount - 1) {
            outRect.right += rightEdgeSpacing
        }

    }
}
