/*
 * Abstract description of one highlighted region in a guide overlay. Subclasses supply its bounds,
 * visibility, shape and sizes relative to a parent view group. A GuideBuilder can be attached
 * afterwards to carry that highlight's options.
 */
package com.lanlatix.frame.guide.core.highlight

import android.graphics.RectF
import android.view.ViewGroup
import app.guide.layout.GuideBuilder

abstract class HighLight {
    enum class Shape {
        ROUND_RECTANGLE,
        CIRCLE
    }

    var options: GuideBuilder? = null
        private set

    fun setHighLightOptions(highLightOptions: GuideBuilder) {
        options = highLightOptions
    }

    abstract fun getRect(parentView: ViewGroup): RectF?
    abstract fun isVisible(parentView: ViewGroup): Boolean
    abstract val shape: Shape
    abstract val radius: Float
    abstract val cornerRadius: Float
    abstract fun reset()
}
