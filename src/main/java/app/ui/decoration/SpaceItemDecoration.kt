package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing along a list's direction, in pixels: space between neighbouring items, lastSpace after
 * the last item and firstSpace before the first. A horizontal LinearLayoutManager spaces the start
 * and end sides (mirrored right-to-left), any other layout the top and bottom.
 */
class SpaceItemDecoration(
    private val space: Int,
    private val lastSpace: Int = 0,
    private val firstSpace: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val before = if (position == 0) firstSpace else 0
        val after = if (position == count - 1) lastSpace else space
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.set(after, 0, before, 0)
            } else {
                outRect.set(before, 0, after, 0)
            }
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
