/*
 * Sets horizontal offsets for list items so the first and last items get their own edge distances
 * and inner items split a shared gap. All sizes pass through DensityUtil.dpToPx: the gap is
 * converted once at construction, and the edges are converted on each call. When
 * DensityUtil.isRtl() is true, the start edge is placed on the right side.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DensityUtil

class EdgeSpacingDecoration(
    spacing: Float,
    private val startEdge: Float, // 开始边缘距离
    private val endEdge: Float, // 结束边缘距离
) : RecyclerView.ItemDecoration() {
    /**
     * Each neighbour takes half of this gap, so 16 px gives 8 + 8. An odd 15 px gives 7 + 7, which
     * makes a 14 px gap.
     */
    private val spacingPx: Int = DensityUtil.dpToPx(spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPos = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        // A lone item is both first and last, so it takes both edges directly and skips the
        // position checks.
        if (itemCount == 1) {
            // 只有一个的情况
            outRect.left = DensityUtil.dpToPx(startEdge)
            outRect.right = DensityUtil.dpToPx(endEdge)
            return
        }

        if (DensityUtil.isRtl()) {
            when (itemPos) {
                0 -> {
                    outRect.right = DensityUtil.dpToPx(startEdge)
                    outRect.left = spacingPx / 2
                }
                itemCount - 1 -> {
                    outRect.right = spacingPx / 2
                    outRect.left = DensityUtil.dpToPx(endEdge)
                }
                else -> {
                    outRect.right = spacingPx / 2
                    outRect.left = spacingPx / 2
                }
            }
        } else {
            when (itemPos) {
                0 -> {
                    outRect.left = DensityUtil.dpToPx(startEdge)
                    outRect.right = spacingPx / 2
                }
                itemCount - 1 -> {
                    outRect.left = spacingPx / 2
                    outRect.right = DensityUtil.dpToPx(endEdge)
                }
                else -> {
                    outRect.left = spacingPx / 2
                    outRect.right = spacingPx / 2
                }
            }
        }
    }
}
