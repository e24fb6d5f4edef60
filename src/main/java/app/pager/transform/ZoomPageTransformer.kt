/*
 * Scales each page about its centre by its distance from the current position. A page at 0 is full
 * size, one at -1, 1 or beyond is shrunk to minScale, and positions in between blend linearly.
 */
package app.pager.transform

import android.view.View

/**
 * 基础的页面缩放切换器
 */
class ZoomPageTransformer(private val minScale: Float) : BasePageTransformer() {

    override fun transformPage(page: View, position: Float) {
        val pageWidth: Int = page.width
        // shr 1 halves the size in whole pixels, putting the pivot at the centre.
        page.pivotY = (page.height shr 1).toFloat()
        page.pivotX = (pageWidth shr 1).toFloat()
        when {
            position < -1 -> {
                val scaleFactor = minScale
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            position <= 1 -> { // [-1,1]
                if (position < 0) {
                    // Example: minScale 0.8 and position -0.5 give 0.5 × 0.2 + 0.8 = 0.9; both
                    // branches equal 1 − |position| × (1 − minScale).
                    val scaleFactor: Float = (1 + position) * (1 - minScale) + minScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                } else {
                    val scaleFactor: Float = (1 - position) * (1 - minScale) + minScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                }
            }
            else -> {
                val scaleFactor = minScale
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
        }
    }

}
