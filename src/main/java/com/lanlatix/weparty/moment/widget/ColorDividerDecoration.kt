/*
 * Draws a solid bar of a configured color and height below each laid-out child of a RecyclerView
 * except the last, inset by a margin on both sides. configure supplies the height, color and
 * margin and must run before the first draw, because onDraw uses the paint with a non-null
 * assertion.
 */
package com.lanlatix.weparty.moment.widget

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class ColorDividerDecoration : RecyclerView.ItemDecoration() {
    private var dividerPaint: Paint? = null
    private var dividerHeight: Int = 0
    private var dividerMargin: Int = 0

    fun configure(height : Int, @ColorInt color: Int, margin: Int) {
        this.dividerHeight = height
        this.dividerMargin = margin
        this.dividerPaint = Paint().apply {
            this.color = color
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)
        val absParent = parent
        // The bar spans the parent's padded width minus the margin on each side; for example,
        // width 1080, no padding and margin 16 give left 16 and right 1064.
        val left = parent.paddingLeft + dividerMargin
        val right = absParent.width - absParent.paddingRight -dividerMargin
        // No divider below the last child
        val childCount = absParent.childCount - 1
        for (index in 0 until childCount) {
            val view = absParent.getChildAt(index)
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // The bar starts just under the child's bottom margin and reaches dividerHeight pixels
            // further down.
            val top = view.bottom + layoutParams.bottomMargin
            val bottom = top + dividerHeight
            c.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                dividerPaint!!
            )
        }
    }
}
