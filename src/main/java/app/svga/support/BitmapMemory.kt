/*
 * Estimates a bitmap's pixel memory as width × height × bytes per pixel: 2 for RGB_565, 4 for any
 * other, null or unreadable config, and 0 for null or recycled bitmaps.
 */
package app.svga.support

import android.graphics.Bitmap
import svga.log.Logger2

fun calcBitmapRamSize(bitmap: Bitmap?): Long {
    if (bitmap == null || bitmap.isRecycled) {
        return 0L
    }

    // Widening to Long first keeps 50000 × 50000 from overflowing Int.
    val pixels = bitmap.width.toLong() * bitmap.height.toLong()

    try {
        return pixels * when (bitmap.config) {
            Bitmap.Config.RGB_565 -> 2
            else -> 4
        }
    } catch (e: Exception) {
        Logger2.info(
            "[SVGA]_memory_checker",
            "calcBitmapRamSize, bitmap.config throw ${e.message}"
        )
        return pixels * 4
    }
}
