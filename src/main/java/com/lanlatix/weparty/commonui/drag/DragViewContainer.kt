/*
 * A ConstraintLayout that gives each DraggableView child an available area equal to its own size
 * minus insets read from attributes, and tracks those children in a DragViewRegistry. Areas are
 * set once the container has been laid out and again whenever its size changes. On BaseDragView
 * children, each new area can start a location restore. Children are registered when added, after
 * inflation and on attach, and unregistered when removed and on detach.
 */
package com.lanlatix.weparty.commonui.drag

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R

open class DragViewContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // 可用区域的边距
    private var insets: Rect = Rect()

    private val dragViews = DragViewRegistry()

    private fun setDragViewAvailableArea(dragView: DraggableView) {
        // The insets are margins, not coordinates. Example: a 1080×1920 container with insets left
        // 16, top 100, right 16, bottom 200 gives Rect(16, 100, 1064, 1720).
        val area = Rect(insets.left, insets.top, width - insets.right, height - insets.bottom)
        dragView.setAvailableArea(area)
    }

    init {
        readInsets(context, attrs)
        // Children only get an area after a finished layout, since width and height are 0 before
        // it. The listener updates the children's areas again whenever the size changes.
        if (isLaidOut && !isLayoutRequested) {
            val cc = childCount
            for (i in 0 until cc) {
                (getChildAt(i) as? DraggableView)?.let {
                    setDragViewAvailableArea(it)
                }
            }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Layouts that only move the container, without resizing it, leave the
                    // children's areas alone.
                    if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                        return
                    }
                    val cc = childCount
                    for (i in 0 until cc) {
                        (getChildAt(i) as? DraggableView)?.let {
                            setDragViewAvailableArea(it)
                        }
                    }
                }
            })
        }
    }

    private fun readInsets(context: Context, attrs: AttributeSet?) {
        // In the layout preview the insets stay at zero.
        if (isInEditMode) {
            return
        }
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FloatViewContainer, 0, 0
        )
        val top = a.getDimensionPixelSize(R.styleable.FloatViewContainer_float_rect_top, 0)
        val bottom = a.getDimensionPixelSize(R.styleable.FloatViewContainer_float_rect_bottom, 0)
        val left = a.getDimensionPixelSize(R.styleable.FloatViewContainer_float_rect_left, 0)
        val right = a.getDimensionPixelSize(R.styleable.FloatViewContainer_float_rect_right, 0)
        a.recycle()
        insets.set(left, top, right, bottom)
    }

    /**
     * The other public addView overloads of ViewGroup lead here, so children added by inflation
     * also pass through this method.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is DraggableView) {
            dragViews.registerView(child)
            if (isLaidOut && !isLayoutRequested) {
                setDragViewAvailableArea(child)
            } else {
                // This one-shot listener hands the child its area after the next layout and then
                // removes itself. Later size changes are left to the listener from init.
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        setDragViewAvailableArea(child)
                    }

                })
            }
        }
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        // Every way of removing a child unregisters it here.
        if (view is DraggableView) {
            dragViews.unregisterView(view)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration is redone by onAttachedToWindow if the container is attached again.
        unregisterAll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerChildren()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        registerChildren()
    }

    fun unregisterAll() {
        dragViews.unregisterAll()
    }

    /**
     * Children already registered through addView are passed to registerView again here, both
     * after inflation and on every attach.
     */
    fun registerChildren() {
        val cc = childCount
        for (i in 0 until cc) {
            (getChildAt(i) as? DraggableView)?.let {
                dragViews.registerView(it)
            }
        }
    }
}
