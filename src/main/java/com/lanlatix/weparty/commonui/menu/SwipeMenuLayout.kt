package com.lanlatix.weparty.commonui.menu

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A list row whose menu is revealed by a horizontal swipe: the first child is the row's content,
 * the children after it are the menu buttons, laid out one after another past the content's end
 * edge. Swiping toward the start slides the content aside to show them; a release past half of
 * the menu opens it, otherwise it closes.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnabled = true
    private var menuEnabled = true
    private var compact = true
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    private val isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Width of the menu buttons together; 0 when the menu is off. */
    private val menuWidth: Int
        get() {
            if (!menuEnabled) return 0
            var width = 0
            for (i in 1 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) width += child.measuredWidth
            }
            return width
        }

    /** How far the content is slid aside, 0 (closed) to menuWidth (open). */
    private var offset = 0
        set(value) {
            field = value.coerceIn(0, menuWidth)
            scrollTo(if (isRtl) -field else field, 0)
        }

    val isMenuOpen: Boolean
        get() = offset > 0

    /** Turns the swipe gesture on or off; the menu can still be opened from code. */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /** With the menu off the row neither swipes nor shows its buttons. */
    fun setMenuEnabled(enabled: Boolean) {
        menuEnabled = enabled
        if (!enabled) close(false)
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Compact rows give each menu button its own width; otherwise each button is at least as wide
     * as the row is high.
     */
    fun setCompact(compact: Boolean) {
        if (this.compact != compact) {
            this.compact = compact
            requestLayout()
        }
    }

    /** Opens the menu (the content slides aside), as the swipe guide shows it. */
    fun hide() {
        open(true)
    }

    /** Closes the menu. */
    fun dismiss() {
        close(true)
    }

    /** After the pin button: the menu closes with an animation while the row moves. */
    fun playPinAnimation() {
        close(true)
    }

    fun open(animate: Boolean) {
        moveTo(menuWidth, animate)
    }

    fun close(animate: Boolean) {
        moveTo(0, animate)
    }

    private fun moveTo(target: Int, animate: Boolean) {
        animator?.cancel()
        if (!animate || !isAttachedToWindow) {
            offset = target
            return
        }
        animator = ValueAnimator.ofInt(offset, target).apply {
            duration = 200
            addUpdateListener { offset = it.animatedValue as Int }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val content = getChildAt(0)
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0)
        val width = View.resolveSize(content.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = View.resolveSize(content.measuredHeight + paddingTop + paddingBottom, heightMeasureSpec)
        val rowHeight = height - paddingTop - paddingBottom
        val heightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec)
            if (!compact && child.measuredWidth < rowHeight) {
                child.measure(MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY), heightSpec)
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val width = r - l
        val content = getChildAt(0)
        content.layout(paddingLeft, paddingTop, paddingLeft + content.measuredWidth, paddingTop + content.measuredHeight)
        // The menu starts past the content's end edge (the right, or the left in RTL).
        var edge = if (isRtl) 0 else width
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (isRtl) {
                child.layout(edge - child.measuredWidth, paddingTop, edge, paddingTop + child.measuredHeight)
                edge -= child.measuredWidth
            } else {
                child.layout(edge, paddingTop, edge + child.measuredWidth, paddingTop + child.measuredHeight)
                edge += child.measuredWidth
            }
        }
        offset = offset
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled || menuWidth == 0) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                animator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    lastX = ev.x
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled || menuWidth == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                lastX = event.x
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // Moving toward the start edge opens the menu.
                    offset = (offset + if (isRtl) dx.toInt() else -dx.toInt())
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    if (offset > menuWidth / 2) open(true) else close(true)
                } else if (event.actionMasked == MotionEvent.ACTION_UP && isMenuOpen) {
                    close(true)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDetachedFromWindow() {
        animator?.cancel()
        offset = 0
        super.onDetachedFromWindow()
    }
}
