package com.opensource.svgaplayer.control

/** A svga view that hosts a drawee holder: it shows the drawables and loads a source by name. */
interface SvgaViewHost : SvgaContainer {
    /** Loads a network url, or else an asset name. */
    fun loadSource(source: String)
}
