/*
 * Clips its own drawing and its children to a rounded rectangle, and can stroke a border along the
 * same outline. Radii and border come from RoundLayout XML attributes at construction, or later
 * from setCornerRadius and setStroke. updatePath rebuilds the shared roundPath from the current
 * size, and onLayout calls it when the bounds change. draw and dispatchDraw both clip to that
 * path. dispatchDraw strokes the border after the children so it sits on top.
 */
package com.lanlatix.frame.commonUi.roundLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pairs run top-left, top-right, bottom-right, bottom-left, each with equal x and y values, as
     * Path.addRoundRect reads them.
     */
    private val cornerRadii = FloatArray(8) // 每个角两个半径
    private val roundPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private var strokeWidth = 0f
    private var strokeColor = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        val radius = a.getDimension(R.styleable.RoundLayout_round_corner_radius, -1f)
        // The -1 default marks the uniform radius as unset, and any value of 0 or more overrides
        // the four per-corner attributes.
        if (radius >= 0) {
            setAllCornerRadius(radius)
        } else {
            // An unset corner defaults to 0, which gives a square corner.
            cornerRadii[0] = a.getDimension(R.styleable.RoundLayout_round_corner_top_left_radius, 0f)
            cornerRadii[1] = cornerRadii[0]
            cornerRadii[2] = a.getDimension(R.styleable.RoundLayout_round_corner_top_right_radius, 0f)
            cornerRadii[3] = cornerRadii[2]
            cornerRadii[4] = a.getDimension(R.styleable.RoundLayout_round_corner_bottom_right_radius, 0f)
            cornerRadii[5] = cornerRadii[4]
            cornerRadii[6] = a.getDimension(R.styleable.RoundLayout_round_corner_bottom_left_radius, 0f)
            cornerRadii[7] = cornerRadii[6]
        }
        strokeWidth = a.getDimension(R.styleable.RoundLayout_round_border_width, 0f)
        strokeColor = a.getColor(R.styleable.RoundLayout_round_border_color, 0)
        a.recycle()

        borderPaint.strokeWidth = strokeWidth
        borderPaint.color = strokeColor
        clipChildren = true
        clipToPadding = true
        // willNotDraw is cleared only when a border exists, so the view's own draw pass is not
        // skipped.
        if (hasBorder()) {
            setWillNotDraw(false)
        }
    }

    private fun setAllCornerRadius(radius: Float) {
        for (i in cornerRadii.indices) {
            cornerRadii[i] = radius
        }
    }

    fun updatePath() {
        roundPath.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        roundPath.addRoundRect(rect, cornerRadii, Path.Direction.CW)
    }

    fun hasBorder(): Boolean {
        // Both are needed: a width of 2 with color 0, which is fully transparent, gives false.
        return strokeWidth > 0 && strokeColor != 0
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Restoring in finally keeps the clip from leaking into later drawing, even if a child
        // throws.
        val count = canvas.save()
        try {
            canvas.clipPath(roundPath)
            super.dispatchDraw(canvas)
            if (hasBorder()) {
                // The stroke is centered on the path and its outer half is clipped, so a width of
                // 4 shows 2 pixels.
                canvas.drawPath(roundPath, borderPaint)
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        try {
            canvas.clipPath(roundPath)
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is rebuilt here only when the bounds change; setCornerRadius rebuilds it
        // itself.
        if (changed) {
            updatePath()
        }
    }


    // 对外公开 API
    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        cornerRadii[0] = topLeft; cornerRadii[1] = topLeft
        cornerRadii[2] = topRight; cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight; cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft; cornerRadii[7] = bottomLeft
        updatePath()
        invalidate()
    }

    fun setStroke(width: Float, color: Int) {
        strokeWidth = width
        strokeColor = color
        borderPaint.strokeWidth = width
        borderPaint.color = color
        // Turns the view's own drawing back off when the border is removed.
        setWillNotDraw(!hasBorder())
        invalidate()
    }
}
