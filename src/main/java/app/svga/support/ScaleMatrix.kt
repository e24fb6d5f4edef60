package app.svga.support

import android.widget.ImageView.ScaleType
import kotlin.math.max

/**
 * Scale and translation that place an image in a view per ImageView ScaleType. computeMatrix
 * overwrites all fields.
 */
class ScaleMatrix {
    /**
     * The translation of the image after adjustment.
     */
    var translateX = 0f
    var translateY = 0f

    /**
     * The scale factor to apply to the image.
     */
    var scaleX = 1f
    var scaleY = 1f

    /**
     * A standard scale factor (proportional across dimensions)
     */
    var uniformScale = 1f

    /**
     * When `true`, indicates that the uniform scale was taken from the
     * width ratio.
     */
    var flipped = false

    /**
     * Compute the scale and translation for the given transformation parameters.
     *
     * @param width  The view width.
     * @param height The view height.
     * @param imgW   The width of the image being rendered.
     * @param imgH   The height of the image being rendered.
     * @param scaleType The scale type to apply
     */
    fun computeMatrix(width: Float, height: Float, imgW: Float, imgH: Float, scaleType: ScaleType) {
        // If the sizes have not been set yet, do nothing
        if (width == 0f || height == 0f ||
            imgW == 0f || imgH == 0f
        ) return
        // Reset comes after the zero-size check, so a zero size keeps the previous results.
        reset()
        val dx: Float
        val dy: Float
        // These divisions cannot hit zero because zero sizes returned above.
        val imgRatio = imgW / imgH
        val viewRatio = width / height

        when (scaleType) {
            ScaleType.FIT_XY -> {
                val sX = width / imgW
                val sY = height / imgH
                scaleX = sX
                scaleY = sY
                // Each axis stretches independently. For example, view 200x100 with image 100x100
                // gives sX 2, sY 1, uniformScale 2 and flipped true.
                uniformScale = max(sX, sY)
                flipped = sX > sY
            }

            ScaleType.FIT_START -> {
                val scaleX = width / imgW
                val scaleY = height / imgH
                // An image wider in aspect than the view is limited by width. For example, image
                // 200x100 in view 100x100 gives scale 0.5, flipped true, drawn at 100x50.
                val scale = if (imgRatio > viewRatio) scaleX else scaleY
                this.scaleX = scale
                this.scaleY = scale
                uniformScale = scale
                flipped = imgRatio > viewRatio
            }

            ScaleType.FIT_END -> {
                val scaleX = width / imgW
                val scaleY = height / imgH
                val scale = if (imgRatio > viewRatio) scaleX else scaleY
                this.scaleX = scale
                this.scaleY = scale
                uniformScale = scale
                flipped = imgRatio > viewRatio
                if (flipped) {
                    // Pushes the leftover space to the end. In that example, translateY = 100 - 50
                    // = 50.
                    translateY = height - (imgH * scale)
                } else {
                    translateX = width - (imgW * scale)
                }
            }

            ScaleType.FIT_CENTER,  // Fit the image within the view
            ScaleType.CENTER_INSIDE -> {
                // Keep the image at its real size if its smaller than the view
                if (scaleType == ScaleType.CENTER_INSIDE &&
                    imgW < width &&
                    imgH < height
                ) {
                    // Both sides must be strictly smaller than the view. Scale stays 1 and the
                    // image is only centered.
                    dx = (width - imgW) / 2.0f
                    dy = (height - imgH) / 2.0f
                    translateX = dx
                    translateY = dy
                    return
                }

                // Scale the image to fit
                val scaleX = width / imgW
                val scaleY = height / imgH
                val scale = if (imgRatio > viewRatio) scaleX else scaleY
                this.scaleX = scale
                this.scaleY = scale
                uniformScale = scale
                flipped = imgRatio > viewRatio

                // Center the image
                if (flipped) {
                    translateY = (height - (imgH * scale)) / 2.0f
                } else {
                    translateX = (width - (imgW * scale)) / 2.0f
                }
            }

            ScaleType.CENTER_CROP -> {
                // Scale the image to fill
                val scaleX = width / imgW
                val scaleY = height / imgH
                // Picks the ratio that covers the view, the opposite of the fit cases. For
                // example, image 200x100 in view 100x100 gives scale 1 and translateX = (100 -
                // 200) / 2 = -50.
                val scale = if (imgRatio > viewRatio) scaleY else scaleX
                this.scaleX = scale
                this.scaleY = scale
                uniformScale = scale
                flipped = !(imgRatio > viewRatio)

                // Center the image
                if (flipped) {
                    translateY = (height - (imgH * scale)) / 2.0f
                } else {
                    translateX = (width - (imgW * scale)) / 2.0f
                }
            }

            ScaleType.CENTER -> {
                // No scaling here. Translation turns negative when the image is larger than the
                // view.
                dx = (width - imgW) / 2.0f
                dy = (height - imgH) / 2.0f
                translateX = dx
                translateY = dy
            }

            else -> {
                // Any other type (e.g. MATRIX) scales both axes by the width ratio
                val scale = width / imgW
                scaleX = scale
                scaleY = scale
                uniformScale = scale
                flipped = true
            }
        }
    }

    private fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        uniformScale = 1f
        flipped = false
    }
}
