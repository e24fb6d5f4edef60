/*
 * Plays an SVGA animation while scaling the view's layout params by a factor relative to the size
 * first seen. The first call records the original width and height, and later calls scale from
 * those, so factors don't compound.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 支持缩放比的SVGAImageView
 */
class ScaleSVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SVGAImageView(context, attrs, defStyle) {

    private var originalWidth: Int = 0
    private var originalHeight: Int = 0

    fun setEntityWithScale(videoEntity: SVGAVideoEntity, item: SVGADynamicEntity?, scale: Float) {
        val drawable = if (item != null) {
            SVGADrawable(videoEntity, item)
        } else {
            SVGADrawable(videoEntity)
        }

        val params = layoutParams
        if (originalWidth == 0) {
            originalWidth = params.width
        }
        if (originalHeight == 0) {
            originalHeight = params.height
        }
        // Example: original 100 by 50 with scale 1.5 gives 150 by 75; a later call with 2 gives
        // 200 by 100, not 300 by 150.
        params.width = (originalWidth * scale).toInt()
        params.height = (originalHeight * scale).toInt()
        // Reassigned so the view requests a new layout at the new size.
        layoutParams = params

        setImageDrawable(drawable)
        startAnimation()
    }
}
