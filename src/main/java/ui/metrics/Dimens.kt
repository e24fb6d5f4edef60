package ui.metrics

import com.lanlatix.frame.util.DensityUtil

/**
 * Bounds of a mic seat's base size, in pixels: seat views clamp their screen-width share between
 * them (times the seat scale).
 */
object Dimens {
    val smallSize: Int = DensityUtil.dpToPx(45f)
    val largeSize: Int = DensityUtil.dpToPx(60f)
}
