package util

/**
 * Pixel rounding for sizes already scaled by the screen density.
 */
object DensityUtils {
    /** Rounds a pixel size to whole pixels, e.g. 10.5 gives 11. */
    fun toPx(px: Float): Int = (px + 0.5f).toInt()
}
