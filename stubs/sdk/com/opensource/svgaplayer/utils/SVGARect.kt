// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) rect:
// the view box an animation was drawn in.
package com.opensource.svgaplayer.utils

data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
