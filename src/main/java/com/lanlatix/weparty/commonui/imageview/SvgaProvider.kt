/*
 * Supplies one fixed SVGA dynamic entity, returning the same instance on every get call.
 */
package com.lanlatix.weparty.commonui.imageview

import com.opensource.svgaplayer.SVGADynamicEntity
import app.svga.support.Supplier

class SvgaProvider(private val svga: SVGADynamicEntity): Supplier<SVGADynamicEntity> {
    override fun get(): SVGADynamicEntity = svga
}
