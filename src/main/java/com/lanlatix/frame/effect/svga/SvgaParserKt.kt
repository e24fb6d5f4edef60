package com.lanlatix.frame.effect.svga

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.getParser

/** The player's one shared parser, under the names the effect views call it by. */
fun svgaEffect(): SVGAParser = SVGAManager.getParser()

fun getSvgaParser(): SVGAParser = SVGAManager.getParser()
