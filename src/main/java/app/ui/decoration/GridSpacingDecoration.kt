/*
 * Computes grid item offsets so columns get equal spacing and rows get a fixed vertical gap, with
 * optional extra space above the first row and below the last. Column and row come from the
 * GridLayoutManager's span lookup when there is one, and otherwise from plain division by
 * spanCount.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean,
    private val lastRowExtraBottom: Int = -1,
    private val firstRowExtraTop: Int = -1,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount
        val pos = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        val position = if (layoutManager is GridLayoutManager && layoutManager.spanSizeLookup != null) {
            layoutManager.spanSizeLookup.getSpanIndex(pos, spanCount)
        } else {
            pos % spanCount
        }
        val row = if (layoutManager is GridLayoutManager && layoutManager.spanSizeLookup != null) {
            layoutManager.spanSizeLookup.getSpanGroupIndex(pos, spanCount)
        } else {
            pos / spanCount
        }
        // RTL is read from the RecyclerView itself and only swaps the computed left and right
        // values.
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val layoutParams = view.layoutParams
        val isFullSpanItem = layoutParams is GridLayoutManager.LayoutParams && layoutParams.spanSize == spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get (30,10), (20,20) and
            // (10,30). The outer edges are 30 and each inner gap is 10 + 20 = 30.
            var left = spacing - position * spacing / spanCount
            var right = (position + 1) * spacing / spanCount
            // RTL时左右互换
            if (isRtl) {
                val temp = left
                left = right
                right = temp
            }
            outRect.left = left
            outRect.right = right
            // Only the first row gets a top gap while every row gets a bottom gap, so vertical
            // spacing appears once between rows.
            if (row == 0) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
            // A full-width item takes the whole spacing on both sides instead of a column share.
            if (isFullSpanItem) {
                outRect.left = spacing
                outRect.right = spacing
            }
        } else {
            // With spanCount 3 and spacing 30, columns get (0,20), (10,10) and (20,0). There is no
            // outer edge, and the inner gaps are still 30.
            var left = position * spacing / spanCount
            var right = spacing - (position + 1) * spacing / spanCount
            if (isRtl) {
                val temp = left
                left = right
                right = temp
            }
            outRect.left = left
            outRect.right = right
            if (row != 0) {
                outRect.top = verticalSpacing
            }
            if (isFullSpanItem) {
                outRect.left = 0
                outRect.right = 0
            }
        }
        if (lastRowExtraBottom != -1) {
            // The last row is the row of item state.itemCount - 1.
            val lastRow = if (layoutManager is GridLayoutManager && layoutManager.spanSizeLookup != null) {
                layoutManager.spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
            } else {
                (itemCount - 1) / spanCount
            }
            if (row == lastRow) {
                outRect.bottom += lastRowExtraBottom
            }
        }
        if (firstRowExtraTop != -1 && row == 0) {
            outRect.top += firstRowExtraTop
        }
    }
}
