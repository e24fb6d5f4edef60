/*
 * Resizes an SVGA player view to a ratio of its first-seen layout size, then loads an SVGA URL
 * into it. setAvatarFrameUrl scales the view first, wraps any dynamic entity in SvgaProvider for
 * the base player, and requests layout last.
 */
package com.lanlatix.weparty.commonui.imageview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger

class AvatarFrameSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WenextSvgaView(context, attrs, defStyleAttr) {
    /**
     * Base size read from the layout params on the first scale; zero marks it as not yet captured.
     */
    private var originalWidth = 0
    private var originalHeight = 0
    private var frameRatio = 0.28

    override fun applyAttributes(typedArray: TypedArray, context: Context) {
        super.applyAttributes(typedArray, context)
    }

    private fun scaleLayout(scaleFactor: Float) {
        val layoutParams = layoutParams
        if (originalWidth == 0){
            originalWidth = layoutParams.width
        }
        if (originalHeight == 0){
            originalHeight = layoutParams.height
        }
        // Ratios apply to the base, not to the current size: a base of 100 px at 1.2 gives 120,
        // and a later 0.5 gives 50.
        layoutParams.width = (originalWidth * scaleFactor).toInt()
        layoutParams.height = (originalHeight * scaleFactor).toInt()
        this.layoutParams = layoutParams
    }

    fun setAvatarFrameUrl(avatarUrl: String, frameRatio: Float, svgaEntity: SVGADynamicEntity?, requestLogger: RequestLogger? = null) {
        scaleLayout(frameRatio)
        svgaEntity?.let {
            setUrl(avatarUrl, SvgaProvider(it), requestLogger)
        } ?: kotlin.run {
            setUrl(avatarUrl, logger = requestLogger)
        }
        requestLayout()
    }
}
