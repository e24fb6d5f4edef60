/*
 * Hosts Draggable children, registers them with a DragManager and gives each one the rectangle it
 * may move in. The rectangle is the container's size minus the margins read from XML. It is
 * recomputed after layout and on each size change, and is also handed straight to a Draggable
 * added after layout. Registration follows the view's lifecycle: inflated children register in
 * onFinishInflate and added ones in addView. All of them are released on detach and registered
 * again on the next attach, and a removed child is unregistered in onViewRemoved.
 */
package com.lanlatix.frame.commonui.drag

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.lanlatix.frame.commonui.R

class DragViewContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val dragManager = DragManager()
    private var availableMargin = Rect()
    /**
     * Set on detach so that onAttachedToWindow re-registers only after a real release, not on the
     * first attach after inflation.
     */
    private var released = false

    /**
     * Width and height are 0 before layout, so the area is computed after the first layout and
     * again whenever the size changes.
     */
    init {
        readMargins(context, attrs)
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            updateAvailableArea()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Only sizes are compared, so a move without a resize pushes no new area; the
                    // first layout counts as a change because the old size was 0.
                    if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                        updateAvailableArea()
                    }
                }
            })
        }
    }

    /**
     * The four values are pixel insets from each container edge and default to 0, so they are
     * stored in a Rect but do not form a rectangle themselves.
     */
    private fun readMargins(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.FloatViewContainer, 0, 0
        )
        val top = ta.getDimensionPixelSize(
            R.styleable.FloatViewContainer_float_rect_top,
            0
        )
        val bottom = ta.getDimensionPixelSize(
            R.styleable.FloatViewContainer_float_rect_bottom,
            0
        )
        val left = ta.getDimensionPixelSize(
            R.styleable.FloatViewContainer_float_rect_left,
            0
        )
        val right = ta.getDimensionPixelSize(
            R.styleable.FloatViewContainer_float_rect_right,
            0
        )
        ta.recycle()
        availableMargin.set(left, top, right, bottom)
    }

    private fun registerChildren() {
        for (idx in 0 until childCount) {
            val child = getChildAt(idx) ?: continue
            if (child is Draggable) {
                dragManager.register(child)
            }
        }
    }

    /**
     * For example, a 1080x1920 container with margins left 16, top 100, right 16 and bottom 200
     * gives (16, 100, 1064, 1720). Every Draggable child receives the same new Rect instance,
     * which BaseDragView keeps as its own area.
     */
    internal fun updateAvailableArea() {
        val availableRect = Rect(
            availableMargin.left,
            availableMargin.top,
            this.width - availableMargin.right,
            this.height - availableMargin.bottom
        )
        for (idx in 0 until childCount) {
            val child = getChildAt(idx) ?: continue
            if (child is Draggable) {
                child.setAvailableArea(availableRect)
            }
        }
    }

    private fun releaseChildren() {
        dragManager.releaseAll()
    }

    /**
     * Views added in code are registered here; one added after layout gets the area at once.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is Draggable) {
            dragManager.register(child)
            // Before layout the size is 0, so the area is left to the layout listener set up in
            // init.
            if (ViewCompat.isLaidOut(this)) {
                child.setAvailableArea(
                    Rect(
                        availableMargin.left,
                        availableMargin.top,
                        this.width - availableMargin.right,
                        this.height - availableMargin.bottom
                    )
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseChildren()
        released = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (released) {
            // Releases everything before registering again so the manager holds only the children
            // present now.
            releaseChildren()
            registerChildren()
            released = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        registerChildren()
    }

    /**
     * Every removal path unregisters from dragManager through onViewRemoved.
     */
    override fun removeView(view: View?) {
        super.removeView(view)
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        if (view is Draggable) {
            dragManager.unregister(view)
        }
    }
}
