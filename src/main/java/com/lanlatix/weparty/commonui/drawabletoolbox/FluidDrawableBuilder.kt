package com.lanlatix.weparty.commonui.drawabletoolbox

/**
 * Builds a FluidFrameDrawable: corner radius and stroke width in pixels, the gradient's colors
 * and their positions, and the time of one turn in milliseconds.
 */
class FluidDrawableBuilder {
    private var radius = 0f
    private var strokeWidth = 0f
    private var colors = IntArray(0)
    private var positions: FloatArray? = null
    private var duration = 0L

    fun radius(radius: Float) = apply { this.radius = radius }

    fun strokeWidth(width: Float) = apply { strokeWidth = width }

    fun colors(colors: IntArray) = apply { this.colors = colors }

    fun positions(positions: FloatArray) = apply { this.positions = positions }

    fun duration(duration: Int) = apply { this.duration = duration.toLong() }

    fun build(): FluidFrameDrawable = FluidFrameDrawable(radius, strokeWidth, colors, positions, duration)
}
