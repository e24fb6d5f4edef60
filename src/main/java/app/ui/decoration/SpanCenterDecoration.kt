/*
 * Centres grid rows that do not fill all spans by shifting their views horizontally at draw time.
 * onDraw walks the attached children, starts a new row whenever a child's span index is 0, and
 * sums span sizes per row. Each finished row, and the trailing one, is passed to centerRowItems.
 * Only translationX changes, so layout positions and item offsets stay as they were laid out.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpanCenterDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private fun centerRowItems(parent: RecyclerView, rowItems: List<View>, rowSpan: Int) {
        if (rowItems.isEmpty()) return
        // Offsets are cleared first so a row that is now full does not keep a shift from an
        // earlier frame.
        rowItems.forEach { view ->
            view.translationX = 0f
        }
        if (rowSpan < spanCount) {
            val firstView = rowItems.first()
            val lastView = rowItems.last()
            val containerLeft = parent.paddingLeft
            val containerRight = parent.width - parent.paddingRight
            val containerCenterX = containerLeft + (containerRight - containerLeft) / 2f
            val groupLeft = firstView.left.toFloat()
            val groupRight = lastView.right.toFloat()
            val groupCenterX = groupLeft + (groupRight - groupLeft) / 2f
            // With padding 0 and width 1000 the centre is 500. A row spanning 0 to 600 has its
            // centre at 300, so every view in it moves by 200.
            val offsetX = containerCenterX - groupCenterX
            rowItems.forEach { view ->
                view.translationX = offsetX
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Any other layout manager leaves the views untouched.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanSizeLookup = layoutManager.spanSizeLookup
        var rowItems = mutableListOf<View>()
        var currentRowSpan = 0
        parent.children.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@forEach
            val spanSize = spanSizeLookup.getSpanSize(position)
            val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
            if (spanIndex == 0) {
                centerRowItems(parent, rowItems, currentRowSpan)
                rowItems = mutableListOf()
                currentRowSpan = 0
            }
            rowItems.add(child)
            currentRowSpan += spanSize
        }
        // 处理最后一行
        centerRowItems(parent, rowItems, currentRowSpan)
    }
}
