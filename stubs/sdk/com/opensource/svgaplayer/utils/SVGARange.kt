// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) frame
// range: [length] frames from frame [location].
package com.opensource.svgaplayer.utils

data class SVGARange(val location: Int, val length: Int)
