/*
 * Sets item offsets for a RecyclerView where position 0 is a leading item and later items form
 * runs of spanCount. Horizontal gaps are mirrored in right-to-left layouts, and vertical gaps are
 * split so that runs get no outer top or bottom gap.
 */
package app.ui.decoration2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spanCount: Int, private val spacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        //这里需要处理特殊的item,处理左右间距为0的地方
        val itemPosition = parent.getChildAdapterPosition(view)

        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        if (itemPosition == 0) {
            outRect.left = if (rtl) spacing else 0
            outRect.right = if (rtl) 0 else spacing
        } else {
            // Position 0 is skipped, so item 1 is column 0. With spanCount 3, items 1 and 4 get
            // only a bottom half-gap, items 3 and 6 only a top half-gap, and items 2 and 5 both
            // halves. A view with no adapter position (-1) gives a negative column and falls into
            // the middle branch.
            val positionColumn = (itemPosition - 1) % spanCount
            if (positionColumn == 0) {
                //span内第一个
                outRect.top = 0
                outRect.bottom = verticalSpacing / 2
            } else if (positionColumn >= spanCount - 1) {
                //span内最后一个
                outRect.top = verticalSpacing / 2
                outRect.bottom = 0
            } else {
                outRect.top = verticalSpacing / 2
                outRect.bottom = verticalSpacing / 2
            }

            // Every item after the first gets spacing on its start side, while item 0 gets it on
            // its end side.
            outRect.left = if (rtl) 0 else spacing
            outRect.right = if (rtl) spacing else 0
        }
    }
}
