package com.lanlatix.weparty.commonui.imageview

import com.opensource.svgaplayer.OooO_2
import app.svga.support.Oooo0_2

/**
 * Returns the same parsed entity on every get() call, with no reload or copy.
 */
class SvgaProvider(private val svga: OooO_2): Oooo0_2<OooO_2> {
    override fun get(): OooO_2 = svga
}
