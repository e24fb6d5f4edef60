/*
 * Collects settings in mutable fields and turns them into a new GradientDrawable on each build
 * call, so the builder can be changed and built again. The fill is either the linear gradient or
 * solidColor, never both. Corners are either one radius or four per-corner values that fall back
 * to it. Stroke is applied only with a positive width, and size only once it has been set.
 */
package com.lanlatix.weparty.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable step by step: shape, solid or linear gradient fill, corners, stroke
 * and size. Sizes are in pixels, colours are ARGB.
 */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var solidColor: Int? = null
    private var useGradient = false
    private var startColor = 0
    private var centerColor: Int? = null
    private var endColor = 0
    private var angle = 0
    private var radius = 0f
    private var topLeftRadius: Float? = null
    private var topRightRadius: Float? = null
    private var bottomRightRadius: Float? = null
    private var bottomLeftRadius: Float? = null
    private var strokeWidth = 0
    private var strokeColor = 0
    /**
     * -1 in width and height means no size was given, so build skips setSize.
     */
    private var width = -1
    private var height = -1

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun solidColor(color: Int) = apply { solidColor = color }

    /** A plain fill of solidColor (no gradient). */
    fun solid() = gradient(false)

    /**
     * One radius for all corners. A per-corner value set below overrides it only for its own
     * corner.
     */
    fun cornerRadius(radius: Int) = apply { this.radius = radius.toFloat() }

    fun radius(radius: Int) = cornerRadius(radius)

    fun topLeftRadius(radius: Int) = apply { topLeftRadius = radius.toFloat() }

    fun topRightRadius(radius: Int) = apply { topRightRadius = radius.toFloat() }

    fun bottomRightRadius(radius: Int) = apply { bottomRightRadius = radius.toFloat() }

    fun bottomLeftRadius(radius: Int) = apply { bottomLeftRadius = radius.toFloat() }

    /**
     * False makes build ignore startColor, centerColor and endColor and fill with solidColor
     * instead.
     */
    fun gradient(useGradient: Boolean = true) = apply { this.useGradient = useGradient }

    fun linearGradient() = gradient()

    fun startColor(color: Int) = apply { startColor = color }

    fun centerColor(color: Int) = apply { centerColor = color }

    fun endColor(color: Int) = apply { endColor = color }

    /**
     * Gradient angle in degrees, a multiple of 45: 0 runs left to right, 90 bottom to top.
     */
    fun angle(angle: Int) = apply { this.angle = angle }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun size(size: Int) = apply {
        width = size
        height = size
    }

    fun build(): Drawable = GradientDrawable().also { drawable ->
        drawable.shape = shape
        if (useGradient) {
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.orientation = orientation(angle)
            // A centerColor adds a middle stop. For example, red, white and blue give three stops,
            // and without centerColor only start and end are used.
            drawable.colors = centerColor?.let { intArrayOf(startColor, it, endColor) } ?: intArrayOf(startColor, endColor)
        } else {
            solidColor?.let { drawable.setColor(it) }
        }
        // Setting any single corner switches to cornerRadii, whose eight floats are x,y pairs
        // clockwise from top left. Unset corners take radius, so topLeftRadius(8) with radius(4)
        // gives 8,8,4,4,4,4,4,4.
        if (topLeftRadius != null || topRightRadius != null || bottomRightRadius != null || bottomLeftRadius != null) {
            val tl = topLeftRadius ?: radius
            val tr = topRightRadius ?: radius
            val br = bottomRightRadius ?: radius
            val bl = bottomLeftRadius ?: radius
            drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        } else {
            drawable.cornerRadius = radius
        }
        // A width of zero or less leaves the drawable without a stroke.
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor)
        if (width >= 0 || height >= 0) drawable.setSize(width, height)
    }

    /**
     * Negative angles are normalised first: -90 gives ((-90 % 360) + 360) % 360 = 270, which is
     * TOP_BOTTOM. An angle that is not a multiple of 45, such as 30, falls back to LEFT_RIGHT like
     * 0.
     */
    private fun orientation(angle: Int): GradientDrawable.Orientation = when (((angle % 360) + 360) % 360) {
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
