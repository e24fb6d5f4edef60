package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGADrawable

/** What shows the drawable a [SvgaDraweeController] made; null takes it away. */
interface SvgaContainer {
    fun setSvgaDrawable(svgaDrawable: SVGADrawable?)
}
