package com.opensource.svgaplayer.control

import android.content.Context

/** Makes the drawee holder a svga view keeps its controllers in. */
object SvgaControlFactory {
    @JvmStatic
    fun create(context: Context, host: SvgaViewHost): SvgaDraweeHolder =
        SvgaDraweeHolder(host).apply { onAttachContext(context) }
}
