package com.lanlatix.weparty.commonui.shimmer

import android.graphics.Color

/**
 * How a ShimmerFrameLayout shimmers (setShimmerConfig): one sweep lasts [duration] ms, the next
 * starts [repeatDelay] ms after it, and the band has the colour [highlightColor]. The other values
 * are kept as the callers set them.
 */
class ShimmerConfig private constructor(
    val baseAlpha: Float,
    val repeatMode: Int,
    val highlightColor: Int,
    val direction: Int,
    val intensity: Float,
    val duration: Long,
    val repeatDelay: Long,
    val dropoff: Float,
) {
    class Builder {
        private var baseAlpha = 1f
        private var repeatMode = 0
        private var highlightColor = 0x80FFFFFF.toInt()
        private var direction = 0
        private var intensity = 0f
        private var duration = 1500L
        private var repeatDelay = 0L
        private var dropoff = 0.5f

        fun setBaseAlpha(alpha: Float) = apply { baseAlpha = alpha }
        fun setRepeatMode(mode: Int) = apply { repeatMode = mode }
        fun setHighlightColor(color: Int) = apply { highlightColor = color }
        fun setDirection(direction: Int) = apply { this.direction = direction }
        fun setIntensity(intensity: Float) = apply { this.intensity = intensity }
        fun setDuration(millis: Long) = apply { duration = millis }
        fun setRepeatDelay(millis: Long) = apply { repeatDelay = millis }
        fun setDropoff(dropoff: Float) = apply { this.dropoff = dropoff }

        fun build() = ShimmerConfig(baseAlpha, repeatMode, highlightColor, direction, intensity, duration, repeatDelay, dropoff)
    }

    companion object {
        internal val DEFAULT = Builder().setHighlightColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF)).build()
    }
}
